/*
 * Base for the tab tests. startOnTab clears sticky EventBus events, starts MainActivity through
 * TestEnv and clicks the tab whose tv_title matches. finish destroys the activity and restores the
 * backend clock, so subclasses call it after each test. advance moves Robolectric's main looper
 * and the test server's clock by the same amount.
 */
package com.jallenia.walke.earn

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Clock
import java.time.Duration

/** Starting the app on one of its tabs, tapping, and moving device and backend time. */
abstract class EarnSupport {

    lateinit var controller: ActivityController<MainActivity>
    val act: MainActivity get() = controller.get()

    fun startOnTab(title: String) {
        EventBus.getDefault().removeAllStickyEvents()
        controller = TestEnv.startMain()
        val tabs = act.mDataBinding.tabLayout
        // first throws NoSuchElementException when no tab carries the title.
        val tab = (0 until tabs.childCount).map { tabs.getChildAt(it) }
            .first { it.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text == title }
        tab.performClick()
        TestEnv.pump(50)
    }

    fun finish() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        TestEnv.server.clock = Clock.systemDefaultZone()
    }

    /**
     * single() fails if the fragment type is absent, or if it is attached more than once.
     */
    inline fun <reified F> fragment(): F = act.supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** A tap, after the tap throttle's time has passed. */
    fun tap(v: View) {
        idle(Duration.ofSeconds(1))
        v.performClick()
    }

    fun idle(d: Duration) = shadowOf(Looper.getMainLooper()).idleFor(d)

    /** Device and backend time both go on by [seconds]. */
    fun advance(seconds: Long) {
        // Offsets from the server's current clock, so calls add up: 30 s and then 30 s moves it 60
        // s.
        TestEnv.server.clock = Clock.offset(TestEnv.server.clock, Duration.ofSeconds(seconds))
        idle(Duration.ofSeconds(seconds))
    }

    fun toast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
}
