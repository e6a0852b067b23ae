/*
 * Logout completion step: when invoked, it runs ActivityUtil.finishAll and then opens MainActivity
 * as a fresh task using the supplied activity as context.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import com.jallenia.base.manager.ActivityUtil
import com.jallenia.walke.ui.main.MainActivity

class LogoutCallback(private val activity: PersonalActivity) : () -> Unit {
    override fun invoke() {
        // 登出回调逻辑
        ActivityUtil.finishAll()
        val intent = Intent(activity, MainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets MainActivity start in a new task even though this activity's
        // task is being torn down.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
