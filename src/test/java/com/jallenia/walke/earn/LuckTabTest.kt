/*
 * Drives the lucky-wheel tab of the main activity against the test backend. Each spin must credit
 * one of eight prize amounts, stop the wheel on that prize's sector and raise the count. The
 * eleventh spin is refused before any video plays, and the 1888-coin bonus pays once. spin waits
 * for the backend balance to rise, then for the progress text to show n, so it must be called with
 * n = 1, 2, 3 in order.
 */
package com.jallenia.walke.earn

import android.widget.TextView
import com.jallenia.walke.TestEnv
import com.jallenia.walke.databinding.FragmentLuckyBinding
import com.jallenia.walke.ui.fragment.LuckFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The 大转盘 tab as a user runs it: MainActivity started, the backend stand-in behind it. */
@RunWith(RobolectricTestRunner::class)
class LuckTabTest : EarnSupport() {

    private val b: FragmentLuckyBinding get() = fragment<LuckFragment>().mDataBinding
    /**
     * Prize amounts in sector order, over eight sectors of 45 degrees each; 188 at index 2 has its
     * centre at 2 * 45 + 22.5 = 112.5 degrees.
     */
    private val prizes = listOf(50, 88, 188, 66, 288, 128, 588, 888)

    @After
    fun tearDown() = finish()

    /**
     * Read from the backend's user record, so the balance check does not wait on the app's cache.
     */
    private fun point() = TestEnv.serverUser().point

    /** One spin: the wheel stops on the sector of the coins the backend credited. */
    private fun spin(n: Int) {
        val before = point()
        tap(b.luckyImageTwo)
        TestEnv.waitUntil { point() > before }
        // the wheel turns for 3 s of the app's clock once the app has the draw
        TestEnv.waitUntil(10000) {
            // Each poll moves the main looper's clock on by half a second, so the 3-second turn
            // ends within a few polls.
            idle(Duration.ofMillis(500))
            b.progressText.text.toString() == "今日已抽奖 $n/10 次"
        }
        val index = prizes.indexOf(point() - before)
        assertTrue("credited ${point() - before}", index >= 0)
        // The sector centre ends at the top: 188 (index 2) gives 360 - 112.5 = 247.5, and 888
        // (index 7) gives 360 - 337.5 = 22.5.
        assertEquals((360f - (index * 45f + 22.5f)) % 360f, b.luckyImage.rotation, 0.01f)
        assertEquals(n, b.motionProgress.progress)
    }

    @Test
    fun spinsUpToTheDailyLimitThenClaimsTheBonusOnce() {
        startOnTab("大转盘")
        TestEnv.waitUntil { b.progressText.text.toString() == "今日已抽奖 0/10 次" }
        assertEquals(10, b.motionProgress.max)
        assertTrue(b.luckPeopleText.text.isNotEmpty())

        spin(1)
        val me = TestEnv.serverUser().id.toString().takeLast(2)
        TestEnv.waitUntil { b.luckPeopleText.text.startsWith("恭喜用户***${me}抽中") && toast()?.startsWith("恭喜获得") == true }

        val before = point()
        tap(b.exchangeText)
        // Tapped after one spin, so the message names 10 - 1 = 9 spins left.
        assertEquals("再抽9次即可领取1888金币", toast())
        for (n in 2..10) spin(n)
        assertEquals("领取1888金币", b.exchangeText.text.toString())

        // refused at the tap, before any video
        val videos = { ShadowLog.getLogsForTag("AdStandIn").count { it.msg.startsWith("rewarded video") } }
        val played = videos()
        tap(b.luckyImageTwo)
        assertEquals("今日抽奖次数已用完，明天再来吧", toast())
        assertEquals(played, videos())
        assertEquals("今日已抽奖 10/10 次", b.progressText.text.toString())

        val afterSpins = point()
        assertTrue(afterSpins > before)
        tap(b.exchangeText)
        TestEnv.waitUntil { b.exchangeText.text.toString() == "已领取" }
        TestEnv.waitUntil { toast() == "领取成功，获得1888金币" }
        assertEquals(afterSpins + 1888, point())
        tap(b.exchangeText)
        assertEquals("今日奖励已领取", toast())
        assertEquals(afterSpins + 1888, point())
    }

    @Test
    fun rulesOpenAndScrollToTop() {
        startOnTab("大转盘")
        TestEnv.waitUntil { b.progressText.text.isNotEmpty() }
        tap(b.ruleIcon)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.contains("每天可抽奖10次") && message.contains("1888金币"))
        dialog.dismiss()

        // Checking scrollY > 0 first proves the content can scroll; otherwise the reset to 0 would
        // prove nothing.
        b.scrollView.scrollTo(0, 300)
        assertTrue(b.scrollView.scrollY > 0)
        fragment<LuckFragment>().scrollToTop()
        assertEquals(0, b.scrollView.scrollY)
    }
}
