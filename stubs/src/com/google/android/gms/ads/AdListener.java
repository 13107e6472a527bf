// Stand-in for the Google Mobile Ads SDK (not the real SDK): banner and native ad load events.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
