/*
 * Shows a daily step race screen with three target tiers (1000, 3000, 8000 steps), where the user
 * can enroll for the next day, see today's and yesterday's pools and claim yesterday's reward.
 * initView binds the views, attaches listeners, creates the presenter and calls reloadRecord.
 * reloadRecord fetches the enrollment record for selectedStep and passes it to updateViews.
 * updateViews redraws every section from raceBean, the selected tier and locally computed
 * participant counts, and restarts a one-second countdown timer. Each join or reward claim
 * callback calls reloadRecord again, and the timer it replaces is cancelled in onDestroy.
 */
package com.jallenia.walke.ui.activity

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
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.step.StepRequest
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.AESUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityRaceBinding
import com.csxm.chargewealth.R
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow

/**
 * @说明 我要报名
 */
class RaceActivity : AdBaseActivity<BaseViewModel<*>, ActivityRaceBinding>() {

    
    private var rootView: View? = null


    // 记录选中的步数
    private var selectedStep = 1000

    /**
     * Created in initView before reloadRecord first runs; every network request on this screen
     * goes through it, and the trailing lambdas passed to it are where the screen reloads.
     */
    private lateinit var presenter: RaceActivityPresenter
    /**
     * Null until the first getEntryRecord callback stores a value; updateViews dereferences it
     * with !!, so updateViews must only run after that assignment.
     */
    private var raceBean: RaceBean? = null

    private lateinit var raceStepText: TextView
    private lateinit var goldLayout: LinearLayout
    private lateinit var todayLayout: RelativeLayout
    private lateinit var yesterdayLayout: RelativeLayout
    private lateinit var ruleIcon: ImageView

    // 三档步数对应的tab
    private lateinit var tab1000Text: TextView
    private lateinit var tab3000Text: TextView
    private lateinit var tab8000Text: TextView

    private lateinit var afterDayText: TextView
    private lateinit var afterDayDesText: TextView

    /**
     * Written every second by the countdown task with two-digit hours, minutes and seconds left
     * until midnight.
     */
    private lateinit var hourText: TextView
    private lateinit var minuteText: TextView
    private lateinit var secondText: TextView

    private lateinit var freeEnrollGoldText: TextView
    private lateinit var freeEnrollLayout: RelativeLayout
    private lateinit var currentDayText: TextView
    private lateinit var goingCompleteNumText: TextView
    private lateinit var ongoingIncomeText: TextView
    private lateinit var goingJoinNumText: TextView
    private lateinit var ongoingTotalText: TextView
    
    private lateinit var beforeDayText: TextView
    private lateinit var beforeTotalIncomeText: TextView
    private lateinit var beforeJoinNumText: TextView

    private lateinit var rewardText: TextView
    /**
     *
     * 广告的布局
     */

    private var adContentLayout: LinearLayout? = null

    override fun getLayoutId(): Int = R.layout.activity_race

    /**
     * Order matters: findViews must assign the lateinit views before initListener attaches
     * handlers to them, and presenter must exist before reloadRecord uses it.
     */
    override fun initView() {
        findViewById<ImageView>(com.jallenia.base.R.id.iv_back).setOnClickListener {
            finish()
        }
        rootView = findViewById(com.jallenia.ad.R.id.root)
        findViews(rootView!!)
        initListener()
        presenter = RaceActivityPresenter()
        reloadRecord()
    }

    /**
     * At most one timer and task pair is live: updateViews cancels the previous pair before
     * scheduling a new one, and onDestroy cancels the last one.
     */
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null

    private lateinit var runAnimationView: LottieAnimationView

    override fun initDataObserver() {
    }

    /**
     * Requests the record for the currently selected tier only. The callback stores it and
     * redraws, so tier switches, joins and claims all end up here.
     */
    private fun reloadRecord() {
        presenter.getEntryRecord(
            this,
            hashMapOf(
                "stepNumber" to selectedStep,
            )
        ) {
            this.raceBean = it
            updateViews()
        }
    }

    private fun updateViews() {
        when (selectedStep) {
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
        // Both amounts come from PointUtils.filterPoint with the user's point and startDoublePoint
        // and differ only in the rate. One uses the pool rate (5000, 6000 or 7000) and the other
        // the free enroll rate (300, 380 or 460). Both are truncated to Int and are later shown
        // divided by 10000.
        val filterPoint = PointUtils.filterPoint(
            UserInfoManager.getUserInfo(this).point,
            UserInfoManager.getUserInfo(this).startDoublePoint,
            getRedPacketRate()
        ).toInt()
        val freeFilterPoint = PointUtils.filterPoint(
            UserInfoManager.getUserInfo(this).point,
            UserInfoManager.getUserInfo(this).startDoublePoint,
            getFreeEnrollRate()
        ).toInt()
        // 免费报名
        val isJoin = raceBean!!.tomorrowStatus == 1
        // The free enroll button is hidden only when tomorrowStatus is exactly 1; any other value,
        // including 0, leaves it visible.
        if (isJoin) {
            freeEnrollLayout.visibility = View.GONE
        } else {
            freeEnrollLayout.visibility = View.VISIBLE
        }
        val todayStepNumber = StepRequest.getTodayStepNumber(this)
        raceStepText.text = todayStepNumber.toString()
        afterDayText.text = TimeUtil.afterDayString
        // Tomorrow's icon shows the not-joined drawable only for status 0; every other value shows
        // the joined drawable.
        if(raceBean!!.tomorrowStatus ==0){
            // 未报名
            val notJoin = resources.getDrawable(R.drawable.icon_race_not_join) // 获取资源图片
            notJoin.setBounds(0, 0, notJoin.minimumWidth, notJoin.minimumHeight) //为了确保setCompoundDrawables生效，这里必须调用setBounds让图片产生宽高，否则将不可见
            afterDayText.setCompoundDrawables(null, null, notJoin, null) // 设置上下左右的drawable，一般只会设置其中一个
        }else{
            // 已报名
            val join = resources.getDrawable(R.drawable.icon_race_join) // 获取资源图片
            join.setBounds(0, 0, join.minimumWidth, join.minimumHeight) //为了确保setCompoundDrawables生效，这里必须调用setBounds让图片产生宽高，否则将不可见
            afterDayText.setCompoundDrawables(null, null, join, null) // 设置上下左右的drawable，一般只会设置其中一个
        }

        // The rule text is rebuilt only when ads are enabled, which matches findViews hiding
        // afterDayDesText otherwise. Amounts are points divided by 10000, so a filterPoint of 2500
        // appears as 0.25.
        if (ProjectConfig.config.isShowAd) {
            afterDayDesText.text = Html.fromHtml(
                "达到<font color='#4753EC'>${selectedStep}</font>步即可瓜分红包<br>红包池=报名人数<font color='#4753EC'>（${getEnrollCount()}）*${filterPoint / 1_0000.0}元</font><br>" +
                        "免费报名<font color='#4753EC'>+${freeFilterPoint / 1_0000.0}</font>元，预估收入<font color='#4753EC'>+${filterPoint / 1_0000.0}</font>元"
            )
        }
        // updateViews runs on every reload, so the old timer is cancelled first; otherwise several
        // countdown tasks would stack up and write the same TextViews.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        timer = Timer()
        // 距离当天结束的倒计时，每秒刷新
        val task = object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the Timer's background thread, so the TextView writes
                // are posted to the UI thread.
                runOnUiThread {
                    //获取日历实例
                    val calendar = Calendar.getInstance()
                    //获取当前时间
                    calendar.time = Date()
                    // Seconds left until midnight by the device clock. At 23:59:30 this is 86400 -
                    // 86370 = 30, shown as 00:00:30; at exactly 00:00:00 it is 86400, shown as
                    // 24:00:00.
                    val left = 86400 - (calendar.time.hours * 3600 + calendar.time.minutes * 60 + calendar.time.seconds)
                    var hour = (left / 3600).toString()
                    val minute = (left / 60 % 60).toString()
                    val second = (left % 60).toString()
                    hour = if (hour.length == 1) "0$hour" else hour
                    minuteText.text = if (minute.length == 1) "0$minute" else minute
                    secondText.text = if (second.length == 1) "0$second" else second
                    hourText.text = hour
                }
            }
        }
        timerTask = task
        // The first tick runs immediately (delay 0), and later ticks follow every 1000 ms.
        timer?.schedule(task, 0, 1000)
        freeEnrollGoldText.text = "+${freeFilterPoint}"

        currentDayText.text = TimeUtil.currDayString
        // Today's icon follows the same rule as tomorrow's, driven by todayStatus.
        if(raceBean!!.todayStatus ==0){
            // 未报名
            val notJoin = resources.getDrawable(R.drawable.icon_race_not_join) // 获取资源图片
            notJoin.setBounds(0, 0, notJoin.minimumWidth, notJoin.minimumHeight) //为了确保setCompoundDrawables生效，这里必须调用setBounds让图片产生宽高，否则将不可见
            currentDayText.setCompoundDrawables(null, null, notJoin, null) // 设置上下左右的drawable，一般只会设置其中一个
        }else{
            // 已报名
            val join = resources.getDrawable(R.drawable.icon_race_join) // 获取资源图片
            join.setBounds(0, 0, join.minimumWidth, join.minimumHeight) //为了确保setCompoundDrawables生效，这里必须调用setBounds让图片产生宽高，否则将不可见
            currentDayText.setCompoundDrawables(null, null, join, null) // 设置上下左右的drawable，一般只会设置其中一个
        }
        // These participant figures are not read from raceBean. calculateCount and
        // calculateJoinCount compute them locally from TimeUtil's day and time values.
        goingCompleteNumText.text = DecimalFormat("#,###").format(getOngoingParticipants())
        // The per-person share is the full-day count times the pool rate, integer-divided by the
        // ongoing participant count and then divided by 10000. For example, a count of 4000 at
        // rate 5000 with 3640 participants gives 20,000,000 / 3640 = 5494, then 0.5494, rounded to
        // two decimals. getOngoingParticipants never returns 0, so this division is defined.
        ongoingIncomeText.text = "${DecimalFormat("#,###.##").format((getCurrentDayCount() * getRedPacketRate() / getOngoingParticipants()) / 1_0000.0)}元"
        goingJoinNumText.text = "${getCurrentDayCount()}"
        ongoingTotalText.text = "${DecimalFormat("#,###.##").format((getCurrentDayCount() * getRedPacketRate() / 1_0000.0))}元"

        val beforeDayDrawable: Drawable
        if(raceBean!!.yesterdayStatus==0){
            // 未报名
            beforeDayDrawable = resources.getDrawable(R.drawable.icon_race_not_join) // 获取资源图片
            beforeDayDrawable.setBounds(0, 0, beforeDayDrawable.minimumWidth, beforeDayDrawable.minimumHeight) //为了确保setCompoundDrawables生效，这里必须调用setBounds让图片产生宽高，否则将不可见
            beforeDayText.setCompoundDrawables(null, null, beforeDayDrawable, null) // 设置上下左右的drawable，一般只会设置其中一个
        }else{
            // 已报名
            beforeDayDrawable = resources.getDrawable(R.drawable.icon_race_join) // 获取资源图片
            beforeDayDrawable.setBounds(0, 0, beforeDayDrawable.minimumWidth, beforeDayDrawable.minimumHeight) //为了确保setCompoundDrawables生效，这里必须调用setBounds让图片产生宽高，否则将不可见
            beforeDayText.setCompoundDrawables(null, null, beforeDayDrawable, null) // 设置上下左右的drawable，一般只会设置其中一个
        }
        val yesterdayStepNumber = StepRequest.getYesterdayStepNumber(this)
        // The claim button appears only when yesterday's steps reached the selected tier and
        // yesterdayStatus is 1. At the 3000 tier, 2999 steps hides it and 3000 steps shows it. A
        // selectedStep outside the three tiers leaves its visibility unchanged.
        when (selectedStep) {
            1000 -> {
                if (yesterdayStepNumber >= 1000 && raceBean!!.yesterdayStatus == 1) {
                    rewardText.visibility = View.VISIBLE
                } else {
                    rewardText.visibility = View.GONE
                }
            }

            3000 -> {
                if (yesterdayStepNumber >= 3000 && raceBean!!.yesterdayStatus == 1) {
                    rewardText.visibility = View.VISIBLE
                } else {
                    rewardText.visibility = View.GONE
                }
            }

            8000 -> {
                if (yesterdayStepNumber >= 8000 && raceBean!!.yesterdayStatus == 1) {
                    rewardText.visibility = View.VISIBLE
                } else {
                    rewardText.visibility = View.GONE
                }
            }
        }
        beforeDayText.text = TimeUtil.beforeDayString
        beforeDayText.setCompoundDrawables(null, null, beforeDayDrawable, null) // 设置上下左右的drawable，一般只会设置其中一个
        beforeTotalIncomeText.text = "${DecimalFormat("#,###.##").format((getBeforeDayCount() * getRedPacketRate() / 1_0000.0))}元"
        beforeJoinNumText.text = "${getBeforeDayCount()}"

        // 1000步时自动报名
        if (selectedStep == 1000 && raceBean!!.tomorrowStatus == 0) {
            presenter.joinRace(
                this,
                hashMapOf(
                    "stepNumber" to selectedStep
                )
            ) {
                reloadRecord()
            }
        }
    }

    // 获取红包池费率
    private fun getRedPacketRate():Int{
        when(selectedStep){
            1000 -> {
                return 5000
            }
            3000 -> {
                return 6000
            }
            8000 -> {
                return 7000
            }
        }
        return 0
    }

    // 免费报名费率
    private fun getFreeEnrollRate():Int{
        when(selectedStep){
            1000 -> {
                return 300
            }
            3000 -> {
                return 380
            }
            8000 -> {
                return 460
            }
        }
        return 0
    }

    /**
     * Both day counts pass the fixed value 86400 as the time input, so they describe a whole day;
     * they differ only in the day index taken from TimeUtil.
     */
    private fun getCurrentDayCount(): Int {
        return calculateCount(86400, TimeUtil.currentDay)
    }

    private fun getBeforeDayCount(): Int {
        return calculateCount(86400, TimeUtil.beforeDay)
    }

    /**
     * Uses the current time value instead of 86400, then narrows the result with the tier's
     * completion factor from calculateJoinCount.
     */
    private fun getOngoingParticipants(): Int {
        val tempCount = calculateCount(TimeUtil.currentMill, TimeUtil.currentDay)
        return calculateJoinCount(tempCount)
    }

    /**
     * Gives the enrollment figure shown in the pool formula, using the current time value with
     * TimeUtil.afterDay as the day index.
     */
    private fun getEnrollCount(): Int {
        return calculateCount(TimeUtil.currentMill, TimeUtil.afterDay)
    }

    /**
     * Scales a count by the tier's factor: 0.91 at 1000, 0.81*0.87 (about 0.705) at 3000, and
     * 0.61*0.81 (about 0.494) at 8000. For a count of 4000 at 3000 steps, 4000*0.81 = 3240, then
     * 3240*0.87 = 2818.8, which truncates to 2818.
     */
    private fun calculateJoinCount(count: Int): Int {
        val ret = when (selectedStep) {
            1000 -> {
                (count * 0.91).toInt()
            }

            3000 -> {
                (count * 0.81 * 0.87).toInt()
            }

            8000 -> {
                (count * 0.61 * 0.81).toInt()
            }

            else -> {
                0
            }
        }
        // A result of 0 becomes 1, so the per-person income in updateViews never divides by zero;
        // an unknown tier therefore also yields 1.
        return if (ret == 0) {
            1
        } else {
            ret
        }
    }

    /**
     *
     * 计算报名人数
     */
    private fun calculateCount(inputTimeMills: Int, day: Int): Int {
        // The count is piecewise linear in the time input, with a steeper slope past 25000. It
        // then grows by 1.02 to the power of the day index and is cut by the tier factor (1.0,
        // 0.83 or 0.67).
        var timeMills = inputTimeMills
        var ret = 0
        if (timeMills <= 25000) {
            ret = (0.1 * timeMills * 1.02.pow(day.toDouble())).toInt()
        } else {
            timeMills -= 25000
            // The first term still uses the full input rather than 25000, so above the threshold
            // the slope is 0.3 per unit. For example, input 30000 on day 0 gives 0.1*30000 +
            // 0.2*5000 = 4000, or 3320 after the 3000 tier's 0.83 factor.
            ret = (((0.1 * inputTimeMills) + (0.2 * timeMills)) * 1.02.pow(day.toDouble())).toInt()
        }
        when (selectedStep) {
            1000 -> {}

            3000 -> {
                ret = (0.83 * ret).toInt()
            }

            8000 -> {
                ret = (0.67 * ret).toInt()
            }

            else -> {
                // An unknown tier gives a count of 0, which calculateJoinCount then raises to 1.
                ret = 0
            }
        }
        return ret
    }

    /**
     * 初始化View
     */
    private fun findViews(rootView: View) {
        // Every lateinit widget is assigned here, so this must run before any listener or
        // updateViews touches them.
        raceStepText = rootView.findViewById(R.id.tv_race_step)
        goldLayout = rootView.findViewById(R.id.ll_gold)
        todayLayout = rootView.findViewById(R.id.rl_today)
        yesterdayLayout = rootView.findViewById(R.id.rl_yesterday)
        ruleIcon = rootView.findViewById(R.id.iv_rule)

        // 三档步数对应的tab
        tab1000Text = rootView.findViewById(R.id.tv_1000)
        tab3000Text = rootView.findViewById(R.id.tv_3000)
        tab8000Text = rootView.findViewById(R.id.tv_8000)

        afterDayText = rootView.findViewById(R.id.tv_race_after_day)
        afterDayDesText = rootView.findViewById(R.id.tv_race_after_day_des)

        hourText = rootView.findViewById(R.id.tv_hour)
        minuteText = rootView.findViewById(R.id.tv_min)
        secondText = rootView.findViewById(R.id.tv_mill)

        freeEnrollGoldText = rootView.findViewById(R.id.tv_free_enroll_gold)
        freeEnrollLayout = rootView.findViewById(R.id.rl_free_enroll)
        currentDayText = rootView.findViewById(R.id.tv_race_current_day)
        goingCompleteNumText = rootView.findViewById(R.id.tv_race_going_complete_num)
        ongoingIncomeText = rootView.findViewById(R.id.tv_ongoing_income)
        goingJoinNumText = rootView.findViewById(R.id.tv_race_going_join_num)
        ongoingTotalText = rootView.findViewById(R.id.tv_ongoing_total_red_wall)

        beforeDayText = rootView.findViewById(R.id.tv_race_before_day)
        beforeTotalIncomeText = rootView.findViewById(R.id.tv_before_total_income)
        beforeJoinNumText = rootView.findViewById(R.id.tv_before_join_num)

        rewardText = rootView.findViewById(R.id.tv_get_reward)

        runAnimationView = rootView.findViewById(R.id.lav_run)
        // Loads the race animation from assets and loops it indefinitely.
        runAnimationView.setAnimation("racejson.json")
        // 无限循环
        runAnimationView.setRepeatCount(LottieDrawable.INFINITE)
        runAnimationView.playAnimation()

        adContentLayout = rootView.findViewById(com.jallenia.base.R.id.ll_ad_content)
        // Without ads, the gold, today, yesterday and rule text sections and the ad container are
        // hidden. loadFeedAd is called only when they are shown.
        if(ProjectConfig.config.isShowAd){
            goldLayout.visibility = View.VISIBLE
            todayLayout.visibility = View.VISIBLE
            yesterdayLayout.visibility = View.VISIBLE
            afterDayDesText.visibility = View.VISIBLE
            adContentLayout!!.visibility = View.VISIBLE
            loadFeedAd(adContentLayout)
        }else{
            goldLayout.visibility = View.GONE
            todayLayout.visibility = View.GONE
            yesterdayLayout.visibility = View.GONE
            afterDayDesText.visibility = View.GONE
            adContentLayout!!.visibility = View.GONE
        }
    }

    /**
     * 初始化Listener
     */
    private fun initListener() {
        // Tab clicks ignore the tier that is already selected, update the highlight at once and
        // then reload; updateViews reapplies the same highlight when the record arrives.
        tab1000Text.clickDelay {
            if (selectedStep != 1000) {
                selectedStep = 1000
                tab1000Text.isSelected = true
                tab3000Text.isSelected = false
                tab8000Text.isSelected = false
                reloadRecord()
            }
        }

        tab3000Text.clickDelay {
            if (selectedStep != 3000) {
                selectedStep = 3000
                tab1000Text.isSelected = false
                tab3000Text.isSelected = true
                tab8000Text.isSelected = false
                reloadRecord()
            }
        }

        tab8000Text.clickDelay {
            if (selectedStep != 8000) {
                selectedStep = 8000
                tab1000Text.isSelected = false
                tab3000Text.isSelected = false
                tab8000Text.isSelected = true
                reloadRecord()
            }
        }

        // Joins the race at the current tier. The reload afterwards hides this button if the new
        // record's tomorrowStatus is 1.
        freeEnrollLayout.clickDelay {
            // 免费报名
            presenter.joinRace(
                this,
                hashMapOf(
                    "stepNumber" to selectedStep
                )
            ) {
                reloadRecord()
            }
        }

        rewardText.clickDelay {
            // Yesterday's step count is sent as text encrypted with the user's stepSalt through
            // AESUtil, together with the selected tier as a string.
            val stepNumber = StepRequest.getYesterdayStepNumber(this)
            // 领取奖励
            presenter.receiveTaskReward(
                this,
                hashMapOf<String, String>(
                    "stepData" to AESUtil.encrypt(
                        stepNumber.toString(),
                        UserInfoManager.getUserInfo(this).stepSalt
                    ),
                    "targetStepNumber" to selectedStep.toString()
                )
            ) {
                reloadRecord()
            }
        }

        ruleIcon.clickDelay {
            //跳转规则
            val intent = Intent(this, RaceRuleActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Stops the countdown so its task no longer posts UI updates once the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }
}
