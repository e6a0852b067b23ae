/*
 * Shows the user's profile screen: logged-in or logged-out header, points and money, entry points
 * to tool and account screens, share banners, and a feed ad. initView binds the views from the
 * data binding, fills them from UserInfoManager and attaches click handlers. Views must be bound
 * before refreshUserInfo or initListener touch them. onResume repeats that work when the stored
 * user token has changed, resets ad state when the local date changes, then requests the ad and
 * redraws the user info. userToken, localDate, adLoaded and lastAdTime carry state between these
 * lifecycle calls.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.ShareData
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.MyFragmentPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.ChannelUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.util.clickDelay
import com.jallenia.base.util.ViewUtil
import com.jallenia.tools.activity.AreaConversionActivity
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.VolumeConversionActivity
import com.jallenia.walke.databinding.FragmentMyBinding
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.CircleImageView
import com.csxm.chargewealth.R
import com.didichuxing.doraemonkit.util.ClipboardUtils
import java.text.DecimalFormat
import unnamed.EventReporter
import unnamed.ToastHelper

/**
 * The view model is left generic; all user data here is read directly from UserInfoManager rather
 * than observed.
 */
class MyFragment : AdBaseFragment<BaseViewModel<*>,FragmentMyBinding>(){
    /**
     * Token seen at the last initView, onResume or onStop; onResume compares the current token
     * with it to detect a login, logout or account switch.
     */
    private var userToken: String = ""

    //每日广告
    private var localDate: String = ""
    private var initialized = false
    
    /**
     * True once a feed ad request has been sent; while it stays true, further requests are limited
     * to one per 30 seconds.
     */
    private var adLoaded = false
    /**
     * Time in milliseconds of the last ad request or successful ad load, used by the 30-second
     * limit in loadAd.
     */
    private var lastAdTime = 0L

    /**
     * Created in initView, so it must not be read before the view is initialised.
     */
    lateinit var presenter: MyFragmentPresenter

    private lateinit var notLoginLayout: LinearLayout
    private lateinit var loginLayout: LinearLayout
    private lateinit var headImage: CircleImageView
    private lateinit var settingImage: ImageView
    private lateinit var loginText: TextView
    private lateinit var userNameText: TextView
    private lateinit var inviteCodeText: TextView //邀请码
    private lateinit var copyText: TextView
    private lateinit var bannerImage: ImageView

    private lateinit var moneyText: TextView
    /**
     * Readable from outside but only assigned in bindViews; it stays null until the views are
     * bound.
     */
    var adContainer: LinearLayout? = null
        private set
    private lateinit var goldText: TextView

    /** 复制文本到剪切板
     * @param text 要复制的文本内容
     */
    private fun copyToClipboard(text: String): Boolean {
        // Any exception, such as requireContext failing when the fragment is detached, makes this
        // return false instead of crashing.
        return try {
            val clipboardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("Label", text)
            // A null service is skipped silently, and true is still returned.
            clipboardManager?.setPrimaryClip(clip)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    override fun initDataObserver() {

    }

    /**
     * Must run before refreshUserInfo or initListener, because both use these lateinit fields and
     * would throw if they were unassigned.
     */
    private fun bindViews() {
        loginText = mDataBinding.tvLogin
        settingImage = mDataBinding.ivSetting
        headImage = mDataBinding.ivHead
        notLoginLayout = mDataBinding.llNotLogin
        loginLayout = mDataBinding.llLogin
        userNameText = mDataBinding.tvUserName
        inviteCodeText = mDataBinding.tvInviteCode
        copyText = mDataBinding.tvCopy
        goldText = mDataBinding.tvBeforeTotalIncome
        moneyText = mDataBinding.tvBeforeJoinNum
        bannerImage = mDataBinding.ivBanner
        adContainer = mDataBinding.llAdContent
    }

    //点击监听
    private fun initListener() {
        // clickDelay wraps each handler; the tool screens get their layout resource passed in as
        // an argument.
        mDataBinding.layoutBmi.clickDelay {
            BMILibActivity.startActivity(requireContext(), com.jallenia.base.R.layout.activity_bmi)
        }
        mDataBinding.layoutTime.clickDelay {
            AreaConversionActivity.startActivity(requireContext(), com.jallenia.base.R.layout.activity_area_conversion, 0)
        }
        mDataBinding.layoutVolume.clickDelay {
            VolumeConversionActivity.startActivity(requireContext(), com.jallenia.base.R.layout.activity_volume_conversion, 0)
        }
        loginText.clickDelay {
            startActivity(Intent(activity, ChooseLoginActivity::class.java))
        }
        settingImage.clickDelay {
            startActivity(Intent(activity, SettingActivity::class.java))
        }
        // Copies the invite code stored in UserInfoManager at click time, not the text currently
        // shown in inviteCodeText.
        copyText.clickDelay {
            //复制邀请码
            copyToClipboard(UserInfoManager.getUserInfo(Utils.app).inviteCode)
            ToastHelper.showToast("复制成功")
        }
        notLoginLayout.clickDelay {
            startActivity(Intent(activity, ChooseLoginActivity::class.java))
        }
        loginLayout.clickDelay {
            startActivity(Intent(activity, PersonalActivity::class.java))
        }
        mDataBinding.rlKefu.clickDelay {
            //联系客服
            val dialog = Dialog(requireContext(), R.style.NewADDialogStyle)
            val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_kefu, null)
            dialogView.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                //复制客服QQ
                ClipboardUtils.copyText("1234567890")
                ToastHelper.showToast("复制成功!")
                dialog.dismiss()
            }
            dialogView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(dialogView)
            dialog.show()
        }
        mDataBinding.rlFankui.clickDelay {
            startActivity(Intent(activity, FeedBackActivity::class.java))
        }
        mDataBinding.llWithdraw.clickDelay {
            startActivity(Intent(activity, WithDrawActivity::class.java))
        }
        // Builds the same share data as the ivLaren handler below, with the title and URL looked
        // up from the app's package name.
        bannerImage.clickDelay {
            val reporter = EventReporter()
            val data = ShareData()
            data.description = "每天走几步就能挣钱，健康收益两不误"
            data.title = "我在${ApplicationEnum.getAppName(Utils.app.packageName)}App每天挣几十，你也一起来赚零花钱吧!"
            data.url = ApplicationEnum.getShareUrl(Utils.app.packageName)
            reporter.share(false,data)
        }
        mDataBinding.ivLaren.clickDelay {
            val reporter = EventReporter()
            val data = ShareData()
            data.description = "每天走几步就能挣钱，健康收益两不误"
            data.title = "我在${ApplicationEnum.getAppName(Utils.app.packageName)}App每天挣几十，你也一起来赚零花钱吧!"
            data.url = ApplicationEnum.getShareUrl(Utils.app.packageName)
            reporter.share(false,data)
        }
        // Opens the login screen when valid is 0, otherwise the personal info screen, matching the
        // branches in refreshUserInfo.
        headImage.clickDelay{
            if (UserInfoManager.getUserInfo(Utils.app).valid == 0){
                val intent = Intent(context, ChooseLoginActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(context, PersonalActivity::class.java)
                startActivity(intent)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        // Only ever hides the coin area; nothing here makes it visible again.
        if (ChannelUtil.goneView003004(requireContext())) {
            mDataBinding.llCoin.visibility = View.GONE
        }
        // valid 0 means logged out; any other value is treated as logged in.
        when (UserInfoManager.getUserInfo(Utils.app).valid) {
            0 -> {
                //未登录
                headImage.setImageResource(R.drawable.icon_my_default_head)
                loginLayout.visibility = View.GONE
                notLoginLayout.visibility = View.VISIBLE
            }
            else -> {
                //已登录
                if (TextUtils.isEmpty(UserInfoManager.getUserInfo(Utils.app).headimgurl)) {
                    headImage.setImageResource(R.drawable.icon_my_default_head)
                } else {
                    // Skips the Glide load once the fragment is detached, since requireContext
                    // would then throw.
                    if (!isDetached)
                    Glide.with(requireContext())
                        .load(UserInfoManager.getUserInfo(Utils.app).headimgurl)
                        .into(headImage)
                }
                loginLayout.visibility = View.VISIBLE
                notLoginLayout.visibility = View.GONE
                //昵称
                userNameText.text = UserInfoManager.getUserInfo(Utils.app).nickname ?: ""
                //邀请码
                val code = UserInfoManager.getUserInfo(Utils.app).inviteCode
                inviteCodeText.text = "邀请码：" + (code ?: "")

            }

        }
        //设置积分和金额
        goldText.text = DecimalFormat("#,###").format(UserInfoManager.getUserInfo(Utils.app).point)
        moneyText.text = UserInfoManager.getUserInfo(Utils.app).money.toString()
    }

    //加载信息流广告
    private fun loadAd() {
        // When ads are disabled in the project config, no request is made at all.
        if (!ProjectConfig.config.isShowAd){
            return
        }
        // Example: if lastAdTime was set 10 seconds ago, the call returns at once; after 40
        // seconds it records the new time and asks again.
        if (adLoaded) {
            //如果已经加载过，30秒内不重复加载
            if (System.currentTimeMillis() - lastAdTime < 30000) return
            lastAdTime = System.currentTimeMillis()
        }
        
        val container = adContainer
        // Returns without setting adLoaded, so a later call can still try once the fragment is
        // attached and the container is bound.
        if (!isAdded || container == null) return
        
        adLoaded = true
        (activity as MainActivity).loadFeedAd(container, "", false, object : SQFeedAdListener {
            // The retry goes back through the 30-second check. After the first failure, when
            // lastAdTime is still 0, the retry is allowed. Further failures within 30 seconds of
            // it stop there.
            override fun onAdLoadedFail() {
                // 加载失败时重试
                loadAd()
            }

            // Replaces any earlier ad in the container and detaches the new view from its old
            // parent first, because a view can have only one parent.
            override fun onSingleLoaded(ad: View) {
                lastAdTime = System.currentTimeMillis()
                adContainer?.removeAllViews()
                ViewUtil.removeFromParent(ad)
                adContainer?.addView(ad)
                adContainer?.let { ViewUtil.show(it) }
            }
        })
    }

    /**
     * Order matters: the presenter is created first, then the views are bound, then filled with
     * data, then given their listeners.
     */
    override fun initView() {
        presenter = MyFragmentPresenter()
        bindViews()
        refreshUserInfo()
        initListener()
        initialized = true
        userToken = UserInfoManager.getUserToken(requireContext())
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance() = MyFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view gets a fresh container, so the next loadAd must not be held back by the
        // 30-second limit.
        adLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // A different token means the logged-in user changed while this screen was away, so the
        // views are bound, filled and wired again.
        if (UserInfoManager.getUserToken(requireContext()) != userToken) {
            bindViews()
            refreshUserInfo()
            initListener()
        }
        userToken = UserInfoManager.getUserToken(requireContext())

        // On the first resume of a new day, the ad limit and the interstitial state are cleared so
        // ads can load again at once.
        if (localDate != TimeUtil.getLocalData()) {
            adLoaded = false
            InterstitialAdUtil.reset()
        }
        loadAd()
        // Runs on every resume, so points and money picked up on other screens are shown even when
        // the token has not changed.
        refreshUserInfo()
        localDate = TimeUtil.getLocalData()
    }

    override fun onStop() {
        super.onStop()
        // Saves the token while leaving, so a login done on another screen shows up as a change in
        // the next onResume.
        userToken = UserInfoManager.getUserToken(requireContext())
    }
}
