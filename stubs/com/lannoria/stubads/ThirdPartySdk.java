// Stand-in for an ad plug-in (an ad service is not rebuilt here): its init only answers.
package com.lannoria.stubads;

import android.app.Activity;

import com.lannoria.plugin.zgads.IAdPlugin;
import com.lannoria.plugin.zgads.IAdPluginCallBack;
import com.lannoria.zgsdk.ZGErrorCode;

import org.json.JSONObject;

public class ThirdPartySdk implements IAdPlugin {

    private static ThirdPartySdk sInstance;

    public static synchronized ThirdPartySdk getInstance(String adName) {
        if (sInstance == null) {
            sInstance = new ThirdPartySdk();
        }
        return sInstance;
    }

    /**
     * Answers SUCCEED with the ad name and the appId of the init JSON.
     */
    @Override
    public void init(Activity activity, JSONObject jsonInfo, IAdPluginCallBack callback) {
        callback.onFinished(ZGErrorCode.SUCCEED, "stubads#" + jsonInfo.optString("appId"));
    }
}
