/*
 * Callbacks from AppOpenManager: an ad is ready, or the ad flow is over.
 */
package com.melrivik.ads

interface OnShowAdCompleteListener {
    fun onAdLoaded()
    fun onShowAdComplete()
}
