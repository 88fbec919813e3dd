/*
 * Exercises ZGInit's start-up steps under Robolectric: mapping the build_app.properties asset to a
 * ZGSDKBaseInfo, filling the SDK name and id maps, and initialising the default SDK, third-party
 * SDKs and ad plugins. Outcomes are read from the Answers callback, from recorded report requests
 * and from the splash SharedPreferences. withAsset gives a context holding one chosen asset, so a
 * missing or malformed asset can be tried without touching the shipped one.
 */
package com.lannoria.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Parcel;

import com.google.gson.Gson;
import com.lannoria.PlatformTestCase;
import com.lannoria.platform.define.ZGSDKConstant;
import com.lannoria.platform.model.ZGSDKBaseInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ZGInitTest extends PlatformTestCase {

    /**
     * The Robolectric application, whose assets are the shipped ones that the "shipped asset"
     * tests read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A context whose assets are only the given file. */
    private static Context withAsset(String name, String text) throws Exception {
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The entry must sit under assets/ for the AssetManager to list it as an asset of this
            // temporary APK.
            zip.putNextEntry(new ZipEntry("assets/" + name));
            zip.write(text.getBytes("UTF-8"));
        }
        // A fresh AssetManager sees only the added path, so none of the application's own assets
        // are visible through it.
        final AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden; every other call goes to the application.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void buildBaseInfoMapsTheShippedAsset() {
        ZGSDKBaseInfo info = ZGInit.buildBaseInfo(app);
        // These expectations follow the shipped asset, so editing that asset means editing them.
        assertEquals(321, info.getSdkVersion());
        assertEquals("sdk,facebook", info.getSdkSupport());
        assertEquals("zgads", info.getAdsPlugin());
        assertEquals(1, info.getATV());
    }

    @Test
    public void buildBaseInfoIsNullWithoutTheAssetOrWithAValueThatCannotMap() throws Exception {
        // A file with atv alone still maps. A non-numeric atv gives null rather than throwing, and
        // so does a file under any other name.
        assertEquals(7, ZGInit.buildBaseInfo(withAsset("build_app.properties", "atv=7")).getATV());
        assertNull(ZGInit.buildBaseInfo(withAsset("build_app.properties", "atv=seven")));
        assertNull(ZGInit.buildBaseInfo(withAsset("other.properties", "atv=7")));
    }

    @Test
    public void buildSDKNameAdapterReadsTheShippedAsset() {
        HashMap<String, String> names = new HashMap<>();
        HashMap<String, Integer> ids = new HashMap<>();
        // Results land in the two maps the caller passes in.
        ZGInit.buildSDKNameAdapter(app, names, ids);
        assertEquals("facebook", names.get("fb_facebook"));
        assertEquals("zgads", names.get("stubads_zgads"));
        assertEquals(Integer.valueOf(913), ids.get("facebook"));
        // Ids are keyed by the plain name for facebook but by the full key for stubads_zgads.
        assertEquals(Integer.valueOf(31), ids.get("stubads_zgads"));
    }

    @Test
    public void baseInfoTravelsThroughAParcel() {
        ZGSDKBaseInfo info = ZGInit.buildBaseInfo(app);
        // Non-default values make the round trip cover fields the asset leaves unset.
        info.setOffline(true);
        info.setmLoadingSkin(2);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinding is needed, or reading would start past the written data.
        parcel.setDataPosition(0);
        ZGSDKBaseInfo copy = ZGSDKBaseInfo.CREATOR.createFromParcel(parcel);
        // Comparing Gson output checks every serialized field without relying on equals.
        assertEquals(new Gson().toJson(info), new Gson().toJson(copy));
    }

    @Test
    public void initDefaultSdkAnswersTheCallerWithTheConfigLoaded() throws Exception {
        Answers answers = new Answers();
        ZGInit.initDefaultSdk(app, "sdk", "sdk", answers);
        assertEquals("SUCCEED {}", answers.await());
        // The alias for ad id 31 shows the SDK config was loaded before the caller was answered.
        assertEquals("stubads", ZGBaseConfigHelper.getInstance().getSDKConfig().getAdsIdAlias().get(31));
    }

    @Test
    public void initThirdSdkAnswersForTheDefaultAndReportsTheOthers() throws Exception {
        Answers answers = new Answers();
        ZGInit.initThirdSdk(app, new ArrayList<>(Arrays.asList("sdk", "facebook", "nosuch")), "sdk", answers);
        // Each non-default SDK is reported as name#success or name#failed; the unknown one fails.
        awaitRequest("/report?", "event=5", "code=5011", "msg=facebook#success");
        awaitRequest("/report?", "event=5", "code=5011", "msg=nosuch#failed");
        assertEquals(Arrays.asList("SUCCEED {}"), answers.list);
        // Only the default SDK answers the caller, and it is never reported.
        assertNull(findRequest("msg=sdk#"));
    }

    @Test
    public void initAdsPluginInitsConfiguredAdsAndKeepsOnlyTheNewSplashInfo() throws Exception {
        SharedPreferences splash = app.getSharedPreferences(ZGSDKConstant.ZG_NATIVE_SPLASH_AD_INITINFO, Context.MODE_PRIVATE);
        Answers answers = new Answers();
        // Key 31 is the ad id aliased to stubads, so the stub plugin's init runs and answers with
        // its appId.
        ZGInit.initAdsPlugin(activity, new JSONObject("{\"31\":{\"appId\":\"a1\",\"nativeSplashId\":\"s1\"}}"), answers);
        assertEquals(Arrays.asList("SUCCEED stubads#a1"), answers.list);
        JSONObject saved = new JSONObject(splash.getString(ZGSDKConstant.ZG_AD_INITINFO, null));
        assertEquals("stubads", saved.getString("adName"));
        assertEquals("s1", saved.getString("nativeSplashId"));

        ZGInit.initAdsPlugin(activity, new JSONObject("{\"31\":{\"appId\":\"a2\"}}"), answers);
        assertEquals("SUCCEED stubads#a2", answers.list.get(1));
        // An init without nativeSplashId removes the saved splash info, so no stale entry
        // survives.
        assertNull(splash.getString(ZGSDKConstant.ZG_AD_INITINFO, null));

        ZGInit.initAdsPlugin(activity, new JSONObject("{\"30\":{\"appId\":\"a3\"}}"), answers);
        // An unconfigured id such as 30 gets no answer and leaves the splash preferences empty.
        assertEquals(2, answers.list.size());
        assertTrue(splash.getAll().isEmpty());
    }
}
