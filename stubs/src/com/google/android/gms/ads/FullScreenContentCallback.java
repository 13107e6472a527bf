// Stand-in for the Google Mobile Ads SDK (not the real SDK): events of a full-screen (interstitial, app-open) ad.
package com.google.android.gms.ads;

public class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
