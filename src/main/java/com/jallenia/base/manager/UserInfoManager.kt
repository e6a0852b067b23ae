package com.jallenia.base.manager

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.request
import com.jallenia.base.util.MMKVUtil
import unnamed.DeviceInfo

/**
 * The signed-in user: its token and the last user data the backend sent, kept in MMKVUtil.
 */
object UserInfoManager {

    private const val KEY_TOKEN = "user_token"
    private const val KEY_USER = "user_info"

    fun getUserToken(context: Context): String = MMKVUtil.get(KEY_TOKEN, "") as String

    fun saveUserToken(context: Context, token: String) {
        MMKVUtil.save(KEY_TOKEN, token)
    }

    private var cachedJson = ""
    private var cachedUser: UserBean? = null

    /** The same instance until another user is saved, so a change made to it can be saved. */
    fun getUserInfo(context: Context): UserBean {
        val json = MMKVUtil.get(KEY_USER, "") as String
        if (json.isEmpty()) return UserBean()
        val cached = cachedUser
        if (cached != null && json == cachedJson) return cached
        val user = Gson().fromJson(json, UserBean::class.java) ?: UserBean()
        cachedJson = json
        cachedUser = user
        return user
    }

    /** Keeps the user; one sent without its token keeps the stored token. */
    fun saveUserBean(context: Context, bean: UserBean) {
        if (bean.token.isEmpty()) bean.token = getUserToken(context) else saveUserToken(context, bean.token)
        MMKVUtil.save(KEY_USER, Gson().toJson(bean))
    }

    fun isStartDoublePoint(context: Context): Boolean = getUserInfo(context).startDoublePoint > 0

    fun clear(context: Context) {
        MMKVUtil.remove(KEY_TOKEN)
        MMKVUtil.remove(KEY_USER)
    }

    /**
     * Signs the device in with the backend when there is no token yet, then hands on the user;
     * onFail runs when the sign-in fails.
     */
    fun ensureToken(act: Activity?, onFail: (() -> Unit)? = null, onDone: (UserBean) -> Unit) {
        val app = com.jallenia.base.util.Utils.app
        if (getUserToken(app).isNotEmpty()) {
            onDone(getUserInfo(app))
            return
        }
        val params = HashMap<String, String>().apply {
            put("oaid", DeviceInfo.oaid())
            put("deviceStartTime", DeviceInfo.deviceStartTime().toString())
            put("model", DeviceInfo.model())
        }
        request(act, { deviceLogin(params) }, { onFail?.invoke() }) { user ->
            if (user != null) {
                saveUserBean(app, user)
                onDone(user)
            } else {
                onFail?.invoke()
            }
        }
    }

    /** Fetches the user from the backend and keeps it. */
    fun refreshUser(act: Activity?, onDone: (UserBean) -> Unit) {
        val app = com.jallenia.base.util.Utils.app
        request(act, { getUserInfo() }) { user ->
            if (user != null) {
                saveUserBean(app, user)
                onDone(user)
            }
        }
    }
}
