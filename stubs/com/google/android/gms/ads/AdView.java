// Stand-in for the ad service's banner, which cannot be reached here: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A blank banner: loadAd takes any request as a blank ad that has loaded, and tells the listener
 * set by then through onAdLoaded, posted to the main thread.
 */
public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null)
                adListener.onAdLoaded();
        });
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

}
