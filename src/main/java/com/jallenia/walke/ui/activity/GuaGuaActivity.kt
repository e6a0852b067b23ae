/*
 * Runs a scratch-card screen: the presenter loads the day's card state into bean, and updateUI
 * repaints the remaining count, a countdown or ad banner, five prize labels and six grid cells
 * from it. Touching the scratch view starts a draw through the presenter, and the reward dialog
 * appears only once both the draw result and the scratch completion have arrived; after that the
 * card resets and the state reloads. While a wait is running, a once-per-second Timer decrements
 * bean.timeSlot and posts redraws to the main thread, then stops itself and reloads when the slot
 * goes negative. Tapping the banner reloads, shows a toast or asks the presenter to add cards,
 * depending on bean.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.GuaguaActivityPresenter
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.tools.extension.setDrawableLeft
import com.jallenia.walke.databinding.ActivityGuaguaBinding
import com.jallenia.walke.view.weight.GuaView
import com.jallenia.walke.view.weight.MyTextView
import com.google.gson.Gson
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.ChannelHelper
import unnamed.UserNameGenerator
import unnamed.ToastHelper

/**
 * 刮刮卡 Activity
 */
class GuaGuaActivity : AdBaseActivity<BaseViewModel<*>, ActivityGuaguaBinding>() {

    /**
     * Created first in initView; every load, draw, card add and reward dialog goes through it, so
     * it must exist before init() and loadGuaGuaInfo run.
     */
    private lateinit var presenter: GuaguaActivityPresenter

    private var backIcon: ImageView? = null
    private var countText: TextView? = null
    private var moneyText: TextView? = null
    private var goldText: TextView? = null
    private var scrollView: ScrollView? = null
    private var luckPeopleText: MyTextView? = null

    // 宫格相关控件
    private var item1Layout: RelativeLayout? = null
    private var item1Icon: ImageView? = null
    private var item2Layout: RelativeLayout? = null
    private var item2Icon: ImageView? = null
    private var item3Layout: RelativeLayout? = null
    private var item3Icon: ImageView? = null
    private var item4Layout: RelativeLayout? = null
    private var item4Icon: ImageView? = null
    private var item5Layout: RelativeLayout? = null
    private var item5Icon: ImageView? = null
    private var item6Layout: RelativeLayout? = null
    private var item6Icon: ImageView? = null

    private var text6: TextView? = null
    private var text5: TextView? = null
    private var text4: TextView? = null
    private var text3: TextView? = null
    private var text2: TextView? = null
    private var text1: TextView? = null

    private var guaView: GuaView? = null
    private var ruleIcon: ImageView? = null
    private var adContainer: LinearLayout? = null
    /**
     * Only read in loadAd: while it is false, each call with ads enabled requests a feed ad.
     */
    private var adRequested = false

    // 数据模型
    private var bean: GuaGuaBean? = null
    /**
     * onResume skips one reload when this is false and then sets it back to true; onCountDownTouch
     * clears it before addGuaGuaNum, so the next resume does not reload over that call's result.
     */
    private var shouldRefreshOnResume = true

    /**
     * Six grid cells, in order 1 to 6; shuffleItems indexes itemLayouts and itemIcons together, so
     * the two lists must stay the same length and order.
     */
    private var itemLayouts: ArrayList<RelativeLayout?> = arrayListOf()
    private var itemIcons: ArrayList<ImageView?> = arrayListOf()
    /**
     * Five prize labels in reverse order, tv_5 down to tv_1, matched by index to pointValues, so
     * tv_5 shows the 2000 tier and tv_1 the 100 tier; text6 is not included.
     */
    private var itemTexts: ArrayList<TextView?> = arrayListOf()

    // 倒计时
    private var countDownText: TextView? = null
    private var countDownLayout: RelativeLayout? = null
    /**
     * A non-null timer means RefreshTimerTask is scheduled; updateUI checks this so a second timer
     * is not started.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private var marqueeText: String = ""

    // 固定积分配置
    private val pointValues = arrayOf(2000, 1000, 600, 300, 100)

    // 资源数组
    private val imageResIds = arrayOf(
        R.drawable.img_guagua_1,
        R.drawable.img_guagua_2,
        R.drawable.img_guagua_3,
        R.drawable.img_guagua_4,
        R.drawable.img_guagua_5
    )

    override fun getLayoutId(): Int = R.layout.activity_guagua

    override fun initDataObserver(){}

    /**
     * Order matters: the presenter and views must be in place before listeners are wired, and the
     * first load (with a loading indicator) runs last.
     */
    override fun initView() {
        presenter = GuaguaActivityPresenter()
        backIcon = findViewById(com.jallenia.base.R.id.iv_back)

        backIcon!!.clickDelay {
            finish()
        }

        init()
        initViews()
        buildMarqueeText()
        loadAd()
        loadGuaGuaInfo(true)
    }

    /**
     * Looks up every view by id; some ids come from other modules' R classes, so those views live
     * in shared layouts.
     */
    private fun init() {
        countText = findViewById(R.id.tv_num)
        moneyText = findViewById(R.id.tv_my_money)
        goldText = findViewById(R.id.tv_my_gold)
        scrollView = findViewById(com.jallenia.ad.R.id.scrollView)
        luckPeopleText = findViewById(R.id.tv_luck_people)

        item1Layout = findViewById(R.id.rl_item_1)
        item1Icon = findViewById(R.id.iv_item_1)
        item2Layout = findViewById(R.id.rl_item_2)
        item2Icon = findViewById(R.id.iv_item_2)
        item3Layout = findViewById(R.id.rl_item_3)
        item3Icon = findViewById(R.id.iv_item_3)
        item4Layout = findViewById(R.id.rl_item_4)
        item4Icon = findViewById(R.id.iv_item_4)
        item5Layout = findViewById(R.id.rl_item_5)
        item5Icon = findViewById(R.id.iv_item_5)
        item6Layout = findViewById(R.id.rl_item_6)
        item6Icon = findViewById(R.id.iv_item_6)

        text6 = findViewById(R.id.tv_6)
        text5 = findViewById(R.id.tv_5)
        text4 = findViewById(R.id.tv_4)
        text3 = findViewById(R.id.tv_3)
        text2 = findViewById(R.id.tv_2)
        text1 = findViewById(R.id.tv_1)

        guaView = findViewById(R.id.guagua_view)
        ruleIcon = findViewById(R.id.im_rule)
        countDownText = findViewById(R.id.tv_count_down)
        countDownLayout = findViewById(R.id.rl_count_down)
        adContainer = findViewById(com.jallenia.base.R.id.ll_ad_content)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // Both listeners are set before the lists are filled, but they only act on touch, after
        // initView has finished.
        guaView?.setOnTouchListener { v, event -> onScratchTouch(v, event) }
        countDownLayout?.setOnTouchListener { v, event -> onCountDownTouch(v, event) }

        itemLayouts.clear()
        itemLayouts.add(item1Layout)
        itemLayouts.add(item2Layout)
        itemLayouts.add(item3Layout)
        itemLayouts.add(item4Layout)
        itemLayouts.add(item5Layout)
        itemLayouts.add(item6Layout)

        itemIcons.clear()
        itemIcons.add(item1Icon)
        itemIcons.add(item2Icon)
        itemIcons.add(item3Icon)
        itemIcons.add(item4Icon)
        itemIcons.add(item5Icon)
        itemIcons.add(item6Icon)

        itemTexts.clear()
        itemTexts.add(text5)
        itemTexts.add(text4)
        itemTexts.add(text3)
        itemTexts.add(text2)
        itemTexts.add(text1)

        // Special channels show the raw point count; others group digits, so 12345 shows as
        // "12,345". The reward callback below repeats the same formatting.
        goldText?.text = if (ChannelHelper.isSpecialChannel()) {
            "${UserInfoManager.getUserInfo(this@GuaGuaActivity).point}"
        } else {
            DecimalFormat("#,###").format(UserInfoManager.getUserInfo(this@GuaGuaActivity).point)
        }
        moneyText?.text = UserInfoManager.getUserInfo(this@GuaGuaActivity).money.toString()

        // The listener keeps two pieces of state: whether the scratch is done and the draw result.
        // onStart clears both, so each card starts fresh.
        guaView?.setListener(object : GuaView.ScratchListener {
            private var scratchFinished = false
            private var reward: GetGuaGuaBean? = null

            override fun onStart() {
                scratchFinished = false
                reward = null
                // With no card available, no draw is requested, so reward stays null and tryReward
                // never shows a dialog for this scratch.
                if (bean!!.todayComplete || bean!!.remainNumber <= 0) return
                // The draw result sets reward, then marks fishNum + 1 cells (fishNum 2 marks 3
                // cells); tryReward runs here too, because the user may finish scratching before
                // the result arrives.
                presenter.startGuaGua {
                    setReward(it)
                    shuffleItems(it.fishNum + 1)
                    tryReward()
                }
            }

            override fun onScratchDone() {
                scratchFinished = true
                // Whichever of the draw result or the scratch completion arrives second is the one
                // that passes tryReward's check.
                tryReward()
            }

            fun tryReward() {
                if (scratchFinished && reward != null) {
                    // Hides the scratch layer, shows the reward dialog after 600 ms, then resets
                    // the card and clears the fish at 1000 ms. The dialog callback reloads without
                    // a loading indicator and refreshes both balances from UserInfoManager.
                    guaView?.visibility = View.INVISIBLE
                    goldText?.postDelayed({
                        presenter.showReceivePoint(
                            this@GuaGuaActivity,
                            reward!!.receivePoint,
                            reward!!.point, reward!!.money
                        ) {
                            loadGuaGuaInfo(false)
                            goldText?.text = if (ChannelHelper.isSpecialChannel()) {
                                "${UserInfoManager.getUserInfo(this@GuaGuaActivity).point}"
                            } else {
                                DecimalFormat("#,###").format(UserInfoManager.getUserInfo(this@GuaGuaActivity).point)
                            }
                            moneyText?.text = UserInfoManager.getUserInfo(this@GuaGuaActivity).money.toString()
                        }
                    }, 600)
                    goldText?.postDelayed({ guaView?.reset() }, 1000)
                    goldText?.postDelayed({ shuffleItems(0) }, 1000)
                }
            }

            fun setReward(reward: GetGuaGuaBean) {
                this.reward = reward
            }
        })

        ruleIcon?.clickDelay { showRuleDialog() }

        if (packageName == "com.csxm.chargewealth"&&ProjectConfig.config.isShowAd) {
            countDownText?.setDrawableLeft(R.drawable.icon_sign_ad)
        }
    }

    // 在主线程刷新界面
    private fun postUpdateUI() {
        // The timer task calls this from its own thread, so the redraw is posted to the view's
        // message queue instead of touching views directly.
        countDownText?.post { updateUI() }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        // Clears the scratch layer before the state is repainted.
        guaView?.reset()
        countText?.text = "今日剩余刮刮卡数：" + bean?.remainNumber.toString()

        // Branches are checked in order: a finished day wins, then an active wait with no cards
        // left, then no cards left with no wait; otherwise the banner is hidden.
        when {
            bean!!.todayComplete -> {
                countDownLayout?.visibility = View.VISIBLE
                countDownText?.text = "明天再来刮卡吧！"
                countDownText?.setCompoundDrawables(null, null, null, null)
            }
            bean!!.timeSlot > 0 && bean!!.remainNumber == 0 -> {
                countDownLayout?.visibility = View.VISIBLE
                val timeSlot = bean!!.timeSlot
                // The seconds are split into zero-padded minutes and seconds: timeSlot 125 gives
                // "2" and "5", shown as "02:05后可刮卡".
                val minute = (timeSlot / 60).toString()
                val second = (timeSlot % 60).toString()

                val min = if (minute.length == 1) "0$minute" else minute
                val sec = if (second.length == 1) "0$second" else second
                countDownText?.text = "${min}:${sec}后可刮卡"
                countDownText?.setCompoundDrawables(null, null, null, null)
            }
            // 领取完之后限时广告
            bean!!.remainNumber == 0 -> {
                // With ads on, the banner offers cards for a video, and special channels also get
                // an icon. setCompoundDrawables draws nothing unless bounds are set, hence
                // setBounds. With ads off, the banner shows the come-back-tomorrow text and is
                // disabled.
                if (ProjectConfig.config.isShowAd) {
                    countDownText?.text = "看视频领3张刮刮卡"
                    countDownLayout?.visibility = View.VISIBLE
                    if (ChannelHelper.isSpecialChannel()) {
                        val drawable = resources.getDrawable(R.drawable.ic_gua_ad)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        countDownText?.setCompoundDrawables(drawable, null, null, null)
                    }
                }else{
                    countDownLayout?.visibility = View.VISIBLE
                    countDownText?.text = "明天再来刮卡吧！"
                    countDownLayout?.isEnabled = false
                }
            }
            else -> {
                countDownLayout?.visibility = View.GONE
            }
        }

        // Each label shows PointUtils.filterPoint of the user's points, their startDoublePoint and
        // the tier at the same index; itemTexts and pointValues both have five entries.
        for (index in 0 until itemTexts.size) {
            val textView = itemTexts[index]
            textView?.text = PointUtils.filterPoint(UserInfoManager.getUserInfo(this@GuaGuaActivity).point,UserInfoManager.getUserInfo(this@GuaGuaActivity).startDoublePoint
                ,pointValues[index]).toString()
        }

        // Repaints the grid with random icons and no fish.
        shuffleItems(0)

        // Starts the countdown only when the day is not finished, timeSlot is not negative and no
        // timer is running. The first tick is immediate, then one follows every 1000 ms.
        if (!bean!!.todayComplete && bean!!.timeSlot >= 0 && timer == null) {
            timerTask = RefreshTimerTask()
            timer = Timer().apply { schedule(timerTask, 0, 1000) }
        }
    }

    /**
     * Keeps the surrounding ScrollView from taking the gesture, so dragging scratches instead of
     * scrolling. Returning false lets GuaView's own touch handling still receive the event.
     */
    private fun onScratchTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> scrollView!!.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> scrollView!!.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> scrollView!!.requestDisallowInterceptTouchEvent(true)
        }
        guaView?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        return false
    }

    /**
     * Acts only on ACTION_DOWN, but returns true so the whole gesture is consumed. On success,
     * addGuaGuaNum replaces bean and redraws; on failure it reloads with a loading indicator.
     */
    private fun onCountDownTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                if (bean == null) {
                    loadGuaGuaInfo(true)
                } else if (bean!!.todayComplete) {
                    ToastHelper.showToast("明天再来刮卡吧！")
                } else if (bean!!.timeSlot <=0&&bean!!.remainNumber == 0) {
                    countDownLayout?.visibility = View.GONE
                    shouldRefreshOnResume = false
                    presenter.addGuaGuaNum(this, {
                        this.bean = it
                        postUpdateUI()
                    }, {
                        loadGuaGuaInfo(true)
                    })

                }
            }
        }
        return true
    }

    /**
     * If the container was not found yet, this call only looks it up and requests no ad. A loaded
     * ad replaces the container's content; it is detached from any old parent first, because
     * adding a view that already has a parent throws IllegalStateException.
     */
    private fun loadAd() {
        if (adContainer != null) {
            if (ProjectConfig.config.isShowAd) {
                if (!adRequested) {
                    adContainer!!.visibility = View.VISIBLE
                    loadFeedAd(adContainer, "", false, object : SQFeedAdListener {
                        override fun onAdLoadedFail() {}

                        override fun onSingleLoaded(ad: View) {
                            adContainer?.removeAllViews()
                            ViewUtil.removeFromParent(ad)
                            adContainer?.addView(ad)
                            adContainer?.let { ViewUtil.show(it) }
                        }
                    })
                }
            } else {
                adContainer!!.visibility = View.GONE
            }
        } else {
            adContainer = findViewById(com.jallenia.base.R.id.ll_ad_content)
        }
    }

    /**
     * Every load replaces bean as a whole and redraws through postUpdateUI; showLoading is false
     * only for the quiet reload after a reward.
     */
    private fun loadGuaGuaInfo(showLoading:Boolean = true) {
        presenter.getGuaGuaInfo(this, showLoading) {
            bean = it
            // Logs the full state as JSON under the "guagua" tag.
            LogUtil.d("guagua", "getGuaGuaInfo:" + Gson().toJson(it))
            postUpdateUI()
        }
    }

    private fun buildCongratsText(): String = "恭喜用户" + UserNameGenerator.randomUserName() + "获得1000元现金"

    /**
     * Builds 21 entries (i from 0 to 20), each with a newly generated user name, joined by seven
     * spaces with no trailing separator, and shows them in the scrolling label.
     */
    private fun buildMarqueeText() {
        val sb = StringBuffer()
        for (i in 0..20) {
            sb.append(buildCongratsText())
            if (i != 20) sb.append("       ")
        }
        marqueeText = sb.toString()
        luckPeopleText?.text = marqueeText
    }

    // 随机设置格子图片，并随机挑选 fishCount 个格子显示鱼
    private fun shuffleItems(fishCount: Int) {
        // First gives all six cells a random icon and clears their selection, so fishCount 0 just
        // reshuffles. Then a partial Fisher–Yates shuffle moves each picked index to the tail of
        // the unpicked range, so fish cells never repeat. For fishCount 2, the first pick comes
        // from 6 indexes and is swapped to slot 5; the second comes from the remaining 5 and is
        // swapped to slot 4. fishCount must be at most 6; at 7, remainCount reaches 0 and
        // Random.nextInt(0) throws IllegalArgumentException.
        val random = Random()
        for ((i, iconView) in itemIcons.withIndex()) {
            val index = random.nextInt(imageResIds.size)
            iconView?.setImageResource(imageResIds[index])
            itemLayouts[i]?.isSelected = false
        }
        if (fishCount <= 0) return
        val source = arrayOf(0, 1, 2, 3, 4, 5)
        val chanceList: ArrayList<Int?> = ArrayList()
        for (i in 0 until fishCount) {
            val remainCount = source.size - i
            val select = random.nextInt(remainCount)
            val last = source[remainCount - 1]
            source[remainCount - 1] = source[select]
            source[select] = last
            chanceList.add(source[remainCount - 1])
        }
        for (i in itemIcons.indices) {
            if (chanceList.contains(i)) {
                itemIcons[i]?.setImageResource(R.drawable.img_guagua_fish)
                itemLayouts[i]?.isSelected = true
            }
        }
    }

    // 弹出 dialog
    private fun showRuleDialog() {
        // The rule dialog can only be closed by its button, because outside touches are turned off
        // below.
        val dialog = Dialog(this, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_guagua_rule, null)
        val tvButton = view.findViewById<TextView>(R.id.tv_button)

        tvButton.clickDelay {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        // The window size is set once the dialog is shown, so the layout fills the screen.
        dialog.setOnShowListener { di -> setDialogFullScreen(dialog, di) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun setDialogFullScreen(dialog: Dialog, di: DialogInterface) {
        val window = dialog.window
        // 设置窗口大小
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Cancels both the task and the timer so no more ticks post redraws or reloads after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Reloads with a loading indicator on every resume except the one right after a card-add
     * request.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            loadGuaGuaInfo(true)
        }
        shouldRefreshOnResume = true
    }

    /**
     * Runs on the Timer thread once a second. While timeSlot is 0 or more, it posts a redraw and
     * then decrements, so the screen shows the value before the decrement. For timeSlot 2, it
     * shows 00:02, 00:01 and 00:00; at -1 it cancels itself and the timer, clears both fields so
     * updateUI can start a new timer, and reloads.
     */
    inner class RefreshTimerTask : TimerTask() {
        override fun run() {
            if (bean != null) {
                if (bean!!.timeSlot >= 0) {
                    postUpdateUI()
                    bean!!.timeSlot --
                } else {
                    timer?.cancel()
                    timer = null
                    timerTask?.cancel()
                    timerTask = null
                    loadGuaGuaInfo(true)
                }
            }
        }
    }
}
