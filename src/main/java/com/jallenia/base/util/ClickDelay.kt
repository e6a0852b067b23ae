package com.jallenia.base.util

import android.os.SystemClock
import android.view.View
import com.jallenia.base.R

/** A click listener that ignores taps within delayMs of the last one it let through. */
fun View.clickDelay(delayMs: Long = 500, action: () -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = getTag(R.id.h1_click_time) as? Long
        if (last != null && now - last < delayMs) return@setOnClickListener
        setTag(R.id.h1_click_time, now)
        action()
    }
}
