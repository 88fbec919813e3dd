/*
 * Robolectric tests of the Facebook share plug-in. Before each test the one plug-in instance is
 * inited and given Answers as its share listener, replacing the previous test's listener. share
 * builds a ZGShareInfo and returns the ShareDialog intent the plug-in started, if any, and
 * finishShare feeds a result back under ShareDialog.REQUEST_CODE. Outcomes land in results as
 * ThirdSdkShare.shareResult builds them: code 1 for RESULT_OK, 2 for RESULT_CANCELED, and 0 when
 * the input is rejected before any screen opens.
 */
package com.lannoria.fbshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.widget.ShareDialog;
import com.lannoria.PlatformTestCase;
import com.lannoria.plugin.model.share.ZGShareInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ThirdPartySdkTest extends PlatformTestCase {

    private final ThirdPartySdk plugin = ThirdPartySdk.getInstance();
    private final Answers results = new Answers();
    /**
     * Per-call callback; in these tests only the unsupported-way error reaches it.
     */
    private final Answers callback = new Answers();

    @Before
    public void initPlugin() {
        plugin.init(activity, null);
        plugin.setShareListener(results);
    }

    /** Shares and returns the share screen's Intent, or null when none was started. */
    private Intent share(int way, String url, String path, String transaction) {
        plugin.share(activity, new ZGShareInfo(way, url, "Title", "Text", path, transaction), callback);
        // Takes and removes the started intent, so each call sees only what this share started.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    private void finishShare(int resultCode) {
        plugin.onActivityResult(ShareDialog.REQUEST_CODE, resultCode, new Intent());
    }

    private void assertResult(int index, int code, String transaction) throws Exception {
        // Drops the "SUCCEED " or "ERROR " prefix that Answers adds, leaving shareResult's JSON.
        JSONObject result = new JSONObject(results.list.get(index).split(" ", 2)[1]);
        assertEquals(code, result.getInt("code"));
        assertEquals(transaction, result.getString("transaction"));
    }

    @Test
    public void shareLinkReachesTheShareScreenAndReportsItsResult() throws Exception {
        Intent link = share(0, "https://game.example/invite", null, "tx-1");
        assertEquals(ShareDialog.ACTION_SHARE, link.getAction());
        assertEquals("Title", link.getStringExtra("title"));
        assertEquals("Text", link.getStringExtra("description"));
        assertEquals(Uri.parse("https://game.example/invite"), link.getParcelableExtra("url"));
        finishShare(Activity.RESULT_OK);
        // Way 5 opens the same share screen as way 0.
        assertNotNull(share(5, "https://game.example/invite", null, "tx-2"));
        finishShare(Activity.RESULT_CANCELED);
        assertEquals(2, results.list.size());
        assertResult(0, 1, "tx-1");
        assertResult(1, 2, "tx-2");
    }

    @Test
    public void shareLinkWithoutUrlFails() throws Exception {
        // An empty url opens nothing and reports code 0 with its transaction.
        assertNull(share(0, "", null, "tx-3"));
        assertResult(0, 0, "tx-3");
    }

    @Test
    public void shareImageNeedsAFileWithContent() throws Exception {
        File image = File.createTempFile("shot", ".png");
        // createTempFile leaves the file empty, so it is rejected like the missing path; once
        // three bytes are written, the same path opens the screen.
        assertNull(share(1, null, image.getPath(), "tx-4"));
        assertNull(share(1, null, image.getPath() + ".missing", "tx-5"));
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        assertNotNull(share(1, null, image.getPath(), "tx-6"));
        finishShare(Activity.RESULT_OK);
        assertResult(0, 0, "tx-4");
        assertResult(1, 0, "tx-5");
        assertResult(2, 1, "tx-6");
    }

    @Test
    public void aResultBeforeAnyShareIsIgnored() {
        // A fresh instance with no listener and no pending share; the test passes as long as
        // nothing throws.
        new ThirdPartySdk().onActivityResult(ShareDialog.REQUEST_CODE, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void shareVideoHandsTheFileToTheShareScreen() throws Exception {
        File video = new File(activity.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Intent intent = share(3, null, video.getPath(), "tx-7");
        // The video is handed over as a file Uri of its path.
        assertEquals(Uri.fromFile(video), intent.getParcelableExtra("video"));
        assertEquals("Title", intent.getStringExtra("title"));
    }

    @Test
    public void otherWaysAreNotSupported() {
        assertNull(share(2, "https://game.example/invite", null, "tx-8"));
        // Way 2 opens nothing and answers ERROR on the per-call callback.
        assertEquals(Arrays.asList("ERROR not support way"), callback.list);
    }
}
