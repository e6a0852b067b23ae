/*
 * Profile screen showing avatar, nickname, invite code, and phone and WeChat binding status, all
 * read from UserInfoManager. It also links to the privacy policy and service terms pages and
 * starts logout. initView wires views, fills them and attaches listeners, and onResume repeats the
 * fill so changes made on other screens appear on return. Binding state 1 means bound, and any
 * other value counts as unbound.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.LoginPresenter
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityPersonalBinding
import com.jallenia.walke.view.weight.CircleImageView
import com.csxm.chargewealth.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.ChannelHelper
import unnamed.ChannelType
import unnamed.EventReporter

class PersonalActivity : AdBaseActivity<BaseViewModel<*>, ActivityPersonalBinding>() {

    private lateinit var backButton: ImageView
    private lateinit var headImage: CircleImageView
    private lateinit var nameText: TextView
    private lateinit var logoutText: TextView
    private lateinit var codeText: TextView
    private lateinit var phoneLayout: View
    private lateinit var phoneStatusText: TextView
    private lateinit var wechatLayout: View
    private lateinit var wechatStatusText: TextView
    private lateinit var privacyLayout: View
    private lateinit var serviceLayout: View
    private lateinit var presenter: LoginPresenter

    /**
     * Looks up every lateinit view. Some IDs come from the base and ad modules' R classes, so the
     * layout must include views carrying those IDs.
     */
    private fun initViews() {
        backButton = findViewById(com.jallenia.base.R.id.iv_back)
        headImage = findViewById(R.id.civ_head)
        nameText = findViewById(com.jallenia.ad.R.id.tv_name)
        codeText = findViewById(R.id.tv_code)
        phoneLayout = findViewById(R.id.rl_phone)
        phoneStatusText = findViewById(R.id.tv_phone_status)
        wechatLayout = findViewById(R.id.rl_wechat)
        wechatStatusText = findViewById(R.id.tv_wechat_status)
        privacyLayout = findViewById(R.id.rl_yinsi)
        serviceLayout = findViewById(R.id.rl_fuwu)
        logoutText = findViewById(R.id.tv_login_out)

    }

    private fun initListener() {
        backButton.clickDelay { finish() }
        phoneLayout.clickDelay {
            // User info is read again at click time, so a phone number bound after the screen
            // opened no longer opens PhoneLoginActivity.
            if (UserInfoManager.getUserInfo(this@PersonalActivity).bindMobile != 1) {
                //绑定手机号
                val intent = Intent(this@PersonalActivity, PhoneLoginActivity::class.java)
                startActivity(intent)
            }
        }

        wechatLayout.clickDelay {
            // An unbound WeChat row reports the "person" event, which starts the WeChat binding.
            if (UserInfoManager.getUserInfo(this@PersonalActivity).bindWechat != 1) {
                trackPersonEvent()
            }
        }
        privacyLayout.clickDelay {
            val webViewIntent = Intent(this@PersonalActivity, WebViewActivity::class.java)
            webViewIntent.putExtra(
                "url",
                ApplicationEnum.getPrivacyAgreeUrl(packageName) + AppInfo.channel
            )
            startActivity(webViewIntent)
        }

        serviceLayout.clickDelay {
            val webViewIntent = Intent(this@PersonalActivity, WebViewActivity::class.java)
            webViewIntent.putExtra(
                "url",
                ApplicationEnum.getServiceTermUrl(packageName) + AppInfo.channel
            )
            startActivity(webViewIntent)
        }
    }

    private fun trackPersonEvent() {
        EventReporter().reportEvent("person")
    }

    /**
     * Runs on every onResume, and every view it writes must already be assigned by initViews.
     */
    private fun updateUserInfo() {
        //更新用户信息
        if (TextUtils.isEmpty(UserInfoManager.getUserInfo(this).headimgurl)) {
            headImage.setImageResource(R.drawable.icon_my_default_head)
        } else {
            // Glide rejects loads for a destroyed activity, so the avatar load is skipped in that
            // state.
            if (!this.isDestroyed) {
                Glide.with(this).load(UserInfoManager.getUserInfo(this).headimgurl)
                    .into(headImage)
            }
        }
        // A null or empty nickname shows the default label instead.
        nameText.text = if (UserInfoManager.getUserInfo(this).nickname.isNullOrEmpty()) "充电用户" else UserInfoManager.getUserInfo(
            this
        ).nickname
        codeText.text = UserInfoManager.getUserInfo(this).inviteCode

        if (UserInfoManager.getUserInfo(this).bindMobile == 1) {
            phoneStatusText.text = "已绑定"
            phoneStatusText.setCompoundDrawables(null, null, null, null)
        } else {
            // When unbound, the chargetreasure channel shows a grey "未绑定" label, and other
            // channels show "去绑定".
            if (ChannelHelper.getChannelType() == ChannelType.chargetreasure) {
                phoneStatusText.text = "未绑定"
                phoneStatusText.setTextColor(resources.getColor(R.color.cAEB6C3))
            } else {
                phoneStatusText.text = "去绑定"
            }
        }

        if (UserInfoManager.getUserInfo(this).bindWechat == 1) {
            wechatStatusText.text = "已绑定"
            wechatStatusText.setCompoundDrawables(null, null, null, null)
        } else {
            if (ChannelHelper.getChannelType() == ChannelType.chargetreasure) {
                wechatStatusText.text = "未绑定"
                wechatStatusText.setTextColor(resources.getColor(R.color.cAEB6C3))
            } else {
                wechatStatusText.text = "去绑定"
            }
        }

        // The listener is replaced on each refresh. presenter is only read when the user clicks,
        // so assigning it later in initView is still in time.
        logoutText.clickDelay { presenter.logout(this, LogoutCallback(this)) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal
    }

    override fun initView() {
        // Only this package gets a transparent status bar. If ChannelHelper.isImmersive is also
        // true, a second ImmersionBar setup runs afterwards without transparentStatusBar.
        if (packageName == "com.csxm.chargewealth")
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        // initViews must run before updateUserInfo and initListener, because both touch the
        // lateinit views.
        initViews()
        updateUserInfo()
        initListener()
        presenter = LoginPresenter()
        if (ChannelHelper.isImmersive()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
    }

    override fun onResume() {
        super.onResume()
        // This refreshes the screen when returning from PhoneLoginActivity or the web pages.
        updateUserInfo()
    }

    override fun initDataObserver() {

    }
}
