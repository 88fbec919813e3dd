package com.zengamelib.utils;

import org.json.JSONObject;

public class JSONUtils {

    /**
     * Returns an empty object when the text is null or no JSON object.
     */
    public static JSONObject string2JSON(String text) {
        try {
            // A JSON array or other non-object text also gives the empty object, so callers never
            // get null.
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
