package com.oblatia.pressure;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Application for the whole process; Android creates it before any activity, so the static context
 * is set before screens use it.
 */
public class App extends Application {

    /**
     * The main screen; MainActivity sets it in onCreate and onResume.
     */
    public static Activity instance;

    /**
     * Set in onCreate; null only before Application.onCreate has run.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Library manifests are not merged, so utilcode's own init provider never runs; SPUtils
        // needs this call.
        Utils.init(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Runs once the user has accepted the privacy policy.
     */
    public static void initConfig() {
        // Logger prints nothing until an adapter is added, so log calls made before this are
        // dropped.
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
