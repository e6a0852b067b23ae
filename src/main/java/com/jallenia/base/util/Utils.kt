package com.jallenia.base.util

import android.app.Application

object Utils {

    private var application: Application? = null

    /** The running Application; App sets it first thing in onCreate. */
    @JvmStatic
    @get:JvmName("app")
    val app: Application
        get() = application ?: throw IllegalStateException("Utils.init was not called")

    @JvmStatic
    fun getApp(): Application = app

    @JvmStatic
    fun init(app: Application) {
        application = app
    }
}
