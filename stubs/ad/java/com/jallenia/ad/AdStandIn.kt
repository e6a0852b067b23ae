/*
 * Stand-in for the ad service, which is not part of this app and is not rebuilt here.
 * It behaves like an ad network with nothing to serve: a rewarded video completes at once
 * (with its reward), a feed ad has no fill, an interstitial shows nothing.
 */
package com.jallenia.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View

object AdStandIn {

    private const val TAG = "AdStandIn"

    /** onClose(rewarded) runs at once with the reward. */
    fun showRewardVideo(activity: Activity, onClose: (rewarded: Boolean) -> Unit) {
        Log.d(TAG, "rewarded video on ${activity.localClassName}: completed")
        onClose(true)
    }

    /** No fill: onNoFill runs at once, onLoaded never. */
    fun loadFeed(context: Context, codeId: String, preload: Boolean, onLoaded: (View) -> Unit, onNoFill: () -> Unit) {
        Log.d(TAG, "feed ad '$codeId' (preload=$preload): no fill")
        onNoFill()
    }

    /** Shows nothing; false = no ad was shown. */
    fun showInterstitial(activity: Activity): Boolean {
        Log.d(TAG, "interstitial on ${activity.localClassName}: nothing to show")
        return false
    }
}
