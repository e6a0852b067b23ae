package com.jallenia.tools.extension

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Puts the drawable left of the text at its own size, keeping the other three. */
fun TextView.setDrawableLeft(@DrawableRes resId: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    val current = compoundDrawables
    setCompoundDrawables(drawable, current[1], current[2], current[3])
}
