/*
 * Adjusts an activity window's status and navigation bars, and sizes a view to match the status
 * bar, for screens drawn edge to edge.
 */
package com.oblatia.pressure.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtil {

    /**
     * Gives a placeholder view the height of the status bar, for screens drawn under it.
     */
    public static void setMyBarHeight(View view, Context context) {
        // The view must already have layout params, as it does once inflated into a parent; only
        // the height is changed.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }

    /**
     * Lets the layout reach under a transparent status bar.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent-status flag would override the colour set below, and the bar-background
        // flag is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays content out behind the status bar while keeping insets stable as bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setNavbarColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBar(Activity activity, int colorId) {
        // colorId is a colour resource id, not an ARGB value; it is resolved against the activity
        // here.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
