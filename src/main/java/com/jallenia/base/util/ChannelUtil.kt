package com.jallenia.base.util

import android.content.Context
import com.jallenia.base.manager.AppInfo

object ChannelUtil {

    /** Channels 003 and 004 hide the lottery, storm, double and task entries. */
    fun goneView003004(context: Context): Boolean {
        val channel = AppInfo.channelOf(context)
        return channel == "003" || channel == "004"
    }
}
