/*
 * Routes login by the params' loginstyle. FB_LOGIN runs the Facebook SDK login, then sends the
 * returned user id and token to the server auth endpoint. GUEST_LOGIN, initApp and init are
 * forwarded to the com.lannoria.sdk instance registered under ZEN_GAME. init creates the
 * CallbackManager that fbLogin registers on and that onActivityResult feeds, so the Facebook login
 * result reaches its callbacks only through onActivityResult. A successful server auth sets
 * hadFbLogin, which checkBindState reads. The friend-list methods call the Graph API friends edge
 * with the current access token, either as one whole list or one page at a time.
 */
package com.lannoria.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lannoria.common.view.ZGToast;
import com.lannoria.platform.define.ReportConstant;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;
import com.lannoria.service.RequestUtils;
import com.lannoria.zgsdk.IApplication;
import com.lannoria.zgsdk.ZGErrorCode;
import com.zengamelib.log.ZGLog;
import com.zengamelib.utils.JSONUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facebook login plugin; "FB_LOGIN" logins go through the Facebook SDK, and "GUEST_LOGIN" logins
 * are handed to the com.lannoria.sdk ThirdPartySdk instance registered under "ZEN_GAME".
 */
public class ThirdPartySdk extends ThirdSdkAdapter implements IApplication {

    /**
     * Single shared instance; it keeps the platformId of the first getInstance call.
     */
    private static ThirdPartySdk sInstance;

    private static final String LOG_TAG = "FACEBOOK";

    private static final String ZG_SDK_TAG = "ZEN_GAME";
    private static final String FB_LOGIN_TAG = "FB_LOGIN";
    private static final String GUEST_LOGIN_TAG = "GUEST_LOGIN";

    private CallbackManager callbackManager;

    /**
     * Path of the server auth call; getHostUrl turns it into the full URL that is used after a
     * successful Facebook login.
     */
    private String FACEBOOK_LOGIN = "v3/pay/facebook/loginX";
    /**
     * Set only when a Facebook login has passed server auth and never reset in this class, so it
     * holds for the life of the instance.
     */
    private boolean hadFbLogin = false;

    public ThirdPartySdk(String platformId) {
        super(platformId);
        mType = 913;
        mInitOnline = false;
    }

    /**
     * Lazily builds the singleton under the class lock; a later call with another platformId still
     * returns the first instance.
     */
    public static synchronized ThirdPartySdk getInstance(String platformId) {
        if (sInstance == null) {
            sInstance = new ThirdPartySdk(platformId);
        }

        return sInstance;
    }

    @Override
    public void initApp(Application application) {
        com.lannoria.sdk.ThirdPartySdk.getInstance(ZG_SDK_TAG).initApp(application);
    }

    @Override
    public void init(Context context, IPluginCallback pluginCallback, JSONObject params) {
        ZGLog.e(LOG_TAG, "facebook init");
        try {
            // 创建回调管理器
            callbackManager = CallbackManager.Factory.create();
            // A null params becomes an empty object, so the delegated init always gets a
            // JSONObject.
            params = params == null ? new JSONObject() : params;
            // An exception from either step is only printed, and pluginCallback is not called from
            // this method.
            com.lannoria.sdk.ThirdPartySdk.getInstance(ZG_SDK_TAG).init(context, pluginCallback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(Context context, IPluginCallback pluginCallback, JSONObject params) {
        String loginstyle = params.optString("loginstyle");

        // An empty or absent loginstyle fails at once, before either SDK is touched.
        if (TextUtils.isEmpty(loginstyle)) {
            pluginCallback.onFinished(ZGErrorCode.LOGIN_SDK_FAILURE, "loginstyle is null!");
            return;
        }

        // The match is exact and case-sensitive. "FB_LOGIN" starts fbLogin, while "fb_login" falls
        // to the default branch and fails with incorrect loginstyle.
        switch (loginstyle) {
            case FB_LOGIN_TAG: {
                fbLogin(context, pluginCallback);
                break;
            }
            case GUEST_LOGIN_TAG: {
                guestLogin(context, pluginCallback, params);
                break;
            }
            default: {
                pluginCallback.onFinished(ZGErrorCode.LOGIN_SDK_FAILURE, "incorrect loginstyle:" + loginstyle);
                break;
            }
        }
    }

    private void fbLogin(final Context context, final IPluginCallback pluginCallback) {
        ZGLog.e(LOG_TAG, "facebook login");
        try {
            LoginManager manager = LoginManager.getInstance();
            manager.setDefaultAudience(manager.getDefaultAudience());
            manager.setLoginBehavior(manager.getLoginBehavior());
            // The cast requires an Activity; any other Context throws ClassCastException, and the
            // catch below reports it as LOGIN_SDK_FAILURE. The login asks for public_profile and
            // user_friends, the permission that the friend-list methods later check.
            manager.logInWithReadPermissions((Activity) context, Arrays.asList("public_profile", "user_friends"));
            // The callback goes on the CallbackManager from init and fires once onActivityResult
            // passes the Facebook activity result to it.
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {

                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            ZGLog.e(LOG_TAG, "facebook login onSuccess");
                            AccessToken accessToken = loginResult.getAccessToken();

                            if (accessToken == null) {
                                // This method reports 5019 on every failure path, 5018 for a
                                // usable token and 5020 for a cancel.
                                ReportConstant.reportData(5, 5019, "facebook");
                                pluginCallback.onFinished(ZGErrorCode.LOGIN_SDK_FAILURE, "accessToken is null");
                                return;
                            }

                            String userId = accessToken.getUserId();
                            String token = accessToken.getToken();
                            ZGLog.e(LOG_TAG, "userId: " + userId);

                            // Both values must be non-empty. For example, a token with an empty
                            // user id skips the server call and fails.
                            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                                ReportConstant.reportData(5, 5018, "facebook");
                                Map<String, Object> params = new HashMap<>();
                                params.put("thirdUserId", userId);
                                params.put("thirdToken", token);
                                // The server auth request receives the Facebook user id and token
                                // as thirdUserId and thirdToken.
                                // The flag is set only when the server auth succeeds.
                                loginAuth(context, new IPluginCallback() {
                                    @Override
                                    public void onFinished(ZGErrorCode errorCode, String jsonStr) {
                                        if (errorCode == ZGErrorCode.SUCCEED) {
                                            hadFbLogin = true;
                                        }
                                        // The server result, success or not, is passed on to the
                                        // login caller unchanged.
                                        pluginCallback.onFinished(errorCode, jsonStr);
                                    }
                                }, RequestUtils.getHostUrl(FACEBOOK_LOGIN), params);
                            } else {
                                ReportConstant.reportData(5, 5019, "facebook");
                                pluginCallback.onFinished(ZGErrorCode.LOGIN_SDK_FAILURE, "userId or token is null");
                            }
                        }

                        @Override
                        public void onCancel() {
                            ZGLog.e(LOG_TAG, "facebook login onCancel");
                            ReportConstant.reportData(5, 5020, "facebook");
                            pluginCallback.onFinished(ZGErrorCode.LOGIN_SDK_FAILURE, "用户取消");
                        }

                        @Override
                        public void onError(FacebookException e) {
                            ZGLog.e(LOG_TAG, "facebook login onError: " + e.getMessage());
                            ReportConstant.reportData(5, 5019, "facebook");
                            pluginCallback.onFinished(ZGErrorCode.LOGIN_SDK_FAILURE, "登录失败:" + e.getMessage());
                        }
                    });

        } catch (Exception e) {
            // Reached for failures thrown while starting the login, such as the cast above; errors
            // from the Facebook flow itself arrive through onError instead.
            ZGLog.e(LOG_TAG, "facebook login onError：" + e.toString());
            ReportConstant.reportData(5, 5019, "facebook");
            pluginCallback.onFinished(ZGErrorCode.LOGIN_SDK_FAILURE, e.toString());
        }

    }

    /**
     * Guest login passes the caller's params through unchanged to the lannoria SDK.
     */
    private static void guestLogin(Context context, IPluginCallback pluginCallback, JSONObject params) {
        com.lannoria.sdk.ThirdPartySdk.getInstance(ZG_SDK_TAG).login(context, pluginCallback, params);
    }

    @Override
    public void switchAccount(Context context, IPluginCallback callback) {
        // Only a toast is shown; the callback is not invoked.
        ZGToast.showToast("No support for the time being");
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent intent) {
        // Null until init runs, so activity results that arrive before init are dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void appendQueryParameter(Map<String, Object> map) {
        // Adds the Facebook SDK version string to the query parameters; appendInitParameter adds
        // the same pair to the init parameters.
        map.put("facebookSdkVersion", "4.41.0");
    }

    @Override
    public void appendInitParameter(Map<String, Object> map) {
        map.put("facebookSdkVersion", "4.41.0");
    }

    @Override
    public void bind(Context context, IPluginCallback pluginCallback, JSONObject params) {
        // The parent bind runs first, then a full Facebook login with the same callback. A
        // successful server auth there also sets hadFbLogin, so checkBindState returns 0
        // afterwards.
        super.bind(context, pluginCallback, params);

        fbLogin(context, pluginCallback);
    }

    @Override
    public int checkBindState(Context context, IPluginCallback pluginCallback, JSONObject params) {
        // This returns 0 once a Facebook login has passed the server auth in this process, and 1
        // otherwise.
        return hadFbLogin ? 0 : 1;
    }

    public void getFbFriendList(IPluginCallback callback, String requestJson) {
        JSONObject request = JSONUtils.string2JSON(requestJson);
        // A missing isPage reads as false, so a request of "{}" fetches the whole list through
        // getAllFriend.
        boolean isPage = request.optBoolean("isPage");
        if (isPage) {
            getFriendsWithPage(callback, request);
        } else {
            getAllFriend(callback);
        }
    }

    private void getAllFriend(final IPluginCallback callback) {
        // Without a logged-in Facebook session this answers as without the permission.
        if (AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getPermissions().contains("user_friends")) {
            //有权限，直接调接口
            new GraphRequest(AccessToken.getCurrentAccessToken(),
                    "/"+AccessToken.getCurrentAccessToken().getUserId()+"/friends",
                    null,
                    HttpMethod.GET,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            //返回的数据需要解析
                            JSONObject jsonObject = response.getJSONObject();
                            // With a null callback the response is dropped. A missing "data"
                            // array, or a null JSON body, answers ERROR.
                            if (callback != null) {
                                try {
                                    // Only the array under data is forwarded, so any paging
                                    // cursors in the response are dropped, unlike in
                                    // getFriendsWithPage.
                                    JSONArray friends = jsonObject.getJSONArray("data");
                                    callback.onFinished(ZGErrorCode.SUCCEED, friends.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFinished(ZGErrorCode.ERROR, e.toString());
                                }
                            }
                        }
                    }).executeAsync();
        } else {
            callback.onFinished(ZGErrorCode.ERROR, "no permission : user_friends");
        }
    }

    /**
     * Asks one page of the friends with the JSON's "limit" and "after"; the callback gets the whole
     * answer, its "data" and its "paging" cursors, so the caller can ask for the next page.
     */
    private void getFriendsWithPage(final IPluginCallback callback, JSONObject page) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null || !token.getPermissions().contains("user_friends")) {
            callback.onFinished(ZGErrorCode.ERROR, "no permission : user_friends");
            return;
        }
        Bundle parameters = new Bundle();
        // Only limit and after are copied, as strings. For example,
        // {"limit":25,"after":"X","before":"Y"} sends limit=25 and after=X and ignores before.
        for (String key : new String[]{"limit", "after"}) {
            if (page.has(key)) {
                parameters.putString(key, page.optString(key));
            }
        }
        new GraphRequest(token, "/" + token.getUserId() + "/friends", parameters, HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        JSONObject answer = response.getJSONObject();
                        // A null body gives ERROR with the text "null", because String.valueOf
                        // turns a null object into that string.
                        callback.onFinished(answer == null ? ZGErrorCode.ERROR : ZGErrorCode.SUCCEED, String.valueOf(answer));
                    }
                }).executeAsync();
    }

    @Override
    public String getSupportAccountSwitch() {
        // Returns the constant "2" regardless of login state.
        return "2";
    }
}
