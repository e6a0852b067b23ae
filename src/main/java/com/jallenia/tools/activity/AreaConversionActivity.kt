/*
 * Gives the shared converter the area units, each sized in square metres. startActivity opens it
 * on the given layout, and mode selects the starting "from" unit.
 */
package com.jallenia.tools.activity

import android.content.Context
import com.jallenia.base.R

/** 面积换算, base unit the square metre. */
class AreaConversionActivity : UnitConversionActivity() {

    override val defaultLayoutId: Int = R.layout.activity_area_conversion

    /**
     * 亩 is a fifteenth of a hectare, about 666.67 m². So 1 亩 to 平方米 is 666.666…, which is rounded
     * to six decimals as 666.666667.
     */
    override val units = listOf(
        "平方米" to 1.0,
        "平方千米" to 1_000_000.0,
        "公顷" to 10_000.0,
        "亩" to 10_000.0 / 15,
        "平方厘米" to 0.0001,
        "平方英尺" to 0.09290304,
        "平方英寸" to 0.00064516,
        "英亩" to 4046.8564224
    )

    companion object {
        fun startActivity(context: Context, layoutId: Int, mode: Int) {
            open(context, AreaConversionActivity::class.java, layoutId, mode)
        }
    }
}
