/*
 * Shows the daily clock-in card for the current morning or night slot and lets the user claim its
 * coin reward. Each onResume asks ClockInActivityPresenter for details, stores the result in
 * clockInInfo and redraws the card from it. When clock-in is open, the button shows the reward.
 * Otherwise a one-second Timer counts timeSlot down on the button and, once it passes zero,
 * reloads with auto-claim on. A successful claim also reloads. stopCountdown runs before each
 * redraw and on destroy, so at most one countdown timer is active at a time.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.ClockInActivityPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityClockInBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import unnamed.ChannelHelper

/**
 * 打卡页面
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class ClockInActivity : AdBaseActivity<BaseViewModel<*>, ActivityClockInBinding>() {
    /**
     * Assigned in initView, which must run before the onResume load uses it.
     */
    private lateinit var presenter: ClockInActivityPresenter
    /**
     * Stays null until the first detail response arrives, so the button click does nothing before
     * then.
     */
    private var clockInInfo: ClockInInfoBean? = null
    /**
     * Timer and task are held so stopCountdown can cancel both before a new countdown starts or
     * when the activity is destroyed.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_clock_in
    }

    override fun initView() {
        presenter = ClockInActivityPresenter()
        findViewById<TextView>(R.id.tv_gz)?.setOnClickListener { DialogHelper.showDaKaGuiZeDialog(this) }
        initListener()
    }

    // 秒数格式化为 HH:mm:ss
    private fun formatTime(totalSeconds: Int): String {
        // Hours are not wrapped at 24 and are only padded when they are a single digit, so 3725
        // gives 1, 2, 5 and then "01:02:05".
        val hour = totalSeconds / 3600
        val minute = totalSeconds / 60 % 60
        val second = totalSeconds % 60
        var hourStr = hour.toString()
        var minuteStr = minute.toString()
        var secondStr = second.toString()
        if (hourStr.length == 1) {
            hourStr = "0$hourStr"
        }
        if (minuteStr.length == 1) {
            minuteStr = "0$minuteStr"
        }
        if (secondStr.length == 1) {
            secondStr = "0$secondStr"
        }

        return "$hourStr:$minuteStr:$secondStr"
    }

    /**
     * If isReceivePoint is true and the response reports access == 1, the reward is claimed
     * automatically. Each claim reloads with true again, so claiming repeats for as long as the
     * details still report access == 1. onResume passes false, so simply opening the page never
     * claims.
     */
    private fun loadClockInDetail(isReceivePoint: Boolean) {
        presenter.getClockInDetail(this) {
            clockInInfo = it
            refreshClockInView()
            //如果可打卡就自动调用领取
            if (it.access == 1) {
                if (isReceivePoint) presenter.receivePoint(this@ClockInActivity) { loadClockInDetail(true) }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshClockInView() {
        clockInInfo?.apply {
            mDataBinding.clockInLayout.visibility = View.VISIBLE
            mDataBinding.tvNickname.text = UserInfoManager.getUserInfo(this@ClockInActivity).nickname
            // Values other than 1 and 2 skip the slot-specific text and images, and the shared
            // date, double-point and button logic still runs.
            when (currentClockInType) {
                //早起
                1 -> {
                    // isOvertime == 0 means the normal window; any other value switches the title
                    // and hours to the make-up window.
                    if (isOvertime == 0) {
                        mDataBinding.tvClockInTitle.text = "早起打卡"
                        mDataBinding.tvClockInTime.text = "早起打卡 06:00-09:00"
                    } else {
                        mDataBinding.tvClockInTitle.text = "早起补卡"
                        mDataBinding.tvClockInTime.text = "早起补卡 09:00-20:00"
                    }
                    mDataBinding.ivClockIn.setImageResource(R.drawable.img_clockin_morning)
                    // The text colour and card background are only changed outside channel A. In
                    // channel A, the nickname and greeting set earlier are overwritten with fixed
                    // text and the page background is set instead.
                    if(!ChannelHelper.isChannelA()){
                        mDataBinding.tvClockInTime.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
                        mDataBinding.clockInLayout.setBackgroundResource(R.color.c9ED1DF)
                    }
                    mDataBinding.nightView.visibility = View.GONE
                    mDataBinding.morningView.visibility = View.VISIBLE
                    mDataBinding.tvGreeting.text = "真开心又在清晨遇见你"
                    if(ChannelHelper.isChannelA()){
                        mDataBinding.tvNickname.text = "宜"
                        mDataBinding.tvGreeting.text = "顺其自然"
                        mDataBinding.root.findViewById<TextView>(R.id.tv_dey).text = SimpleDateFormat("MM/dd", Locale.getDefault()).format(System.currentTimeMillis())
                        mDataBinding.tvYearMonth.text = SimpleDateFormat("yyyy", Locale.getDefault()).format(System.currentTimeMillis())

                        findViewById<LinearLayout>(com.jallenia.base.R.id.rl_bg)?.setBackgroundResource(R.drawable.bg_clock_in)
                    }else{
                        mDataBinding.clockInCenter.setBackgroundResource(R.drawable.bg_clockin_center_morning)
                    }
                    mDataBinding.ivGreeting.setImageResource(R.drawable.icon_clockin_goodmorning)
                }
                //早睡
                2 -> {
                    if (isOvertime == 0) {
                        mDataBinding.tvClockInTitle.text = "早睡打卡"
                        mDataBinding.tvClockInTime.text = "早睡打卡 20:00-23:00"
                    } else {
                        mDataBinding.tvClockInTitle.text = "早睡补卡"
                        mDataBinding.tvClockInTime.text = "早睡补卡 23:00-06:00"
                    }
                    mDataBinding.ivClockIn.setImageResource(R.drawable.img_clockin_night)
                    if(!ChannelHelper.isChannelA()) {
                        mDataBinding.tvClockInTime.setTextColor(resources.getColor(R.color.cc3ccee))
                        mDataBinding.clockInLayout.setBackgroundResource(R.color.c6786A6)
                    }
                    mDataBinding.nightView.visibility = View.VISIBLE
                    mDataBinding.morningView.visibility = View.GONE
                    mDataBinding.tvGreeting.text = "再忙也要记得早睡哦"
                    if(ChannelHelper.isChannelA()) {
                        mDataBinding.tvNickname.text = "宜"
                        mDataBinding.tvGreeting.text = "顺其自然"
                        mDataBinding.root.findViewById<TextView>(R.id.tv_dey).text = SimpleDateFormat("MM/dd", Locale.getDefault()).format(System.currentTimeMillis())
                        mDataBinding.tvYearMonth.text = SimpleDateFormat("yyyy", Locale.getDefault()).format(System.currentTimeMillis())

                        findViewById<LinearLayout>(com.jallenia.base.R.id.rl_bg)?.setBackgroundResource(R.drawable.bg_clock_in_night)
                    }else{
                        mDataBinding.clockInCenter.setBackgroundResource(R.drawable.bg_clockin_center_night)
                    }
                    mDataBinding.ivGreeting.setImageResource(R.drawable.icon_clockin_goodnight)
                }
            }
            // These run for every slot after the branch above, so in channel A they replace the
            // year set inside the branch.
            mDataBinding.tvDay.text = TimeUtil.currentDay.toString()
            mDataBinding.tvYearMonth.text = TimeUtil.getCurrentYM()
            if (UserInfoManager.isStartDoublePoint(this@ClockInActivity))
                mDataBinding.doublePointView.visibility = View.VISIBLE
            else
                mDataBinding.doublePointView.visibility = View.GONE

            // Cancels any running countdown before a new one may start, so repeated refreshes
            // never stack timers.
            stopCountdown()
            if (access == 1) {
                //可打卡 显示打卡+多少金币
                if (ChannelHelper.isChannelA()){
                    mDataBinding.ivButton.setImageResource(R.drawable.icon_clockin_ad)
                    mDataBinding.ivButton.visibility = if(ProjectConfig.config.isShowAd) View.VISIBLE else View.GONE
                }else if(ChannelHelper.isChannelB()){
                    mDataBinding.ivButton.visibility = if(ProjectConfig.config.isShowAd) View.VISIBLE else View.GONE
                }else{
                    mDataBinding.ivButton.visibility = View.VISIBLE
                }
                // The reward number comes from PointUtils.filterPoint with the user's point, their
                // startDoublePoint and the slot's point. Only the prefix differs between normal
                // clock-in and make-up.
                if (isOvertime == 0)
                    mDataBinding.tvButton.text = "打卡+${
                        PointUtils.filterPoint(
                            UserInfoManager.getUserInfo(this@ClockInActivity).point,
                            UserInfoManager.getUserInfo(this@ClockInActivity).startDoublePoint,
                            point
                        )
                    }金币"
                else
                    mDataBinding.tvButton.text = "补卡+${
                        PointUtils.filterPoint(
                            UserInfoManager.getUserInfo(this@ClockInActivity).point,
                            UserInfoManager.getUserInfo(this@ClockInActivity).startDoublePoint,
                            point
                        )
                    }金币"
            } else {
                //不可打卡 显示倒计时 跳转打卡时间即可打卡
                if(ChannelHelper.isChannelA()){
                    mDataBinding.ivButton.setImageResource(R.drawable.icon_clockin_trigonum)
                    mDataBinding.ivButton.visibility = View.VISIBLE
                }else{
                    mDataBinding.ivButton.visibility = View.GONE
                }
                // The task runs on the Timer thread, so all view work and the timeSlot decrement
                // are posted to tvButton's UI thread.
                timerTask = object : TimerTask() {
                    override fun run() {
                        mDataBinding.tvButton.post {
                            if (currentClockInType == 2) {
                                mDataBinding.tvButton.text = "距离早起打卡 ${formatTime(timeSlot)}"
                            } else {
                                mDataBinding.tvButton.text = "距离早睡打卡 ${formatTime(timeSlot)}"
                            }
                            // The current value is shown before decrementing. With timeSlot = 2
                            // the button shows 00:00:02, 00:00:01, 00:00:00, and on the third tick
                            // the value reaches -1, which stops the timer and reloads.
                            --timeSlot
                            if (timeSlot < 0) {
                                stopCountdown()
                                //拉取最新数据
                                loadClockInDetail(true)
                            }
                        }
                    }
                }
                timer = Timer().apply {
                    // Zero delay draws the first label at once, then it repeats every 1000 ms.
                    schedule(timerTask, 0, 1000)
                }
            }
        }
    }

    override fun initDataObserver() {
    }

    private fun initListener() {
        mDataBinding.ivBack.clickDelay { finish() }
        // Claims only while access == 1, then reloads with auto-claim on.
        mDataBinding.rlButton.clickDelay {
            clockInInfo?.let {
                if (it.access == 1) {
                    presenter.receivePoint(this@ClockInActivity) { loadClockInDetail(true) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every return to the page, so the card and countdown reflect the latest
        // details without claiming.
        loadClockInDetail(false)
    }

    private fun stopCountdown() {
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the countdown so no more ticks are posted to the destroyed activity's views.
        stopCountdown()
    }
}
