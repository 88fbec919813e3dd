package com.lannoria.common.view;

import android.widget.Toast;

import com.lannoria.sdk.ThirdPartySdk;

public class ZGToast {

    /**
     * Shows on the application context that the platform SDK keeps from initApp.
     */
    public static void showToast(String msg) {
        // Needs initApp to have run first; until then getAppContext returns null.
        Toast.makeText(ThirdPartySdk.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
