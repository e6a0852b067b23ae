package com.jallenia.walke.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.LoginPresenter
import com.jallenia.base.util.Utils
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.fragment.MyFragment
import com.jallenia.walke.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stub.wechat.WeChatAuthActivity
import java.time.Duration
import java.util.concurrent.atomic.AtomicLong

private val numbers = AtomicLong(System.nanoTime() % 100_000_000L)

/** A fresh, unused phone number. */
fun newNumber(): String = "139" + String.format("%08d", numbers.incrementAndGet() % 100_000_000L)

/** Runs [action] and returns the activity intent it started. */
fun started(action: () -> Unit): Intent {
    val shadow = shadowOf(Utils.app)
    while (shadow.nextStartedActivity != null) {}
    action()
    shadowOf(Looper.getMainLooper()).idle()
    return shadow.nextStartedActivity ?: throw AssertionError("no activity started")
}

/** Clicks [view] after the click-throttle window of its last click has passed. */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    check(view.performClick()) { "view has no click listener" }
    shadowOf(Looper.getMainLooper()).idle()
}

fun <T : View> Activity.view(id: Int): T = findViewById(id)

fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** Starts the app and signs the device in by phone with [number]; returns the main screen. */
fun startAsPhoneUser(number: String = newNumber()): ActivityController<MainActivity> {
    val main = TestEnv.startMain()
    var done = false
    LoginPresenter().mobileLogin(null, number) { done = true }
    TestEnv.waitUntil { done }
    return main
}

/** Selects the 我的 tab (always the last) and returns its fragment. */
fun openMyTab(main: ActivityController<MainActivity>): MyFragment {
    val tabs = main.get().mDataBinding.tabLayout
    tap(tabs.getChildAt(tabs.childCount - 1))
    val my = main.get().supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
    TestEnv.waitUntil { my.isResumed }
    return my
}

/** Plays the WeChat stand-in for [intent] and waits until it is done with the backend. */
fun authorizeWechat(intent: Intent) {
    check(intent.component?.className == WeChatAuthActivity::class.java.name)
    val auth = Robolectric.buildActivity(WeChatAuthActivity::class.java, intent).setup()
    TestEnv.waitUntil { auth.get().isFinishing }
}

fun cachedUser() = UserInfoManager.getUserInfo(Utils.app)
