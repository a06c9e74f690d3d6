// Stand-in for the ad service's listener, which cannot be reached here.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

}
