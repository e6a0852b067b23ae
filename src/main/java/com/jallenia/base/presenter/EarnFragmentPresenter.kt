/*
 * Runs the earn page's backend calls and hands the results to the view. Page data goes through
 * show, which records the user's newbie status at that moment, so checkAccessNewInvite can tell
 * whether the page is stale. A reward claim may first play a rewarded video through the hosting
 * AdBaseActivity, and it refreshes the user before the callback and the toast.
 */
package com.jallenia.base.presenter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RewardBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.getApi
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.jallenia.base.viewinterface.EarnFragmentViewInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ToastHelper

/**
 * 赚金币页：签到、翻倍、新手任务与运动任务的接口
 */
class EarnFragmentPresenter(private val view: EarnFragmentViewInterface) {

    /**
     * This is null when the view is not a Fragment or is detached; request then skips its
     * finishing check.
     */
    private val host: Activity?
        get() = (view as? Fragment)?.activity

    // 上次交给页面数据时用户的新手任务状态，未交过为 null
    private var shownState: List<Int>? = null

    fun getEarnGoldData() {
        request(host, { getEarnGoldData() }) { bean ->
            if (bean != null) show(bean)
        }
    }

    /** 新的一天签到，到账后刷新用户再刷新页面 */
    fun startSign(act: Activity?) {
        request(act, { startSign() }) { bean ->
            if (bean != null) {
                // The refreshed user is saved before show reads it, so the recorded status matches
                // the new data.
                UserInfoManager.refreshUser(act) { show(bean) }
            }
        }
    }

    /** 签到翻倍，secret 由后台随当天签到下发 */
    fun doubleSign(act: Activity?, secret: String?, cb: () -> Unit) {
        // Gated by the ad switch rather than by a caller's flag; with ads off, or with a host that
        // isn't an AdBaseActivity, the request goes out at once.
        withVideo(act, ProjectConfig.config.isShowAd) {
            val params = HashMap<String, String>()
            params["doubleSignedSecret"] = secret ?: ""
            request(act, { doubleSign(params) }) { reward -> credited(act, "翻倍成功", reward, cb) }
        }
    }

    fun startSportTask(act: Activity?, url: String, map: HashMap<String, String>, cb: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = getApi().earnTask(url, map)
                // Checked after the call returns, so a reply for a closed screen is dropped.
                if (act != null && (act.isFinishing || act.isDestroyed)) return@launch
                // Unlike receiveTaskPoint, success here runs cb without refreshing the user or
                // showing a toast.
                if (response.code == 200) {
                    cb()
                } else {
                    ToastHelper.showToast(response.msg ?: "请求失败")
                }
            } catch (e: Exception) {
                startSportTaskErrorHandler(e)
            }
        }
    }

    /** 领取任务奖励；showAd 时先看激励视频 */
    fun receiveTaskPoint(
        act: Activity?,
        url: String,
        map: HashMap<String, String> = HashMap(),
        showAd: Boolean = false,
        cb: () -> Unit
    ) {
        withVideo(act, showAd) {
            request(act, { earnTask(url, map) }) { reward -> credited(act, "领取成功", reward, cb) }
        }
    }

    /**
     * 刷新用户的提现、绑定手机、邀请码状态；与页面所示不同（或页面数据不是这里给的）时重新拉取页面数据，
     * 否则回调
     */
    fun checkAccessNewInvite(cb: () -> Unit) {
        UserInfoManager.refreshUser(host) { user ->
            if (newbieState(user) != shownState) {
                getEarnGoldData()
            } else {
                cb()
            }
        }
    }

    private fun show(bean: EarnGoldBean) {
        shownState = newbieState(UserInfoManager.getUserInfo(Utils.app))
        view.initEarnPageData(bean)
    }

    private fun newbieState(user: UserBean) =
        listOf(user.hasWithdraw, user.bindMobile, user.bindWechat, user.bindInviteCode)

    /** 奖励已到账：先刷新用户余额，再更新页面并提示 */
    private fun credited(act: Activity?, title: String, reward: RewardBean?, cb: () -> Unit) {
        UserInfoManager.refreshUser(act) {
            // cb runs only after the user is refreshed; if that refresh fails, neither cb nor the
            // toast runs.
            cb()
            ToastHelper.showToast("${title}，获得${reward?.point ?: 0}金币")
        }
    }

    private fun withVideo(act: Activity?, showAd: Boolean, block: () -> Unit) {
        val adActivity = act as? AdBaseActivity<*, *>
        if (showAd && adActivity != null) {
            // With isReward true, block runs only when the ad reports a reward and the screen is
            // still alive.
            adActivity.startVideo(true) { block() }
        } else {
            block()
        }
    }
}
