package com.jallenia.base.ad.util

import android.app.Activity
import com.jallenia.ad.AdStandIn
import com.jallenia.base.config.ProjectConfig
import com.jallenia.walke.App

/** One interstitial until reset() (a new day), and none while the app is in the background. */
object InterstitialAdUtil {

    private var requested = false

    fun show(activity: Activity) {
        if (requested || !ProjectConfig.config.isShowAd || App.isInBackground()) return
        requested = true
        AdStandIn.showInterstitial(activity)
    }

    fun reset() {
        requested = false
    }
}
