/*
 * Converts dp to pixels, rounded: 10dp at density 2.625 gives 26.
 */
package com.jallenia.base.util

object SizeUtil {

    fun dp2px(dp: Float): Int = (dp * Utils.app.resources.displayMetrics.density + 0.5f).toInt()
}
