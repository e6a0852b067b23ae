/*
 * Drives a home screen that shows battery level and charging state, turns charging seconds into a
 * claimable gold amount, and renders floating reward spots, a seven-step progress strip, a
 * new-user withdraw countdown and a double-gold countdown. initView binds views into three ordered
 * lists: top gold texts, their frames and strip items. refreshTopGold, refreshStormList and
 * initListener index these lists in step with presenter.randomPositionData and goldThresholds. The
 * presenter reports back through the MainFragmentViewInterface overrides (randomPositionClick,
 * stormIndex, doubleStart, renderEarnPage), which update those views. Charging progress is kept in
 * companion-object counters, shared by all instances, and in the "power" preferences store.
 * Several java.util.Timer tasks tick once a second on background threads and switch to the main
 * thread before touching views; onPause, onDestroy and stopCountdown cancel them.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.bean.StepDataBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.base.step.util.MyAnimationUtils
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.ChannelUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import com.jallenia.tools.activity.ZipCodeActivity
import com.jallenia.tools.fragment.CountdownFragment
import com.jallenia.walke.databinding.FragmentMainBinding
import com.jallenia.walke.ui.activity.ClockInActivity
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.didichuxing.doraemonkit.util.BatteryUtils
import com.didichuxing.doraemonkit.util.SPUtils
import com.didichuxing.doraemonkit.util.TimeUtils
import com.didichuxing.doraemonkit.util.ToastUtils
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CountdownHelper
import unnamed.EarnGoldEvent
import unnamed.ModeChecker
import unnamed.StartDoubleEvent
import unnamed.StartUseEvent
import unnamed.ToastHelper

/**
 * Implements Handler.Callback only to back the Messenger field below; its handleMessage acts on no
 * message type.
 */
@Suppress("HandlerLeak")
class MainFragment :
    BaseTaskChainFragment<BaseViewModel<*>, FragmentMainBinding>(), Handler.Callback,
    MainFragmentViewInterface {

    /**
     * Per-second charging tick built by onCharging and cancelled by stopCountdown; it runs on
     * stepTimer.
     */
    private var timerTask: TimerTask? = null
    /**
     * Runs NewUserCountdownTask. updateTimerVisibility rebuilds it each time, because a cancelled
     * Timer cannot be scheduled again.
     */
    private var adTimer: Timer? = null
    private var adCountdownTask: TimerTask? = null
    private var batteryListener: BatteryUtils.OnBatteryStatusChangedListener? = null
    private lateinit var tvTopGold1: TextView
    private lateinit var tvTopGold2: TextView
    private lateinit var tvTopGold3: TextView
    private lateinit var flTop1: FrameLayout
    private lateinit var flTop2: FrameLayout
    private lateinit var flTop3: FrameLayout
    private lateinit var flTop4: FrameLayout
    private lateinit var flH5: FrameLayout

    private lateinit var tvTopTurntable: TextView
    private lateinit var seizeGoldItem1: View
    private lateinit var seizeGoldItem2: View
    private lateinit var seizeGoldItem3: View
    private lateinit var seizeGoldItem4: View
    private lateinit var seizeGoldItem5: View
    private lateinit var seizeGoldItem6: View
    private lateinit var seizeGoldItem7: View

    private lateinit var tvGetGold: TextView
    private var tvBonus: TextView? = null
    private var tvDoubleTag: TextView? = null
    private lateinit var tvTimer: TextView
    private lateinit var lavDoubleGold: LottieAnimationView
    private lateinit var ivPhoneLottery: ImageView
    private lateinit var rlTimer: RelativeLayout
    private lateinit var scrollView: ScrollView
    private lateinit var llStorm: LinearLayout
    private lateinit var llStormCheck: LinearLayout
    /**
     * Runs doubleTask; doubleStart replaces it, and onDestroy or the task itself cancels it once
     * the count reaches zero.
     */
    private var doubleTimer: Timer? = null
    private var doubleTask: TimerTask? = null
    /**
     * Timer for the charging tick; a new one is created on every onCharging call.
     */
    private var stepTimer: Timer? = null
    private var guaGuaTask: TimerTask? = null
    private var guaGuaTimer: Timer? = null
    private var todayStepNumText: TextView? = null
    /**
     * Reward-spot data from the presenter. It is indexed with the same i as topGoldList, so it
     * needs at least as many entries as topGoldList, which holds four views or none.
     */
    private var randomDataList: List<RandomDataBean>? = null
    /**
     * Seconds left in double mode; doubleTask decrements it before each display.
     */
    var secondInt = 0
    /**
     * Seconds left in the new-user countdown; NewUserCountdownTask decrements it after each
     * display.
     */
    private var countdownSeconds: Long = 0
    /**
     * Time of the last ad load or throttle pass, used by loadAd's 30-second window.
     */
    private var lastAdTime: Long = 0
    /**
     * Becomes true after the first loadAd request; from then on, new requests are throttled by
     * lastAdTime.
     */
    private var adLoading = false
    /**
     * Keeps setCharging(true) to the moment charging begins, so repeated CHARGING broadcasts do
     * not start a second charging timer.
     */
    private var isCharging = false
    private var viewInited = false
    /**
     * Index of the current step in the progress strip: items before it are claimed, the item at it
     * is active and later items are upcoming.
     */
    private var stormIndex = 0
    /**
     * Token seen on the last resume or stop; onResume reruns initTaskChain when the stored token
     * differs, for example after a new login.
     */
    private var lastToken: String? = ""
    /**
     * Local date seen on the last resume; a change means a new day has begun since then.
     */
    private var lastLocalDate: String? = ""
    private var seizeGoldTag: String? = ""
    private var seizeGoldTag2: String? = ""
    private lateinit var adContentLayout: LinearLayout

    lateinit var presenter: MainFragmentPresenter

    companion object {

        /**
         * Last battery level reported by the listener. The charging tick reads it to stop
         * accumulating at 100.
         */
        private var batteryLevel = 0
        private var lastGoldValue = 0
        /**
         * Gold accumulated in memory. The tick adds one per charging second while the level is
         * below 100 and secondCount is below Constants.dailyStepNumberLimit; a successful claim
         * resets it to 0.
         */
        private var stepCount = 0
        /**
         * Charging seconds counted today; onCharging restores it from the "second" key.
         */
        private var secondCount = 0
        /**
         * Store behind charging progress: "second" holds saved seconds, "data" holds when they
         * were saved and "last" holds the claim baseline.
         */
        val powerSp: SPUtils = SPUtils.getInstance("power")

        fun newInstance(): MainFragment {
            val args = Bundle()
            val fragment = MainFragment()
            fragment.arguments = args
            return fragment
        }

        fun getStepCount(): Int {
            return stepCount
        }

        fun setStepCount(stepCount: Int) {
            MainFragment.stepCount = stepCount
        }

        fun getBatteryLevel(): Int {
            return batteryLevel
        }

        fun getLastGoldValue(): Int {
            return lastGoldValue
        }

        fun setLastGoldValue(lastGoldValue: Int) {
            MainFragment.lastGoldValue = lastGoldValue
        }

        fun getSecondCount(): Int {
            return secondCount
        }

        fun setSecondCount(secondCount: Int) {
            MainFragment.secondCount = secondCount
        }
    }

    override fun getLayoutId(): Int {
        return com.csxm.chargewealth.R.layout.fragment_main
    }

    /**
     * Order matters here: the presenter must exist before randomDataList is read, and bindViews
     * must fill the lateinit views and lists before the animation, listener and refresh calls use
     * them.
     */
    override fun initView() {
        presenter = MainFragmentPresenter(this)
        randomDataList = presenter.randomPositionData
        bindViews()
        animateTopViews()
        initListener()
        loadAd()
        updateTimerVisibility()
        refreshTopGold()
        addCountdownFragment()

        //充电状态监听
        if (!BatteryUtils.isRegistered(getBatteryListener())) {
            // getBatteryListener always returns the same cached instance, so this check and the
            // later unregister refer to the object that was registered.
            BatteryUtils.registerBatteryStatusChangedListener(
                getBatteryListener()
            )
        }
        initTaskChain()

        EventBus.getDefault().register(this)
        viewInited = true
        // Records the baselines that onResume compares against.
        lastToken = UserInfoManager.getUserToken(Utils.app)
        lastLocalDate = TimeUtil.getLocalData()
        //003、004渠道隐藏部分入口
        if (ChannelUtil.goneView003004(requireContext())) {
            mDataBinding.phoneLotteryIcon.visibility = View.GONE
            mDataBinding.getGoldButton.visibility = View.GONE
            mDataBinding.doubleGoldAnimation.visibility = View.GONE
            mDataBinding.startDoubleText.visibility = View.GONE
            mDataBinding.downloadText.visibility = View.GONE
            mDataBinding.clockLayout.visibility = View.GONE
            mDataBinding.luckLayout.visibility = View.GONE
            mDataBinding.exerciseLayout.visibility = View.GONE
            mDataBinding.guaguaLayout.visibility = View.GONE
            mDataBinding.stormCheckLayout.visibility = View.GONE
            mDataBinding.itemLayout.visibility = View.GONE
        }
    }

    override fun initDataObserver() {

    }

    private val messenger = Messenger(Handler(this))

    /**
     * No case is handled, so every message falls through and returns false; the Handler then runs
     * its own handleMessage.
     */
    override fun handleMessage(msg: Message): Boolean {
        try {
            when (msg.what) {
                else -> {}
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Cancels every timer this fragment owns. The battery listener was already removed in
     * onDestroyView, which runs before this.
     */
    override fun onDestroy() {
        super.onDestroy()
        guaGuaTask?.cancel()
        guaGuaTask = null
        guaGuaTimer?.cancel()
        guaGuaTimer = null
        adCountdownTask?.cancel()
        adCountdownTask = null
        adTimer?.cancel()
        adTimer = null
        doubleTask?.cancel()
        doubleTimer?.cancel()
        doubleTask = null
        doubleTimer = null
        stopCountdown()
    }

    override fun onDestroyView() {
        // Unregisters before super so that later battery broadcasts no longer reach a listener
        // that writes to mDataBinding.
        if (BatteryUtils.isRegistered(getBatteryListener())) {
            BatteryUtils.unregisterBatteryStatusChangedListener(
                getBatteryListener()
            )
        }
        super.onDestroyView()
    }

    /**
     * Sticky delivery means a StartUseEvent posted before this fragment registered is still
     * received at registration, so the timer row reflects it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") startUse: StartUseEvent) {
        //启用计时功能
        updateTimerVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") startDoubleEvent: StartDoubleEvent) {
        throw NullPointerException()
    }

    /**
     * Only the new-user countdown stops here; the charging and double-mode timers keep running
     * while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        adTimer?.cancel()
        adCountdownTask?.cancel()
    }

    /**
     * Rebuilds the countdown on every resume because onPause cancelled it. On a new day, adLoading
     * is cleared so loadAd skips the 30-second throttle; on the same day, the spots and the
     * progress strip are redrawn.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoManager.getUserToken(Utils.app) != lastToken) {
            initTaskChain()
        }
        lastToken = UserInfoManager.getUserToken(Utils.app)
        updateTimerVisibility()
        run {
            if (lastLocalDate != TimeUtil.getLocalData()) {
                //新的一天，重置任务链
                initTaskChain()
                adLoading = false
                loadAd()
            } else {
                loadAd()
                refreshTopGold()
                refreshStormList()
            }
        }
        lastLocalDate = TimeUtil.getLocalData()
    }

    override fun onStop() {
        super.onStop()
        lastToken = UserInfoManager.getUserToken(Utils.app)
    }

    /**
     * Copies the four changed fields into the existing element at position, then redraws; position
     * must be a valid index into randomDataList.
     */
    override fun randomPositionClick(
        position: Int,
        randomDataBean: RandomDataBean
    ) {
        randomDataList!![position].point = randomDataBean.point
        randomDataList!![position].h5Type = randomDataBean.h5Type
        randomDataList!![position].randomType = randomDataBean.randomType
        randomDataList!![position].status = randomDataBean.status
        refreshTopGold()
    }

    /**
     * For index i, it pairs topGoldList[i], flTopList[i] and randomDataList[i]; for example, i = 0
     * pairs tvTopGold3, flTop3 and the first data entry. Status 1 hides both views. randomType 1
     * shows the amount from PointUtils.filterPoint, randomType 2 shows a star and randomType 3
     * shows an H5 entry. Only status 1 and randomType 3 set the frame's visibility, so types 1 and
     * 2 leave it as it was.
     */
    override fun refreshTopGold() {
        if (ModeChecker.isRestricted(requireContext())) return
        for (i in topGoldList.indices) {
            val randomDataBean = randomDataList!![i]
            val textView = topGoldList[i]
            val flTopLayout = flTopList[i]
            // 判断当前点位是否被点击
            if (randomDataBean.status == 1) {
                textView.visibility = View.GONE
                flTopLayout.visibility = View.GONE
                continue
            }
            if (randomDataBean.randomType == 1) {//金币
                textView.visibility = View.VISIBLE
                textView.setBackgroundResource(com.csxm.chargewealth.R.drawable.bg_main_fragment_top_gold)
                textView.text = PointUtils.filterPoint(
                        UserInfoManager.getUserInfo(
                                Utils.app
                        ).point,
                        UserInfoManager.getUserInfo(
                                Utils.app
                        ).startDoublePoint, randomDataBean.point
                    )
                    .toString()
            } else if (randomDataBean.randomType == 2) {
                textView.visibility = View.VISIBLE
                textView.text = ""
                if(ProjectConfig.config.isShowAd){
                    textView.setBackgroundResource(com.csxm.chargewealth.R.drawable.icon_main_top_star_ad)
                }
                else{
                    textView.setBackgroundResource(com.csxm.chargewealth.R.drawable.icon_main_top_star)
                }
            } else if (randomDataBean.randomType == 3) {//H5
                textView.text = ""
                // For h5Type 7 or 8, the frame is shown in place of the text view; every other
                // h5Type shows the text view.
                if (randomDataBean.h5Type == 7 || randomDataBean.h5Type == 8) {
                    flTopLayout.visibility = View.VISIBLE
                    textView.visibility = View.GONE
                } else {
                    flTopLayout.visibility = View.GONE
                    textView.visibility = View.VISIBLE
                }
                when (randomDataBean.h5Type) {
                    1 -> {
                    }

                    5 -> { //打卡
                        if(ProjectConfig.config.isShowAd){
                            textView.setBackgroundResource(com.csxm.chargewealth.R.drawable.ic_clock_ad)
                        }
                        else{
                            textView.setBackgroundResource(com.jallenia.base.R.drawable.ic_clock)
                        }
                    }

                    6 -> { //刮刮卡
                        // In channels 001 and 002, the text keeps whatever background it had
                        // before.
                        if (AppInfo.channel != "001" && AppInfo.channel != "002")
                        textView.setBackgroundResource(com.jallenia.base.R.drawable.ic_guagua)
                    }

                    else -> textView.setBackgroundResource(com.csxm.chargewealth.R.drawable.bg_main_fragment_top_gold)
                }
            }
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Forwards the presenter's result as an EarnGoldEvent for subscribers elsewhere; this fragment
     * does not render it.
     */
    override fun renderEarnPage(earnGoldBean: EarnGoldBean) {
        val earnGoldEvent = EarnGoldEvent()
        earnGoldEvent.earnGoldBean = earnGoldBean
        EventBus.getDefault().post(earnGoldEvent)
    }

    /**
     * Called by the presenter with the new strip position; the strip is redrawn right away.
     */
    override fun stormIndex(index: Int) {
        stormIndex = index
        refreshStormList()
    }

    override fun noticeGoldClick() {

    }

    /**
     * Created lazily on first call and cached afterwards. Levels map to icons as follows: below 21
     * gives status_20, 21–49 gives status_50, 50–69 gives status_80, 70–99 gives status_99 and
     * exactly 100 gives status_100. For example, level 55 shows status_80.
     */
    fun getBatteryListener(): BatteryUtils.OnBatteryStatusChangedListener {
        if (batteryListener == null) {
            batteryListener =
                BatteryUtils.OnBatteryStatusChangedListener { status ->
                    if (context != null && activity != null) {
                        if (status.level < 21) {
                            mDataBinding.chargeStatusIcon.setImageResource(com.csxm.chargewealth.R.drawable.status_20)
                        } else if (21 <= status.level && status.level < 50) {
                            mDataBinding.chargeStatusIcon.setImageResource(com.csxm.chargewealth.R.drawable.status_50)
                        } else if (50 <= status.level && status.level < 70) {
                            mDataBinding.chargeStatusIcon.setImageResource(com.csxm.chargewealth.R.drawable.status_80)
                        } else if (70 <= status.level && status.level < 100) {
                            mDataBinding.chargeStatusIcon.setImageResource(com.csxm.chargewealth.R.drawable.status_99)
                        } else if (status.level == 100) {
                            mDataBinding.chargeStatusIcon.setImageResource(com.csxm.chargewealth.R.drawable.status_100)
                        }
                        mDataBinding.batteryText.text =
                            status.level.toString() + "%"
                        mDataBinding.nowBatteryText.text =
                            status.level.toString() + "%"
                        batteryLevel = status.level
                        // NOT_CHARGING and DISCHARGING stop the tick. CHARGING starts it only on
                        // the transition. Other statuses, such as FULL, change nothing, so a
                        // running tick keeps going.
                        if (status.status == BatteryManager.BATTERY_STATUS_NOT_CHARGING || status.status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                            isCharging = false
                            setCharging(false)
                        } else if (status.status == BatteryManager.BATTERY_STATUS_CHARGING && !isCharging) {
                            setCharging(true)
                            isCharging = true
                        }
                    }
                }
        }
        return batteryListener!!
    }

    fun setCharging(charging: Boolean) {
        if (charging) {
            onCharging()
        } else {
            stopCountdown()
        }
    }

    /**
     * The reset is based on elapsed time, not the calendar day. If "data" was saved 25 hours ago,
     * "second" and "last" go back to 0; if it was saved 23 hours ago, secondCount resumes from the
     * stored value.
     */
    fun onCharging() {
        val nowMill = TimeUtils.getNowMills()
        val time = powerSp.getLong("data")
        if (nowMill - time > 24 * 60 * 60 * 1000L) {
            powerSp.put("second", 0)
            powerSp.put("last", 0)
        }
        secondCount = powerSp.getInt("second")

        // 创建定时器
        timerTask = object : TimerTask() {
            // Runs on the Timer's thread once a second, with the first run immediately.
            override fun run() {
                secondCount++
                if (batteryLevel < 100 && secondCount < Constants.dailyStepNumberLimit) {
                    stepCount++
                }
                // Seconds are saved only on multiples of 60. For example, at secondCount 120 the
                // values 120 and the current time are stored; up to 59 later ticks exist only in
                // memory until the next save.
                if (secondCount % 60 == 0) {
                    powerSp.put("second", secondCount)
                    powerSp.put("data", TimeUtils.getNowMills())
                }
                //切换主线程
                this@MainFragment.launch(Dispatchers.Main) {
                    mDataBinding.getGoldButton.text = "领取" + stepCount + "金币"
                }
            }
        }

        // 启动定时器
        stepTimer = Timer()
        stepTimer!!.schedule(timerTask, 0, 1000)
    }

    //加载广告
    private fun loadAd() {
        if (!ProjectConfig.config.isShowAd) {
            return
        }
        if (adLoading) {
            if (System.currentTimeMillis() - lastAdTime < 30 * 1000L) {
                return
            }
            lastAdTime = System.currentTimeMillis()
        }
        if (isAdded) {
            adLoading = true
            (activity as MainActivity).apply {
                loadFeedAd(
                    adContentLayout,
                    "",
                    false,
                    object :
                        SQFeedAdListener {
                        override fun onSingleLoaded(ad: View) {
                            lastAdTime = System.currentTimeMillis()
                            // Clears earlier ads and detaches the new view from any parent before
                            // adding it, because an Android View can have only one parent.
                            adContentLayout.removeAllViews()
                            ViewUtil.removeFromParent(ad)
                            adContentLayout.addView(ad)
                            ViewUtil.show(adContentLayout)
                        }

                        override fun onAdLoadedFail() {

                        }
                    })
            }

        }
    }

    /**
     * Hidden when ads are off or ModeChecker restricts the mode. Otherwise, any previous timer is
     * cancelled and a fresh timer and task are built. The countdown runs only while hasWithdraw is
     * 0 and CountdownHelper is not finished. This method never sets the row back to visible, so it
     * relies on the layout's own visibility.
     */
    private fun updateTimerVisibility() {
        if (!ProjectConfig.config.isShowAd) {
            rlTimer.visibility = View.GONE
            return
        }
        if (ModeChecker.isRestricted(requireContext())) {
            rlTimer.visibility = View.GONE
            return
        }

        if (adTimer != null) {
            adTimer!!.cancel()
            adTimer = null
        }
        if (adCountdownTask != null) {
            adCountdownTask!!.cancel()
            adCountdownTask = null
        }
        adTimer = Timer()
        adCountdownTask = NewUserCountdownTask()
        if (UserInfoManager.getUserInfo(Utils.app).hasWithdraw == 0) {
            if (!CountdownHelper.isFinished()) {
                // Remaining milliseconds are truncated to whole seconds; for example, 90500 ms
                // gives 90, which shows as 01:30.
                countdownSeconds = CountdownHelper.getRemainingMillis() / 1000
                adTimer!!.schedule(adCountdownTask, 0, 1000)
            } else {
                adTimer?.cancel()
                adCountdownTask?.cancel()
                tvTimer.text ="请及时绑定微信提现0.3元"
            }
            // This only hides the row; a countdown scheduled above keeps ticking.
            if (CountdownHelper.shouldHideTimer()) {
                rlTimer.visibility = View.GONE
            }
        } else {
            adTimer?.cancel()
            adCountdownTask?.cancel()
            rlTimer.visibility = View.GONE
        }
    }

    /**
     * Each tick switches to the UI thread and formats mm:ss. Minutes are not wrapped at 60, so
     * 3725 seconds shows as 62:05. At zero, it shows the final text and cancels both itself and
     * adTimer; the decrement after that leaves the count at -1.
     */
    inner class NewUserCountdownTask : TimerTask() {
        override fun run() {
            activity?.let {
                it.runOnUiThread {
                    if (countdownSeconds > 0) {
                        var minute =
                            (countdownSeconds / 60).toString()
                        var seconds = (countdownSeconds % 60).toString()
                        if (minute.length == 1) {
                            minute = "0$minute"
                        }
                        if (seconds.length == 1) {
                            seconds = "0$seconds"
                        }
                        tvTimer.text = "新用户$minute:$seconds" + "后可提现0.3元"
                        ModeChecker.onCountdownTick()
                    } else {
                        tvTimer.text ="请及时绑定微信提现0.3元"
                        cancel()
                        adTimer?.cancel()
                    }
                    countdownSeconds--
                }
            }
        }
    }

    /**
     * The lists are cleared first because the fields outlive a recreated view. flTopList and
     * topGoldList are filled in the same order: index 0 is frame 3 with gold 3, index 1 is frame 1
     * with gold 1, index 2 is frame 2 with gold 2 and index 3 is frame 4 with the turntable.
     */
    private fun bindViews(){

        flTop1 = mDataBinding.topFrame1
        flTop2 = mDataBinding.topFrame2
        flTop3 = mDataBinding.topFrame3
        flTop4 = mDataBinding.topFrame4
        flTopList.clear()
        flTopList.add(flTop3)
        flTopList.add(flTop1)
        flTopList.add(flTop2)
        flTopList.add(flTop4)
        flH5 = mDataBinding.h5Frame
        tvDoubleTag = mDataBinding.downloadText
        ivPhoneLottery = mDataBinding.phoneLotteryIcon
        rlTimer = mDataBinding.timerLayout
        tvTimer = mDataBinding.timerText
        tvBonus = mDataBinding.startDoubleText
        scrollView = mDataBinding.scrollView
        llStorm = mDataBinding.bottomLayout
        tvTopGold1 = mDataBinding.topGold1Text
        tvTopGold2 = mDataBinding.topGold2Text
        tvTopGold3 = mDataBinding.topGold3Text
        tvTopTurntable = mDataBinding.topTurntableView

        llStormCheck = mDataBinding.stormCheckLayout
        topGoldList.clear()
        if (!ChannelUtil.goneView003004(requireContext())) {
            topGoldList.add(tvTopGold3)
            topGoldList.add(tvTopGold1)
            topGoldList.add(tvTopGold2)
            topGoldList.add(tvTopTurntable)
        }
        todayStepNumText = mDataBinding.todayStepNumText
        tvGetGold = mDataBinding.getGoldButton
        seizeGoldItem1 = mDataBinding.seizeGoldItem1
        seizeGoldItem2 = mDataBinding.seizeGoldItem2
        seizeGoldItem3 = mDataBinding.seizeGoldItem3
        seizeGoldItem4 = mDataBinding.seizeGoldItem4
        seizeGoldItem5 = mDataBinding.seizeGoldItem5
        seizeGoldItem6 = mDataBinding.seizeGoldItem6
        seizeGoldItem7 = mDataBinding.seizeGoldItem7
        // Strip items 1 to 7 map to goldThresholds indices 0 to 6.
        stormListView.clear()
        stormListView.add(seizeGoldItem1)
        stormListView.add(seizeGoldItem2)
        stormListView.add(seizeGoldItem3)
        stormListView.add(seizeGoldItem4)
        stormListView.add(seizeGoldItem5)
        stormListView.add(seizeGoldItem6)
        stormListView.add(seizeGoldItem7)
        lavDoubleGold = mDataBinding.doubleGoldAnimation
        adContentLayout = mDataBinding.adContentLayout

        if(AppInfo.channel != "003"){
            updateStormCheckVisibility()
        }
        MyAnimationUtils.phoneAnimation(ivPhoneLottery)
        if (ProjectConfig.config.isShowAd) {
            if (!ChannelUtil.goneView003004(requireContext())) {
                ivPhoneLottery.visibility = View.VISIBLE
            }
            tvGetGold.visibility = View.VISIBLE
            adContentLayout.visibility = View.VISIBLE
            flH5.visibility = View.VISIBLE
        } else {
            adContentLayout.visibility = View.GONE
        }
        if (AppInfo.channel == "005") {
            ivPhoneLottery.visibility = View.GONE
            if (!ProjectConfig.config.isShowAd) {
                mDataBinding.secondaryLayout.visibility = View.GONE
            }
        }
        if (ChannelUtil.goneView003004(requireContext())) {
            mDataBinding.phoneLotteryIcon.visibility = View.GONE
            mDataBinding.secondaryLayout.visibility = View.GONE
            mDataBinding.stormCheckLayout.visibility = View.GONE
            mDataBinding.getGoldButton.visibility = View.GONE
        }
    }

    /**
     * The second group starts one second after the first, so the two sets of floating views move
     * out of phase.
     */
    private fun animateTopViews() {
        MyAnimationUtils.translationY(tvTopGold1)
        MyAnimationUtils.translationY(tvTopGold2)
        MyAnimationUtils.translationY(flTop1)
        MyAnimationUtils.translationY(flTop2)
        tvTopGold3.postDelayed({
            MyAnimationUtils.translationY(tvTopGold3)
            MyAnimationUtils.translationY(tvTopTurntable)
            MyAnimationUtils.translationY(flTop3)
            MyAnimationUtils.translationY(flTop4)
        }, 1000)
        if(ProjectConfig.config.isShowAd){
            mDataBinding.doubleGoldAnimation.setImageResource(com.jallenia.base.R.drawable.ic_double_ad)
        }
        else mDataBinding.doubleGoldAnimation.setImageResource(com.csxm.chargewealth.R.drawable.ic_double)
    }

    /**
     * Every click goes through clickDelay. The MainActivity casts assume that host activity.
     */
    private fun initListener() {
        mDataBinding.guaguaLayout.visibility = View.GONE
        mDataBinding.guaguaLayout.clickDelay {
            val intent = Intent(activity, GuaGuaActivity::class.java)
            startActivity(intent)
        }
        mDataBinding.clockLayout.clickDelay {
            (activity as MainActivity).startVideo(true) {
                val intent = Intent(activity, ClockInActivity::class.java)
                startActivity(intent)
            }

        }
        mDataBinding.luckLayout.clickDelay {
            (activity as MainActivity).switchToLuckTab()
        }
        mDataBinding.postcodeLayout.clickDelay {
            ZipCodeActivity.startActivity(requireContext(), com.jallenia.base.R.layout.activity_zip_code)
        }
        mDataBinding.exerciseLayout.clickDelay {
            (activity as MainActivity).switchToEarnTab()
        }
        ivPhoneLottery.clickDelay { (activity as MainActivity).switchToLuckTab() }
        lavDoubleGold.clickDelay {
            presenter.startDoubleMode(
                activity
            )
        }
        for (seizeGoldItem in stormListView) {
            seizeGoldItem.clickDelay {
                presenter.clickBarrier(
                    activity
                )
            }
        }
        // randomDataList[i] is read at click time, so the handler sees any update made by
        // randomPositionClick. For h5Type 5, clickRandom runs only inside the video callback and
        // the handler returns early. For h5Type 6, GuaGuaActivity opens and then clickRandom still
        // runs; every other type goes straight to clickRandom.
        for (i in topGoldList.indices) {
            topGoldList[i].clickDelay {
                val randomDataBean = randomDataList!![i]
                when (randomDataBean.h5Type) {
                    5 -> {//打卡
                        (activity as MainActivity).startVideo(true) {
                            val intent = Intent(activity, ClockInActivity::class.java)
                            startActivity(intent)
                            presenter.clickRandom(
                                activity,
                                i,
                                randomDataBean
                            )
                        }
                        return@clickDelay
                    }
                    6 -> {
                        val intent = Intent(activity, GuaGuaActivity::class.java)
                        startActivity(intent)
                    }
                }
                presenter.clickRandom(
                    activity,
                    i,
                    randomDataBean
                )
            }
        }
        // A claim needs at least 100 accumulated and at least 100 above "last". For example, with
        // stepCount 150 and last 80, the difference is 70, so only the toast shows; with stepCount
        // 250 and last 0, clickStep is sent 500 (twice stepCount) along with the stored seconds.
        // This file only ever writes 0 to "last".
        tvGetGold.clickDelay {
            lastGoldValue = powerSp.getInt("last", 0)
            if (batteryLevel >= 100 && stepCount == 0) {
                ToastHelper.showToast("当前电量已满")
                return@clickDelay
            } else if (stepCount - lastGoldValue < 100 || stepCount < 100) {
                ToastUtils.showLong("多多充电，赚取更多金币~")
            } else {

                presenter.clickStep(
                    requireActivity(),
                    powerSp.getInt("second"), stepCount * 2
                ) {
                    ToastUtils.showLong("领取成功！")
                    // On success the in-memory counter starts again at 0, and "last" with it.
                    stepCount = 0
                    powerSp.put("last", stepCount)
                    lastGoldValue = stepCount
                    tvGetGold.text = "领取" + stepCount + "金币"
                }
            }
        }
        rlTimer.clickDelay {
            startActivity(
                Intent(
                    context,
                    WithDrawActivity::class.java
                )
            )
        }
    }

    /**
     * Applies only the ads switch and the channel 001 rule; bindViews skips this call for channel
     * 003.
     */
    private fun updateStormCheckVisibility() {

        if(!ProjectConfig.config.isShowAd){
            mDataBinding.clockAdIcon.visibility = View.GONE
        }
        if(AppInfo.channel == "001" ){
            mDataBinding.guaguaLayout.visibility = View.GONE
        }
    }

    /**
     * Stops the charging tick without resetting stepCount or secondCount, and without saving
     * seconds counted since the last 60-second save.
     */
    fun stopCountdown() {
        stepTimer?.cancel()
        timerTask?.cancel()
    }

    /**
     * Replaces any running double countdown. Each tick decrements before display, so second = 90
     * first shows 01:29. At zero, it clears the label, sets startDoublePoint to 0, saves the user
     * and stops.
     */
    override fun doubleStart(second: Int) {
        doubleTimer?.cancel()
        doubleTask?.cancel()
        secondInt = second
        doubleTask = object : TimerTask() {
            override fun run() {
                activity?.let {
                    it.runOnUiThread {
                        if (!ChannelUtil.goneView003004(requireContext())) {
                            tvDoubleTag?.visibility = View.VISIBLE
                            lavDoubleGold.visibility = View.VISIBLE
                        }
                        if (secondInt > 0) {
                            secondInt = secondInt - 1
                            var minute = (secondInt / 60).toString()
                            var seconds = (secondInt % 60).toString()
                            if (minute.length == 1) {
                                minute = "0$minute"
                            }
                            if (seconds.length == 1) {
                                seconds = "0$seconds"
                            }
                            tvBonus?.text = "$minute:$seconds"
                            if (tvBonus?.visibility != View.VISIBLE) {
                                tvBonus?.visibility = View.VISIBLE
                            }
                        } else {
                            if (!ChannelUtil.goneView003004(requireContext())) {
                                tvDoubleTag?.visibility = View.VISIBLE
                                lavDoubleGold.visibility = View.VISIBLE
                            }
                            tvBonus?.text = ""
                            UserInfoManager.getUserInfo(Utils.app).startDoublePoint =
                                    0
                            UserInfoManager.saveUserBean(
                                Utils.app,
                                UserInfoManager.getUserInfo(Utils.app)
                            )
                            doubleTimer?.cancel()
                            cancel()
                        }
                    }
                }
            }
        }
        doubleTimer = Timer()
        doubleTimer!!.schedule(doubleTask, 0, 1000)
    }

    /**
     * 刷新抢金币进度列表
     */
    @SuppressLint("SetTextI18n")
    private fun refreshStormList() {
        // Loops over all seven thresholds: items 0–5 show the filtered amount and item 6 shows the
        // gift text. With stormIndex 2, for example, items 0 and 1 are drawn as claimed, item 2 as
        // active and items 3–6 as upcoming. With stormIndex 7, all seven are claimed.
        for (i in goldThresholds.indices) {
            val seizeGoldItem = stormListView[i]
            val tvSuspension =
                seizeGoldItem.findViewById<TextView>(com.csxm.chargewealth.R.id.tv_suspension)
            val ivIcon = seizeGoldItem.findViewById<ImageView>(com.csxm.chargewealth.R.id.iv_seize_gold_icon)
            val tvNum = seizeGoldItem.findViewById<TextView>(com.csxm.chargewealth.R.id.tv_seize_gold_num)
            val tvDes = seizeGoldItem.findViewById<TextView>(com.csxm.chargewealth.R.id.tv_seize_gold_des)
            val ivClock=seizeGoldItem.findViewById<ImageView>(com.csxm.chargewealth.R.id.iv_is_show_ad)
            MyAnimationUtils.translationYsuspension(tvSuspension)
            if (!ProjectConfig.config.isShowAd) {
                ivClock.visibility = View.GONE
            }
            if (i < 6) {
                tvSuspension.text = "+" + PointUtils.filterPoint(
                    UserInfoManager
                            .getUserInfo(Utils.app)
                            .point,
                    UserInfoManager
                            .getUserInfo(Utils.app)
                            .startDoublePoint, goldThresholds[i]
                ) + "金币"
                tvNum.text = PointUtils.filterPoint(
                    UserInfoManager
                            .getUserInfo(Utils.app)
                            .point,
                    UserInfoManager
                            .getUserInfo(Utils.app)
                            .startDoublePoint, goldThresholds[i]
                )
                    .toString()
            } else {
                tvSuspension.text = "神秘礼物"
                tvNum.text = "神秘\n礼物"
            }
            if (i < stormIndex) {
                tvNum.visibility = View.VISIBLE
                ivIcon.setImageResource(com.csxm.chargewealth.R.drawable.icon_storm_gold_gray)
                tvSuspension.visibility = View.INVISIBLE
                tvDes.text = "已领"
                tvDes.setTextColor(resources.getColor(com.csxm.chargewealth.R.color.c999999))
                if (stormIndex == 7) {
                    tvDes.text = "已领"
                }
            } else if (i == stormIndex) {
                tvNum.visibility = View.GONE
                // The last index always uses the chest icon, whether it is active or upcoming.
                if (i == goldThresholds.size - 1) {
                    ivIcon.setImageResource(com.csxm.chargewealth.R.drawable.icon_storm_chest)
                } else {
                    ivIcon.setImageResource(com.csxm.chargewealth.R.drawable.icon_double_star)
                }
                tvSuspension.visibility = View.VISIBLE
                tvDes.text = "可翻倍"
                tvDes.setTextColor(resources.getColor(com.csxm.chargewealth.R.color.c333333))
            } else {
                if (i == goldThresholds.size - 1) {
                    tvNum.visibility = View.GONE
                    ivIcon.setImageResource(com.csxm.chargewealth.R.drawable.icon_storm_chest)
                } else {
                    tvNum.visibility = View.VISIBLE
                    ivIcon.setImageResource(com.csxm.chargewealth.R.drawable.icon_storm_gold_light)
                }
                tvSuspension.visibility = View.INVISIBLE
                tvSuspension.text =
                    PointUtils.filterPoint(
                        UserInfoManager
                                .getUserInfo(Utils.app)
                                .point,
                        UserInfoManager
                                .getUserInfo(Utils.app)
                                .startDoublePoint, goldThresholds[i]
                    )
                        .toString()
                if (stormIndex == 7) {
                    tvDes.text = "BOSS战"
                } else {
                    tvDes.text = "第" + (i + 1) + "天"
                }
                tvDes.setTextColor(resources.getColor(com.csxm.chargewealth.R.color.c333333))
            }
            tvNum.visibility = View.GONE
        }
    }

    /**
     * Adds a CountdownFragment into fl_fragment unless one is there already (kept by the child
     * fragment manager when the view is made again).
     */
    private fun addCountdownFragment() {
        val fm = childFragmentManager
        if (fm.findFragmentById(com.csxm.chargewealth.R.id.fl_fragment) != null) return
        val ft = fm.beginTransaction()
        ft.add(com.csxm.chargewealth.R.id.fl_fragment, CountdownFragment())
        ft.commit()
    }

    /**
     * Returns this fragment as the view callback.
     */
    override fun getMainFragmentViewInterface(): MainFragmentViewInterface? {
        return this
    }

    /**
     * Base amounts for the strip steps, passed through PointUtils.filterPoint before display;
     * their count of seven matches the seven items in stormListView.
     */
    private var goldThresholds = arrayOf(
        600,
        1000,
        2000,
        3000,
        5000,
        7000,
        10000
    )

    /**
     * These lists are filled by bindViews and read by index elsewhere. topGoldList stays empty for
     * the 003/004 channels, and the top-spot loops then do nothing.
     */
    private var stormListView: ArrayList<View> = ArrayList()
    private var flTopList: ArrayList<FrameLayout> = ArrayList()
    private var topGoldList = ArrayList<TextView>()
    private val mStepInfoList: List<StepDataBean> = ArrayList()
}
