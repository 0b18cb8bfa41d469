// Stand-in for the TopOn ad SDK's ATSplashAd (not served): loading answers onNoAdError on the main thread; there is never an ad to show.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

public class ATSplashAd {
    private ATSplashExListener listener;

    /**
     * Ignores fetchAdTimeout and defaultAdSourceConfig; TopOn's splash ad gives up loading after
     * fetchAdTimeout ms.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.listener = listener;
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    // The stand-in sends no download or ad-source events; these take the listener (null to detach) and drop it.
    public void setAdDownloadListener(Object downloadListener) {
    }

    public void setAdSourceStatusListener(Object adSourceStatusListener) {
    }

    public void loadAd() {
        // Read when the answer is delivered, so a listener detached meanwhile hears nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAdError(AdError.noFill());
            }
        });
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show(Activity activity, ViewGroup container) {
    }
}
