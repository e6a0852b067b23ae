/*
 * Thin wrappers over android.util.Log; e always logs under one fixed tag.
 */
package com.jallenia.base.util

import android.util.Log

object LogUtil {

    private const val TAG = "LogUtil"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
