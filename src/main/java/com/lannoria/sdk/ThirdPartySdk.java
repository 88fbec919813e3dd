/*
 * Platform SDK plug-in whose one instance comes from getInstance, the static factory that
 * ThirdSdkDispatcher calls by reflection. initApp has to run first, since it stores the
 * application context that ZGToast shows toasts on. init then loads the asset config and answers
 * SUCCEED with "{}". login needs that config, because the guest-login URL is the loaded host plus
 * a fixed path, and it posts through the inherited loginAuth.
 */
package com.lannoria.sdk;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.lannoria.platform.ZGBaseConfigHelper;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;
import com.lannoria.service.RequestUtils;
import com.lannoria.zgsdk.IApplication;
import com.lannoria.zgsdk.ZGErrorCode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The platform's own SDK, registered as "ZEN_GAME": it loads the config, and its login is the
 * guest login on the game server.
 */
public class ThirdPartySdk extends ThirdSdkAdapter implements IApplication {

    private static ThirdPartySdk sInstance;
    /**
     * Null until initApp runs.
     */
    private static Context sAppContext;

    private static final String GUEST_LOGIN = "v3/user/guest/login";

    public ThirdPartySdk(String platformId) {
        super(platformId);
    }

    /**
     * Only the first platformId is kept; a later call with another id returns the same instance.
     */
    public static synchronized ThirdPartySdk getInstance(String platformId) {
        if (sInstance == null) {
            sInstance = new ThirdPartySdk(platformId);
        }
        return sInstance;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void initApp(Application application) {
        sAppContext = application.getApplicationContext();
    }

    @Override
    public void init(Context context, IPluginCallback pluginCallback, JSONObject params) {
        ZGBaseConfigHelper.getInstance().load(context);
        pluginCallback.onFinished(ZGErrorCode.SUCCEED, "{}");
    }

    /**
     * Guest login: the device id and the caller's params go to the game server.
     */
    @Override
    public void login(Context context, IPluginCallback pluginCallback, JSONObject params) {
        Map<String, Object> query = new HashMap<>();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            query.put(key, params.opt(key));
        }
        // Put after the caller's keys, so it replaces any deviceId they passed; a null ANDROID_ID
        // leaves the field out of the posted form.
        query.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        loginAuth(context, pluginCallback, RequestUtils.getHostUrl(GUEST_LOGIN), query);
    }
}
