// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): only the members this project calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static boolean sInitialized;

    /**
     * Ignores the context, which the real SDK reads its app id from.
     */
    public static synchronized void sdkInitialize(Context context) {
        sInitialized = true;
    }

    public static synchronized boolean isInitialized() {
        return sInitialized;
    }
}
