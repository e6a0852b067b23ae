/*
 * Tests RaceActivity, a step race with tiers of 1000, 3000 and 8000 steps, against the test
 * backend. Opening the screen enters tomorrow's 1000 race, and each tier's figures must match
 * RaceRules. Free entry enters a tier, and yesterday's reward shows only when the user entered and
 * reached the tier, and pays once. The rule icon opens the rules. Each openRace builds a fresh
 * screen and keeps its controller so tearDown can destroy it along with the main activity. Figures
 * that grow through the day are checked against RaceRules at every time value between the tap and
 * the load.
 */
package com.jallenia.walke.race

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.activity.RaceActivity
import com.jallenia.walke.ui.activity.RaceRuleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RaceActivityTest {

    /**
     * Holds every screen opened by openRace, so tearDown destroys them all.
     */
    private val controllers = mutableListOf<ActivityController<RaceActivity>>()
    private var main: ActivityController<*>? = null

    @After
    fun tearDown() {
        // Sets serverDays back to 0 before the screens are torn down, so the next test starts on
        // today.
        serverDays(0)
        controllers.forEach { it.pause().stop().destroy() }
        main?.pause()?.stop()?.destroy()
    }

    private fun openRace(): RaceActivity {
        val controller = Robolectric.buildActivity(RaceActivity::class.java, Intent(Utils.app, RaceActivity::class.java)).setup()
        controllers += controller
        return controller.get()
    }

    private fun RaceActivity.tv(id: Int): TextView = findViewById(id)

    /** The countdown as shown, in seconds. */
    private fun RaceActivity.countdown() =
        tv(R.id.tv_hour).text.toString().toInt() * 3600 + tv(R.id.tv_min).text.toString().toInt() * 60 +
            tv(R.id.tv_mill).text.toString().toInt()

    @Test
    fun openedByIntentEntersTomorrowsThousandRaceAndCountsDownToMidnight() {
        main = TestEnv.startMain()
        val act = openRace()
        val free = act.findViewById<View>(R.id.rl_free_enroll)

        // no entry for tomorrow at 1000: the screen makes it, then shows the new record
        TestEnv.waitUntil { free.visibility == View.GONE }
        // Only the 1000 tier is entered for tomorrow; 3000 stays at 0.
        assertEquals(1, recordFromBackend(1000).tomorrowStatus)
        assertEquals(0, recordFromBackend(3000).tomorrowStatus)
        assertTrue(act.tv(R.id.tv_1000).isSelected)
        assertFalse(act.tv(R.id.tv_3000).isSelected)
        assertEquals(TimeUtil.afterDayString, act.tv(R.id.tv_race_after_day).text.toString())
        assertEquals(R.drawable.icon_race_join, act.tv(R.id.tv_race_after_day).endIcon())
        assertEquals(TimeUtil.currDayString, act.tv(R.id.tv_race_current_day).text.toString())
        assertEquals(R.drawable.icon_race_not_join, act.tv(R.id.tv_race_current_day).endIcon())
        assertEquals(TimeUtil.beforeDayString, act.tv(R.id.tv_race_before_day).text.toString())
        assertEquals(R.drawable.icon_race_not_join, act.tv(R.id.tv_race_before_day).endIcon())
        assertEquals(View.GONE, act.tv(R.id.tv_get_reward).visibility)
        // no step counter here
        assertEquals("0", act.tv(R.id.tv_race_step).text.toString())
        // the running figure: the Lottie asset loads
        TestEnv.waitUntil { act.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav_run).composition != null }

        // the countdown shows the time left until midnight and runs
        TestEnv.waitUntil { act.tv(R.id.tv_hour).text.toString() != "00" || act.tv(R.id.tv_min).text.toString() != "00" }
        // countdown adds hours * 3600, minutes * 60 and the third field, so 04:00:00 gives 14400.
        val shown = act.countdown()
        // The shown value must be within 2 of 86400 - TimeUtil.currentMill; with currentMill at
        // 72000 that is 14400.
        assertTrue(Math.abs(shown - (86400 - TimeUtil.currentMill)) <= 2)
        // The countdown must drop within 4 seconds, which shows it is running.
        TestEnv.waitUntil(4000) { act.countdown() < shown }
    }

    @Test
    fun eachTierLoadsItsRecordShowsTheRuleFiguresAndFreeEntryEntersIt() {
        main = TestEnv.startMain()
        val act = openRace()
        TestEnv.waitUntil { act.findViewById<View>(R.id.rl_free_enroll).visibility == View.GONE }

        // Ending on 1000 makes the later tap on 3000 a real change of tier.
        for (tier in listOf(3000, 8000, 1000)) {
            afterClickDelay()
            // before and after bracket the load, so a figure that changes with time must match
            // RaceRules for some value in that range.
            val before = TimeUtil.currentMill
            act.tv(mapOf(1000 to R.id.tv_1000, 3000 to R.id.tv_3000, 8000 to R.id.tv_8000).getValue(tier)).performClick()
            TestEnv.waitUntil { act.tv(R.id.tv_race_after_day_des).text.contains("达到${tier}步") }
            TestEnv.pump(100)
            val after = TimeUtil.currentMill
            assertTrue(act.tv(mapOf(1000 to R.id.tv_1000, 3000 to R.id.tv_3000, 8000 to R.id.tv_8000).getValue(tier)).isSelected)

            // Counts the participants over the full day of 86400 for today's date.
            val joined = RaceRules.count(86400, TimeUtil.currentDay, tier)
            val rate = RaceRules.rate(tier)
            assertEquals("$joined", act.tv(R.id.tv_race_going_join_num).text.toString())
            // The pool is joined * rate / 10000 yuan; for example, 5000 entrants at rate 100 give
            // 50.0 before RaceRules.yuan formats it.
            assertEquals(RaceRules.yuan(joined * rate / 10000.0), act.tv(R.id.tv_ongoing_total_red_wall).text.toString())
            val finishers = (before..after).map { RaceRules.finishers(RaceRules.count(it, TimeUtil.currentDay, tier), tier) }
            // Thousands separators are stripped before parsing.
            val complete = act.tv(R.id.tv_race_going_complete_num).text.toString().replace(",", "").toInt()
            assertTrue(complete in finishers)
            // Income per finisher is the pool divided by the shown finisher count.
            assertEquals(RaceRules.yuan(joined * rate / complete / 10000.0), act.tv(R.id.tv_ongoing_income).text.toString())
            val yesterday = RaceRules.count(86400, TimeUtil.beforeDay, tier)
            assertEquals("$yesterday", act.tv(R.id.tv_before_join_num).text.toString())
            assertEquals(RaceRules.yuan(yesterday * rate / 10000.0), act.tv(R.id.tv_before_total_income).text.toString())
            assertEquals("+${RaceRules.free(tier)}", act.tv(R.id.tv_free_enroll_gold).text.toString())
            val des = act.tv(R.id.tv_race_after_day_des).text.toString()
            assertTrue(des, des.contains("免费报名+${RaceRules.free(tier) / 10000.0}元，预估收入+${rate / 10000.0}元"))
            // The number in full-width parentheses is tomorrow's entrant count, which must match
            // RaceRules at some time in the bracket.
            val enrolled = Regex("（(\\d+)）").find(des)!!.groupValues[1].toInt()
            assertTrue(enrolled in (before..after).map { RaceRules.count(it, TimeUtil.afterDay, tier) })
        }

        // 3000 is not entered on its own; free entry enters it
        afterClickDelay()
        act.tv(R.id.tv_3000).performClick()
        val free = act.findViewById<View>(R.id.rl_free_enroll)
        // Because 3000 is not entered, the free-entry row shows and the backend holds 0 for
        // tomorrow.
        TestEnv.waitUntil { act.tv(R.id.tv_3000).isSelected && free.visibility == View.VISIBLE }
        assertEquals(0, recordFromBackend(3000).tomorrowStatus)
        free.performClick()
        TestEnv.waitUntil { free.visibility == View.GONE }
        assertEquals(R.drawable.icon_race_join, act.tv(R.id.tv_race_after_day).endIcon())
        assertEquals(1, recordFromBackend(3000).tomorrowStatus)
        // Entering 3000 leaves 8000 untouched.
        assertEquals(0, recordFromBackend(8000).tomorrowStatus)
    }

    @Test
    fun yesterdaysRewardShowsOnlyWhenEnteredAndReachedAndIsClaimedOnce() {
        main = TestEnv.startMain()
        // two days ago the user entered yesterday's 1000 race (the screen did it on its own)
        serverDays(-2)
        val first = openRace()
        TestEnv.waitUntil { first.findViewById<View>(R.id.rl_free_enroll).visibility == View.GONE }
        // Back on today, that entry now counts as yesterday's, which shows below as
        // yesterdayStatus 1.
        serverDays(0)

        // yesterday's steps: 800 do not reach the tier
        MMKVUtil.save("step_day", SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(
            Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time))
        MMKVUtil.save("step_today", 800)
        val act = openRace()
        val reward = act.tv(R.id.tv_get_reward)
        TestEnv.waitUntil { act.findViewById<View>(R.id.rl_free_enroll).visibility == View.GONE }
        // A status of 1 marks yesterday's entry as not yet claimed.
        assertEquals(1, recordFromBackend(1000).yesterdayStatus)
        assertEquals(R.drawable.icon_race_join, act.tv(R.id.tv_race_before_day).endIcon())
        // The reward stays hidden despite the entry, because 800 steps fall short of 1000.
        assertEquals(View.GONE, reward.visibility)

        // 1500 steps reach the 1000 tier, so the reward button must show.
        MMKVUtil.save("step_yesterday", 1500)
        val again = openRace()
        val claim = again.tv(R.id.tv_get_reward)
        TestEnv.waitUntil { claim.visibility == View.VISIBLE }
        // not entered yesterday at 3000: no reward there
        again.tv(R.id.tv_3000).performClick()
        TestEnv.waitUntil { again.tv(R.id.tv_race_after_day_des).text.contains("达到3000步") }
        assertEquals(View.GONE, claim.visibility)
        assertEquals(R.drawable.icon_race_not_join, again.tv(R.id.tv_race_before_day).endIcon())
        afterClickDelay()
        again.tv(R.id.tv_1000).performClick()
        TestEnv.waitUntil { claim.visibility == View.VISIBLE }

        val point = TestEnv.serverUser().point
        claim.performClick()
        TestEnv.waitUntil { claim.visibility == View.GONE }
        // The claim adds 5000 to both the backend balance and the cached balance.
        assertEquals(point + 5000, TestEnv.serverUser().point)
        assertEquals(point + 5000, UserInfoManager.getUserInfo(Utils.app).point)
        assertEquals("领取成功，+5000金币", ShadowToast.getTextOfLatestToast())
        // A status of 2 marks the reward as taken, and the button stays hidden.
        assertEquals(2, recordFromBackend(1000).yesterdayStatus)
        assertEquals(R.drawable.icon_race_join, again.tv(R.id.tv_race_before_day).endIcon())
    }

    @Test
    fun ruleIconOpensTheRules() {
        main = TestEnv.startMain()
        val act = openRace()
        act.findViewById<View>(R.id.iv_rule).performClick()
        // The started intent is read from the activity's shadow.
        val started = shadowOf(act).nextStartedActivity
        assertEquals(RaceRuleActivity::class.java.name, started.component!!.className)

        val rules = Robolectric.buildActivity(RaceRuleActivity::class.java, started).setup().get()
        assertTrue(rules.findViewById<TextView>(R.id.tv_race_rule).text.contains("8000步"))
        // The back icon closes the rules screen.
        rules.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(rules.isFinishing)
    }
}
