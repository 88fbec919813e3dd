package com.lannoria.platform;

import android.content.Context;

import com.lannoria.platform.define.ZGSDKConfig;
import com.lannoria.platform.model.ZGSDKBaseInfo;

import java.util.HashMap;

/**
 * Holds the config built from the asset files. Until load runs, the base info is empty and the
 * SDK config null.
 */
public class ZGBaseConfigHelper {

    /**
     * Created lazily by getInstance under the class lock, then kept for the life of the process.
     */
    private static ZGBaseConfigHelper sInstance;

    private ZGSDKBaseInfo mBaseInfo = new ZGSDKBaseInfo();
    private ZGSDKConfig mSDKConfig;

    public static synchronized ZGBaseConfigHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ZGBaseConfigHelper();
        }
        return sInstance;
    }

    /**
     * Reads the asset files on the first call only; a base info that can't be built stays empty.
     */
    public synchronized void load(Context context) {
        // mSDKConfig is the loaded flag. It is set only at the end of load, so a second call
        // returns here and keeps the first reading.
        if (mSDKConfig != null) {
            return;
        }
        ZGSDKBaseInfo baseInfo = ZGInit.buildBaseInfo(context);
        // A null base info keeps the empty one, so getBaseInfo never returns null.
        if (baseInfo != null) {
            mBaseInfo = baseInfo;
        }
        HashMap<String, String> sdkNameAdapters = new HashMap<>();
        HashMap<String, Integer> sdkIdAdapters = new HashMap<>();
        ZGInit.buildSDKNameAdapter(context, sdkNameAdapters, sdkIdAdapters);
        // Built after the swap, so adsplugin comes from the loaded info when there is one.
        mSDKConfig = new ZGSDKConfig(mBaseInfo.getAdsPlugin(), sdkNameAdapters, sdkIdAdapters);
    }

    public ZGSDKBaseInfo getBaseInfo() {
        return mBaseInfo;
    }

    public ZGSDKConfig getSDKConfig() {
        return mSDKConfig;
    }
}
