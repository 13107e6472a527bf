// Stand-in for the Google Mobile Ads SDK (not the real SDK): a native ad; the stand-in loader never delivers one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract void destroy();
}
