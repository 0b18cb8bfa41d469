// Stand-in for the TopOn ad SDK's ATInterstitial (not served): load answers onInterstitialAdLoadFail on the main thread; there is never an ad to show.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    // The stand-in sends no download or ad-source events; these take the listener (null to detach) and drop it.
    public void setAdDownloadListener(Object downloadListener) {
    }

    public void setAdSourceStatusListener(Object adSourceStatusListener) {
    }

    public void load() {
        // Read when the answer is delivered, so a listener detached meanwhile hears nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(AdError.noFill());
            }
        });
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show(Activity activity) {
    }
}
