package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils

/**
 * Phone sign-in, logout and account deletion on the backend, kept in step with the cached user.
 */
class LoginPresenter {

    /** Signs in with the number, or binds it to the current user; the backend answers the user to keep. */
    fun mobileLogin(act: Activity?, mobile: String, cb: () -> Unit) {
        val params = HashMap<String, String>()
        params["mobile"] = mobile
        request(act, { mobileLogin(params) }) { user ->
            if (user != null) {
                UserInfoManager.saveUserBean(Utils.app, user)
                cb()
            }
        }
    }

    //退出登录
    fun logout(act: Activity?, cb: () -> Unit) {
        request(act, { logout() }) {
            UserInfoManager.clear(Utils.app)
            cb()
        }
    }

    //注销账号
    fun logoutUser(act: Activity?, cb: () -> Unit) {
        request(act, { cancelAccount() }) {
            UserInfoManager.clear(Utils.app)
            cb()
        }
    }

    companion object {
        private val PHONE = Regex("^1[3-9]\\d{9}$")

        fun isPhoneNumber(mobile: String): Boolean = PHONE.matches(mobile)
    }
}
