// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): only the members this project calls.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Login starts the sign-in screen for a result. Its RESULT_OK carries the extras "user_id",
 * "token" and "permissions", which become the current AccessToken.
 */
public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 64206;

    private static LoginManager sInstance;

    /**
     * Plain strings here, where the real SDK uses the DefaultAudience and LoginBehavior enums.
     */
    private String mDefaultAudience = "friends";
    private String mLoginBehavior = "native_with_fallback";

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public String getDefaultAudience() {
        return mDefaultAudience;
    }

    public void setDefaultAudience(String defaultAudience) {
        mDefaultAudience = defaultAudience;
    }

    public String getLoginBehavior() {
        return mLoginBehavior;
    }

    public void setLoginBehavior(String loginBehavior) {
        mLoginBehavior = loginBehavior;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, data -> {
            AccessToken token = new AccessToken(data.getStringExtra("token"), data.getStringExtra("user_id"),
                    data.getStringArrayListExtra("permissions"));
            AccessToken.setCurrentAccessToken(token);
            return new LoginResult(token);
        });
    }
}
