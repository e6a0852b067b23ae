/*
 * Decides whether ads show, reading the setting again on every access.
 */
package com.jallenia.base.config

import android.content.pm.PackageManager
import com.jallenia.base.util.Utils

/** Build settings. isShowAd: system property "show.ad", else manifest meta-data SHOW_AD, else on. */
object ProjectConfig {

    class Config(val isShowAd: Boolean)

    /**
     * A system property, when set, wins over the manifest; its text counts as true only when it
     * equals "true", ignoring case.
     */
    val config: Config
        get() = Config(System.getProperty("show.ad")?.toBoolean() ?: manifestShowAd())

    private fun manifestShowAd(): Boolean {
        val app = Utils.app
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        // Missing meta-data leaves ads on.
        return when (val v = meta?.get("SHOW_AD")) {
            null -> true
            is Boolean -> v
            else -> v.toString().toBoolean()
        }
    }
}
