package com.jallenia.base.util

import android.app.Application

object Utils {

    private var application: Application? = null

    /** The running Application; App sets it first thing in onCreate. */
    @JvmStatic
    val app: Application
        get() = application ?: throw IllegalStateException("Utils.init was not called")

    @JvmStatic
    fun init(app: Application) {
        application = app
    }
}
