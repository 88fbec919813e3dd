/*
 * Reports whether a package is installed: the PackageManager lookup either succeeds for it or
 * throws NameNotFoundException when it is absent.
 */
package com.zengamelib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtils {

    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
