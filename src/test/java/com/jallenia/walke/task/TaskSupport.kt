package com.jallenia.walke.task

import android.app.Activity
import android.os.Looper
import android.view.View
import com.jallenia.walke.TestEnv
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Clock
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/** Starts the app and waits for its start-up sequence (sign-in, the day's bonus) to end; returns the coins then. */
fun startApp(): Int {
    TestEnv.startMain()
    return TestEnv.serverUser().point
}

/** Gives the user exactly [coins] coins on the backend. */
fun setCoins(coins: Int) = TestEnv.serverUser().run { addPoint(coins - point) }

/** Puts the backend's clock at [time] of today (plus [days]), standing still. */
fun serverAt(time: LocalTime, days: Long = 0) {
    val zone = ZoneId.systemDefault()
    TestEnv.server.clock = Clock.fixed(ZonedDateTime.of(LocalDate.now().plusDays(days), time, zone).toInstant(), zone)
}

fun serverClockReal() {
    TestEnv.server.clock = Clock.systemDefaultZone()
}

/** Moves the backend's clock on by [seconds]. */
fun serverForward(seconds: Long) {
    val c = TestEnv.server.clock
    TestEnv.server.clock = Clock.fixed(c.instant().plusSeconds(seconds), c.zone)
}

private val opened = ArrayList<ActivityController<*>>()

/** Starts [cls] by its own intent, once the main screen has signed the device in. */
fun <A : Activity> open(cls: Class<A>): ActivityController<A> = Robolectric.buildActivity(cls).setup().also { opened.add(it) }

/** Ends the screens a test opened, so their timers stop. */
fun closeAll() {
    opened.forEach { c ->
        if (!c.get().isDestroyed) runCatching { c.pause().stop().destroy() }.onFailure { runCatching { c.destroy() } }
    }
    opened.clear()
}

/** Runs delayed work of the main looper due within [ms]. */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

/** Clicks [view] once its click throttle has passed. */
fun tap(view: View) {
    idleFor(1000)
    check(view.performClick()) { "no click listener" }
    shadowOf(Looper.getMainLooper()).idle()
}

fun <T : View> Activity.v(id: Int): T = findViewById(id)
