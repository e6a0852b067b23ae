package com.jallenia.base.manager

import android.content.Context
import android.content.pm.PackageManager
import com.jallenia.base.util.Utils

object AppInfo {

    /** The build's channel: manifest meta-data CHANNEL ("001" ...). */
    val channel: String
        get() = channelOf(Utils.app)

    /** versionName of the installed package. */
    val version: String
        get() {
            val app = Utils.app
            return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        }

    fun channelOf(context: Context): String {
        val meta = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        return when (val v = meta?.get("CHANNEL")) {
            null -> ""
            // a channel written as digits is read back as a number: "001" comes as 1
            is Number -> String.format("%03d", v.toInt())
            else -> v.toString()
        }
    }
}
