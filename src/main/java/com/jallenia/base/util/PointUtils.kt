package com.jallenia.base.util

object PointUtils {

    /** The coins a reward of [base] gives the user now: doubled while double mode is on. */
    fun filterPoint(@Suppress("UNUSED_PARAMETER") userPoint: Int, startDoublePoint: Int, base: Int): Int {
        return if (startDoublePoint > 0) base * 2 else base
    }
}
