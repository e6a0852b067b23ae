package com.jallenia.walke

import android.content.Intent
import android.os.Looper
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.jallenia.walke.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.backend.BackendServer
import kotlinx.coroutines.Job

/** Test support: one backend stand-in per JVM, and waiting on the paused main looper. */
object TestEnv {

    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("api.base.url", it.baseUrl()) }
    }

    /** Runs the main looper until [cond] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** Runs the main looper for [ms] of real time (for calls and timers that are not awaited). */
    fun pump(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private val mains = ArrayList<ActivityController<MainActivity>>()

    /**
     * Starts the app from its launcher activity and waits until its start-up sequence (device
     * sign-in, the day's sign-in) has ended.
     */
    fun startMain(intent: Intent? = null): ActivityController<MainActivity> {
        server
        // main screens of earlier tests end first: their timers would post StartUseEvent too
        mains.filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        mains.clear()
        EventBus.getDefault().removeAllStickyEvents()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        mains.add(controller)
        waitUntil { UserInfoManager.getUserToken(Utils.app).isNotEmpty() }
        // the sequence's own end: a stray countdown tick can post StartUseEvent before it
        val chain = BaseTaskChainFragment::class.java.getDeclaredField("chainJob").apply { isAccessible = true }
        waitUntil {
            controller.get().supportFragmentManager.fragments.filterIsInstance<BaseTaskChainFragment<*, *>>()
                .any { (chain.get(it) as Job?)?.isCompleted == true }
        }
        return controller
    }

    /** The backend's copy of the signed-in user. */
    fun serverUser() = server.users.byToken(UserInfoManager.getUserToken(Utils.app))!!
}
