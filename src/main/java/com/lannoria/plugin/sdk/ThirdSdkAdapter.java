package com.lannoria.plugin.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lannoria.service.RequestUtils;
import com.lannoria.zgsdk.ZGErrorCode;
import com.zengamelib.utils.JSONUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the login plug-ins. Every call does nothing until a plug-in overrides it.
 */
public class ThirdSdkAdapter {

    protected final String mPlatformId;
    protected int mType;
    protected boolean mInitOnline;

    public ThirdSdkAdapter(String platformId) {
        mPlatformId = platformId;
    }

    public void init(Context context, IPluginCallback pluginCallback, JSONObject params) {
    }

    public void login(Context context, IPluginCallback pluginCallback, JSONObject params) {
    }

    public void switchAccount(Context context, IPluginCallback callback) {
    }

    public void bind(Context context, IPluginCallback pluginCallback, JSONObject params) {
    }

    /**
     * 0 when bound, 1 when not.
     */
    public int checkBindState(Context context, IPluginCallback pluginCallback, JSONObject params) {
        return 1;
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent intent) {
    }

    public void appendQueryParameter(Map<String, Object> map) {
    }

    public void appendInitParameter(Map<String, Object> map) {
    }

    public String getSupportAccountSwitch() {
        return "0";
    }

    /**
     * Posts the params to the game server. The callback gets SUCCEED with the server's JSON when
     * its code is 0, else LOGIN_SDK_FAILURE with its msg, also when the request fails.
     */
    protected void loginAuth(Context context, final IPluginCallback callback, String url, Map<String, Object> params) {
        // Runs before the post and changes the caller's map in place, so a plug-in can add or
        // override fields.
        appendQueryParameter(params);
        // The listener, and so the callback, runs on the main thread.
        RequestUtils.post(url, params, new RequestUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // A null response from a failed request parses to an empty object. Its code is
                // then -1, so the caller gets "request failed".
                JSONObject answer = JSONUtils.string2JSON(response);
                if (answer.optInt("code", -1) == 0) {
                    // Passes the raw response text on, not the parsed object.
                    callback.onFinished(ZGErrorCode.SUCCEED, response);
                } else {
                    callback.onFinished(ZGErrorCode.LOGIN_SDK_FAILURE, answer.optString("msg", "request failed"));
                }
            }
        });
    }
}
