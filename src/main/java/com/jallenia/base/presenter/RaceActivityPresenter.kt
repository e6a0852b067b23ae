/*
 * Wraps the step-race calls. Each method hands its API call to request and runs its callback from
 * the result, saving or refreshing the cached user where coins change.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import unnamed.ToastHelper

/**
 * 步数赛事：报名记录、报名、领取昨日奖励、每日签到
 */
class RaceActivityPresenter {

    /** params: stepNumber（1000 / 3000 / 8000） */
    fun getEntryRecord(act: Activity?, params: HashMap<String, Int>, cb: (RaceBean) -> Unit) {
        request(act, { getRaceEntryRecord(params) }) { bean ->
            if (bean != null) cb(bean)
        }
    }

    /** 报名明日该档赛事 */
    fun joinRace(act: Activity?, params: HashMap<String, Int>, cb: () -> Unit) {
        // The toast and cb run whatever data the call returns.
        request(act, { joinRace(params) }) {
            ToastHelper.showToast("报名成功")
            cb()
        }
    }

    /** params: stepData（加密后的昨日步数）、targetStepNumber */
    fun receiveTaskReward(act: Activity?, params: HashMap<String, String>, cb: () -> Unit) {
        request(act, { receiveRaceReward(params) }) { user ->
            if (user != null) {
                // Read before saving, so the toast shows the gain: 1200 before and 1500 returned
                // gives +300.
                val before = UserInfoManager.getUserInfo(Utils.app).point
                UserInfoManager.saveUserBean(Utils.app, user)
                ToastHelper.showToast("领取成功，+${user.point - before}金币")
            }
            // Runs even when no user came back.
            cb()
        }
    }

    /** 新的一天重新签到，到账后刷新用户再回调 */
    fun startSign(act: Activity?, cb: (EarnGoldBean) -> Unit) {
        // cb waits for the user refresh and never runs on a null bean.
        request(act, { startSign() }) { bean ->
            if (bean != null) UserInfoManager.refreshUser(act) { cb(bean) }
        }
    }
}
