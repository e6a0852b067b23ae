/*
 * Robolectric tests of ClockInActivity's morning and night clock-in windows, with the backend
 * clock set by serverAt. startApp's result becomes base, so coins() reports only what a test won.
 * screenAt opens the screen at a chosen time. returnAt moves the clock, pauses and resumes the
 * screen, and waits until the screen holds a new clockInInfo object and the expected button text.
 * close shuts every screen and restores the real backend clock.
 */
package com.jallenia.walke.task

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.csxm.chargewealth.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.activity.ClockInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class ClockInTest {

    @After
    fun close() {
        closeAll()
        serverClockReal()
    }

    /**
     * The app's coin balance when the test started.
     */
    private var base = 0

    /** Coins won here (the app's copy of the user). */
    private fun coins() = UserInfoManager.getUserInfo(Utils.app).point - base

    private val ActivityController<ClockInActivity>.button: String
        get() = get().mDataBinding.tvButton.text.toString()

    private fun screenAt(time: LocalTime): ActivityController<ClockInActivity> {
        serverAt(time)
        val c = open(ClockInActivity::class.java)
        // A visible clock-in layout means the first load has been applied.
        TestEnv.waitUntil { c.get().mDataBinding.clockInLayout.visibility == View.VISIBLE }
        return c
    }

    /** Moves the backend to [time] and comes back to the screen; waits for the reload's own answer. */
    private fun ActivityController<ClockInActivity>.returnAt(time: LocalTime, expected: String) {
        serverAt(time)
        // The private field must keep this name.
        val info = ClockInActivity::class.java.getDeclaredField("clockInInfo").apply { isAccessible = true }
        val shown = info.get(get())
        pause().resume()
        // The identity check rejects the earlier load's state, whose button text may already match
        // the expected prefix.
        TestEnv.waitUntil { info.get(get()) !== shown && button.startsWith(expected) }
    }

    @Test
    fun morningClockInIsClaimedByTap() {
        base = startApp()
        val c = screenAt(LocalTime.of(7, 0))
        val b = c.get().mDataBinding
        assertEquals("早起打卡", b.tvClockInTitle.text.toString())
        assertEquals("早起打卡 06:00-09:00", b.tvClockInTime.text.toString())
        assertEquals(R.drawable.img_clockin_morning, shadowOf(b.ivClockIn.drawable).createdFromResId)
        assertEquals("打卡+300金币", c.button)

        tap(b.rlButton)
        TestEnv.waitUntil { coins() == 300 && c.button.startsWith("距离早睡打卡") }
        assertEquals(base + 300, TestEnv.serverUser().point)
        // From 07:00 to 20:00 is 13 hours. A tick that has already passed shows 12:59:5x instead.
        assertTrue(c.button, c.button.matches(Regex("距离早睡打卡 (13:00:00|12:59:5\\d)")))

        tap(c.get().findViewById(R.id.tv_gz))
        val rules = ShadowDialog.getLatestDialog()
        assertTrue(rules.isShowing)
        tap(rules.findViewById(R.id.tv_daka_ok))
        assertFalse(rules.isShowing)
    }

    @Test
    fun windowsFollowTheTimeOfDay() {
        base = startApp()
        val c = screenAt(LocalTime.of(10, 0))
        val b = c.get().mDataBinding
        // 10:00 falls in the 09:00–20:00 morning make-up, which pays 100.
        assertEquals("早起补卡 09:00-20:00", b.tvClockInTime.text.toString())
        assertEquals("补卡+100金币", c.button)

        c.returnAt(LocalTime.of(21, 0), "打卡")
        assertEquals("早睡打卡 20:00-23:00", b.tvClockInTime.text.toString())
        assertEquals("打卡+300金币", c.button)
        assertEquals(R.drawable.img_clockin_night, shadowOf(b.ivClockIn.drawable).createdFromResId)

        c.returnAt(LocalTime.of(23, 30), "补卡")
        assertEquals("早睡补卡 23:00-06:00", b.tvClockInTime.text.toString())

        // Before 06:00 the make-up belongs to the night before: claimed once, it waits for 06:00.
        c.returnAt(LocalTime.of(3, 0), "补卡+100金币")
        tap(b.rlButton)
        TestEnv.waitUntil { coins() == 100 && c.button.startsWith("距离早起打卡") }
        // From 03:00 to 06:00 is three hours.
        assertTrue(c.button, c.button.matches(Regex("距离早起打卡 (03:00:00|02:59:5\\d)")))
        tap(b.rlButton)
        // The second tap during the countdown credits nothing.
        assertEquals(base + 100, TestEnv.serverUser().point)

        // That evening's night is another window, and the countdown to 06:00 stops.
        c.returnAt(LocalTime.of(21, 0), "打卡+300金币")
        // A countdown to 06:00 still running would rewrite the button within this 1.5 s.
        TestEnv.pump(1500)
        assertEquals("打卡+300金币", c.button)
    }

    @Test
    fun countdownEndsInAClaimAndOnlyOneTimerRuns() {
        base = startApp()
        val c = screenAt(LocalTime.of(7, 0))
        tap(c.get().mDataBinding.rlButton)
        TestEnv.waitUntil { coins() == 300 && c.button.startsWith("距离早睡打卡") }

        // 3725 s before 20:00: hours, minutes and seconds padded
        c.returnAt(LocalTime.of(18, 57, 55), "距离早睡打卡 01:02:0")
        assertTrue(c.button, c.button == "距离早睡打卡 01:02:05" || c.button == "距离早睡打卡 01:02:04")

        c.returnAt(LocalTime.of(19, 59, 58), "距离早睡打卡 00:00:0")
        // The countdown passes zero; the night clock-in is claimed for 300, reaching 600, and a
        // countdown to 06:00 (ten hours) starts.
        serverAt(LocalTime.of(20, 0, 1))
        TestEnv.waitUntil(8000) { coins() == 600 && c.button.startsWith("距离早起打卡 09:59:") }
        ShadowToast.reset()
        val shown = ArrayList<String>()
        // Records every text the button shows from here on.
        c.get().mDataBinding.tvButton.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                shown.add(s.toString())
            }
        })
        TestEnv.pump(2500)
        // Each tick counts toward 06:00, and no repeat claim toast appears, so a single timer is
        // running.
        assertTrue(shown.toString(), shown.size >= 2 && shown.all { it.startsWith("距离早起打卡 09:59:") })
        assertEquals(base + 600, TestEnv.serverUser().point)
        assertFalse(ShadowToast.showedToast("今天已早睡打卡"))
    }
}
