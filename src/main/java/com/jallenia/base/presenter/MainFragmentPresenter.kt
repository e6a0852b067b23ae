/*
 * Runs the charging tab's reward actions against the backend and reports the results through the
 * view interface. Each claim (a floating point, charging seconds or a gold storm step) ends in
 * coinsChanged, which refreshes the cached user and then tells the view to redraw the gold.
 * withVideo puts a rewarded video in front of an action when the activity can show one and ads are
 * on. randomPositionData is shared with the view, and status 1 marks an entry that clickRandom
 * must ignore.
 */
package com.jallenia.base.presenter

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import unnamed.ToastHelper

/** The 充电 tab's calls to the backend. */
class MainFragmentPresenter(private val view: MainFragmentViewInterface) {

    /** The four floating points, hidden (claimed) until the backend has sent today's. */
    val randomPositionData: List<RandomDataBean> = List(4) { RandomDataBean().apply { status = 1 } }

    fun clickRandom(act: Activity?, index: Int, bean: RandomDataBean) {
        // Status 1 means already claimed, which is also how every entry starts.
        if (bean.status == 1) return
        val claim = {
            request(act, { clickRandom(hashMapOf("index" to index)) }) { claimed ->
                if (claimed != null) {
                    val user = UserInfoManager.getUserInfo(Utils.app)
                    // Uses the cached user before it is refreshed. In double mode a 50-point bean
                    // gives 100, and randomType 3 gives 0, so no toast and no refresh follow.
                    val coins = if (bean.randomType == 3) 0 else PointUtils.filterPoint(user.point, user.startDoublePoint, bean.point)
                    view.randomPositionClick(index, claimed)
                    if (coins > 0) {
                        ToastHelper.showToast("恭喜获得${coins}金币")
                        coinsChanged(act)
                    }
                }
            }
        }
        // a star is claimed with a rewarded video
        if (bean.randomType == 2 && ProjectConfig.config.isShowAd) withVideo(act, claim) else claim()
    }

    /** Claims the coins of [second] charging seconds: [gold] coins. */
    fun clickStep(act: FragmentActivity, second: Int, gold: Int, cb: () -> Unit) {
        // cb runs whatever data comes back, and before the user refresh.
        request(act, { receiveChargePoint(hashMapOf("second" to second, "point" to gold)) }) {
            cb()
            coinsChanged(act)
        }
    }

    fun startDoubleMode(act: Activity?) {
        withVideo(act) {
            request(act, { startDouble() }) { second ->
                val user = UserInfoManager.getUserInfo(Utils.app)
                // Set locally at once, so filterPoint doubles the next rewards without waiting for
                // a user refresh.
                user.startDoublePoint = 1
                UserInfoManager.saveUserBean(Utils.app, user)
                view.doubleStart(second ?: 0)
                view.refreshTopGold()
                refreshStorm(act)
                ToastHelper.showToast("翻倍模式已开启，奖励金币翻倍")
            }
        }
    }

    /** A tap on the gold storm claims its next step. */
    fun clickBarrier(act: Activity?) {
        withVideo(act) {
            request(act, { clickStorm() }) { step ->
                if (step != null) {
                    view.stormIndex(step.index)
                    ToastHelper.showToast("恭喜获得${step.point}金币")
                    coinsChanged(act)
                }
            }
        }
    }

    private fun refreshStorm(act: Activity?) {
        request(act, { getStormStep() }) { step ->
            if (step != null) view.stormIndex(step.index)
        }
    }

    private fun coinsChanged(act: Activity?) {
        UserInfoManager.refreshUser(act) { view.noticeGoldClick() }
    }

    private fun withVideo(act: Activity?, then: () -> Unit) {
        // A null or non-ad activity runs the action straight away, with no video.
        val host = act as? AdBaseActivity<*, *>
        if (host != null && ProjectConfig.config.isShowAd) host.startVideo(true, then) else then()
    }
}
