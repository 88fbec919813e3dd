package com.zengamelib.annotation;

/**
 * Marks a class whose names must survive code shrinking, because Gson or reflection reads them.
 */
public @interface Keep {
}
