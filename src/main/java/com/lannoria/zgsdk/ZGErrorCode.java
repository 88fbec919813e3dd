/*
 * Outcome passed to plug-in callbacks; tests record it by its name.
 */
package com.lannoria.zgsdk;

public enum ZGErrorCode {
    SUCCEED,
    ERROR,
    LOGIN_SDK_FAILURE
}
