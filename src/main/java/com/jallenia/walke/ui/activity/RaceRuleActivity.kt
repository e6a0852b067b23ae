/*
 * Shows a fixed rules layout whose back icon closes the screen; it reads no extras and loads no
 * data.
 */
package com.jallenia.walke.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.csxm.chargewealth.R

/**
 * @说明 赛事规则
 */
class RaceRuleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_race_rule)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }
}
