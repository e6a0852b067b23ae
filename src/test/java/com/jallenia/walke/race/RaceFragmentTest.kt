/*
 * Robolectric tests that drive RaceFragment inside a running MainActivity, talking to the test
 * backend in TestEnv, whose clock serverDays shifts by whole days. hostRaceHall starts the
 * activity, runs an optional setup, adds the fragment over the content view and waits for its
 * first labels. entered1000 enters a race on a shifted backend day, then sets the stored step
 * figures the claim reads. tearDown puts the backend clock back and destroys the activity, so each
 * test starts on the real day.
 */
package com.jallenia.walke.race

import android.view.View
import androidx.lifecycle.Lifecycle
import com.csxm.chargewealth.R
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.activity.RaceRuleActivity
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.fragment.RaceFragment
import com.jallenia.walke.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.EarnGoldEvent

@RunWith(RobolectricTestRunner::class)
class RaceFragmentTest {

    /**
     * Kept so tearDown can destroy the activity; it stays null if a test never hosted the hall.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The clock is reset first, so later tests see the real day even if destroying the
        // activity throws.
        serverDays(0)
        main?.pause()?.stop()?.destroy()
    }

    /** MainActivity hosting the race hall over its tabs; [before] runs once signed in. */
    private fun hostRaceHall(before: () -> Unit = {}): RaceFragment {
        val controller = TestEnv.startMain()
        main = controller
        before()
        val fragment = RaceFragment()
        // commitNow attaches the fragment synchronously, so its binding exists before the wait
        // below reads it.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A non-empty current-day label is the sign that the fragment's first load has been
        // rendered.
        TestEnv.waitUntil { fragment.mDataBinding.tvRaceCurrentDay.text.isNotEmpty() }
        return fragment
    }

    /** Enters the 1000 race on the backend's day [entryDay] (for the day after); the device walked 1200 steps yesterday. */
    private fun entered1000(entryDay: Long) {
        // With entryDay -2, the backend's tomorrow is the real yesterday; with -1, it is the real
        // today.
        serverDays(entryDay)
        joinThroughPresenter(1000)
        serverDays(0)
        // Marking today as the step day makes the stored 1200 count as yesterday's steps, which is
        // above the 1000 tier.
        MMKVUtil.save("step_day", TimeUtil.getLocalData())
        MMKVUtil.save("step_yesterday", 1200)
    }

    @Test
    fun hallInMainActivityShowsTheRecordEntersFreeAndClaimsYesterdaysReward() {
        // entered yesterday's 1000 race the day before
        val hall = hostRaceHall { entered1000(-2) }.mDataBinding
        assertTrue(hall.tv1000.isSelected)
        assertEquals("1000步赛", hall.tv1000.text.toString())
        assertEquals(TimeUtil.afterDayString, hall.tvRaceAfterDay.text.toString())
        assertEquals(R.drawable.icon_race_have_in_hand, hall.tvRaceAfterDay.endIcon())
        assertEquals(R.drawable.icon_race_join, hall.tvRaceBeforeDay.endIcon())
        // Estimate for a whole day (86400 s). On day 0 it is (8640 + 0.2 × 61400) = 20920
        // entrants.
        val joined = RaceRules.count(86400, TimeUtil.currentDay, 1000)
        assertEquals(java.text.DecimalFormat("#,###").format(joined), hall.tvRaceGoingJoinNum.text.toString())
        // The pool is entrants × the 1000 tier's rate of 5000, divided by 10000. For 20920
        // entrants that is 10460, shown as "10,460元".
        assertEquals(RaceRules.yuan(joined * 5000 / 10000.0), hall.tvOngoingTotalRedWall.text.toString())
        assertEquals("+300", hall.tvFreeEnrollGold.text.toString())

        // free entry for the chosen tier
        assertEquals(View.VISIBLE, hall.rlFreeEnroll.visibility)
        hall.rlFreeEnroll.performClick()
        TestEnv.waitUntil { hall.rlFreeEnroll.visibility == View.GONE }
        assertEquals(R.drawable.icon_race_join, hall.tvRaceAfterDay.endIcon())
        // The backend's record for the tier now shows tomorrow as entered.
        assertEquals(1, recordFromBackend(1000).tomorrowStatus)

        // yesterday's reward
        assertEquals(View.VISIBLE, hall.tvGetReward.visibility)
        val point = TestEnv.serverUser().point
        hall.tvGetReward.performClick()
        TestEnv.waitUntil { hall.tvGetReward.visibility == View.GONE }
        // The claim credits the 1000 tier's 5000 coins on the backend.
        assertEquals(point + 5000, TestEnv.serverUser().point)

        // another tier: its own record
        hall.tv8000.performClick()
        // The 8000 tier's free-entry gold of 460 shows that the tab switch has reloaded the hall.
        TestEnv.waitUntil { hall.tvFreeEnrollGold.text.toString() == "+460" }
        assertEquals(View.VISIBLE, hall.rlFreeEnroll.visibility)
        assertEquals(R.drawable.icon_race_end, hall.tvRaceBeforeDay.endIcon())
    }

    @Test
    fun bothRuleIconsOpenTheRules() {
        val hall = hostRaceHall()
        for (icon in listOf(hall.mDataBinding.ivRule, hall.mDataBinding.ivRaceRule)) {
            icon.performClick()
            // nextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start caused by its own click.
            val started = shadowOf(hall.requireActivity()).nextStartedActivity
            assertEquals(RaceRuleActivity::class.java.name, started.component!!.className)
        }
    }

    /**
     * Keeps the last EarnGoldEvent posted on the default EventBus. The class and method are
     * public, as EventBus registration needs.
     */
    class EventCatcher {
        var event: EarnGoldEvent? = null

        @Subscribe
        fun on(e: EarnGoldEvent) {
            event = e
        }
    }

    @Test
    fun onANewDayRenewsTheSignInAndTheEarnTabReceivesIt() {
        // entered the 1000 race of the backend's today
        val hall = hostRaceHall { entered1000(-1) }
        // single() fails unless MainActivity holds exactly one EarnFragment.
        val earn = main!!.get().supportFragmentManager.fragments.filterIsInstance<EarnFragment>().single()
        TestEnv.waitUntil { earn.mDataBinding.tvTotalSignDay.text.isNotEmpty() }
        // signed in today, which the 赚金币 page has not fetched
        var signed = false
        // Signs in on the backend's current day without a view; the callback only raises the flag.
        RaceActivityPresenter().startSign(null) { signed = true }
        TestEnv.waitUntil { signed }

        val catcher = EventCatcher()
        EventBus.getDefault().register(catcher)
        try {
            // the hall was last seen on another day; the backend is a day on as well
            RaceFragment::class.java.getDeclaredField("localDate").apply { isAccessible = true }.set(hall, "2000-01-01")
            serverDays(1)
            val point = TestEnv.serverUser().point
            // the hall alone is shown again, so only its sign-in brings the new coins
            val fragments = main!!.get().supportFragmentManager
            // Lowering the hall to STARTED and raising it back to RESUMED resumes only this
            // fragment, so only its new-day path can sign in.
            fragments.beginTransaction().setMaxLifecycle(hall, Lifecycle.State.STARTED).commitNow()
            fragments.beginTransaction().setMaxLifecycle(hall, Lifecycle.State.RESUMED).commitNow()
            TestEnv.waitUntil { catcher.event != null }

            // Yesterday's sign-in followed by this one gives two consecutive days.
            assertEquals(2, catcher.event!!.earnGoldBean!!.continuityDays)
            assertTrue(TestEnv.serverUser().point > point)
            TestEnv.waitUntil { earn.mDataBinding.tvTotalSignDay.text.toString() == "已连续签到 2 天" }
            assertEquals(TestEnv.serverUser().point.toString(), earn.mDataBinding.tvTotalGold.text.toString())

            // yesterday's reward, now that the race is the backend's yesterday
            TestEnv.waitUntil { hall.mDataBinding.tvGetReward.visibility == View.VISIBLE }
            hall.mDataBinding.tvGetReward.performClick()
            TestEnv.waitUntil { ShadowToast.getTextOfLatestToast() == "领取成功，+5000金币" }
        } finally {
            // Unregistering in finally keeps the subscriber off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(catcher)
        }
    }
}
