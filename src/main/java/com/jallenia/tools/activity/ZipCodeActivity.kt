/*
 * Takes a city name or a postcode, asks ZipCodeBook for matches and lists them as "province
 * city：code" lines. When nothing matches, it shows a not-found message instead.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jallenia.base.R

/** 邮编查询: a city gives its postcode, a postcode gives its place. */
class ZipCodeActivity : ToolActivity() {

    override val defaultLayoutId: Int = R.layout.activity_zip_code

    override fun initTool() {
        val input = findViewById<EditText>(R.id.et_zip_query)
        val result = findViewById<TextView>(R.id.tv_zip_result)
        findViewById<View>(R.id.btn_zip_query).setOnClickListener {
            val query = input.text.toString().trim()
            // A blank query is rejected before the book is loaded or searched.
            if (query.isEmpty()) {
                toast("请输入城市名或邮编")
                return@setOnClickListener
            }
            // The whole book is still scanned; only the shown list is cut.
            val found = ZipCodeBook.search(this, query).take(MAX_SHOWN)
            result.text = if (found.isEmpty()) {
                "未查询到“$query”的邮编"
            } else {
                found.joinToString("\n") { "${it.province} ${it.city}：${it.code}" }
            }
        }
    }

    companion object {
        /**
         * Matches beyond this count are dropped from the display, so a short postcode prefix lists
         * only the first 30.
         */
        private const val MAX_SHOWN = 30

        fun startActivity(context: Context, layoutId: Int) {
            // The postcode tool uses no mode.
            open(context, ZipCodeActivity::class.java, layoutId, 0)
        }
    }
}
