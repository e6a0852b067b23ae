/*
 * Robolectric tests of the race rules as the backend applies them to requests from
 * RaceActivityPresenter: claims, entries and step counting. claim encrypts a step count with a
 * salt through AESUtil, sends it with a tier to receiveTaskReward, waits for the resulting toast
 * and reports whether the success callback ran. Joins are made on a shifted backend day with
 * serverDays, and tearDown puts the clock back. The step test feeds a simulated step-counter
 * sensor and reads StepRequest's daily figures.
 */
package com.jallenia.walke.race

import android.content.Intent
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.step.StepRequest
import com.jallenia.base.util.AESUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.activity.RaceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RaceRulesTest {

    /**
     * Holds the started MainActivity so tearDown can destroy it.
     */
    private var main: ActivityController<*>? = null

    @After
    fun tearDown() {
        serverDays(0)
        main?.pause()?.stop()?.destroy()
    }

    /**
     * By default the salt is the stepSalt in the app's stored user. Any other salt yields data the
     * backend cannot decrypt.
     */
    private fun claim(steps: String, tier: Int, salt: String = UserInfoManager.getUserInfo(Utils.app).stepSalt): Boolean {
        var credited = false
        // Clearing toasts makes the wait below match only the toast raised by this claim.
        ShadowToast.reset()
        RaceActivityPresenter().receiveTaskReward(
            null, hashMapOf("stepData" to AESUtil.encrypt(steps, salt), "targetStepNumber" to "$tier")
        ) { credited = true }
        TestEnv.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return credited
    }

    @Test
    fun theBackendDecryptsTheClaimAndRefusesWhatTheRulesForbid() {
        main = TestEnv.startMain()
        // With the clock two days back, "tomorrow" is the real yesterday, so the 1000 and 3000
        // entries become yesterday's races.
        serverDays(-2)
        joinThroughPresenter(1000)
        joinThroughPresenter(3000)
        serverDays(0)
        val start = TestEnv.serverUser().point

        // below the tier, under another key, an unknown tier, a race not entered
        assertFalse(claim("999", 1000))
        assertEquals("昨日步数未达到1000步", ShadowToast.getTextOfLatestToast())
        assertFalse(claim("1500", 1000, salt = "not-the-users-salt"))
        assertEquals("步数数据异常", ShadowToast.getTextOfLatestToast())
        // 5000 is not a tier; the tiers are 1000, 3000 and 8000.
        assertFalse(claim("9000", 5000))
        assertEquals("赛事档位错误", ShadowToast.getTextOfLatestToast())
        // 8000 is a valid tier, but it was not entered yesterday.
        assertFalse(claim("9000", 8000))
        assertEquals("未报名昨日8000步赛", ShadowToast.getTextOfLatestToast())
        // None of the refused claims changed the backend balance.
        assertEquals(start, TestEnv.serverUser().point)

        // steps sent in the clear are not accepted either
        var plain = false
        ShadowToast.reset()
        // The steps go unencrypted here, so decryption fails.
        RaceActivityPresenter().receiveTaskReward(null, hashMapOf("stepData" to "1500", "targetStepNumber" to "1000")) { plain = true }
        TestEnv.waitUntil { ShadowToast.getTextOfLatestToast() == "步数数据异常" }
        assertFalse(plain)

        // reached: credited once
        assertTrue(claim("1000", 1000))
        assertEquals(start + 5000, TestEnv.serverUser().point)
        // The app's stored user is updated to the same balance as the backend.
        assertEquals(start + 5000, UserInfoManager.getUserInfo(Utils.app).point)
        assertFalse(claim("1000", 1000))
        assertEquals("昨日奖励已领取", ShadowToast.getTextOfLatestToast())

        // in double mode the reward doubles, as the screen shows it
        TestEnv.serverUser().apply { startDoublePoint = 1; doubleEndTime = System.currentTimeMillis() + 60_000 }
        assertTrue(claim("3200", 3000))
        // The 3000 tier's rate of 6000, doubled, gives 12000.
        assertEquals(start + 5000 + 12000, TestEnv.serverUser().point)
    }

    @Test
    fun joiningTwiceOrAnUnknownTierIsRefused() {
        main = TestEnv.startMain()
        joinThroughPresenter(8000)
        var again = false
        // A repeat entry and the unknown tier 2000 must both be refused, and neither may run the
        // callback.
        RaceActivityPresenter().joinRace(null, hashMapOf("stepNumber" to 8000)) { again = true }
        TestEnv.waitUntil { ShadowToast.getTextOfLatestToast() == "已报名明日8000步赛" }
        RaceActivityPresenter().joinRace(null, hashMapOf("stepNumber" to 2000)) { again = true }
        TestEnv.waitUntil { ShadowToast.getTextOfLatestToast() == "赛事档位错误" }
        assertFalse(again)
        // The refused repeat left the original entry in place.
        assertEquals(1, recordFromBackend(8000).tomorrowStatus)
    }

    @Test
    fun stepsComeFromTheStepCounterWithADailyBaseline() {
        main = TestEnv.startMain()
        // The sensor is registered before RaceActivity is built.
        val send = stepCounter()
        val race = Robolectric.buildActivity(RaceActivity::class.java, Intent(Utils.app, RaceActivity::class.java)).setup()
        val steps = race.get().findViewById<TextView>(R.id.tv_race_step)
        try {
            // the screen has asked for the steps once its record came
            TestEnv.waitUntil { race.get().findViewById<android.view.View>(R.id.rl_free_enroll).visibility == android.view.View.GONE }
            assertEquals("0", steps.text.toString())
            // 5000 becomes the baseline, so today counts 0.
            send(5000) // the first reading of the day is its baseline
            assertEquals(0, StepRequest.getTodayStepNumber(Utils.app))
            // 6200 − 5000 = 1200.
            send(6200)
            assertEquals(1200, StepRequest.getTodayStepNumber(Utils.app))
            // A reading below the last one is counted whole: 1200 + 300 = 1500.
            send(300) // the phone restarted: its counter begins again
            assertEquals(1500, StepRequest.getTodayStepNumber(Utils.app))
            assertEquals(0, StepRequest.getYesterdayStepNumber(Utils.app))

            // the screen shows today's steps when it reloads
            race.get().findViewById<TextView>(R.id.tv_3000).performClick()
            TestEnv.waitUntil { steps.text.toString() == "1500" }

            // a day passes: today's steps become yesterday's, today counts from the last reading
            MMKVUtil.save("step_day", SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(
                Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time))
            assertEquals(1500, StepRequest.getYesterdayStepNumber(Utils.app))
            assertEquals(0, StepRequest.getTodayStepNumber(Utils.app))
            // The last reading, 300, is the new baseline: 420 − 300 = 120.
            send(420)
            assertEquals(120, StepRequest.getTodayStepNumber(Utils.app))
            assertEquals(1500, StepRequest.getYesterdayStepNumber(Utils.app))
        } finally {
            // Only RaceActivity is destroyed here; MainActivity is destroyed in tearDown.
            race.pause().stop().destroy()
        }
    }
}
