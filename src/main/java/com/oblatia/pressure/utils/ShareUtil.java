package com.oblatia.pressure.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.commonsdk.UMConfigure;

public class ShareUtil {

    /**
     * Starts Umeng with the UMENG_APPKEY and UMENG_CHANNEL meta-data of the manifest. Called only
     * after the user has accepted the privacy policy.
     */
    public static void init(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String appKey = meta.getString("UMENG_APPKEY");
            String channel = meta.getString("UMENG_CHANNEL");
            // preInit has to run before init; both get the same key and channel.
            UMConfigure.preInit(context, appKey, channel);
            UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, this is only logged and Umeng is not started.
            e.printStackTrace();
        }
    }
}
