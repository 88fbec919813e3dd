package com.lannoria.plugin.zgads;

import android.app.Activity;

import org.json.JSONObject;

/**
 * What AdsDispatcher needs of an ad plug-in com.lannoria.&lt;adName&gt;.ThirdPartySdk.
 */
public interface IAdPlugin {

    /**
     * The plug-in reports its init result through callback.
     */
    void init(Activity activity, JSONObject jsonInfo, IAdPluginCallBack callback);
}
