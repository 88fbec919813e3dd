/*
 * Receives a plug-in's outcome: a ZGErrorCode plus JSON or a plain message.
 */
package com.lannoria.plugin.sdk;

import com.lannoria.zgsdk.ZGErrorCode;

public interface IPluginCallback {

    void onFinished(ZGErrorCode errorCode, String jsonStr);
}
