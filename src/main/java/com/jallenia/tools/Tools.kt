/*
 * Holds the host app's Application, token, version, channel, app type and client for the tools.
 * Callers outside can only read them.
 */
package com.jallenia.tools

import android.app.Application

/** The small tools; the host app hands over who is using them. */
object Tools {

    var app: Application? = null
        private set
    var token: String = ""
        private set
    var version: String = ""
        private set
    var channel: String = ""
        private set
    var appType: String = ""
        private set
    var appClient: String = ""
        private set

    /**
     * Sets all six values at once, and a later call replaces every one of them.
     */
    fun init(app: Application, token: String, version: String, channel: String, appType: String, appClient: String) {
        this.app = app
        this.token = token
        this.version = version
        this.channel = channel
        this.appType = appType
        this.appClient = appClient
    }
}
