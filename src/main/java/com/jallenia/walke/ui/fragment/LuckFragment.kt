/*
 * Runs a daily prize wheel. Each resume fetches the wheel's state, and render draws the prizes,
 * the progress and the bonus button from it. A tap on the wheel goes through a rewarded video when
 * the host is an ad activity, asks the backend for a result, spins to the won sector and reloads
 * the state when the animation ends. The spinning flag is shared across these steps and blocks a
 * second draw until the current one fails or finishes. WheelDrawable paints the sectors in the
 * order that rotateTo's angle assumes.
 */
package com.jallenia.walke.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LuckDrawBean
import com.jallenia.base.data.bean.LuckInfoBean
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.FragmentLuckyBinding
import com.csxm.chargewealth.R
import unnamed.ToastHelper
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

//大转盘
class LuckFragment : AdBaseFragment<BaseViewModel<*>, FragmentLuckyBinding>() {

    private var luckInfo: LuckInfoBean? = null
    /**
     * The prize list the current drawable was built from; rotateTo takes its size for the sector
     * angle, so it must match what is on screen.
     */
    private var wheelPrizes: List<Int>? = null
    /**
     * Set from the draw request until it fails, returns null or the spin animation ends; spin
     * ignores taps while it is set.
     */
    private var spinning = false
    /**
     * Kept so onDestroyView can stop a running spin.
     */
    private var spinAnimator: Animator? = null

    override fun getLayoutId(): Int = R.layout.fragment_lucky

    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.luckyImageTwo.clickDelay { spin() }
        mDataBinding.ruleIcon.clickDelay { showRule() }
        mDataBinding.exchangeText.clickDelay { receiveBonus() }
        loadAd()
    }

    override fun onResume() {
        super.onResume()
        loadInfo()
    }

    /**
     * Returns early when the fragment has no view, since there is then no scroll view to move.
     */
    fun scrollToTop() {
        if (view == null) return
        mDataBinding.scrollView.scrollTo(0, 0)
    }

    private fun loadInfo() {
        request(activity, { getLuckInfo() }) { info ->
            if (info != null) {
                luckInfo = info
                render(info)
            }
        }
    }

    private fun render(info: LuckInfoBean) {
        // The drawable is rebuilt only when the prize list changes, because loadInfo runs on every
        // resume and after every spin.
        if (wheelPrizes != info.prizes) {
            wheelPrizes = info.prizes
            mDataBinding.luckyImage.setImageDrawable(WheelDrawable(info.prizes))
        }
        mDataBinding.motionProgress.max = info.dayLimit
        mDataBinding.motionProgress.progress = info.todayCount
        mDataBinding.progressText.text = "今日已抽奖 ${info.todayCount}/${info.dayLimit} 次"
        // Full means the day's draws are used up. The button is opaque only when full and the
        // bonus not yet taken, and half-transparent otherwise, yet it stays tappable so
        // receiveBonus can say why.
        val full = info.todayCount >= info.dayLimit
        mDataBinding.exchangeText.text = when {
            info.bonusReceived == 1 -> "已领取"
            full -> "领取${info.bonusPoint}金币"
            else -> "抽满${info.dayLimit}次领${info.bonusPoint}金币"
        }
        mDataBinding.exchangeText.alpha = if (full && info.bonusReceived == 0) 1f else 0.5f
        mDataBinding.luckPeopleText.text =
            if (info.winners.isEmpty()) "暂无中奖记录，快来试试手气吧" else info.winners.joinToString("        ")
        // A marquee text scrolls only while selected.
        mDataBinding.luckPeopleText.isSelected = true
    }

    override fun onDestroyView() {
        // Listeners are removed before cancelling because cancel also ends the animation, which
        // would otherwise run onAnimationEnd's refresh and reload after the view is gone.
        spinAnimator?.removeAllListeners()
        spinAnimator?.cancel()
        super.onDestroyView()
    }

    private fun spin() {
        if (spinning) return
        // Before the first load has answered, a tap only starts a load instead of drawing.
        val info = luckInfo ?: return loadInfo()
        if (info.todayCount >= info.dayLimit) {
            ToastHelper.showToast("今日抽奖次数已用完，明天再来吧")
            return
        }
        // 有广告时先看激励视频
        val adActivity = activity as? AdBaseActivity<*, *>
        if (adActivity != null) {
            // With an ad host, the draw runs only from the video callback.
            adActivity.startVideo(true) { draw() }
        } else {
            draw()
        }
    }

    private fun draw() {
        // Set before the request, so taps during the network call are dropped.
        spinning = true
        request(activity, { luckDraw() }, onFail = { spinning = false }) { result ->
            if (result == null) {
                spinning = false
            } else {
                rotateTo(result)
            }
        }
    }

    /** 转到中奖扇区：扇区 i 的中线转到正上方的指针处 */
    private fun rotateTo(result: LuckDrawBean) {
        val wheel = mDataBinding.luckyImage
        // With no prizes known, the whole circle counts as one sector.
        val count = wheelPrizes?.size ?: 0
        val sweep = if (count > 0) 360f / count else 360f
        // With 8 prizes the sweep is 45 degrees, and the middle of sector 2 lies at 2×45+22.5 =
        // 112.5 degrees clockwise from the top. The wheel therefore turns to 360-112.5 = 247.5,
        // which brings that middle under the top pointer; index 0 gives 337.5.
        val target = (360f - (result.index * sweep + sweep / 2)) % 360f
        // Starts from the current angle reduced below 360 and adds six full turns, so each spin
        // runs forward a long way before stopping; a target of 247.5 ends at 2407.5.
        val animator = ObjectAnimator.ofFloat(wheel, "rotation", wheel.rotation % 360f, 360f * 6 + target)
        spinAnimator = animator
        animator.duration = 3000
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Setting the bare target looks the same on screen and keeps the next spin's
                // starting angle small.
                wheel.rotation = target
                spinning = false
                // The coin toast waits for the refreshed user, and loadInfo updates the count and
                // progress.
                UserInfoManager.refreshUser(activity) {
                    ToastHelper.showToast("恭喜获得${result.point}金币")
                }
                loadInfo()
            }
        })
        animator.start()
    }

    private fun receiveBonus() {
        val info = luckInfo ?: return
        when {
            info.bonusReceived == 1 -> ToastHelper.showToast("今日奖励已领取")
            info.todayCount < info.dayLimit ->
                ToastHelper.showToast("再抽${info.dayLimit - info.todayCount}次即可领取${info.bonusPoint}金币")
            else -> request(activity, { receiveLuckBonus() }) { reward ->
                info.bonusReceived = 1
                // info was marked as received just above, so this render shows the taken state
                // without a reload; the toast shows 0 coins when the reply carries no reward.
                render(info)
                UserInfoManager.refreshUser(activity) {
                    ToastHelper.showToast("领取成功，获得${reward?.point ?: 0}金币")
                }
            }
        }
    }

    private fun showRule() {
        // As in spin, a tap before the data has loaded only starts a load, so the dialog always
        // shows the fetched limit and bonus.
        val info = luckInfo ?: return loadInfo()
        val limit = info.dayLimit
        val bonus = info.bonusPoint
        AlertDialog.Builder(requireActivity())
            .setTitle("活动规则")
            .setMessage(
                "1. 每天可抽奖${limit}次，抽中的金币立即到账；\n" +
                        "2. 当天抽满${limit}次，可额外领取${bonus}金币；\n" +
                        "3. 抽奖次数每天0点重置；\n" +
                        "4. 金币可在提现页兑换现金，10000金币=1元。"
            )
            .setPositiveButton("我知道了", null)
            .show()
    }

    private fun loadAd() {
        (activity as? AdBaseActivity<*, *>)?.loadFeedAd(mDataBinding.adContent)
    }

    /** 转盘：奖项按顺时针从正上方排列 */
    private class WheelDrawable(private val prizes: List<Int>) : Drawable() {
        private val sectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#B22B00")
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            // The wheel fills the largest circle that fits the bounds, centred; nothing is drawn
            // with no prizes or with empty bounds.
            val size = min(bounds.width(), bounds.height()).toFloat()
            if (prizes.isEmpty() || size <= 0f) return
            val cx = bounds.exactCenterX()
            val cy = bounds.exactCenterY()
            val r = size / 2
            val oval = RectF(cx - r, cy - r, cx + r, cy + r)
            val sweep = 360f / prizes.size
            // Text size follows the radius: r/8, so 12.5 px on a 100 px radius.
            textPaint.textSize = r / 8
            prizes.forEachIndexed { i, prize ->
                sectorPaint.color = Color.parseColor(if (i % 2 == 0) "#FFE58F" else "#FFF7E6")
                // Sector 0 starts at -90 degrees, the top, and the others follow clockwise; with 8
                // prizes, sector 1 spans -45 to 0 degrees.
                val start = -90f + i * sweep
                canvas.drawArc(oval, start, sweep, true, sectorPaint)
                // Each label sits on its sector's middle angle at 65% of the radius, so 130 px
                // from the centre on a 200 px radius.
                val mid = Math.toRadians((start + sweep / 2).toDouble())
                canvas.drawText(
                    "${prize}金币",
                    cx + (r * 0.65 * cos(mid)).toFloat(),
                    cy + (r * 0.65 * sin(mid)).toFloat(),
                    textPaint
                )
            }
        }

        override fun setAlpha(alpha: Int) {
            sectorPaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            sectorPaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        /**
         * Translucent, because the round wheel leaves the corners of its bounds unpainted.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    companion object {
        fun newInstance(): LuckFragment {
            val fragment = LuckFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
