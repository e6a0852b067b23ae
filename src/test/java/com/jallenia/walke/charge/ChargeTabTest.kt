/*
 * Runs the 充电 tab of MainActivity end to end against TestEnv's backend. Battery broadcasts drive
 * the charge icon and the coin counter, while taps on the claim button, floating rewards, double
 * mode, gold storm and entry rows go to the backend. Results are read both from the fragment's
 * binding and from the server's user record. The counters live in MainFragment's class-level
 * accessors and in its powerSp store; setUp resets them, and tests write to them directly to shape
 * a claim. start and rerunChain each wait for the sticky StartUseEvent that marks the end of the
 * start-up sequence.
 */
package com.jallenia.walke.charge

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.walke.TestEnv
import com.jallenia.walke.databinding.FragmentMainBinding
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.StartUseEvent
import java.time.Clock
import java.time.Duration

/** The 充电 tab as a user runs it: MainActivity started, the backend stand-in behind it. */
@RunWith(RobolectricTestRunner::class)
class ChargeTabTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var fragment: MainFragment
    private val b: FragmentMainBinding get() = fragment.mDataBinding
    /**
     * The store's keys data (a millisecond time), second and last are written by tests to steer
     * the 24-hour reset and the claim checks.
     */
    private val power get() = MainFragment.powerSp

    @Before
    fun setUp() {
        // The counters and the store outlive a single test, so each test starts them at 0. The
        // leftover StartUseEvent is removed so that start waits for this run's event.
        EventBus.getDefault().removeAllStickyEvents()
        power.clear()
        MainFragment.setStepCount(0)
        MainFragment.setSecondCount(0)
        MainFragment.setLastGoldValue(0)
    }

    @After
    fun tearDown() {
        // closingTheAppStopsTheCoinTimer destroys the activity itself, so an already destroyed one
        // is skipped here. The clock is reset because goldStormAdvancesOnEachTap moves the server
        // a day ahead.
        if (::controller.isInitialized && !controller.get().isDestroyed) controller.pause().stop().destroy()
        TestEnv.server.clock = Clock.systemDefaultZone()
    }

    /** Starts the app and waits for the start-up sequence to have fed the tab. */
    private fun start() {
        controller = TestEnv.startMain()
        // first() throws if no MainFragment is attached right after start-up.
        fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<MainFragment>().first()
        TestEnv.waitUntil { EventBus.getDefault().getStickyEvent(StartUseEvent::class.java) != null }
    }

    private fun battery(level: Int, status: Int) {
        // The sticky ACTION_BATTERY_CHANGED uses scale 100, so the level reads directly as a
        // percentage; the pump afterwards lets the receiver update the views.
        Utils.app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
        )
        TestEnv.pump(50)
    }

    /** A tap, after the tap throttle's time has passed. */
    private fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        v.performClick()
    }

    /**
     * Robolectric records the resource id each drawable was created from, and that id is compared
     * with R.drawable ids.
     */
    private fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId
    /**
     * Coins as the backend holds them, not as the tab displays them.
     */
    private fun coins() = TestEnv.serverUser().point
    /** The latest toast's text; DoKit's toasts carry it in their own view. */
    private fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        // Plain toasts give their text here; when the text is null, the toast's own view is
        // searched instead.
        ShadowToast.getTextOfLatestToast()?.let { return it.toString() }
        return textOf(t.view)
    }

    /**
     * Depth-first, returns the first TextView's text in child order, or null if the tree holds
     * none.
     */
    private fun textOf(v: View?): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { textOf(v.getChildAt(it)) }
        else -> null
    }

    /** Runs the start-up sequence again and waits for its end. */
    private fun rerunChain() {
        // Removing the event first makes the wait below see only the event posted by this new run.
        EventBus.getDefault().removeStickyEvent(StartUseEvent::class.java)
        fragment.initTaskChain()
        TestEnv.waitUntil { EventBus.getDefault().getStickyEvent(StartUseEvent::class.java) != null }
    }

    private fun waitToast(text: String) {
        try {
            TestEnv.waitUntil { toast() == text }
        } catch (e: AssertionError) {
            // The rethrown message names the expected text and the last toast seen, which the bare
            // wait failure does not.
            throw AssertionError("toast \"$text\" not shown; last: ${toast()}")
        }
    }
    /**
     * Robolectric removes the intent it returns, so each call reports the next activity started
     * since the previous call.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun batteryShowsLevelAndChargingCountsCoins() {
        start()
        battery(65, BatteryManager.BATTERY_STATUS_CHARGING)
        // At 65% the status_80 icon is expected; later, 15% gives status_20 and a full battery
        // gives status_100.
        assertEquals(R.drawable.status_80, icon(b.chargeStatusIcon))
        assertEquals("65%", b.batteryText.text.toString())
        assertEquals("65%", b.nowBatteryText.text.toString())
        // Charging makes the step count grow, with up to 4000 ms allowed for two steps, and the
        // claim button text follows the count.
        TestEnv.waitUntil(4000) { MainFragment.getStepCount() >= 2 }
        TestEnv.waitUntil { b.getGoldButton.text.toString() == "领取${MainFragment.getStepCount()}金币" }

        battery(65, BatteryManager.BATTERY_STATUS_DISCHARGING)
        // Once the battery is discharging, the count must not move over 1.5 s of pumping.
        val stopped = MainFragment.getStepCount()
        TestEnv.pump(1500)
        assertEquals(stopped, MainFragment.getStepCount())

        battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING)
        assertEquals(R.drawable.status_20, icon(b.chargeStatusIcon))
        battery(100, BatteryManager.BATTERY_STATUS_FULL)
        assertEquals(R.drawable.status_100, icon(b.chargeStatusIcon))
        assertEquals("100%", b.nowBatteryText.text.toString())
    }

    @Test
    fun closingTheAppStopsTheCoinTimer() {
        start()
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING)
        TestEnv.waitUntil(4000) { MainFragment.getStepCount() >= 1 }
        // After destroy plus 100 ms, the count must stay frozen, so the timer may not outlive the
        // activity.
        controller.pause().stop().destroy()
        TestEnv.pump(100)
        val stopped = MainFragment.getStepCount()
        TestEnv.pump(1500)
        assertEquals(stopped, MainFragment.getStepCount())
    }

    @Test
    fun powerStoreStartsAgainAfter24Hours() {
        start()
        // A data time 25 hours old: on the next charge start, second and last are reset to 0 and
        // the second count begins again, so it stays below 100.
        power.put("data", System.currentTimeMillis() - 25 * 3600 * 1000L)
        power.put("second", 500)
        power.put("last", 300)
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING)
        assertEquals(0, power.getInt("second"))
        assertEquals(0, power.getInt("last"))
        TestEnv.waitUntil { MainFragment.getSecondCount() >= 1 }
        assertTrue(MainFragment.getSecondCount() < 100)

        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING)
        // A data time only 1 hour old: last keeps 300 and the second count resumes from the stored
        // 500, passing 501.
        power.put("data", System.currentTimeMillis() - 3600 * 1000L)
        power.put("second", 500)
        power.put("last", 300)
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING)
        assertEquals(300, power.getInt("last"))
        TestEnv.waitUntil { MainFragment.getSecondCount() >= 501 }
        // Discharging at the end stops the timer before teardown.
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING)
    }

    @Test
    fun claimFollowsTheThresholds() {
        start()
        battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING)
        val before = coins()

        // 99 counts are below the threshold, while 100 later suffices, so the tap only shows a
        // hint toast.
        MainFragment.setStepCount(99)
        tap(b.getGoldButton)
        waitToast("多多充电，赚取更多金币~")

        // 150 counts with 150 s stored: the backend credits 300, twice the count, and the counter,
        // last and button text all return to 0.
        MainFragment.setStepCount(150)
        power.put("second", 150)
        tap(b.getGoldButton)
        waitToast("领取成功！")
        assertEquals(before + 300, coins())
        assertEquals(0, power.getInt("last"))
        assertEquals(0, MainFragment.getStepCount())
        assertEquals("领取0金币", b.getGoldButton.text.toString())
        TestEnv.waitUntil { UserInfoManager.getUserInfo(Utils.app).point == before + 300 }

        // the counter starts again at 0: 100 new coins make the next claim
        MainFragment.setStepCount(100)
        // second moves from 150 to 250 alongside 100 new counts; the claim credits 200, for a
        // total of before + 500.
        power.put("second", 250)
        tap(b.getGoldButton)
        TestEnv.waitUntil { coins() == before + 500 }

        // At a full battery with nothing counted, the tap only toasts.
        battery(100, BatteryManager.BATTERY_STATUS_FULL)
        MainFragment.setStepCount(0)
        tap(b.getGoldButton)
        waitToast("当前电量已满")
    }

    @Test
    fun backendRefusesAnImplausibleClaim() {
        start()
        battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING)
        val before = coins()
        // 400 counts against 10 s of charge are refused, and the local count is kept rather than
        // cleared.
        MainFragment.setStepCount(400)
        power.put("second", 10)
        tap(b.getGoldButton)
        waitToast("充电时长异常")
        assertEquals(before, coins())
        assertEquals(400, MainFragment.getStepCount())

        // the day's cap: 3600 seconds at 2 coins
        MainFragment.setStepCount(3500)
        power.put("second", 3500)
        tap(b.getGoldButton)
        waitToast("领取成功！")
        MainFragment.setStepCount(3700)
        power.put("second", 3700)
        tap(b.getGoldButton)
        waitToast("今日充电金币已达上限")
        assertEquals(before + 7000, coins())
    }

    @Test
    fun floatingRewardsAreClaimedAndHidden() {
        start()
        // The list is read once; its point values are the amounts each floating view should pay.
        val points = fragment.presenter.randomPositionData
        // positions 0-3 are shown by tv_top_gold3, tv_top_gold1, tv_top_gold2, iv_top_turntable
        val gold = b.topGold3Text
        TestEnv.waitUntil { gold.visibility == View.VISIBLE }
        assertEquals(points[0].point.toString(), gold.text.toString())
        val star = b.topGold1Text
        assertEquals(View.VISIBLE, star.visibility)

        val before = coins()
        val goldPoint = points[0].point
        tap(gold)
        TestEnv.waitUntil { gold.visibility == View.GONE }
        assertEquals(before + goldPoint, coins())
        waitToast("恭喜获得${goldPoint}金币")

        val starPoint = points[1].point
        tap(star)
        TestEnv.waitUntil { star.visibility == View.GONE }
        assertEquals(before + goldPoint + starPoint, coins())

        // Positions 2 and 3 open an activity instead of paying: coins stay the same, and each view
        // hides once it is tapped.
        tap(b.topGold2Text)
        assertEquals("com.jallenia.walke.ui.activity.ClockInActivity", started())
        TestEnv.waitUntil { b.topGold2Text.visibility == View.GONE }

        tap(b.topTurntableView)
        assertEquals("com.jallenia.walke.ui.activity.GuaGuaActivity", started())
        TestEnv.waitUntil { b.topTurntableView.visibility == View.GONE }
        assertEquals(before + goldPoint + starPoint, coins())

        // a claimed point stays claimed, also after the sequence runs again
        rerunChain()
        assertEquals(View.GONE, gold.visibility)
    }

    @Test
    fun doubleModeDoublesAmountsUntilItEnds() {
        start()
        val gold = b.topGold3Text
        TestEnv.waitUntil { gold.visibility == View.VISIBLE }
        // base is read before double mode starts, so the doubled text can be compared with twice
        // it.
        val base = fragment.presenter.randomPositionData[0].point
        val firstStorm = b.seizeGoldItem1.findViewById<TextView>(R.id.tv_suspension)
        // Outside double mode the first storm cell shows 600; double mode should turn it into
        // 1200.
        assertEquals("+600金币", firstStorm.text.toString())

        tap(b.doubleGoldAnimation)
        // A 09:5x text shows a fresh countdown of just under ten minutes, and the backend user's
        // startDoublePoint is now 1.
        TestEnv.waitUntil { b.startDoubleText.text.matches(Regex("09:5\\d")) }
        assertEquals(1, TestEnv.serverUser().startDoublePoint)
        TestEnv.waitUntil { gold.text.toString() == (base * 2).toString() }
        TestEnv.waitUntil { firstStorm.text.toString() == "+1200金币" }

        val before = coins()
        tap(gold)
        TestEnv.waitUntil { gold.visibility == View.GONE }
        assertEquals(before + base * 2, coins())

        tap(b.doubleGoldAnimation)
        // Tapping again while the countdown runs only toasts.
        waitToast("翻倍模式进行中")

        // a restart finds double mode running
        rerunChain()
        assertTrue(b.startDoubleText.text.matches(Regex("09:5\\d")))

        // Calling doubleStart(1) directly is expected to end double mode within 4000 ms: the saved
        // user's startDoublePoint returns to 0 and the countdown text empties.
        fragment.doubleStart(1)
        TestEnv.waitUntil(4000) { UserInfoManager.getUserInfo(Utils.app).startDoublePoint == 0 }
        TestEnv.waitUntil { b.startDoubleText.text.isEmpty() }
    }

    @Test
    fun goldStormAdvancesOnEachTap() {
        start()
        fun des(i: Int) = stormItem(i).findViewById<TextView>(R.id.tv_seize_gold_des).text.toString()
        fun icon(i: Int) = icon(stormItem(i).findViewById(R.id.iv_seize_gold_icon))
        TestEnv.waitUntil { des(0) == "可翻倍" }
        assertEquals("第2天", des(1))
        // The seventh cell shows the chest icon from the first fetch on.
        assertEquals(R.drawable.icon_storm_chest, icon(6))

        val before = coins()
        // Each tap on the first item claims the next open day, whichever cell holds it. After one
        // tap, cell 0 reads 已领 with a gray icon and cell 1 becomes 可翻倍.
        tap(b.seizeGoldItem1)
        TestEnv.waitUntil { des(0) == "已领" }
        assertEquals("可翻倍", des(1))
        assertEquals("第3天", des(2))
        assertEquals(R.drawable.icon_storm_gold_gray, icon(0))
        assertEquals(before + 600, coins())
        waitToast("恭喜获得600金币")

        for (i in 1 until 7) {
            tap(b.seizeGoldItem1)
            TestEnv.waitUntil { des(i) == "已领" }
        }
        // the last step is a mystery gift of 7000 to 10000
        assertTrue(coins() - before - 18600 in 7000..10000)
        tap(b.seizeGoldItem1)
        waitToast("今日金币风暴已领完，明天再来")

        // With the server clock a day ahead and the sequence rerun, cell 0 is open again and cell
        // 6 again reads 第7天.
        TestEnv.server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1))
        rerunChain()
        assertEquals("可翻倍", des(0))
        assertEquals("第7天", des(6))
    }

    /**
     * Index 0 to 6 follows the seizeGoldItem numbers 1 to 7.
     */
    private fun stormItem(i: Int): View = listOf(
        b.seizeGoldItem1, b.seizeGoldItem2, b.seizeGoldItem3, b.seizeGoldItem4,
        b.seizeGoldItem5, b.seizeGoldItem6, b.seizeGoldItem7
    )[i]

    @Test
    fun newUserCountdownRowCountsDownAndOpensWithdrawal() {
        // A 120 s limit starting now is saved before start-up, so the row shows from the first
        // fetch. The regex accepts 02:00 or 01:xx to absorb start-up time.
        MMKVUtil.save("countdown_limit_time", 120)
        MMKVUtil.save("countdown_start_time", System.currentTimeMillis())
        start()
        assertEquals(View.VISIBLE, b.timerLayout.visibility)
        TestEnv.waitUntil { b.timerText.text.toString().matches(Regex("新用户0[12]:\\d\\d后可提现0.3元")) }

        tap(b.timerLayout)
        assertEquals("com.jallenia.walke.ui.activity.WithDrawActivity", started())

        // the time is up while the app was away
        MMKVUtil.save("countdown_start_time", System.currentTimeMillis() - 200_000)
        // The start is set 200 s back, past the 120 s limit; after pause and resume the row
        // switches to the WeChat binding text and stays visible.
        controller.pause().resume()
        TestEnv.waitUntil { b.timerText.text.toString() == "请及时绑定微信提现0.3元" }
        assertEquals(View.VISIBLE, b.timerLayout.visibility)
    }

    @Test
    fun entriesOpenTheirScreens() {
        start()
        tap(b.clockLayout)
        assertEquals("com.jallenia.walke.ui.activity.ClockInActivity", started())
        tap(b.postcodeLayout)
        assertEquals("com.jallenia.tools.activity.ZipCodeActivity", started())

        val pager = controller.get().mDataBinding.viewPager
        tap(b.luckLayout)
        assertEquals("LuckFragment", currentTab(pager.currentItem))
        controller.get().selectTab(0)
        tap(b.exerciseLayout)
        assertEquals("EarnFragment", currentTab(pager.currentItem))
        controller.get().selectTab(0)
        tap(b.phoneLotteryIcon)
        assertEquals("LuckFragment", currentTab(pager.currentItem))
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each fragment f plus its item id. The lookup relies
     * on item ids being index × 100, so tab 2 has the tag f200.
     */
    private fun currentTab(index: Int): String =
        controller.get().supportFragmentManager.findFragmentByTag("f${index * 100L}")!!.javaClass.simpleName
}
