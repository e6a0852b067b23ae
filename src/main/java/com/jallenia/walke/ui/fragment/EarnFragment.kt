/*
 * Drives the gold-earning screen: a seven-day sign-in calendar, newbie tasks, timed sport clock-in
 * tasks, a balance header and a feed ad. The page bean arrives either through the presenter's
 * initEarnPageData callback or through an EarnGoldEvent on the EventBus. Both paths store the bean
 * and call refreshGoldUi, which rebuilds the calendar and task rows from it and then the header
 * from UserInfoManager. Task buttons call the presenter and, on success, change the bean in place
 * and redraw without refetching. onResume compares the stored token and local date to choose
 * between a full refetch, a daily sign-in, or a light refresh. presenter is created in initView,
 * so onResume and every click handler depend on initView having run first.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.enums.NewbieTaskEnum
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.jallenia.base.step.util.MyAnimationUtils
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.SizeUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.base.viewinterface.EarnFragmentViewInterface
import com.jallenia.walke.databinding.FragmentEarnGoldBinding
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.csxm.chargewealth.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventReporter
import unnamed.EarnGoldEvent
import unnamed.ToastHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

//赚金币
class EarnFragment : AdBaseFragment<BaseViewModel<*>, FragmentEarnGoldBinding>(),
    EarnFragmentViewInterface {
    private lateinit var motionLayout: LinearLayout
    private lateinit var totalGoldText: TextView
    private lateinit var moneyText: TextView
    private lateinit var dailyTaskText: TextView
    private lateinit var sportTaskText: TextView
    private lateinit var taskLayout: LinearLayout
    private lateinit var newTaskLayout: LinearLayout
    private lateinit var signLayout: LinearLayout
    private lateinit var adContentLayout: LinearLayout
    /**
     * Ordered calendar cells: position i is day i+1 and is paired with signRewardPoints[i], so
     * both must keep seven entries.
     */
    private val signViews = ArrayList<View>()
    private lateinit var totalSignDayText: TextView
    private var earnGoldBean: EarnGoldBean? = null
    private lateinit var signItem1: View
    private lateinit var signItem2: View
    private lateinit var signItem3: View
    private lateinit var signItem4: View
    private lateinit var signItem5: View
    private lateinit var signItem6: View
    private lateinit var signItem7: View
    private lateinit var newTaskFrame: LinearLayout
    private lateinit var dataDetailLayout: RelativeLayout
    private var scrollView: ScrollView? = null
    private lateinit var topLayout: RelativeLayout
    private lateinit var presenter: EarnFragmentPresenter
    /**
     * Base reward per calendar day; bindSignCalendar passes each value through
     * PointUtils.filterPoint together with the user's point and startDoublePoint before showing
     * it.
     */
    private val signRewardPoints = arrayOf(666, 888, 1888, 2888, 3888, 5888, 8888)
    private var lastRewardIndex = 0
    /**
     * Token seen on the last resume or stop; onResume compares against it to detect a different
     * logged-in user.
     */
    private var lastUserToken = ""
    /**
     * Local date seen on the last resume; when TimeUtil.getLocalData returns something else,
     * onResume treats it as a new day and triggers sign-in.
     */
    private var lastLocalDate = ""
    private var needsRefresh = false
    private var initialized = false


    //视图绑定
    override fun initView() {
        scrollView = mDataBinding.scrollView
        totalGoldText = mDataBinding.tvTotalGold
        moneyText = mDataBinding.tvMoney
        dailyTaskText = mDataBinding.tvDailyTask
        sportTaskText = mDataBinding.tvSportTask
        signLayout = mDataBinding.llSign
        totalSignDayText = mDataBinding.tvTotalSignDay
        signItem1 = mDataBinding.signItem1
        signItem2 = mDataBinding.signItem2
        signItem3 = mDataBinding.signItem3
        signItem4 = mDataBinding.signItem4
        signItem5 = mDataBinding.signItem5
        signItem6 = mDataBinding.signItem6
        signItem7 = mDataBinding.signItem7
        topLayout = mDataBinding.rlTop

        // Cleared first so that running initView again on a recreated view leaves exactly seven
        // cells bound to the current views, not fourteen that include stale ones.
        signViews.clear()
        signViews.add(signItem1)
        signViews.add(signItem2)
        signViews.add(signItem3)
        signViews.add(signItem4)
        signViews.add(signItem5)
        signViews.add(signItem6)
        signViews.add(signItem7)

        motionLayout = mDataBinding.llMotion
        dataDetailLayout = mDataBinding.rlDataDetail
        taskLayout = mDataBinding.llTask
        newTaskFrame = mDataBinding.llNewTaskFrame
        newTaskLayout = mDataBinding.llTaskNew
        adContentLayout = mDataBinding.llAdContent
        mDataBinding.ivWithdraw.clickDelay {
            startActivity(Intent(activity, WithDrawActivity::class.java))
        }

        setupMotionList()

        // The fragment passes itself as the EarnFragmentViewInterface, whose initEarnPageData
        // override is where page beans are received.
        presenter = EarnFragmentPresenter(this)
        initialized = true
        // Seeding token and date here makes the first onResume on the same day take the plain
        // branch: the token matches, the date matches, the bean is still null, so getEarnGoldData
        // is requested.
        lastUserToken = UserInfoManager.getUserToken(Utils.app)
        lastLocalDate = TimeUtil.getLocalData()
    }

    override fun initDataObserver() {
    }

    override fun regEvent() = true

    override fun getLayoutId(): Int = R.layout.fragment_earn_gold

    /**
     * Replaces the whole bean rather than merging it, so any local changes made by click handlers
     * are dropped in favour of the new data.
     */
    override fun initEarnPageData(earnGoldBean: EarnGoldBean?) {
        this.earnGoldBean = earnGoldBean
        refreshGoldUi()
    }

    //刷新签到日历
    private fun bindSignCalendar() {
        signLayout.visibility = View.VISIBLE
        // The label never shows zero: continuityDays 0 is shown as 1 day, while 3 is shown as 3.
        val continuityDays = earnGoldBean?.continuityDays
        val totalSignDay = if (continuityDays == 0) 1 else earnGoldBean!!.continuityDays
        totalSignDayText.text =
            Html.fromHtml("已连续签到 <font color='#FF1E00'>$totalSignDay</font> 天")

        // Zero-based cell for today: continuityDays 3 gives index 2, the third cell, and 0 is
        // clamped to index 0.
        val currentIndex = maxOf(0, earnGoldBean!!.continuityDays - 1)

        // Cells before currentIndex are drawn as signed (gray), the current cell as either a
        // doubling offer or signed, and later cells as pending, with the chest icon reserved for
        // the last of the seven.
        signViews.forEachIndexed { index, view ->
            val signImg: ImageView = view.findViewById(R.id.iv_seize_gold_icon)
            val signGoldNumText: TextView = view.findViewById(R.id.tv_seize_gold_num)
            val signGoldDesText: TextView = view.findViewById(R.id.tv_seize_gold_des)
            val signImgAd: ImageView = view.findViewById(R.id.iv_seize_gold_ad)
            // The shown reward goes through filterPoint with the user's point and
            // startDoublePoint, so it can differ from the raw value in signRewardPoints.
            signGoldNumText.text = PointUtils.filterPoint(
                UserInfoManager.getUserInfo(Utils.app).point,
                UserInfoManager.getUserInfo(Utils.app).startDoublePoint, signRewardPoints[index]
            ).toString()

            if (index < currentIndex) {
                //签到完毕
                signImgAd.visibility = View.VISIBLE
                signImgAd.setImageResource(R.drawable.icon_sign_ad_no)
                signGoldNumText.visibility = View.GONE
                signGoldNumText.setTextColor(resources.getColor(R.color.c9F9F9F6))
                signImg.setImageResource(R.drawable.icon_sign_gray)
                signGoldDesText.text = "第${index + 1}天"
                signGoldDesText.setTextColor(resources.getColor(R.color.c999999))
            } else if (index == currentIndex) {
                //进行中
                if (earnGoldBean!!.doubleSigned == 0 && ProjectConfig.config.isShowAd) {
                    signGoldNumText.visibility = View.GONE
                    if (index == signRewardPoints.size - 1) {
                        //最后一天的宝箱
                        signImg.setImageResource(R.drawable.icon_sign_o)
                    } else {
                        signImg.setImageResource(R.drawable.icon_sign_video)
                    }
                    signImgAd.visibility = View.VISIBLE
                    signImgAd.setImageResource(R.drawable.icon_sign_ad)
                    signGoldDesText.text = "可翻倍"
                    signGoldDesText.setTextColor(resources.getColor(R.color.c333333))
                } else {
                    //签到完毕
                    signImgAd.visibility = View.GONE
                    signGoldNumText.visibility = View.GONE
                    signGoldNumText.setTextColor(resources.getColor(R.color.c9F9F9F6))
                    signImg.setImageResource(R.drawable.icon_sign_gray)
                    signGoldDesText.text = "第${index + 1}天"
                    signGoldDesText.setTextColor(resources.getColor(R.color.c999999))
                }
            } else {
                //未完成
                signImgAd.visibility = View.GONE
                if (index == signRewardPoints.size - 1) {
                    signGoldNumText.visibility = View.GONE
                    signImg.setImageResource(R.drawable.icon_sign_o)
                } else {
                    signGoldNumText.visibility = View.GONE
                    signImg.setImageResource(R.drawable.icon_sign_y)
                }
                signGoldDesText.text = "第${index + 1}天"
                signGoldDesText.setTextColor(resources.getColor(R.color.c333333))
            }
        }

        // Clamped so that streaks longer than seven days still attach to a real cell:
        // continuityDays 10 gives currentIndex 9, every cell is drawn as signed because each index
        // is below 9, and the listener goes on cell 6.
        val finalIndex = minOf(currentIndex, 6)
        val currentView = signViews[finalIndex]
        // On success, doubleSigned is set to 1 locally and the page is redrawn without
        // refetching. The listener stays on this view, so the doubleSigned check is what stops a
        // second doubling.
        currentView.clickDelay {
            if (earnGoldBean!!.doubleSigned == 0) {
                presenter.doubleSign(activity, earnGoldBean!!.doubleSignedSecret) {
                    earnGoldBean!!.doubleSigned = 1
                    refreshGoldUi()
                }
            }
        }
    }


    //倒计时刷新
    private fun updateSportCountdown(motion: EarnGoldBean.SportsClockInList, taskButton: TextView) {
        // Formats timeSlot seconds as zero-padded mm:ss, so 75 becomes 01:15 and 5 becomes 00:05.
        // Minutes are not capped, so 3700 shows as 61:40.
        var minutes = (motion.timeSlot / 60).toString()
        var seconds = (motion.timeSlot % 60).toString()
        if (minutes.length == 1) {
            minutes = "0$minutes"
        }
        if (seconds.length == 1) {
            seconds = "0$seconds"
        }
        // While time remains, a tick is posted on the button one second later; the tick decrements
        // timeSlot and calls back here. The chain stops only when timeSlot reaches 0.
        if (motion.timeSlot > 0) {
            taskButton.setBackgroundResource(R.drawable.bg_earn_gold_gray)
            taskButton.text = "$minutes:$seconds"
            taskButton.postDelayed({ tickSportCountdown(motion, taskButton) }, 1000)
        } else {
            // Setting status 2 on the shared motion object lets the click handler in addMotionItem
            // treat the next tap as a claim without fetching data again.
            motion.status = 2
            taskButton.text = "领取"
            MyAnimationUtils.scaleAnimation(taskButton)
            taskButton.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
            taskButton.setBackgroundResource(R.drawable.bg_earn_gold_red_btn)
            //是否开启广告
            if (ProjectConfig.config.isShowAd) {
                taskButton.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(resources, com.jallenia.base.R.drawable.ic_play_reward, null),
                    null,
                    null,
                    null
                )
                taskButton.compoundDrawablePadding = 10
            }
        }
    }

    /**
     * Decrements the model before redrawing, so the remaining time lives in the bean and survives
     * a rebuild of the row.
     */
    private fun tickSportCountdown(motion: EarnGoldBean.SportsClockInList, taskButton: TextView) {
        motion.timeSlot -= 1
        updateSportCountdown(motion, taskButton)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshGoldUi() {

        //签到内容
        bindSignCalendar()

        //任务栏
        refreshTasks()

        //先设置页面信息
        totalGoldText.text = UserInfoManager.getUserInfo(Utils.app).point.toString()
        moneyText.text = "≈${UserInfoManager.getUserInfo(Utils.app).money}元"
    }

    fun scrollToBottom() {
        // Posts the scroll one second later instead of scrolling at once, and reads scrollView
        // again inside the runnable because the field is nullable.
        scrollView?.postDelayed({ scrollView?.fullScroll(ScrollView.FOCUS_DOWN) }, 1000)
    }

    /**
     * Set once a feed ad request has started; from then on loadAd applies the 30-second throttle.
     */
    private var adLoaded = false

    private fun setupMotionList() {
    }

    private var lastAdLoadTime = 0L

    /**
     * Traced: on the first call adLoaded is false, so the request goes out immediately. If that
     * load fails, the retry sees adLoaded true and lastAdLoadTime 0; since the gap from 0 exceeds
     * 30000 ms, it stamps the time and retries once. A second failure within 30 s then returns
     * early.
     */
    private fun loadAd() {

        if (!ProjectConfig.config.isShowAd) {
            return
        }
        if (adLoaded) {
            //半分钟内加载过 不再重复加载
            if (System.currentTimeMillis() - lastAdLoadTime < 30000) {
                return
            }
            lastAdLoadTime = System.currentTimeMillis()
        }

        // Requests only while attached; the cast assumes the host activity is MainActivity.
        if (isAdded) {
            adLoaded = true
            (activity as MainActivity).loadFeedAd(
                adContentLayout, "", false,object :  SQFeedAdListener {
                    override fun onAdLoadedFail() {
                        loadAd()
                    }

                    // Drops any previous ad and detaches the new view from its current parent
                    // before adding it, because an Android View cannot be added while it still has
                    // a parent.
                    override fun onSingleLoaded(ad: View) {
                        lastAdLoadTime = System.currentTimeMillis()
                        adContentLayout.removeAllViews()
                        ViewUtil.removeFromParent(ad)
                        adContentLayout.addView(ad)
                        ViewUtil.show(adContentLayout)
                    }
                }
            )
        }
    }

    private var requestId = UUID.randomUUID().toString()
    /**
     * Makes the checkAccessNewInvite callback rebuild the task rows only once per logged-in user;
     * onResume clears it when the token changes.
     */
    private var inviteChecked = false

    @SuppressLint("SetTextI18n")
    private fun addMotionItem(motion: EarnGoldBean.SportsClockInList, isShow: Boolean) {
        // Inflated without a parent, so the XML root's layout params are lost; they are replaced
        // with full width, wrap height and a 10 px top margin.
        val motionView = LayoutInflater.from(context).inflate(R.layout.view_motion, null)
        val motionImg: ImageView = motionView.findViewById(R.id.iv_motion_icon)
        val motionTitleText: TextView = motionView.findViewById(R.id.tv_motion_title)
        val motionGoldNumText: TextView = motionView.findViewById(R.id.tv_motion_gold_num)
        val motionDes: TextView = motionView.findViewById(R.id.tv_motion_des)
        val taskButton: TextView = motionView.findViewById(R.id.tv_motion_button)
        val taskProgress: ProgressBar = motionView.findViewById(R.id.pb_motion_process)
        val taskProgressText: TextView = motionView.findViewById(R.id.tv_motion_process)
        val lineView = motionView.findViewById<View>(com.jallenia.ad.R.id.line)
        // refreshTasks passes false only for the last sport row, which hides the divider below it
        // while keeping its space.
        if (isShow) {
            lineView.visibility = View.VISIBLE
        } else {
            lineView.visibility = View.INVISIBLE
        }
        val linearLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        linearLayoutParams.setMargins(0, 10, 0, 0)
        motionView.layoutParams = linearLayoutParams

        //设置完成金币数
        motionGoldNumText.text =
            "+" + PointUtils.filterPoint(
                UserInfoManager.getUserInfo(Utils.app).point,
                UserInfoManager.getUserInfo(Utils.app).startDoublePoint,
                motion.point
            )

        //设置进度
        taskProgress.max = motion.total
        taskProgress.progress = motion.completeNumber
        taskProgressText.text = Html.fromHtml(
            "<font color='#FFB100'>${motion.completeNumber}</font>/${motion.total}"
        )

        //设置icon,文字
        when (motion.type) {
            1 -> {
                motionImg.setImageResource(R.drawable.icon_earn_gold_basketball)
                motionTitleText.text = "平板支撑"
                motionDes.text = "坚持1分钟，促进血液循环"
            }

            2 -> {
                motionImg.setImageResource(R.drawable.icon_earn_gold_swim)
                motionTitleText.text = "散步"
                motionDes.text = "饭后百步走，提神醒脑"
            }

            3 -> {
                motionImg.setImageResource(R.drawable.icon_earn_gold_pingpang)
                motionTitleText.text = "打乒乓球"
                motionDes.text = "工作之余动一动，缓解压力"
            }

            4 -> {
                motionImg.setImageResource(R.drawable.icon_earn_gold_badminton)
                motionTitleText.text = "打羽毛球"
                motionDes.text = "坚持运动出汗，强身健体"
            }

            5 -> {
                motionImg.setImageResource(R.drawable.icon_earn_gold_water)
                motionTitleText.text = "喝水"
                motionDes.text = "每天8杯水，多喝多健康"
            }

            else -> {
                motionView.visibility = View.GONE
            }
        }

        // Finished rows get a gray "已完成" button and no click listener, because the listener is set
        // only in the else branch.
        if (motion.completeNumber >= motion.total) {
            MyAnimationUtils.removeAnimation(taskButton)
            taskButton.text = "已完成"
            taskButton.setTextColor(Color.WHITE)
            taskButton.setBackgroundResource(R.drawable.bg_earn_gold_gray)
        } else {
            // status 0 means not started, 1 means a countdown is running, and 2 means ready to
            // claim. Other values leave the button with its layout defaults.
            when (motion.status) {
                0 -> {
                    MyAnimationUtils.removeAnimation(taskButton)
                    taskButton.text = "做运动"
                    taskButton.setTextColor(Color.parseColor("#FF3021"))
                    taskButton.setBackgroundResource(R.drawable.bg_earn_gold_red_button)

                }

                1 -> {
                    MyAnimationUtils.removeAnimation(taskButton)
                    // Starts a new tick chain on this freshly built button using the timeSlot
                    // already held in the model.
                    updateSportCountdown(motion, taskButton)
                    taskButton.setBackgroundResource(R.drawable.bg_earn_gold_gray)
                }

                2 -> {
                    MyAnimationUtils.removeAnimation(taskButton)
                    taskButton.text = "领取"
                    taskButton.setTextColor(Color.parseColor("#FFFFFF"))
                    taskButton.setBackgroundResource(R.drawable.bg_earn_gold_red_btn)

                    //是否开启广告
                    if (ProjectConfig.config.isShowAd) {
                        taskButton.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(resources, com.jallenia.base.R.drawable.ic_play_reward, null),
                            null,
                            null,
                            null
                        )
                        taskButton.compoundDrawablePadding = 10
                    }

                }
            }


            taskButton.clickDelay{
                // Extra guard for taps that arrive after completeNumber has caught up to total.
                if (motion.completeNumber == motion.total) {
                    return@clickDelay
                }
                when (motion.status) {
                    // Start: on success the row switches to status 1 with timeSlot set to
                    // intervalSeconds, and refreshTasks rebuilds the rows, which starts the
                    // countdown through case 1 above.
                    0 -> {
                        val map: HashMap<String, String> = HashMap()
                        map["type"] = motion.type.toString()
                        presenter.startSportTask(activity, "/point/startSportPoint", map) {
                            motion.status = 1
                            motion.timeSlot = motion.intervalSeconds
                            refreshTasks()
                        }

                    }

                    // Claim: the show-ad flag is passed to the presenter; on success the row
                    // returns to status 0 with one more completion and the whole page is redrawn.
                    // A tap while status is 1 does nothing.
                    2 -> {
                        val map: HashMap<String, String> = HashMap()
                        map["type"] = motion.type.toString()
                        presenter.receiveTaskPoint(
                            activity, "/point/receiveSportPoint",
                            map, ProjectConfig.config.isShowAd
                        ) {
                            motionLayout.removeAllViews()
                            motion.status = 0
                            motion.completeNumber += 1
                            refreshGoldUi()
                        }
                    }
                }
            }
        }
        motionLayout.addView(motionView)
    }

    /**
     * Requires earnGoldBean to be non-null, since all three sections read it with !!.
     */
    private fun refreshTasks(){
        //-----新手任务
        newTaskLayout.removeAllViews()
        var newTaskFinishCount = 0
        // isComplete values used here: 0 is pending, 1 is done but unclaimed (shown with a claim
        // button), and -1 is claimed (not shown). Local user info can promote a task from 0 to 1
        // but never past that.
        for (i in 0 until earnGoldBean!!.newbieTaskList.size) {
            val task = earnGoldBean!!.newbieTaskList[i]

            //根据用户信息标记已完成的新手任务
            if (task.type == NewbieTaskEnum.FIRST_WITHDRAWAL.code) {
                if (UserInfoManager.getUserInfo(Utils.app).hasWithdraw == 1 && task.isComplete == 0) {
                    task.isComplete = 1
                }
            }
            if (task.type == NewbieTaskEnum.BIND_MOBILE.code) {
                if (UserInfoManager.getUserInfo(Utils.app).bindMobile == 1 && task.isComplete == 0) {
                    task.isComplete = 1
                }
            }

            if (task.type == NewbieTaskEnum.BIND_WECHAT.code) {
                if (UserInfoManager.getUserInfo(Utils.app).bindWechat == 1 && task.isComplete == 0) {
                    task.isComplete = 1
                }
            }

            if (task.type == NewbieTaskEnum.INVITATION_CODE.code) {
                if (UserInfoManager.getUserInfo(Utils.app).bindInviteCode == 1 && task.isComplete == 0) {
                    task.isComplete = 1
                }
            }

            // 已经完成的就不添加视图了
            if (task.isComplete != -1) {
                addNewbieTaskView(task)
            } else {
                newTaskFinishCount++
            }
        }

        // Counts only claimed tasks. The frame is hidden when all are claimed, and also when the
        // list is empty, because then 0 equals 0.
        if (newTaskFinishCount == earnGoldBean!!.newbieTaskList.size) {
            newTaskFrame.visibility = View.GONE
        } else {
            newTaskFrame.visibility = View.VISIBLE
        }


        // 清空每日任务
        taskLayout.removeAllViews()
        for (i in 0 until earnGoldBean!!.pointDailyTaskList.size) {
        }

        // 移除所有运动
        motionLayout.removeAllViews()

        //添加运动 金币
        for (i in 0 until earnGoldBean!!.sportsClockInList.size) {
            // Rows without an id are given the current time in milliseconds as a string, and the
            // change is written back into the bean.
            if (TextUtils.isEmpty(earnGoldBean!!.sportsClockInList[i].id)) {
                earnGoldBean!!.sportsClockInList[i].id =
                    System.currentTimeMillis().toString()
            }
            val motion = earnGoldBean!!.sportsClockInList[i]
            addMotionItem(motion, i != earnGoldBean!!.sportsClockInList.size - 1)

        }
    }



    @SuppressLint("SetTextI18n")
    private fun addNewbieTaskView(task: EarnGoldBean.NewbieTaskList) {
        // Zero width with weight 1 lets the visible task cards share the row evenly, separated by
        // a 7 dp start margin.
        val view = LayoutInflater.from(context).inflate(R.layout.view_task, null)
        val iconImageView = view.findViewById<ImageView>(R.id.iv_task_icon)
        val titleText = view.findViewById<TextView>(R.id.tv_task_title)
        val goldNumText = view.findViewById<TextView>(R.id.tv_task_gold_num)
        val desText = view.findViewById<TextView>(R.id.tv_task_des)
        val buttonText = view.findViewById<TextView>(R.id.tv_task_button)

        val params = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1.0f
        )
        params.marginStart = SizeUtil.dp2px(7f)
        view.layoutParams = params
        // Starts from the blue "earn" style with any animation removed; the isComplete == 1 block
        // at the end overrides this with the red claim style.
        buttonText.setTextColor(Color.parseColor("#3686FF"))
        buttonText.setBackgroundResource(R.drawable.shape_task_new)
        MyAnimationUtils.removeAnimation(buttonText)

        // The same filtered amount fills both the +N label and the button text.
        val gold = PointUtils.filterPoint(
            UserInfoManager.getUserInfo(Utils.app).point,
            UserInfoManager.getUserInfo(Utils.app).startDoublePoint,
            task.point
        )
        goldNumText.text = "+$gold"
        buttonText.text = "赚${gold}金币"

        when (task.type) {
            1 -> {
                iconImageView.setImageResource(R.drawable.icon_earn_gold_wall)
                titleText.text = "首次提现"
                desText.text = "首次提现送金币"
                // Tasks with isComplete -1 never reach this view, so the else branch means the
                // task is done and the tap claims the reward; on success it is marked -1 and
                // disappears on redraw.
                buttonText.clickDelay {
                    if (task.isComplete == 0) {//没有完成 //跳转任务对应页面
                        startActivity(Intent(activity, WithDrawActivity::class.java))
                    } else {
                        presenter.receiveTaskPoint(
                            activity,
                            "/point/receiveWithdrawPoint"
                        ) {
                            task.isComplete = -1
                            refreshGoldUi()
                        }
                    }
                }
            }

            2 -> {
                iconImageView.setImageResource(R.drawable.icon_earn_gold_phone)
                titleText.text = "绑定手机号"
                desText.text = "安全保障，赚得更安心"
                buttonText.clickDelay {
                    if (task.isComplete == 0) {
                        val intent = Intent(activity, PhoneLoginActivity::class.java)
                        // The extra from = 1 is passed to PhoneLoginActivity together with the
                        // request to open it.
                        intent.putExtra("from", 1)
                        startActivity(intent)
                    } else {
                        presenter.receiveTaskPoint(
                            activity, "/point/receiveBindMobilePoint"
                        ) {
                            task.isComplete = -1
                            refreshGoldUi()
                        }
                    }
                }
            }
            3 -> {
                iconImageView.setImageResource(R.drawable.icon_earn_gold_wechat)
                titleText.text = "绑定微信号"
                desText.text = "绑定微信，福利领不停"
                buttonText.clickDelay {
                    // Unlike the other types, this checks bindWechat in the user info rather than
                    // task.isComplete. Its view is also hidden right after the listener is set.
                    if (UserInfoManager.getUserInfo(Utils.app).bindWechat == 0) {
                        trackEarnPage()
                    } else {
                        presenter.receiveTaskPoint(
                            activity, "/point/receiveBindWechatPoint"
                        ) {
                            task.isComplete = -1
                            refreshGoldUi()
                        }
                    }
                }
                view.visibility = View.GONE
            }
            4 -> {
                iconImageView.setImageResource(R.drawable.icon_earn_gold_code)
                titleText.text = "填写邀请码"
                desText.text = "填入邀请人的邀请码得奖励"
                buttonText.clickDelay {
                    if (task.isComplete == 0) {
                        //显示输入框
                        DialogHelper.showInviteCodeDialog(requireActivity()) { dialog, code ->
                            if (code == UserInfoManager.getUserInfo(Utils.app).inviteCode) {
                                ToastHelper.showToast("不能填自己的邀请码")
                                return@showInviteCodeDialog
                            }
                            //提交
                            val map: HashMap<String, String> = HashMap()
                            map["inviteCode"] = code
                            presenter.receiveTaskPoint(
                                activity, "/point/receiveBindParentPoint",
                                map
                            ) {
                                dialog.dismiss()
                                task.isComplete = -1
                                refreshGoldUi()
                            }
                        }
                    }
                }
            }
            else -> {
                view.visibility = View.GONE
            }
        }
        // Overrides the default style for tasks that are done but not yet claimed: red background,
        // white text, a scale animation, and a play icon when ads are enabled.
        if (task.isComplete == 1) {
            buttonText.text = "领取"
            buttonText.setTextColor(Color.parseColor("#ffffff"))
            buttonText.setBackgroundResource(R.drawable.bg_earn_gold_red_btn)
            MyAnimationUtils.scaleAnimation(buttonText)
            if (ProjectConfig.config.isShowAd) {
                buttonText.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(resources, com.jallenia.base.R.drawable.ic_play_reward, null),
                    null,
                    null,
                    null
                )
                buttonText.compoundDrawablePadding = 10
            }
        }
        newTaskLayout.addView(view)

    }

    //赚钱埋点代码
    private fun trackEarnPage() {
        // Sends only the "earn" event name, with no further parameters.
        EventReporter().reportEvent("earn")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops EarnGoldEvent delivery to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so the event's bean can be drawn
     * directly; like initEarnPageData, it replaces the whole bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(earnGoldEvent: EarnGoldEvent) {
        earnGoldBean = earnGoldEvent.earnGoldBean
        refreshGoldUi()
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): EarnFragment {
            val bundle = Bundle()
            val earnFragment = EarnFragment()
            earnFragment.arguments = bundle
            return earnFragment
        }
    }

    override fun onResume() {
        super.onResume()

        // A different token means a different user, so per-user flags are reset and fresh page
        // data is requested.
        val tokenSame = UserInfoManager.getUserToken(Utils.app) == lastUserToken

        if (!tokenSame) {
            lastRewardIndex = 0
            inviteChecked = false
            needsRefresh = false
            requestId = UUID.randomUUID().toString()
            presenter.getEarnGoldData()
        }
        lastUserToken = UserInfoManager.getUserToken(Utils.app)

        // On the first resume of a new day, adLoaded is cleared so that loadAd skips the 30-second
        // throttle, and startSign is requested instead of the plain refresh.
        if (lastLocalDate != TimeUtil.getLocalData()) {
            adLoaded = false
            loadAd()
            needsRefresh = false
            requestId = UUID.randomUUID().toString()
            presenter.startSign(activity)
        } else {
            loadAd()

            // With a bean already held, only the header is refreshed from user info; the calendar
            // and task rows keep their local state.
            if (earnGoldBean == null) {
                presenter.getEarnGoldData()
            } else {
                totalGoldText.text = UserInfoManager.getUserInfo(Utils.app).point.toString()
                moneyText.text = "≈${UserInfoManager.getUserInfo(Utils.app).money}元"
            }

            presenter.checkAccessNewInvite {
                if (!inviteChecked) {
                    inviteChecked = true
                    refreshTasks()
                }
            }
        }

        // Stored after the branch so that later resumes on the same day take the plain path.
        lastLocalDate = TimeUtil.getLocalData()
    }

    override fun onStop() {
        super.onStop()
        // 记录最新的 token，便于下次返回判断是否需要刷新
        lastUserToken = UserInfoManager.getUserToken(Utils.app)
    }
}
