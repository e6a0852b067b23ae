/*
 * Shows a feedback form with a back button and a submit button. Submitting empty text shows a
 * reminder toast. Non-empty text shows a thanks toast and closes the page. The status bar is
 * styled for channel A or for one specific package name. Both may apply, and then the second style
 * is set last. A character counter is attached only if the layout contains tv_count.
 */
package com.jallenia.walke.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityFeedbackBinding
import com.gyf.immersionbar.ImmersionBar
import unnamed.ChannelHelper
import unnamed.ToastHelper

/**
 * 反馈界面
 */
class FeedBackActivity : AdBaseActivity<BaseViewModel<*>, ActivityFeedbackBinding>() {
    private var countView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        if(ChannelHelper.isChannelA()){
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
        // Runs after the channel A check, so for this package its transparent style is the one
        // that is set last.
        if (packageName == "com.csxm.chargewealth") {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()

        }

        mDataBinding.btnBack.setOnClickListener { onBackPressed() }
        mDataBinding.btnSubmit.setOnClickListener {
            if (mDataBinding.et.text.toString().isEmpty()) {
                ToastHelper.showToast("还没有填写哦")
            } else {
                ToastHelper.showToast("感谢您的反馈")
                onBackPressed()
            }
        }
        // If the lookup throws, the exception is ignored and countView stays null, which skips the
        // counter setup below.
        try {
            countView = findViewById(com.jallenia.ad.R.id.tv_count)
        } catch (e: java.lang.Exception) {
        }
        if (countView != null) {
            mDataBinding.et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Shows the current length over 200. Typing "hello" displays "5/200". Only the
                    // display is updated here; the length itself is not checked.
                    val count = s.toString().length
                    countView?.let {
                        it.text = String.format("%s/200", count)
                    }
                }
            })
        }
    }

    override fun initDataObserver() {
    }
}
