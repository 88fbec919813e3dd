package com.lannoria.plugin.zgads;

import android.app.Activity;

import com.lannoria.plugin.sdk.ThirdSdkDispatcher;
import com.lannoria.zgsdk.ZGErrorCode;

import org.json.JSONObject;

/**
 * Finds the ad plug-in com.lannoria.&lt;adName&gt;.ThirdPartySdk as ThirdSdkDispatcher finds
 * login plug-ins, and hands the init on to it.
 */
public class AdsDispatcher {

    private final String mAdName;

    public AdsDispatcher(String adName) {
        mAdName = adName;
    }

    public void init(Activity activity, JSONObject jsonInfo, IAdPluginCallBack callback) {
        // Uses the login lookup, so the ad class needs a static getInstance(String) and must
        // implement IAdPlugin. Anything else ends as ERROR below.
        IAdPlugin ads = ThirdSdkDispatcher.findPlugin(mAdName, IAdPlugin.class);
        if (ads == null) {
            callback.onFinished(ZGErrorCode.ERROR, "no ads plugin: " + mAdName);
            return;
        }
        ads.init(activity, jsonInfo, callback);
    }
}
