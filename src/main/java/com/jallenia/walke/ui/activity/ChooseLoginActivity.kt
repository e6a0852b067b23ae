/*
 * Shows the login choice screen. Back closes it, one button opens PhoneLoginActivity, and two
 * links open the service terms and privacy pages in WebViewActivity. The check in onResume
 * finishes the screen as soon as the stored user is valid, including on return from phone login.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.csxm.chargewealth.R
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.WebViewActivity

/**
 * Login entry: leads to phone login and shows the agreements; closes once the user is signed in.
 */
class ChooseLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_login)
        findViewById<View>(com.jallenia.base.R.id.iv_back).clickDelay { finish() }
        findViewById<View>(R.id.tv_phone_login).clickDelay {
            startActivity(Intent(this, PhoneLoginActivity::class.java))
        }
        findViewById<View>(R.id.tv_agree_service).clickDelay {
            // Both agreement URLs are chosen by this app's package name.
            openPage(ApplicationEnum.getServiceTermUrl(packageName))
        }
        findViewById<View>(R.id.tv_agree_privacy).clickDelay {
            openPage(ApplicationEnum.getPrivacyAgreeUrl(packageName))
        }
    }

    private fun openPage(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        // The channel is appended as-is, with no separator added here.
        intent.putExtra("url", url + AppInfo.channel)
        startActivity(intent)
    }

    override fun onResume() {
        // Checked on every resume, including the first, so a user who is already valid when the
        // screen opens sees it close at once; only valid == 1 counts.
        super.onResume()
        //手机号登录成功后返回
        if (UserInfoManager.getUserInfo(this).valid == 1) finish()
    }
}
