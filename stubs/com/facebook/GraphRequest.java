// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): only the members this project calls.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the edge /&lt;userId&gt;/friends of the token's user from the friends held here, paged by
 * the parameters "limit" (25 when absent) and "after" (a cursor of "paging"), on the main thread.
 * Any other request gets a response without JSON.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    /** The friends of each user id, as the Graph API lists them. */
    public static final Map<String, JSONArray> FRIENDS = new HashMap<>();

    private final AccessToken mAccessToken;
    private final String mGraphPath;
    private final Bundle mParameters;
    private final Callback mCallback;

    /**
     * httpMethod is ignored here. The real request sends it.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        mAccessToken = accessToken;
        mGraphPath = graphPath;
        mParameters = parameters == null ? new Bundle() : parameters;
        mCallback = callback;
    }

    /**
     * Answers from FRIENDS without any network call.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> mCallback.onCompleted(new GraphResponse(answer())));
    }

    private JSONObject answer() {
        JSONArray friends = FRIENDS.get(mAccessToken.getUserId());
        if (friends == null || !mGraphPath.equals("/" + mAccessToken.getUserId() + "/friends")) {
            return null;
        }
        try {
            int start = Integer.parseInt(mParameters.getString("after", "0"));
            int end = Math.min(friends.length(), start + Integer.parseInt(mParameters.getString("limit", "25")));
            JSONArray data = new JSONArray();
            for (int i = start; i < end; i++) {
                data.put(friends.get(i));
            }
            JSONObject cursors = new JSONObject().put("before", String.valueOf(start)).put("after", String.valueOf(end));
            JSONObject paging = new JSONObject().put("cursors", cursors);
            if (end < friends.length()) {
                paging.put("next", mGraphPath + "?after=" + end);
            }
            return new JSONObject().put("data", data).put("paging", paging);
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }
}
