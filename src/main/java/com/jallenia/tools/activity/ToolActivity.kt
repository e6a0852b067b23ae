/*
 * Base for the tool screens. onCreate inflates the layout id from the "layout_id" extra, or
 * defaultLayoutId when it is absent, then wires the back button and calls initTool. Subclasses can
 * therefore find their views inside initTool.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/** A tool screen shown on the layout its starter passes (extra "layout_id"). */
abstract class ToolActivity : AppCompatActivity() {

    abstract val defaultLayoutId: Int

    abstract fun initTool()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(intent.getIntExtra(EXTRA_LAYOUT_ID, defaultLayoutId))
        // The safe call lets a layout without iv_back still open.
        findViewById<View>(com.jallenia.base.R.id.iv_back)?.setOnClickListener { finish() }
        initTool()
    }

    protected fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_LAYOUT_ID = "layout_id"
        const val EXTRA_MODE = "mode"

        /**
         * Packs the layout id and mode into the extras that onCreate and the converters read back.
         */
        fun open(context: Context, target: Class<*>, layoutId: Int, mode: Int) {
            val intent = Intent(context, target)
                .putExtra(EXTRA_LAYOUT_ID, layoutId)
                .putExtra(EXTRA_MODE, mode)
            // Android requires NEW_TASK to start an activity from a context that is not an
            // Activity, such as the Application.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
