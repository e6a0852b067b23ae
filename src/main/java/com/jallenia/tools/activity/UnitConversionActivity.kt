package com.jallenia.tools.activity

import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.jallenia.base.R
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * A value in one unit shown in another. Each unit carries its size in a common base unit; the
 * mode picks the starting "from" unit, the unit after it is the starting "to" unit.
 */
abstract class UnitConversionActivity : ToolActivity() {

    /** Unit name to its size in the base unit. */
    abstract val units: List<Pair<String, Double>>

    override fun initTool() {
        val input = findViewById<EditText>(R.id.et_convert_value)
        val fromSpinner = findViewById<Spinner>(R.id.sp_convert_from)
        val toSpinner = findViewById<Spinner>(R.id.sp_convert_to)
        val result = findViewById<TextView>(R.id.tv_convert_result)
        val names = units.map { it.first }
        fromSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        toSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        val mode = intent.getIntExtra(EXTRA_MODE, 0).coerceIn(0, units.size - 1)
        fromSpinner.setSelection(mode)
        toSpinner.setSelection((mode + 1) % units.size)
        findViewById<View>(R.id.btn_convert).setOnClickListener {
            val value = input.text.toString().trim().toDoubleOrNull()
            if (value == null) {
                toast("请输入要换算的数值")
                return@setOnClickListener
            }
            val from = units[fromSpinner.selectedItemPosition]
            val to = units[toSpinner.selectedItemPosition]
            // six decimals, or seven significant digits for a result under 1
            val exact = BigDecimal(value * from.second / to.second)
            val rounded = if (exact.abs() < BigDecimal.ONE) exact.round(MathContext(7)) else exact.setScale(6, RoundingMode.HALF_UP)
            val converted = rounded.stripTrailingZeros().toPlainString()
            result.text = "${format(value)}${from.first} = $converted${to.first}"
        }
    }

    private fun format(value: Double): String = BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
}
