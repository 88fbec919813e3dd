/*
 * Base for the plug-in tests under Robolectric. Before each test it starts a fresh GameServer,
 * loads the asset config and repoints the base info's host and report host at that server, so
 * login posts and reports reach it and are recorded in server.requests. It also runs initApp on
 * the platform SDK so toasts have a context, and sets up a plain Activity that the plug-ins can
 * start screens from. Callbacks are posted to the main looper, so tests wait through await, which
 * runs that looper, instead of only sleeping.
 */
package com.lannoria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lannoria.platform.ZGBaseConfigHelper;
import com.lannoria.platform.model.ZGSDKBaseInfo;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.zgads.IAdPluginCallBack;
import com.lannoria.zgsdk.ZGErrorCode;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game server stand-in on a free port and points the loaded config's hosts at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestCase {

    protected GameServer server;
    protected Activity activity;

    @Before
    public void startServer() throws Exception {
        server = new GameServer(0);
        // load reads the assets only once per process, so later tests get the same base info and
        // just repoint its hosts at the new port.
        ZGBaseConfigHelper.getInstance().load(RuntimeEnvironment.getApplication());
        ZGSDKBaseInfo info = ZGBaseConfigHelper.getInstance().getBaseInfo();
        info.setHost("http://127.0.0.1:" + server.getPort() + "/");
        // Reports then go to the host's "report" path, which tests match by "/report?".
        info.setReportHost(info.getHost() + "report");
        com.lannoria.sdk.ThirdPartySdk.getInstance("ZEN_GAME").initApp(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for 5 seconds at most. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the Runnables that RequestUtils posts from its worker thread; without this
            // their listeners would never be called.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for a request to the server stand-in that holds every part. */
    protected void awaitRequest(String... parts) throws InterruptedException {
        await(() -> findRequest(parts) != null);
    }

    /**
     * Returns the first recorded request containing every part, or null; with no parts, any
     * request matches.
     */
    protected String findRequest(String... parts) {
        synchronized (server.requests) {
            for (String request : server.requests) {
                boolean all = true;
                for (String part : parts) {
                    all &= request.contains(part);
                }
                if (all) {
                    return request;
                }
            }
        }
        return null;
    }

    /** Records each answer as "CODE json". */
    public static class Answers implements IPluginCallback, IAdPluginCallBack {
        public final List<String> list = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onFinished(ZGErrorCode errorCode, String jsonStr) {
            list.add(errorCode + " " + jsonStr);
        }

        public String await() throws InterruptedException {
            // Only the first answer is returned, so repeated calls give the same string.
            PlatformTestCase.await(() -> !list.isEmpty());
            return list.get(0);
        }
    }
}
