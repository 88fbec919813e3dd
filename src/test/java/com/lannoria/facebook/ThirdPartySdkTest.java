/*
 * Robolectric tests of the Facebook login plug-in against the server started in PlatformTestCase.
 * Each test inits the plug-in, then drives a Facebook login by taking the sign-in activity the
 * plug-in started for result and feeding a made-up result Intent back through onActivityResult.
 * Assertions cover the callback answers, recorded as "CODE text", and the requests the server
 * received: reports, the loginX bind call and guest logins. Friend lists come from
 * GraphRequest.FRIENDS, seeded per user id.
 */
package com.lannoria.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.lannoria.PlatformTestCase;
import com.lannoria.platform.ZGBaseConfigHelper;
import com.zengamelib.utils.JSONUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ThirdPartySdkTest extends PlatformTestCase {

    private final ThirdPartySdk plugin = ThirdPartySdk.getInstance("facebook");

    @Before
    public void initPlugin() throws Exception {
        Answers init = new Answers();
        plugin.init(activity, init, null);
        // init answers SUCCEED with "{}" even with null params; every test starts from that state.
        assertEquals("SUCCEED {}", init.await());
    }

    private static JSONObject json(String text) {
        return JSONUtils.string2JSON(text);
    }

    /** The sign-in screen's result as Facebook sends it back. */
    private static Intent signedIn(String userId, String... permissions) {
        // The token is built from the user id, so requests can be matched on
        // thirdToken=token-<id>; the permissions decide whether friend lists are allowed.
        return new Intent().putExtra("user_id", userId).putExtra("token", "token-" + userId)
                .putStringArrayListExtra("permissions", new ArrayList<>(Arrays.asList(permissions)));
    }

    /** Logs in through Facebook: the sign-in screen is started and answers with the result. */
    private Answers fbLogin(int resultCode, Intent result) {
        Answers login = new Answers();
        plugin.login(activity, login, json("{\"loginstyle\":\"FB_LOGIN\"}"));
        finishSignIn(resultCode, result);
        return login;
    }

    private void finishSignIn(int resultCode, Intent result) {
        // Takes and removes the started intent; its requestCode is handed back so the result
        // reaches the pending login.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, started.intent.getAction());
        plugin.onActivityResult(activity, started.requestCode, resultCode, result);
    }

    @Test
    public void fbLoginGetsAnAccountFromTheServerAndBinds() throws Exception {
        String first = fbLogin(Activity.RESULT_OK, signedIn("fb-1", "public_profile")).await();
        assertTrue(first, first.startsWith("SUCCEED ") && first.contains("\"accountId\""));
        // Reports and the bind request are posted after the login answer, so they are waited for
        // rather than looked up once.
        awaitRequest("/report?", "code=5018", "msg=facebook");
        awaitRequest("/v3/pay/facebook/loginX?", "thirdUserId=fb-1", "thirdToken=token-fb-1", "facebookSdkVersion=4.41.0");
        // Signing in again as fb-1 yields the very same answer, so the server kept the account.
        assertEquals(first, fbLogin(Activity.RESULT_OK, signedIn("fb-1")).await());
        // 0 means bound, as ThirdSdkAdapter.checkBindState defines it; a null callback and null
        // params are accepted here.
        assertEquals(0, plugin.checkBindState(activity, null, null));
    }

    @Test
    public void fbLoginCancelledOrFailedAnswersFailureAndReports() throws Exception {
        // A cancel with no result Intent answers with the plug-in's fixed cancel text and is
        // reported with 5020.
        assertEquals("LOGIN_SDK_FAILURE 用户取消", fbLogin(Activity.RESULT_CANCELED, null).await());
        awaitRequest("/report?", "code=5020");
        // An error extra is appended to the failure text; RESULT_OK without a token answers the
        // null-token failure and is reported with 5019.
        String error = fbLogin(Activity.RESULT_CANCELED, new Intent().putExtra("error", "denied")).await();
        assertEquals("LOGIN_SDK_FAILURE 登录失败:denied", error);
        String noToken = fbLogin(Activity.RESULT_OK, new Intent().putExtra("user_id", "fb-2")).await();
        assertEquals("LOGIN_SDK_FAILURE userId or token is null", noToken);
        awaitRequest("/report?", "code=5019");
    }

    @Test
    public void loginWithoutAKnownLoginstyleFails() {
        Answers login = new Answers();
        plugin.login(activity, login, json("{}"));
        plugin.login(activity, login, json("{\"loginstyle\":\"QQ_LOGIN\"}"));
        // Checked without waiting: a missing or an unknown loginstyle answers before login
        // returns, in call order.
        assertEquals(Arrays.asList("LOGIN_SDK_FAILURE loginstyle is null!", "LOGIN_SDK_FAILURE incorrect loginstyle:QQ_LOGIN"), login.list);
    }

    @Test
    public void guestLoginGetsTheSameAccountForTheSameDevice() throws Exception {
        // Fixes the device id Robolectric returns, so the posted deviceId is known.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Answers first = new Answers();
        plugin.login(activity, first, json("{\"loginstyle\":\"GUEST_LOGIN\"}"));
        assertTrue(first.await(), first.await().contains("\"accountId\""));
        Answers again = new Answers();
        plugin.login(activity, again, json("{\"loginstyle\":\"GUEST_LOGIN\"}"));
        // The same device gives the same answer, and the posted form carries both deviceId and the
        // caller's loginstyle.
        assertEquals(first.await(), again.await());
        awaitRequest("/v3/user/guest/login?", "deviceId=device-1", "loginstyle=GUEST_LOGIN");
    }

    @Test
    public void guestLoginRefusedOrUnreachableAnswersFailure() throws Exception {
        // With no ANDROID_ID the deviceId field is dropped from the form and the server refuses,
        // its message passed on as the failure text.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        Answers refused = new Answers();
        plugin.login(activity, refused, json("{\"loginstyle\":\"GUEST_LOGIN\"}"));
        assertEquals("LOGIN_SDK_FAILURE guest login lacks its user id or token", refused.await());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        server.stop();
        Answers unreachable = new Answers();
        plugin.login(activity, unreachable, json("{\"loginstyle\":\"GUEST_LOGIN\"}"));
        // With the server stopped the post yields null, which parses to an empty object: code -1,
        // so the default text "request failed".
        assertEquals("LOGIN_SDK_FAILURE request failed", unreachable.await());
    }

    @Test
    public void bindRunsTheFacebookLogin() throws Exception {
        Answers bind = new Answers();
        // bind opens the same sign-in screen as a Facebook login and ends with the same loginX
        // request.
        plugin.bind(activity, bind, json("{}"));
        finishSignIn(Activity.RESULT_OK, signedIn("fb-3"));
        assertTrue(bind.await(), bind.await().startsWith("SUCCEED "));
        awaitRequest("/v3/pay/facebook/loginX?", "thirdUserId=fb-3");
    }

    @Test
    public void switchAccountShowsItsToast() {
        // The toast needs the context that PlatformTestCase's initApp stored; a null callback is
        // accepted.
        plugin.switchAccount(activity, null);
        assertEquals("No support for the time being", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendListGivesAllFriendsOrAPageWithItsCursor() throws Exception {
        GraphRequest.FRIENDS.put("fb-4", new JSONArray("[{\"id\":\"f1\"},{\"id\":\"f2\"},{\"id\":\"f3\"}]"));
        fbLogin(Activity.RESULT_OK, signedIn("fb-4", "user_friends")).await();

        Answers all = new Answers();
        plugin.getFbFriendList(all, null);
        // With no options the whole list comes back as a JSON array.
        assertEquals("SUCCEED [{\"id\":\"f1\"},{\"id\":\"f2\"},{\"id\":\"f3\"}]", all.await());

        Answers page = new Answers();
        plugin.getFbFriendList(page, "{\"isPage\":true,\"limit\":2}");
        // A page is an object whose data holds at most limit friends, with paging.cursors.after
        // marking where the next page starts.
        JSONObject first = new JSONObject(page.await().substring("SUCCEED ".length()));
        assertEquals("[{\"id\":\"f1\"},{\"id\":\"f2\"}]", first.getJSONArray("data").toString());
        String after = first.getJSONObject("paging").getJSONObject("cursors").getString("after");

        Answers next = new Answers();
        // Passing that cursor back gives the rest: f3 alone, since three friends were seeded.
        plugin.getFbFriendList(next, "{\"isPage\":true,\"limit\":2,\"after\":\"" + after + "\"}");
        // substring(8) drops "SUCCEED ", which is 8 characters long.
        assertEquals("[{\"id\":\"f3\"}]", new JSONObject(next.await().substring(8)).getJSONArray("data").toString());
    }

    @Test
    public void friendListWithoutALoginThePermissionOrAnAnswerAnswersError() throws Exception {
        AccessToken.setCurrentAccessToken(null);
        Answers friends = new Answers();
        plugin.getFbFriendList(friends, null);
        plugin.getFbFriendList(friends, "{\"isPage\":true}");
        fbLogin(Activity.RESULT_OK, signedIn("fb-5", "public_profile")).await();
        plugin.getFbFriendList(friends, null);
        plugin.getFbFriendList(friends, "{\"isPage\":true}");
        // Checked without waiting: lacking a token or the user_friends permission answers at once,
        // in both modes.
        assertEquals(Collections.nCopies(4, "ERROR no permission : user_friends"), friends.list);

        fbLogin(Activity.RESULT_OK, signedIn("fb-6", "user_friends")).await();
        Answers failed = new Answers();
        // fb-6 holds the permission but has no entry in GraphRequest.FRIENDS; both calls end in
        // ERROR and arrive later, hence the wait for two answers.
        plugin.getFbFriendList(failed, null);
        plugin.getFbFriendList(failed, "{\"isPage\":true}");
        await(() -> failed.list.size() == 2);
        assertTrue(failed.list.toString(), failed.list.stream().allMatch(a -> a.startsWith("ERROR ")));
    }
}
