// Stand-in for DKPlayer's StandardVideoController (library not served): the title bar laid over the player; play, pause and seeking come from the player's MediaController.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandardVideoController extends FrameLayout {
    private final TextView titleView;

    public StandardVideoController(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setShadowLayer(2f, 0f, 1f, Color.BLACK);
        titleView.setPadding(24, 16, 24, 16);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Shows the title over the video; isLive changes nothing here (the player always seeks). */
    public void addDefaultControlComponent(String title, boolean isLive) {
        titleView.setText(title);
    }
}
