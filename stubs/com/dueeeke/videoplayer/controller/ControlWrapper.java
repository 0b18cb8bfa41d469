// Stand-in for DKPlayer's ControlWrapper (library not served): the full-screen calls VideoActivity's back handling makes.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;

public interface ControlWrapper {
    boolean isFullScreen();

    void toggleFullScreen(Activity activity);
}
