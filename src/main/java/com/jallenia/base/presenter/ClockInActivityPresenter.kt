package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import unnamed.ToastHelper

class ClockInActivityPresenter {

    /** The clock-in state for the time of day. */
    fun getClockInDetail(act: Activity?, cb: (ClockInInfoBean) -> Unit) {
        request(act, { getClockInDetail() }) { bean -> bean?.let(cb) }
    }

    /** Claims the open clock-in; the credited user is kept before cb runs. */
    fun receivePoint(act: Activity?, cb: () -> Unit) {
        val before = UserInfoManager.getUserInfo(Utils.app).point
        request(act, { receiveClockInPoint() }) { user ->
            if (user != null) {
                UserInfoManager.saveUserBean(Utils.app, user)
                ToastHelper.showToast("打卡成功，金币+${user.point - before}")
            }
            cb()
        }
    }
}
