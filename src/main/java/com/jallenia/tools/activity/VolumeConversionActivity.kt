/*
 * Gives the shared converter the volume units, each sized in litres. For example, 1 美制加仑 to 升
 * gives 3.785412.
 */
package com.jallenia.tools.activity

import android.content.Context
import com.jallenia.base.R

/** 体积换算, base unit the litre. */
class VolumeConversionActivity : UnitConversionActivity() {

    override val defaultLayoutId: Int = R.layout.activity_volume_conversion

    /**
     * 毫升 and 立方厘米 are the same size, as are 升 and 立方分米, so converting between either pair gives 1.
     */
    override val units = listOf(
        "立方米" to 1000.0,
        "升" to 1.0,
        "毫升" to 0.001,
        "立方厘米" to 0.001,
        "立方分米" to 1.0,
        "美制加仑" to 3.785411784,
        "英制加仑" to 4.54609,
        "立方英尺" to 28.316846592
    )

    companion object {
        fun startActivity(context: Context, layoutId: Int, mode: Int) {
            open(context, VolumeConversionActivity::class.java, layoutId, mode)
        }
    }
}
