// Stand-in for mediaplaylib's MediaPlayerUtils (library not served): one android.media.MediaPlayer playing a raw resource.
package com.minlukj.mediaplaylib;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayerUtils {
    // null until a sound is set, after destory(), or when MediaPlayer.create could not open the sound.
    private MediaPlayer player;
    private boolean paused;

    /** Replaces the current sound with a prepared player for the raw resource. */
    public void setRawPlay(Context context, int rawId) {
        destory();
        player = MediaPlayer.create(context, rawId);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (player != null) {
            player.setScreenOnWhilePlaying(screenOn);
        }
    }

    public void seekTo(int msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void setLooping(boolean looping) {
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            paused = false;
        }
    }

    /** Pauses only a sound that is playing, so resume() restarts only what pause() stopped. */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public void destory() {
        if (player != null) {
            player.release();
            player = null;
            paused = false;
        }
    }
}
