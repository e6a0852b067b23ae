/*
 * Reads a phone number and, after a format check, hands it to the login presenter, closing the
 * screen once the presenter reports success. One layout serves two modes chosen by the launching
 * intent: when the "from" extra is 1 the title and button read as binding, otherwise as login. On
 * submit, ensureToken runs first, and mobileLogin is called only from inside its callback.
 */
package com.jallenia.walke.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.csxm.chargewealth.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.LoginPresenter
import com.jallenia.base.util.clickDelay
import unnamed.ToastHelper

/**
 * Phone login: the number signs the user in, or binds it to the current user (extra "from" = 1:
 * opened by the newbie task to bind the phone). Closes on success.
 */
class PhoneLoginActivity : AppCompatActivity() {

    private val presenter = LoginPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)
        // Any value other than 1, including a missing extra (default 0), keeps login mode.
        val bind = intent.getIntExtra("from", 0) == 1
        val phoneEdit = findViewById<EditText>(R.id.et_phone)
        val submitText = findViewById<TextView>(R.id.tv_submit)
        if (bind) {
            findViewById<TextView>(R.id.tv_login_title).text = "绑定手机号"
            submitText.text = "绑定"
        }
        findViewById<View>(com.jallenia.base.R.id.iv_back).clickDelay { finish() }
        submitText.clickDelay {
            // The number is trimmed once, so the check and the submit both use the same string.
            val mobile = phoneEdit.text.toString().trim()
            if (!LoginPresenter.isPhoneNumber(mobile)) {
                ToastHelper.showToast("请输入正确的手机号")
                return@clickDelay
            }
            // The login call runs only from ensureToken's callback, so a token is in place before
            // the number is sent; if that callback never runs, nothing is submitted and the screen
            // stays open.
            UserInfoManager.ensureToken(this) {
                presenter.mobileLogin(this, mobile) {
                    ToastHelper.showToast(if (bind) "绑定成功" else "登录成功")
                    finish()
                }
            }
        }
    }
}
