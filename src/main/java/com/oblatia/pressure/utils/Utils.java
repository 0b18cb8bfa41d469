/*
 * Checks whether given packages are installed by scanning the package manager's list of installed
 * packages.
 */
package com.oblatia.pressure.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class Utils {

    /**
     * Whether WeChat is installed.
     */
    public static boolean isWeixinAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * Whether QQ is installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        // Scans every installed package with flags 0 (basic info only) and compares names exactly;
        // the first match ends the loop.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
