// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): only the members this project calls.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject mJSONObject;

    GraphResponse(JSONObject jsonObject) {
        mJSONObject = jsonObject;
    }

    /**
     * Null when the request failed.
     */
    public JSONObject getJSONObject() {
        // There is no getError here, so a failure shows only as a null object.
        return mJSONObject;
    }
}
