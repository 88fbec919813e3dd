package com.zengamelib.utils;

public class BaseUtils {

    /**
     * Returns 0 when the text is null or no number.
     */
    public static int parseInt(String text) {
        try {
            // Trims first, so " 42 " gives 42. Overflowing text also gives 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
