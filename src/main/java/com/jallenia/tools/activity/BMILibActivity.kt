/*
 * Reads a height in centimetres and a weight in kilograms and rejects values that don't parse or
 * fall outside range. It then computes the BMI in BigDecimal and shows it to one decimal, with its
 * class beside it.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jallenia.base.R
import java.math.MathContext
import java.math.RoundingMode

/** BMI = weight(kg) / height(m)², classed by the Chinese adult standard. */
class BMILibActivity : ToolActivity() {

    override val defaultLayoutId: Int = R.layout.activity_bmi

    override fun initTool() {
        val heightInput = findViewById<EditText>(R.id.et_bmi_height)
        val weightInput = findViewById<EditText>(R.id.et_bmi_weight)
        val valueText = findViewById<TextView>(R.id.tv_bmi_value)
        val levelText = findViewById<TextView>(R.id.tv_bmi_level)
        findViewById<View>(R.id.btn_bmi_calc).setOnClickListener {
            val heightCm = heightInput.text.toString().trim().toBigDecimalOrNull()
            val weightKg = weightInput.text.toString().trim().toBigDecimalOrNull()
            if (heightCm == null || weightKg == null) {
                toast("请输入身高和体重")
                return@setOnClickListener
            }
            // Both ranges are inclusive: a height of 250 is accepted, 250.1 is refused.
            if (heightCm.toDouble() !in 50.0..250.0 || weightKg.toDouble() !in 10.0..300.0) {
                toast("请输入正确的身高和体重")
                return@setOnClickListener
            }
            // decimal arithmetic: 80kg at 160cm is 31.25, shown as 31.3
            val meters = heightCm.movePointLeft(2)
            // The MathContext is required because quotients such as 70 / 1.75² = 22.857142… never
            // terminate, and an unbounded BigDecimal divide would throw.
            val bmi = weightKg.divide(meters * meters, MathContext.DECIMAL64)
            valueText.text = bmi.setScale(1, RoundingMode.HALF_UP).toPlainString()
            // The class is taken from the unrounded value. So 23.96 shows as 24.0 but is still
            // classed 正常.
            levelText.text = level(bmi.toDouble())
        }
    }

    /**
     * Each bound belongs to the higher class: 18.5 is 正常, 24.0 is 偏胖 and 28.0 is 肥胖.
     */
    private fun level(bmi: Double): String = when {
        bmi < 18.5 -> "偏瘦"
        bmi < 24.0 -> "正常"
        bmi < 28.0 -> "偏胖"
        else -> "肥胖"
    }

    companion object {
        fun startActivity(context: Context, layoutId: Int) {
            // BMI reads no mode, so 0 is passed.
            open(context, BMILibActivity::class.java, layoutId, 0)
        }
    }
}
