package com.lannoria.platform.define;

import android.util.SparseArray;

import java.util.Map;

/**
 * The ad plug-ins: the aliases of the build_sdk_name.properties line that the base info's
 * adsplugin names, by alias id. "zgads-30=stubads-31" with adsplugin "zgads" gives {31: "stubads"}.
 */
public class ZGSDKConfig {

    private final SparseArray<String> mAdsIdAlias = new SparseArray<>();

    public ZGSDKConfig(String adsPlugin, Map<String, String> sdkNameAdapters, Map<String, Integer> sdkIdAdapters) {
        for (Map.Entry<String, String> alias : sdkNameAdapters.entrySet()) {
            if (alias.getValue().equals(adsPlugin)) {
                String key = alias.getKey();
                // The key must have an id in sdkIdAdapters, or unboxing null throws. The substring
                // drops the plug-in name and one separator: with "zgads", a 13-char key keeps its
                // first 7.
                mAdsIdAlias.put(sdkIdAdapters.get(key), key.substring(0, key.length() - adsPlugin.length() - 1));
            }
        }
    }

    public SparseArray<String> getAdsIdAlias() {
        return mAdsIdAlias;
    }
}
