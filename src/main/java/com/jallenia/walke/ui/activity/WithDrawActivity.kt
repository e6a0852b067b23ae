/*
 * Shows a withdrawal screen with selectable amounts from the presenter's withDrawItemData, the
 * user's money and points, and a withdraw button gated by a countdown. initView finds the views,
 * registers CertificationDialog callbacks and observes the amount list. It then posts handler
 * message 1 after 300 ms, which calls presenter.postWithDraw; onResume posts it again only when
 * the user token changed. onResume also starts a fresh Timer whose task ticks once a second on the
 * UI thread, and onPause cancels it. A withdrawal goes through a WeChat-bind check, an optional
 * video ad, then CertificationDialog.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.WithdrawActivityPresenter
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityWithdrawBinding
import com.jallenia.walke.dialog.CertificationDialog
import com.csxm.chargewealth.R
import unnamed.CountdownHelper
import unnamed.EventReporter
import unnamed.ModeChecker
import unnamed.ToastHelper
import unnamed.UserNameGenerator
import unnamed.WithdrawNavigator
import java.text.DecimalFormat
import java.util.Random
import java.util.Timer
import java.util.TimerTask

class WithDrawActivity : AdBaseActivity<BaseViewModel<*>, ActivityWithdrawBinding>() {

    private lateinit var withdrawMoneyText: TextView
    private lateinit var withdrawGoldText: TextView
    private lateinit var needGoldText: TextView
    private lateinit var countdownButton: TextView
    private lateinit var backButton: ImageView
    private var adContent: LinearLayout? = null

    /**
     * Timer and task are recreated on every startCountdown call because a cancelled Timer cannot
     * be scheduled again; onPause cancels both.
     */
    private lateinit var countdownTimer: Timer
    private lateinit var countdownTimerTask: TimerTask

    private lateinit var presenter: WithdrawActivityPresenter
    /**
     * Index of the selected amount, used for both the presenter's list and itemViews; it starts at
     * the first entry and the dialog providers read it.
     */
    private var currentIndex = 0
    /**
     * Seconds left shown by CountdownTask; startCountdown sets it from CountdownHelper and each
     * tick decrements it, so after the zero tick it ends at -1.
     */
    private var countdownSeconds = 0L

    private val itemViews = ArrayList<View>()
    
    private var marqueeText = ""
    /**
     * Token seen at the last check; onResume compares against it to decide whether to request the
     * amount list again.
     */
    private var lastUserToken = ""

    override fun getLayoutId() = R.layout.activity_withdraw

    override fun initDataObserver() {}

    override fun initView() {
        initViews()

        lastUserToken = UserInfoManager.getUserToken(this)
        presenter = WithdrawActivityPresenter()
        
        // 先判断一下是不是刚才提现过，提现成功的弹框
        checkWithdrawStatus()

        presenter.withDrawItemData.observe(this) { list ->
            updateWithdrawInfo(list)
        }

        // Removing pending messages first collapses repeated triggers into a single delayed
        // postWithDraw.
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 300)

        mDataBinding.butWithdrawalRule.clickDelay {
            WithdrawNavigator.openWithdrawRule(this)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateWithdrawInfo(list: ArrayList<String>) {
        buildMarqueeText()

        withdrawMoneyText.text =
            "≈" + UserInfoManager.getUserInfo(this).money + "元"

        withdrawGoldText.text =
            UserInfoManager.getUserInfo(this).point.toString()

        updateMoneyItems(list)
    }

    private fun checkWithdrawStatus(onFail: (() -> Unit)? = null) {

        // These callbacks are static on CertificationDialog; the method result stores the withdraw
        // method on the presenter so later dialogs read it through setWithdrawMethodProvider.
        CertificationDialog.setOnMethodResult { success, msg, method ->
            if (success) presenter.withdrawMethod = method
            else ToastHelper.showToast(msg)
        }
        // For the latest withdraw log, status 1 with a new id toasts success once and records the
        // id. Status 2 with retryStatus 2 reopens the certification dialog for that record. Status
        // 2 with retryStatus 3, or status 0, toasts that it is in progress. Example: stored id 5,
        // bean id 7 with status 1 toasts and stores 7; a later call with the same record matches
        // no branch.
        CertificationDialog.setOnWithdrawLogResult { success, msg, bean ->
            LogUtil.e("查询提现-》$bean")
            if (success && bean != null) {

                // -1L is the value used when no id has been stored yet.
                val lastId = MMKVUtil.get("WITHDRAW_LAST_ID", -1L) as Long

                if (bean.id != lastId && bean.withdrawStatus == 1) {
                    MMKVUtil.save("WITHDRAW_LAST_ID", bean.id)
                    ToastHelper.showToast("提现成功，已打款至微信账户")
                }
                else if (bean.withdrawStatus == 2 && bean.retryStatus == 2) {

                    val dialog = CertificationDialog(
                        this,
                        R.layout.dialog_certification_layout
                    )

                    dialog.setMoneyProvider {
                        // Read when the dialog asks, so it reflects currentIndex at that moment.
                        presenter.withDrawItemData.value?.get(currentIndex)
                    }
                    dialog.setWithdrawMoneyProvider {
                        bean.withdrawMoney
                    }
                    dialog.setWithdrawLogProvider {
                        bean
                    }
                    dialog.setWithdrawMethodProvider {
                        presenter.withdrawMethod
                    }
                    dialog.show(supportFragmentManager, "certification")
                }
                else if (bean.withdrawStatus == 2 && bean.retryStatus == 3 ||
                    bean.withdrawStatus == 0) {
                    ToastHelper.showToast("你的提现${bean.withdrawMoney}元正在受理中...")
                }
            } else {
                onFail?.invoke()
            }
        }
    }
    
    /**
     * Joins 21 generated items (0..20 inclusive) with seven-space gaps and no gap after the last
     * item.
     */
    private fun buildMarqueeText() {
        val buffer = StringBuffer()
        for (i in 0..20) {
            buffer.append(buildMarqueeItem())
            if (i != 20) {
                buffer.append("       ")
            }
        }
        marqueeText = buffer.toString()
    }

    private fun buildMarqueeItem(): String {
        // nextInt(12) yields 0..11, so the hour value runs from 1 to 12; the name comes from
        // UserNameGenerator.
        return "${(Random().nextInt(12) + 1)}小时前用户${UserNameGenerator.randomUserName()}成功提现100元"
    }

    private fun updateMoneyItems(withdrawMoneyList: ArrayList<String>) {
        // 设置所需金币
        try {
            // Gold needed is the amount times 10000, formatted with grouping: "0.3" gives "3,000"
            // and "1" gives "10,000". A non-numeric entry or an index past the list end is caught
            // and leaves the old text.
            val money = withdrawMoneyList[currentIndex]
            val goldCoins = money.toFloat() * 10000
            needGoldText.text = DecimalFormat("#,###").format(goldCoins)
        } catch (e: Exception) { e.printStackTrace() }
        
        for (i in itemViews.indices) {
            val itemView = itemViews[i]
            // Slots past the list length are hidden, so with 4 amounts item5 and item6 become
            // GONE; entries past the sixth have no slot.
            val money = try { withdrawMoneyList[i] } catch (e: Exception) {
                itemView.visibility = View.GONE
                continue
            }
            
            itemView.visibility = View.VISIBLE
            val rlRoot = itemView.findViewById<RelativeLayout>(R.id.rl_root)
            val ivCheck = itemView.findViewById<ImageView>(R.id.iv_check)
            val tvMoney = itemView.findViewById<TextView>(R.id.tv_money)

            tvMoney.text = "￥$money"

            // The selected slot gets a visible check icon, selected state and white text.
            if (currentIndex == i) {
                ivCheck.visibility = View.VISIBLE
                tvMoney.isSelected = true
                rlRoot.isSelected = true
                tvMoney.setTextColor(Color.parseColor("#FFFFFF"))
                // The amount "0.3" (in either spelling) gets a separate check image.
                if (money == "0.3" || money == "0.30") {
                    ivCheck.setImageResource(R.drawable.icon_withdraw_xinren_red)
                } else {
                    ivCheck.setImageResource(R.drawable.icom_withdraw_check)
                }
            } else {
                tvMoney.isSelected = false
                rlRoot.isSelected = false
                ivCheck.visibility = View.GONE
                tvMoney.setTextColor(Color.parseColor("#333333"))
            }
            
            // A click re-renders every slot with the new selection and recomputes the gold needed;
            // the listener is set again on each render.
            itemView.clickDelay {
                currentIndex = i
                updateMoneyItems(withdrawMoneyList)
            }
        }
    }

    /**
     * Message 1 is the delayed refresh posted from initView, onResume and the dialog refresh
     * action; other messages go only to the base class.
     */
    override fun myHandleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            presenter.postWithDraw()
        }
        return super.myHandleMessage(msg)
    }

    override fun onResume() {
        super.onResume()
        // Restarted on each resume because onPause cancelled it.
        startCountdown()
        if (UserInfoManager.getUserToken(this) != lastUserToken) {
            mHandler.removeMessages(1)
            mHandler.sendEmptyMessageDelayed(1, 300)
        }
        // Stored after the comparison so the next resume compares against the current token.
        lastUserToken = UserInfoManager.getUserToken(this)
    }

    override fun onPause() {
        super.onPause()
        countdownTimer.cancel()
        countdownTimerTask.cancel()
    }

    override fun onStop() {
        super.onStop()
        lastUserToken = UserInfoManager.getUserToken(this)
    }

    private fun startCountdown() {
        countdownTimer = Timer()
        countdownTimerTask = CountdownTask()
        
        // hasWithdraw 0 with the helper not locked starts ticking, locked hides the button, and
        // any other value shows it. The check on remaining time below then decides the final
        // state: the button shows only when remaining seconds are 0 or less.
        val hasWithdraw = UserInfoManager.getUserInfo(this).hasWithdraw
        if (hasWithdraw == 0) {
            if (!CountdownHelper.isWithdrawLocked()) {
                countdownSeconds = CountdownHelper.getRemainingMillis() / 1000
                countdownTimer.schedule(countdownTimerTask, 0L, 1000L)
            } else {
                setWithdrawVisible(false)
            }
        } else {
            setWithdrawVisible(true)
        }
        if (CountdownHelper.getRemainingMillis() / 1000 <= 0) {
            setWithdrawVisible(true)
        } else {
            setWithdrawVisible(false)
        }
    }
    
    private fun showCertificationDialog() {
        val dialog = CertificationDialog(this, R.layout.dialog_certification_layout)
        dialog.setMoneyProvider {
            presenter.withDrawItemData.value?.get(currentIndex)
        }
        // Both providers return the selected amount here, while the retry path takes the withdraw
        // money from the log record.
        dialog.setWithdrawMoneyProvider {
            presenter.withDrawItemData.value?.get(currentIndex)
        }
        // When the dialog asks for a refresh, the list is requested again through the same delayed
        // message 1.
        dialog.setRefreshAction {
            mHandler.removeMessages(1)
            mHandler.sendEmptyMessageDelayed(1, 300)
        }
        dialog.setWithdrawMethodProvider {
            presenter.withdrawMethod
        }
        dialog.show(supportFragmentManager, "certification")
    }

    private fun checkBindAndWithdraw() {
        // Any bindWechat value other than 1 shows the binding prompt; its confirm button only
        // reports a "withdraw" event.
        if (UserInfoManager.getUserInfo(this).bindWechat != 1) {
            DialogHelper.showConfirm(
                this,
                "温馨提示",
                "提现需要绑定微信哦",
                "取消",
                "去绑定",
                { },
                { reportWithdrawEvent() }
            )
        } else {
            // Without ads the dialog opens directly. With ads, a notice dialog comes first and the
            // dialog opening is passed as the video callback.
            if (!ProjectConfig.config.isShowAd) {
                showCertificationDialog()
            } else {
                DialogHelper.showWithdrawNoticeDialog(this, {
                    startVideo(true) {
                        showCertificationDialog()
                    }
                })
            }
        }
    }

    private fun setWithdrawVisible(canWithdraw: Boolean) {
        if (canWithdraw) {
            mDataBinding.tvWithdrawButton.visibility = View.VISIBLE
            mDataBinding.tvWithdrawButton.clickDelay {
                checkBindAndWithdraw()
            }
            countdownButton.visibility = View.GONE
        } else {
            mDataBinding.tvWithdrawButton.visibility = View.GONE
            countdownButton.visibility = View.VISIBLE
        }
    }

    private fun reportWithdrawEvent() {
        EventReporter().reportEvent("withdraw")
    }

    /**
     * run executes on the Timer thread and posts its work to the UI thread because it touches
     * views.
     */
    inner class CountdownTask : TimerTask() {
        override fun run() {
            runOnUiThread {
                if (countdownSeconds > 0) {
                    // Formats as mm:ss with zero padding, so 125 s shows "02:05". Minutes are not
                    // capped at 59, so 3600 s shows "60:00".
                    var countDownMinute = (countdownSeconds / 60).toString()
                    var countDownSecond = (countdownSeconds % 60).toString()
                    if (countDownMinute.length == 1) countDownMinute = "0$countDownMinute"
                    if (countDownSecond.length == 1) countDownSecond = "0$countDownSecond"
                    countdownButton.text = "$countDownMinute:${countDownSecond}后可提现"
                    setWithdrawVisible(false)
                } else {
                    // At zero or below, the button is shown and both the task and the timer stop.
                    setWithdrawVisible(true)
                    cancel()
                    countdownTimer.cancel()
                }
                countdownSeconds--
                ModeChecker.onCountdownTick()
                // As in startCountdown, the remaining time from CountdownHelper sets this tick's
                // final visibility and overrides the branch above.
                if (CountdownHelper.getRemainingMillis() / 1000 <= 0L) {
                    setWithdrawVisible(true)
                } else {
                    setWithdrawVisible(false)
                }
            }
        }
    }
    
    private fun initViews() {
        // The back button and ad container come from the base module's resources, the first four
        // slots from the ad module's and the last two from this app's.
        backButton = findViewById(com.jallenia.base.R.id.iv_back)
        backButton.clickDelay { finish() }
        
        withdrawMoneyText = findViewById(R.id.tv_withdraw_money)
        withdrawGoldText = findViewById(R.id.tv_withdraw_gold)
        needGoldText = findViewById(R.id.tv_need_gold)
        countdownButton = findViewById(R.id.tv_countdown_button)
        adContent = findViewById(com.jallenia.base.R.id.ll_ad_content)
        
        itemViews.add(findViewById(com.jallenia.ad.R.id.item1))
        itemViews.add(findViewById(com.jallenia.ad.R.id.item2))
        itemViews.add(findViewById(com.jallenia.ad.R.id.item3))
        itemViews.add(findViewById(com.jallenia.ad.R.id.item4))
        itemViews.add(findViewById(R.id.item5))
        itemViews.add(findViewById(R.id.item6))

        // Slots stay INVISIBLE, keeping their space, until the first list render sets each to
        // VISIBLE or GONE.
        for (itemView in itemViews) {
            itemView.visibility = View.INVISIBLE
        }

        // The feed ad loads into the container only when config enables ads; otherwise the
        // container is GONE and takes no space.
        if (ProjectConfig.config.isShowAd) {
            adContent!!.visibility = View.VISIBLE
            loadFeedAd(adContent)
        } else {
            adContent!!.visibility = View.GONE
        }
    }
}
