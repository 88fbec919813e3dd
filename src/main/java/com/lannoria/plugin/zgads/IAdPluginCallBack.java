/*
 * Ad plug-ins' result callback; it has the same shape as IPluginCallback, so one class can
 * implement both.
 */
package com.lannoria.plugin.zgads;

import com.lannoria.zgsdk.ZGErrorCode;

public interface IAdPluginCallBack {

    void onFinished(ZGErrorCode errorCode, String jsonStr);
}
