/*
 * Shows the step-race hall, where the user picks a 1000, 3000 or 8000 step race, enters tomorrow's
 * race and collects yesterday's reward. initView binds the views and click handlers and then
 * creates the presenter. onResume decides whether to reload the entry record and the feed ad. Each
 * entry-record callback stores the result in raceBean and calls refreshUi, which reads raceBean
 * without a null check, so the record must arrive before any redraw. The participant counts and
 * pool sizes come from local formulas based on stepTarget, the time of day and a day offset. The
 * countdown Timer is restarted on every refresh and cancelled in onDestroy.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.step.StepRequest
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.AESUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.csxm.chargewealth.R
import com.jallenia.walke.databinding.FragmentRaceMainBinding
import com.jallenia.walke.ui.activity.RaceRuleActivity
import com.jallenia.walke.ui.main.MainActivity
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow
import unnamed.EarnGoldEvent
import org.greenrobot.eventbus.EventBus

/**
 * 赛事大厅
 */
class RaceFragment : AdBaseFragment<BaseViewModel<*>, FragmentRaceMainBinding>() {

    private lateinit var todayLayout: RelativeLayout

    private lateinit var yesterdayLayout: RelativeLayout

    /**
     * 规则
     */
    private lateinit var ruleIcon: ImageView
    private lateinit var raceRuleIcon: ImageView
    private lateinit var tab1000Text: TextView
    private lateinit var tab3000Text: TextView
    private lateinit var tab8000Text: TextView

    private lateinit var afterDayText: TextView
    private lateinit var afterDayDesText: TextView

    /**
     * 当天剩余时间倒计时
     */
    private lateinit var hourText: TextView
    private lateinit var minuteText: TextView
    private lateinit var secondText: TextView

    /**
     * 金币布局
     */
    private lateinit var adGoldLayout: LinearLayout

    /**
     * 免费报名布局
     */
    private lateinit var freeEnrollLayout: RelativeLayout

    /**
     * 免费报名金币
     */
    private lateinit var freeEnrollGoldText: TextView

    /**
     * 今日赛事日期
     */
    private lateinit var currentDayText: TextView

    /**
     * 今日参赛人数
     */
    private lateinit var joinNumText: TextView

    /**
     * 瓜分红包人数
     */
    private lateinit var completeNumText: TextView

    /**
     * 预估收入
     */
    private lateinit var ongoingIncomeText: TextView

    /**
     * 红包池
     */
    private lateinit var totalRedWallText: TextView

    /**
     * 昨日赛事
     */
    private lateinit var beforeDayText: TextView

    /**
     * 昨日参赛人数
     */
    private lateinit var beforeJoinNumText: TextView

    /**
     * 昨日红包池
     */
    private lateinit var beforeTotalIncomeText: TextView

    /**
     * 领取昨日红包
     */
    private lateinit var rewardText: TextView

    /**
     * 赛事报名记录
     */
    private var raceBean: RaceBean? = null

    private lateinit var presenter: RaceActivityPresenter
    /**
     * Consumed by refreshUi through joinRaceIfNeeded. It is cleared only once a record exists and
     * the 1000 tab is selected.
     */
    private var pendingJoin = false
    /**
     * Set before each feed-ad request. Once true, later loadAd calls are throttled to one per 30
     * seconds. Only a new local date in onResume resets it to false.
     */
    private var adLoading = false
    /**
     * Marks the start of the current 30-second ad throttle window. It starts at 0, so the first
     * throttled call always goes through. A successful ad load also refreshes it.
     */
    private var lastAdLoadTime = 0L

    /**
     * Readable from outside but set only in initViews. It holds the single feed ad view currently
     * shown.
     */
    var adContainer: LinearLayout? = null
        private set

    /**
     * 当前参赛选项，默认是1000，可选择
     */
    private var stepTarget: Int = 1000
    /**
     * Timer and task for the midnight countdown. refreshUi replaces both and onDestroy cancels
     * both, so only one ticking task exists at a time.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private lateinit var runAnimation: LottieAnimationView
    private lateinit var raceStepText: TextView
    /**
     * Token seen at the last onResume or onStop. A different token on resume means the user
     * changed, so the record is reloaded.
     */
    private var userToken: String = ""
    /**
     * Local date seen at the last onResume. A change means a new day has started, which triggers a
     * full reload and a fresh sign-in.
     */
    private var localDate: String = ""
    private var initialized: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.fragment_race_main
    }

    override fun initDataObserver() {

    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        raceStepText = mDataBinding.tvRaceStep
        adGoldLayout = mDataBinding.llGold
        todayLayout = mDataBinding.rlToday
        yesterdayLayout = mDataBinding.rlYesterday
        ruleIcon = mDataBinding.ivRule
        raceRuleIcon = mDataBinding.ivRaceRule
        tab1000Text = mDataBinding.tv1000
        tab3000Text = mDataBinding.tv3000
        tab8000Text = mDataBinding.tv8000
        tab1000Text.text = "1000步赛"
        tab3000Text.text = "3000步赛"
        tab8000Text.text = "8000步赛"
        afterDayText = mDataBinding.tvRaceAfterDay
        afterDayDesText = mDataBinding.tvRaceAfterDayDes
        hourText = mDataBinding.tvHour
        minuteText = mDataBinding.tvMin
        secondText = mDataBinding.tvMill
        freeEnrollGoldText = mDataBinding.tvFreeEnrollGold
        freeEnrollLayout = mDataBinding.rlFreeEnroll
        currentDayText = mDataBinding.tvRaceCurrentDay
        completeNumText = mDataBinding.tvRaceGoingCompleteNum
        ongoingIncomeText = mDataBinding.tvOngoingIncome
        joinNumText = mDataBinding.tvRaceGoingJoinNum
        totalRedWallText = mDataBinding.tvOngoingTotalRedWall
        beforeDayText = mDataBinding.tvRaceBeforeDay
        beforeJoinNumText = mDataBinding.tvBeforeJoinNum
        beforeTotalIncomeText = mDataBinding.tvBeforeTotalIncome
        rewardText = mDataBinding.tvGetReward
        runAnimation = mDataBinding.lavRun
        // Loads the animation from the app's assets and loops it for as long as the view is shown.
        runAnimation.setAnimation("racejson.json")
        runAnimation.repeatCount = LottieDrawable.INFINITE
        runAnimation.playAnimation()

        adContainer = mDataBinding.llAdContent

        // With ads turned off, the gold, today, yesterday and pool-description views stay hidden.
        // refreshUi still fills their text.
        if (ProjectConfig.config.isShowAd) {
            adGoldLayout.visibility = View.VISIBLE
            todayLayout.visibility = View.VISIBLE
            yesterdayLayout.visibility = View.VISIBLE
            afterDayDesText.visibility = View.VISIBLE
        } else {
            adGoldLayout.visibility = View.GONE
            todayLayout.visibility = View.GONE
            yesterdayLayout.visibility = View.GONE
            afterDayDesText.visibility = View.GONE
        }
    }


    /**
     * 点击参赛选项
     */
    private fun initListener() {

        // clickDelay wraps the handler. Tapping the tab that is already selected does nothing, so
        // no duplicate request is sent. A new target updates the selection and reloads that
        // target's record.
        tab1000Text.clickDelay {
            if (stepTarget != 1000) {
                stepTarget = 1000
                tab1000Text.isSelected = true
                tab3000Text.isSelected = false
                tab8000Text.isSelected = false
                loadEntryRecord()
            }
        }

        tab3000Text.clickDelay {
            if (stepTarget != 3000) {
                stepTarget = 3000
                tab1000Text.isSelected = false
                tab3000Text.isSelected = true
                tab8000Text.isSelected = false
                loadEntryRecord()
            }
        }

        tab8000Text.clickDelay {
            if (stepTarget != 8000) {
                stepTarget = 8000
                tab1000Text.isSelected = false
                tab3000Text.isSelected = false
                tab8000Text.isSelected = true
                loadEntryRecord()
            }
        }

        /**
         * 免费报名
         */
        freeEnrollLayout.clickDelay {
            // Enrols in the race for the selected target. The record is reloaded afterwards so
            // that tomorrowStatus and the free-entry layout update.
            val params = HashMap<String, Int>()
            params["stepNumber"] = stepTarget

            presenter.joinRace(activity, params) {
                loadEntryRecord()
            }
        }

        /**
         * 领取昨日红包
         */
        rewardText.clickDelay {
            // Yesterday's step count is sent encrypted with the user's stepSalt, and the target is
            // sent as a string because this map holds String values.
            val params = HashMap<String, String>()
            params["stepData"] =
                AESUtil.encrypt(
                    StepRequest.getYesterdayStepNumber(Utils.app).toString(),
                    UserInfoManager.getUserInfo(Utils.app).stepSalt
                )
            params["targetStepNumber"] = stepTarget.toString()
            presenter.receiveTaskReward(activity, params) {
                loadEntryRecord()
            }
        }

        // Both rule icons open the same rules screen.
        ruleIcon.clickDelay {
            val intent = Intent(requireActivity(), RaceRuleActivity::class.java)
            startActivity(intent)
        }

        raceRuleIcon.clickDelay {
            val intent = Intent(requireActivity(), RaceRuleActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * 加载信息流广告
     */
    private fun loadAd() {
        // With ads off, no request is made and the ad state stays unchanged.
        if (!ProjectConfig.config.isShowAd) {
            return
        }
        // A request is already in flight or done. Within 30 seconds of lastAdLoadTime this call is
        // dropped; otherwise the window restarts and loading goes ahead.
        if (adLoading) {
            if (System.currentTimeMillis() - lastAdLoadTime < 30 * 1000) {
                return
            }
            lastAdLoadTime = System.currentTimeMillis()
        }
        val container = adContainer ?: return
        // Stops when the fragment is not attached, because the cast activity below would not be
        // usable.
        if (!isAdded) {
            return
        }
        adLoading = true
        (activity as MainActivity).loadFeedAd(container, "", false,
            object : SQFeedAdListener {
                override fun onSingleLoaded(ad: View) {
                    lastAdLoadTime = System.currentTimeMillis()
                    // Removes any earlier ad and detaches the new view from a previous parent
                    // before adding it, because a View can have only one parent.
                    adContainer?.removeAllViews()
                    ViewUtil.removeFromParent(ad)
                    adContainer?.addView(ad)
                    adContainer?.let { ViewUtil.show(it) }
                }

                override fun onAdLoadedFail() {
                    // Retries through the same throttle. The first retry after a fresh start goes
                    // through, and later failures within 30 seconds are dropped.
                    loadAd()
                }
            })
    }

    /**
     * 刷新参赛选项、UI
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun refreshUi() {

        // Keeps the tab highlight in step with stepTarget, so the right tab is marked even when
        // the redraw is not caused by a click.
        when (stepTarget) {
            1000 -> {
                tab1000Text.isSelected = true
                tab3000Text.isSelected = false
                tab8000Text.isSelected = false
            }
            3000 -> {
                tab1000Text.isSelected = false
                tab3000Text.isSelected = true
                tab8000Text.isSelected = false
            }
            8000 -> {
                tab1000Text.isSelected = false
                tab3000Text.isSelected = false
                tab8000Text.isSelected = true
            }
        }
        // 按用户积分换算红包池单价与免费报名金币
        val poolAmount = PointUtils.filterPoint(
            UserInfoManager.getUserInfo(Utils.app).point,
            UserInfoManager.getUserInfo(Utils.app).startDoublePoint,
            getRedWallAmount()
        ).toInt()
        // Same conversion as poolAmount, but starting from the free-entry rate of 300, 380 or 460
        // for the selected tab.
        val freeEnrollAmount = PointUtils.filterPoint(
            UserInfoManager.getUserInfo(Utils.app).point,
            UserInfoManager.getUserInfo(Utils.app).startDoublePoint,
            getFreeEnrollRate()
        ).toInt()
        // tomorrowStatus 1 hides the free-entry button. Any other value shows it.
        if (raceBean!!.tomorrowStatus == 1) {
            freeEnrollLayout.visibility = View.GONE
        } else {
            freeEnrollLayout.visibility = View.VISIBLE
        }

        raceStepText.text = StepRequest.getTodayStepNumber(Utils.app).toString()
        afterDayText.text = TimeUtil.afterDayString
        if (raceBean!!.tomorrowStatus == 0) {
            // tomorrowStatus 0 gets the in-hand icon and any other value gets the join icon.
            // setBounds is required, because setCompoundDrawables draws nothing for a drawable
            // without bounds.
            val drawable = resources.getDrawable(
                R.drawable.icon_race_have_in_hand
            )
            drawable.setBounds(
                0, 0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            afterDayText.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = resources.getDrawable(
                R.drawable.icon_race_join
            )
            drawable.setBounds(
                0, 0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            afterDayText.setCompoundDrawables(null, null, drawable, null)
        }
        if (ProjectConfig.config.isShowAd) {
            // Only built when ads are shown, because afterDayDesText is hidden otherwise.
            // poolAmount and freeEnrollAmount are divided by 10000.0 for display, so 5000 reads
            // as 0.5.
            afterDayDesText.text = Html.fromHtml(
                "达到<font color='#FF2F49'>$stepTarget</font>步即可瓜分红包<br>" +
                        "红包池=报名人数<font color='#FF2F49'>（${getAfterDayEstimate()}）*" + poolAmount / 10000.0 + "元</font><br>" +
                        "免费报名<font color='#FF2F49'>+" + freeEnrollAmount / 10000.0 + "</font>元，" +
                        "预估收入<font color='#FF2F49'>+" + poolAmount / 10000.0 + "</font>元"
            )
        }
        //倒计时
        timer?.cancel()
        // Any earlier timer and task are cancelled first, so repeated refreshes do not pile up
        // several countdowns.
        timer = null
        timerTask?.cancel()
        timerTask = null
        timer = Timer()
        val countdownTask = object : TimerTask() {
            override fun run() {
                //由于Timer是子线程，无法修改主线程UI，所以需要切回主线程
                requireActivity().runOnUiThread {
                    // Seconds left until midnight come from the current hour, minute and second.
                    // For example, at 13:45:30 the elapsed time is 49530, which leaves 36870. That
                    // gives hour 10, minute 14 and second 30, padded to "10", "14" and "30".
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()

                    //获取此时的时，分，秒
                    val left = 86400 - (calendar.time.hours * 3600 + calendar.time.minutes * 60 + calendar.time.seconds)
                    val hour = (left / 3600).toString()
                    val minute = (left / 60 % 60).toString()
                    val second = (left % 60).toString()
                    hourText.text = if (hour.length == 1) "0$hour" else hour
                    minuteText.text = if (minute.length == 1) "0$minute" else minute
                    secondText.text = if (second.length == 1) "0$second" else second
                }
            }
        }
        timerTask = countdownTask
        // Runs immediately and then every 1000 ms, so the countdown appears without waiting one
        // second.
        timer?.schedule(countdownTask, 0, 1000)

        // Shows the converted free-entry amount as a raw integer with a plus sign, without the
        // 10000 divisor used in the description text.
        freeEnrollGoldText.text =
            "+$freeEnrollAmount"
        currentDayText.text = TimeUtil.currDayString
        // Same icon rule as tomorrow, but driven by todayStatus.
        if (raceBean!!.todayStatus == 0) {
            val drawable = resources.getDrawable(
                R.drawable.icon_race_have_in_hand
            )
            drawable.setBounds(
                0, 0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            currentDayText.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = resources.getDrawable(
                R.drawable.icon_race_join
            )
            drawable.setBounds(
                0, 0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            currentDayText.setCompoundDrawables(null, null, drawable, null)
        }
        //进行中的人数
        completeNumText.text = DecimalFormat("#,###").format(getOngoingParticipants())
        // joiners * amount / ongoing participants is computed in Int, then divided by 10000 to
        // show yuan.
        // For example, 20920 * 5000 / 1820 = 57472, which shows as "5.75元".
        ongoingIncomeText.text =
            DecimalFormat("#,###.##").format((estimateTodayJoiners() * getRedWallAmount() / getOngoingParticipants()).toDouble() / 10000) + "元"
        //今日参赛人数
        joinNumText.text = DecimalFormat("#,###").format(estimateTodayJoiners())
        // The pool is the full-day joiner estimate times the pool unit. On the 3000 tab at day 0,
        // for example, 17363 * 6000 / 10000.0 gives "10,417.8元".
        totalRedWallText.text =
            DecimalFormat("#,###.##").format(estimateTodayJoiners() * getRedWallAmount() / 10000.0) + "元"
        //昨日赛事
        val beforeDayDrawable: Drawable
        // Yesterday's status 0 shows the ended icon, and any other value shows the join icon.
        if (raceBean!!.yesterdayStatus == 0) {
            beforeDayDrawable = resources.getDrawable(
                R.drawable.icon_race_end

            )
            beforeDayDrawable.setBounds(
                0, 0,
                beforeDayDrawable.minimumWidth,
                beforeDayDrawable.minimumHeight
            )
            beforeDayText.setCompoundDrawables(null, null, beforeDayDrawable, null)
        } else {
            beforeDayDrawable = resources.getDrawable(
                R.drawable.icon_race_join
            )
            beforeDayDrawable.setBounds(
                0, 0,
                beforeDayDrawable.minimumWidth,
                beforeDayDrawable.minimumHeight
            )
            beforeDayText.setCompoundDrawables(null, null, beforeDayDrawable, null)
        }

        // The reward button appears only when yesterday's steps reach the selected target and
        // yesterdayStatus is 1. For example, 2500 steps on the 3000 tab keeps it hidden.
        val step = StepRequest.getYesterdayStepNumber(Utils.app)
        when (stepTarget) {
            1000 -> {
                if (step >= 1000 && raceBean!!.yesterdayStatus == 1) {
                    rewardText.visibility = View.VISIBLE
                } else {
                    rewardText.visibility = View.GONE
                }
            }
            3000 -> {
                if (step >= 3000 && raceBean!!.yesterdayStatus == 1) {
                    rewardText.visibility = View.VISIBLE
                } else {
                    rewardText.visibility = View.GONE
                }
            }
            8000 -> {
                if (step >= 8000 && raceBean!!.yesterdayStatus == 1) {
                    rewardText.visibility = View.VISIBLE
                } else {
                    rewardText.visibility = View.GONE
                }
            }
        }
        beforeDayText.text = TimeUtil.beforeDayString
        beforeDayText.setCompoundDrawables(null, null, beforeDayDrawable, null)
        // Yesterday is treated as a finished day, so the full 86400 seconds are used with the
        // beforeDay offset.
        beforeTotalIncomeText.text =
            DecimalFormat("#,###.##").format(getBeforeDayEstimate() * getRedWallAmount() / 10000.0) + "元"
        beforeJoinNumText.text = DecimalFormat("#,###").format(getBeforeDayEstimate())


        // 处理待执行的加入操作
        if (pendingJoin) {
            joinRaceIfNeeded()
        }
    }

    /**
     * 尝试执行待定的加入赛事操作
     */
    private fun joinRaceIfNeeded() {
        // Acts only on the 1000 tab once a record exists. On any other tab the flag stays set
        // until a later refresh meets this condition.
        if (stepTarget == 1000 && raceBean != null) {
            // 仅当状态满足条件时才执行加入操作
            if (raceBean!!.tomorrowStatus == 0) {
                val params = HashMap<String, Int>()
                params["stepNumber"] = stepTarget
                presenter.joinRace(requireActivity(), params) {
                    loadEntryRecord()
                }
            }
            pendingJoin = false // 重置标识
        }
    }

    /**
     * 加载赛事记录
     */
    private fun loadEntryRecord() {
        // The presenter's callback is the only place that sets raceBean and starts a full redraw.
        val params = HashMap<String, Int>()
        params["stepNumber"] = stepTarget
        presenter.getEntryRecord(activity, params) { bean ->
            raceBean = bean
            refreshUi()
        }
    }

    /**
     * Grows as TimeUtil.currentMill grows. Because it goes through calculateJoinCount, it is never
     * 0.
     */
    private fun getOngoingParticipants() = calculateJoinCount(calculateCount(TimeUtil.currentMill, TimeUtil.currentDay))

    /**
     * Counts a full day of 86400 seconds with the current-day offset. On the 1000 tab at day 0
     * this gives 20920.
     */
    private fun estimateTodayJoiners() = calculateCount(86400, TimeUtil.currentDay)

    /**
     * Base figure: seconds * 0.1 up to 25000, and above that an extra 0.2 per second over 25000,
     * all scaled by 1.02^days and truncated. For example, 20000 at days 0 gives 2000, and
     * 86400 at days 0 gives 8640 + 12280 = 20920. The 3000 tab takes 83% and the 8000 tab 67% of
     * it. Any other target gives 0.
     */
    private fun calculateCount(seconds: Int, days: Int): Int {
        // Both branches match at 25000 seconds, where each gives 2500 at day 0, so the count rises
        // without a jump.
        val baseAmount = if (seconds <= 25000) {
            (seconds * 0.1 * 1.02.pow(days)).toInt()
        } else {
            ((seconds * 0.1 + (seconds - 25000) * 0.2) * 1.02.pow(days)).toInt()
        }
        return when (stepTarget) {
            1000 -> baseAmount
            3000 -> (baseAmount * 0.83).toInt()
            8000 -> (baseAmount * 0.67).toInt()
            else -> 0
        }
    }

    /**
     * Keeps a per-target share of the estimate, e.g. 2000 on the 1000 tab becomes 1820. A result
     * of 0 is raised to 1 because getOngoingParticipants() is used as a divisor for
     * ongoingIncomeText.
     */
    private fun calculateJoinCount(estimate: Int) = when (stepTarget) {
        1000 -> (estimate * 0.91).toInt()
        3000 -> (estimate * 0.81 * 0.87).toInt()
        8000 -> (estimate * 0.61 * 0.81).toInt()
        else -> 0
    }.let { if (it == 0) 1 else it } // Prevent division by zero

    /**
     * Free-entry base amount for each tab, later converted by PointUtils.filterPoint. Any other
     * target gives 0.
     */
    private fun getFreeEnrollRate() = when (stepTarget) {
        1000 -> 300
        3000 -> 380
        8000 -> 460
        else -> 0
    }

    /**
     * Tomorrow's estimate uses today's elapsed seconds with the afterDay offset, so it grows
     * during the day.
     */
    private fun getAfterDayEstimate() = calculateCount(TimeUtil.currentMill, TimeUtil.afterDay)

    private fun getBeforeDayEstimate() = calculateCount(86400, TimeUtil.beforeDay)

    /**
     * Pool unit per participant for each tab, in units where 10000 is shown as 1 yuan. For
     * example, 5000 is shown as 0.5 yuan.
     */
    private fun getRedWallAmount() = when (stepTarget) {
        1000 -> 5000
        3000 -> 6000
        8000 -> 7000
        else -> 0
    }

    /**
     * Views and listeners are set up before the presenter is created. This is safe only because
     * the listeners use presenter when clicked, not while they are being set.
     */
    override fun initView() {
        initViews()
        initListener()
        presenter = RaceActivityPresenter()
        initialized = true
        // Stores the current token and date, so that the first onResume does not see a change and
        // only loads the ad and the record it is missing.
        userToken = UserInfoManager.getUserToken(Utils.app)
        localDate = TimeUtil.getLocalData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer thread would otherwise keep posting updates to views that no longer exist.
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // Compares the token with the last one stored, to reload the record for a newly signed-in
        // user.
        if (UserInfoManager.getUserToken(Utils.app) != userToken) {
            loadEntryRecord()
        }
        userToken = UserInfoManager.getUserToken(Utils.app)
        if (localDate != TimeUtil.getLocalData()) {
            // On a new day the ad throttle is reset, the ad and record are reloaded, and the user
            // is signed in again. The reward from the sign-in is posted on EventBus as an
            // EarnGoldEvent, and the interstitial state is reset.
            adLoading = false
            loadAd()
            loadEntryRecord()
            //重新签到
            presenter.startSign(activity) { earnGoldBean: EarnGoldBean ->
                val e = EarnGoldEvent()
                e.earnGoldBean = earnGoldBean
                EventBus.getDefault().post(e)
            }
            InterstitialAdUtil.reset()
        } else {
            loadAd()
            // On the same day, the ad is refreshed through the throttle, and the record is fetched
            // only if none has been loaded yet.
            if (raceBean == null) {
                loadEntryRecord()
            }
        }
        localDate = TimeUtil.getLocalData()
    }

    override fun onStop() {
        super.onStop()
        // Storing the token on stop means a sign-in done on another screen is caught by the
        // comparison in the next onResume.
        userToken = UserInfoManager.getUserToken(Utils.app)
    }
}
