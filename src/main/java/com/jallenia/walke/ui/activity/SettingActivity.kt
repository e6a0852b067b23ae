/*
 * Builds a settings screen that shows the app version and channel, shows or hides the account rows
 * based on the stored user, and routes taps to web pages, a personal screen, logout and account
 * cancellation. initView runs bindViews before initListener because the listeners capture the
 * lateinit views. loginPresenter is assigned after the listeners are set, but it is only read
 * inside click callbacks, which run after initView has returned. Logout and cancellation both
 * close the activities tracked by ActivityUtil and then start MainActivity in a new task.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.UpdateAppBean
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.ActivityUtil
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.LoginPresenter
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivitySettingBinding
import com.jallenia.walke.ui.main.MainActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.ChannelHelper
import unnamed.ChannelType
import com.jallenia.base.util.DialogHelper
import unnamed.ToastHelper

class SettingActivity: AdBaseActivity<BaseViewModel<*>, ActivitySettingBinding>() {

    /**
     * Only the check-update handler reads this; while it is null or its status is anything other
     * than 1, tapping that row does nothing.
     */
    private var updateInfo: UpdateAppBean? = null
    private lateinit var channelText: TextView
    private lateinit var backImage: ImageView
    private lateinit var personalRow: View
    private lateinit var clearCacheRow: View
    private lateinit var checkUpdateRow: View
    private lateinit var privacyRow: View
    private lateinit var serviceRow: View
    private lateinit var redDotImage: ImageView
    private lateinit var logoutText: TextView
    private lateinit var loginPresenter: LoginPresenter
    private lateinit var cancelAccountText: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * The lint warning is suppressed because the version and channel text is built by string
     * concatenation rather than from resources.
     */
    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        channelText = findViewById(R.id.tv_channel)
        // On the recharge channel the version goes to the binding's tvVersion and tv_channel shows
        // only the channel; otherwise both share tv_channel, so version 1.2.0 on channel abc reads
        // "V1.2.0 abc".
        if (ChannelHelper.getChannelType() == ChannelType.recharge) {
            // 充值版使用 tv_version 显示版本信息
            mDataBinding.tvVersion.text = "V${AppInfo.version}"
            channelText.text = "${AppInfo.channel}"
        } else {
            channelText.text = "V${AppInfo.version} ${AppInfo.channel}"
        }
        // The back button and the divider use ids from the base and ad modules' R classes, not
        // this app's R.
        backImage = findViewById(com.jallenia.base.R.id.iv_back)
        personalRow = findViewById(R.id.rl_personal)
        val viewDivider = findViewById<View>(com.jallenia.ad.R.id.view_divider)

        clearCacheRow = findViewById(R.id.rl_clear_cache)
        checkUpdateRow = findViewById(R.id.rl_check_update)
        redDotImage = findViewById(R.id.iv_red)
        logoutText = findViewById(R.id.tv_login_out)
        cancelAccountText = findViewById(R.id.tv_zhuxiao)
        privacyRow = findViewById(R.id.rl_yinsi)
        serviceRow = findViewById(R.id.rl_fuwu)

        // A valid value of 0 hides the personal row, its divider, logout and cancel account; any
        // other value shows them. Both branches set visibility explicitly, so the result never
        // depends on the layout's defaults.
        if(UserInfoManager.getUserInfo(this).valid==0){
            cancelAccountText.visibility = View.GONE
            logoutText.visibility = View.GONE
            personalRow.visibility=View.GONE
            viewDivider.visibility=View.GONE
        }else{
            personalRow.visibility=View.VISIBLE
            viewDivider.visibility=View.VISIBLE
            cancelAccountText.visibility = View.VISIBLE
            logoutText.visibility = View.VISIBLE
        }

    }

    private fun initListener() {
        privacyRow.clickDelay {
            val intent = Intent(this@SettingActivity, WebViewActivity::class.java)
            // The channel is appended directly to the package-specific agreement URL, with no
            // separator added here.
            intent.putExtra("url", ApplicationEnum.getPrivacyAgreeUrl(packageName) + AppInfo.channel)
            startActivity(intent)
        }

        serviceRow.clickDelay {
            val intent = Intent(this@SettingActivity, WebViewActivity::class.java)
            intent.putExtra("url", ApplicationEnum.getServiceTermUrl(packageName) + AppInfo.channel)
            startActivity(intent)
        }

        personalRow.clickDelay {
            val intent = Intent(this@SettingActivity, PersonalActivity::class.java)
            startActivity(intent)
        }

        backImage.clickDelay {
            finish()
        }

        clearCacheRow.clickDelay {
            ToastHelper.showToast("清除成功")
        }

        checkUpdateRow.clickDelay {
            // The dialog is only shown when the status is exactly 1.
            if (updateInfo?.status == 1) {
                DialogHelper.showConfirm(
                    this,
                    "检查更新",
                    "有新版本更新，是否更新",
                    "取消",
                    "更新",
                    {

                    },{
                        ToastHelper.showToast("当前已是最新版本")
                    }
                )
            }
        }


        logoutText.clickDelay {
            // Because the clickDelay lambda has no receiver, this refers to the activity; it is
            // kept in a local so the presenter callback can use it as the Context.
            val activity = this
            loginPresenter.logout(activity) {
                // Other activities are closed before MainActivity is started, so pressing back
                // does not return to the settings screen.
                ActivityUtil.finishAll()
                val intent = Intent(activity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
        cancelAccountText.clickDelay {
            val activity = this
            DialogHelper.showConfirm(
                activity,
                "温馨提示",
                "账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？",
                "注销",
                "取消",
                {
                    // logoutUser runs only from the first callback passed to the dialog; the
                    // second callback is empty and simply leaves things unchanged.
                    loginPresenter.logoutUser(activity) {
                        ActivityUtil.finishAll()
                        ToastHelper.showToast("注销成功！")
                        val intent = Intent(activity, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                },
                {

                }
            )
        }

    }

    override fun initView() {
        // The transparent status bar is applied only when running under this exact package name.
        if (packageName == "com.csxm.chargewealth") {
            ImmersionBar.with(this@SettingActivity).transparentStatusBar()
                .statusBarDarkFont(true).init()
        }
        bindViews()
        initListener()

        loginPresenter = LoginPresenter()
        // For that package both ImmersionBar setups can run, and this later one sets the dark font
        // again.
        if (ChannelHelper.isImmersive()) {
            ImmersionBar.with(this@SettingActivity)
                .statusBarDarkFont(true).init()
        }
    }

    /**
     * The screen has no data observers, so it is driven entirely by initView and click handlers.
     */
    override fun initDataObserver() {

    }


}
