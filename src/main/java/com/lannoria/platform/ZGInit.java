/*
 * Reads two bundled asset property files and uses them to start the third-party SDK and ad
 * plugins. buildBaseInfo turns build_app.properties into a JSON object and then, via Gson, into a
 * ZGSDKBaseInfo; buildSDKNameAdapter fills two caller-supplied maps from
 * build_sdk_name.properties. The SDK init methods create one ThirdSdkDispatcher per name and give
 * the caller's callback only to the default SDK, reporting the result for the rest. initAdsPlugin
 * reads the base info and SDK config held by ZGBaseConfigHelper and saves one splash ad record to
 * shared preferences.
 */
package com.lannoria.platform;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lannoria.platform.define.ReportConstant;
import com.lannoria.platform.define.ZGSDKConfig;
import com.lannoria.platform.define.ZGSDKConstant;
import com.lannoria.platform.model.ZGSDKBaseInfo;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkDispatcher;
import com.lannoria.plugin.zgads.AdsDispatcher;
import com.lannoria.plugin.zgads.IAdPluginCallBack;
import com.lannoria.zgsdk.ZGErrorCode;
import com.zengamelib.log.ZGLog;
import com.zengamelib.utils.BaseUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZGInit {
    private final static String SDK_NAME_CONFIG = "build_sdk_name.properties";
    private final static String APP_CONFIG = "build_app.properties";

    /**
     * Starts one SDK; it gets the caller's callback only if its name equals defaultSdkName,
     * otherwise just a result report.
     */
    public static void initDefaultSdk(Context context, final String sdkName, final String defaultSdkName, IPluginCallback callback) {
        ZGLog.i(ZGSDKConstant.ZGINIT, "ZGInit initDefaultSdk sdkName：" + sdkName);
        ThirdSdkDispatcher sdkDispatcher = new ThirdSdkDispatcher(sdkName);
        initThirdSdk(context, sdkDispatcher, sdkName, defaultSdkName, callback);
    }

    /**
     * Builds a fresh dispatcher per entry in list order, so a duplicate name is initialized twice;
     * the callback reaches only the entry equal to defaultSdkName.
     */
    public static void initThirdSdk(Context context, ArrayList<String> sdkNameList, String defaultSdkName, IPluginCallback callback) {
        for (int i = 0; i < sdkNameList.size(); i++) {
            final String sdkName = sdkNameList.get(i);
            ZGLog.i(ZGSDKConstant.ZGINIT, "ZGInit initThirdSdk sdkName：" + sdkName);
            ThirdSdkDispatcher sdkDispatcher = new ThirdSdkDispatcher(sdkName);
            initThirdSdk(context, sdkDispatcher, sdkName, defaultSdkName, callback);
        }
    }

    /**
     * 初始化广告SDK
     */
    public static void initAdsPlugin(Activity activity, JSONObject adsInfo, IAdPluginCallBack callback) {

        // A record saved by an earlier call is dropped first, and clear() empties the whole
        // preferences file, not just that key.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ZGSDKConstant.ZG_NATIVE_SPLASH_AD_INITINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String str = sharedPreferences.getString(ZGSDKConstant.ZG_AD_INITINFO, null);
        if (!TextUtils.isEmpty(str)) {
            editor.clear();
            editor.commit();
        }

        // With no ads plugin named, or no alias table in the SDK config, no ad is initialized and
        // only the clearing above has happened.
        if (!TextUtils.isEmpty(ZGBaseConfigHelper.getInstance().getBaseInfo().getAdsPlugin())) {
            ZGSDKConfig sdkConfig = ZGBaseConfigHelper.getInstance().getSDKConfig();
            if (sdkConfig == null || sdkConfig.getAdsIdAlias() == null) {
                return;
            }
            SparseArray<String> adsIds = sdkConfig.getAdsIdAlias();
            for (int i = 0; i < adsIds.size(); i++) {
                String adName = adsIds.get(adsIds.keyAt(i));
                if (!TextUtils.isEmpty(adName)) {
                    ZGLog.i(ZGSDKConstant.ZGINIT, "ZGInit initAdsPlugin adName：" + adName);
                    // The alias key as a decimal string selects that ad's settings: key 3 with
                    // alias "x" reads adsInfo["3"] and starts an AdsDispatcher for "x"; keys with
                    // an empty alias or no such object are skipped.
                    JSONObject jsonInfo = adsInfo.optJSONObject(String.valueOf(adsIds.keyAt(i)));
                    if (jsonInfo != null) {
                        AdsDispatcher adsDispatcher = new AdsDispatcher(adName);
                        adsDispatcher.init(activity, jsonInfo, callback);
                        /**存储开屏广告信息*/
                        if (!TextUtils.isEmpty(jsonInfo.optString("nativeSplashId"))) {
                            // Every record goes to the same key, so when several ads have
                            // nativeSplashId the one with the highest key wins, as SparseArray
                            // iterates keys in ascending order; put also adds adName to the
                            // caller's object.
                            try {
                                jsonInfo.put("adName", adName);
                                editor.putString(ZGSDKConstant.ZG_AD_INITINFO, jsonInfo.toString());
                                ZGLog.e("jitao", "去存储 " + jsonInfo.toString());
                                editor.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty sdkName never matches the default, so it takes the reporting branch and the
     * caller's callback is not used.
     */
    private static void initThirdSdk(Context context, ThirdSdkDispatcher sdkDispatcher, String sdkName, String defaultSdkName, IPluginCallback callback) {
        if (!TextUtils.isEmpty(sdkName) && sdkName.equals(defaultSdkName)) {
            sdkDispatcher.init(context, callback, null);
        } else {
            sdkDispatcher.init(context, new IPluginCallback() {
                @Override
                public void onFinished(ZGErrorCode errorCode, String jsonStr) {
                    if (errorCode == ZGErrorCode.SUCCEED) {
                        ReportConstant.reportData(5, 5011, sdkName + "#" + "success");
                    } else {
                        ReportConstant.reportData(5, 5011, sdkName + "#" + "failed");
                    }
                }
            }, null);
        }
    }

    /**
     * Returns null when the asset cannot be opened or Gson throws JsonSyntaxException, for example
     * on non-numeric text for an int field; a file with no usable lines gives an object holding
     * only defaults.
     */
    public static ZGSDKBaseInfo buildBaseInfo(Context context) {
        ZGSDKBaseInfo zgsdkBaseInfo = null;
        JSONObject baseInfo = buildBaseJson(context);
        if (baseInfo != null) {
            try {
                Gson gson = new Gson();
                zgsdkBaseInfo = gson.fromJson(baseInfo.toString(), ZGSDKBaseInfo.class);
            } catch (JsonSyntaxException e) {
                zgsdkBaseInfo = null;
            }
        }
        return zgsdkBaseInfo;
    }

    /**
     * Lines have the form name-id=alias-id,alias-id, and the key must contain '-' because index 1
     * is read unconditionally. For "pay-10=a-11,b-12", sdkIdAdapters gets pay to 10, a_pay to 11
     * and b_pay to 12, and sdkNameAdapters maps a_pay and b_pay to pay; later lines overwrite
     * equal keys.
     */
    public static void buildSDKNameAdapter(Context context, HashMap<String, String> sdkNameAdapters, HashMap<String, Integer> sdkIdAdapters) {
        // An IOException, such as a missing asset, is ignored, leaving the maps with whatever was
        // added before it.
        try {
            InputStream inputStream = context.getAssets().open(SDK_NAME_CONFIG);
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bf.readLine()) != null) {
                if (TextUtils.isEmpty(line) || line.startsWith("#")) {
                    continue;
                }
                String[] keyValues = line.split("=");
                // split drops trailing empty strings, so "name=" gives length 1 and is skipped;
                // text after a second '=' is lost.
                if (keyValues.length > 1) {
                    String[] sdkNameAlias = keyValues[1].trim().split(",");
                    String[] sdkInfo = keyValues[0].trim().split("-");
                    String sdkName = sdkInfo[0];
                    sdkIdAdapters.put(sdkName, BaseUtils.parseInt(sdkInfo[1]));
                    for (int i = 0; i < sdkNameAlias.length; i++) {
                        String realSdkInfo = sdkNameAlias[i];
                        String[] realInfo = realSdkInfo.split("-");
                        sdkNameAdapters.put(realInfo[0] + "_" + sdkName, sdkName);
                        sdkIdAdapters.put(realInfo[0] + "_" + sdkName, BaseUtils.parseInt(realInfo[1]));
                    }
                }
            }
            inputStream.close();
            bf.close();

        } catch (IOException e) {

        }

    }

    /**
     * Returns null only if opening the asset fails, because the object is created after open; a
     * later read error returns the pairs read so far.
     */
    private static JSONObject buildBaseJson(Context context) {
        JSONObject jsonObject = null;
        InputStream inputStream = null;
        BufferedReader bf = null;
        try {
            inputStream = context.getAssets().open(APP_CONFIG);
            bf = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            jsonObject = new JSONObject();
            while ((line = bf.readLine()) != null) {
                if (TextUtils.isEmpty(line) || line.startsWith("#")) {
                    continue;
                }
                String[] keyValues = line.split("=");
                if (keyValues.length > 1) {
                    try {
                        // sdk_version becomes an int with the dots removed: "2.1.5" turns into
                        // "215" and then 215; every other value stays a trimmed string.
                        if (keyValues[0].trim().equals("sdk_version")) {
                            String sdk_version = keyValues[1].trim().replace(".", "");
                            int version = BaseUtils.parseInt(sdk_version);
                            jsonObject.putOpt(keyValues[0].trim(), version);
                        } else {
                            jsonObject.putOpt(keyValues[0].trim(), keyValues[1].trim());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            inputStream.close();
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
