/*
 * Small helpers: detach a view from a ViewGroup parent, or make it visible.
 */
package com.jallenia.base.util

import android.view.View
import android.view.ViewGroup

object ViewUtil {

    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
