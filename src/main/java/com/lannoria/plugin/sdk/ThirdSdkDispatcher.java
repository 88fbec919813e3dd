package com.lannoria.plugin.sdk;

import android.content.Context;

import com.lannoria.zgsdk.ZGErrorCode;
import com.zengamelib.log.ZGLog;

import org.json.JSONObject;

/**
 * Finds the login plug-in com.lannoria.&lt;sdkName&gt;.ThirdPartySdk by its static
 * getInstance(String) and hands the init on to it.
 */
public class ThirdSdkDispatcher {

    private final String mSdkName;

    public ThirdSdkDispatcher(String sdkName) {
        mSdkName = sdkName;
    }

    public void init(Context context, IPluginCallback callback, JSONObject params) {
        ThirdSdkAdapter sdk = findPlugin(mSdkName, ThirdSdkAdapter.class);
        if (sdk == null) {
            // Answers ERROR with a plain message instead of throwing, so the caller always hears
            // back.
            callback.onFinished(ZGErrorCode.ERROR, "no sdk plugin: " + mSdkName);
            return;
        }
        sdk.init(context, callback, params);
    }

    /**
     * Returns null when there is no such plug-in or it is not of the given type.
     */
    public static <T> T findPlugin(String name, Class<T> type) {
        try {
            // The class name is built from the name as given: "facebook" looks up
            // com.lannoria.facebook.ThirdPartySdk.
            Class<?> plugin = Class.forName("com.lannoria." + name + ".ThirdPartySdk");
            // getInstance is static, hence the null target. A result of the wrong type throws
            // ClassCastException, which is caught below.
            return type.cast(plugin.getMethod("getInstance", String.class).invoke(null, name));
        } catch (Exception e) {
            // Any failure, including an exception thrown inside getInstance, ends as null with a
            // log line.
            ZGLog.e("ZGINIT", "no plugin " + name + ": " + e);
            return null;
        }
    }
}
