/*
 * Exercises the 赚金币 tab of MainActivity against TestEnv's backend: the seven-day sign-in calendar
 * and its doubling, newbie tasks with the invite-code dialog, timed sport tasks, and 充电 tab
 * entries that land on other tabs. The fragment's private earnGoldBean and lastLocalDate are
 * reached by reflection, so a test can read the page on show or make resume treat the device date
 * as new. Posting an EarnGoldEvent with an altered copy of the page tests how the calendar reads
 * continuityDays without a backend call. Coin totals are read from the server user, and
 * assertHeader checks that the header agrees with it.
 */
package com.jallenia.walke.earn

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import com.csxm.chargewealth.R
import com.google.gson.Gson
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.walke.TestEnv
import com.jallenia.walke.databinding.FragmentEarnGoldBinding
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.fragment.LuckFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.EarnGoldEvent
import java.net.ServerSocket
import java.time.Duration

/** The 赚金币 tab as a user runs it: MainActivity started, the backend stand-in behind it. */
@RunWith(RobolectricTestRunner::class)
class EarnTabTest : EarnSupport() {

    private val earn get() = fragment<EarnFragment>()
    private val b: FragmentEarnGoldBinding get() = earn.mDataBinding

    @After
    fun tearDown() = finish()

    private fun openEarn() {
        startOnTab("赚金币")
        // Five sport rows show the page has been fetched; the extra pump lets pending main-thread
        // work run.
        TestEnv.waitUntil { b.llMotion.childCount == 5 }
        TestEnv.pump(300)
    }

    /** The device's date moved on since the tab was last shown; waits for the sign-in's page. */
    private fun newDeviceDay() {
        val old = shownBean()
        // A date that no test day matches, so resume takes the new-day path.
        EarnFragment::class.java.getDeclaredField("lastLocalDate").apply { isAccessible = true }.set(earn, "2000-01-01")
        controller.pause().resume()
        // Identity comparison means only a newly fetched bean counts, and that bean must carry a
        // doubleSignedSecret.
        TestEnv.waitUntil { shownBean() !== old && shownBean().doubleSignedSecret != null }
    }

    private fun shownBean() = EarnFragment::class.java.getDeclaredField("earnGoldBean")
        .apply { isAccessible = true }.get(earn) as EarnGoldBean

    private fun copy(bean: EarnGoldBean, change: EarnGoldBean.() -> Unit) =
        Gson().fromJson(Gson().toJson(bean), EarnGoldBean::class.java).apply(change)

    /**
     * Delivers the bean through the event bus, the same way a fetched page arrives.
     */
    private fun show(bean: EarnGoldBean) = EventBus.getDefault().post(EarnGoldEvent().also { it.earnGoldBean = bean })

    private fun cell(i: Int) = listOf(b.signItem1, b.signItem2, b.signItem3, b.signItem4, b.signItem5, b.signItem6, b.signItem7)[i]
    private fun cellDes(i: Int) = cell(i).text(R.id.tv_seize_gold_des)
    private fun signDays() = b.tvTotalSignDay.text.toString()

    /**
     * Only visible rows count, so a task hidden after its claim reads as null.
     */
    private fun task(title: String) = b.llTaskNew.children().firstOrNull { it.text(R.id.tv_task_title) == title && it.visibility == View.VISIBLE }
    private fun sport(title: String) = b.llMotion.children().first { it.text(R.id.tv_motion_title) == title }
    private fun point() = TestEnv.serverUser().point

    /** The header shows the backend's coins and money. */
    private fun assertHeader() = TestEnv.serverUser().run {
        // Coins as plain digits and money as ≈…元, both taken from the server user.
        assertEquals(listOf("$point", "≈${money}元"), listOf(b.tvTotalGold.text.toString(), b.tvMoney.text.toString()))
    }

    @Test
    fun signInOnNewDayAndDoubleOnce() {
        openEarn()
        newDeviceDay()
        assertEquals("已连续签到 1 天", signDays())
        assertEquals("可翻倍", cellDes(0))
        assertEquals("第2天", cellDes(1))

        val before = point()
        // Tapping today's cell doubles it for 666 coins and the cell then reads 第1天; a second tap
        // pays nothing more.
        tap(cell(0))
        TestEnv.waitUntil { cellDes(0) == "第1天" }
        assertEquals(before + 666, point())
        assertHeader()
        tap(cell(0))
        TestEnv.pump(300)
        assertEquals(before + 666, point())

        // With the server a day ahead plus a new device day, the streak is 2, cell 1 is open, and
        // the sign-in has paid 888 more.
        TestEnv.server.clock = java.time.Clock.offset(TestEnv.server.clock, Duration.ofDays(1))
        newDeviceDay()
        assertEquals("已连续签到 2 天", signDays())
        assertEquals("第1天", cellDes(0))
        assertEquals("可翻倍", cellDes(1))
        assertEquals(before + 666 + 888, point())
    }

    @Test
    fun calendarIndexClampsAndBackendRefusesSecondDoubling() {
        openEarn()
        newDeviceDay()
        val signed = shownBean()

        // continuityDays 0 shows as 1 day with cell 0 open, so the index never drops below the
        // first cell.
        show(copy(signed) { continuityDays = 0 })
        assertEquals("已连续签到 1 天", signDays())
        assertEquals("可翻倍", cellDes(0))

        show(copy(signed) { continuityDays = 3 })
        // With 3 days, cell index 2 (day 3) is open, and cell 0 shows its iv_seize_gold_ad.
        assertEquals(listOf("第1天", "第2天", "可翻倍", "第4天"), (0..3).map { cellDes(it) })
        assertEquals(View.VISIBLE, cell(0).findViewById<View>(R.id.iv_seize_gold_ad).visibility)

        // past the seventh day every cell is a past day and the last one takes the tap
        show(copy(signed) { continuityDays = 10 })
        assertEquals("已连续签到 10 天", signDays())
        assertTrue((0..6).all { cellDes(it) == "第${it + 1}天" })
        val before = point()
        tap(cell(6))
        TestEnv.waitUntil { toast() == "翻倍成功，获得666金币" }
        assertEquals(before + 666, point())

        // a page still showing the undoubled day: the backend refuses the second doubling
        show(copy(signed) { continuityDays = 1 })
        // Cell 0 is open on this page, but the day was already doubled through cell 6, so the
        // backend refuses and the total stays at before + 666.
        tap(cell(0))
        TestEnv.waitUntil { toast() == "今日已翻倍" }
        assertEquals(before + 666, point())
    }

    @Test
    fun newbieTasksBecomeClaimableAndHideWhenClaimed() {
        openEarn()
        // Before the backend flags are set, the buttons show the rewards, 3000 and 2000.
        assertEquals("赚3000金币", task("首次提现")!!.text(R.id.tv_task_button))
        assertEquals("赚2000金币", task("绑定手机号")!!.text(R.id.tv_task_button))
        assertTrue(task("填写邀请码") != null)

        // a withdrawal filed and the phone bound on the backend; the tab is shown again
        TestEnv.serverUser().hasWithdraw = 1
        TestEnv.serverUser().bindMobile = 1
        // Pause and resume are expected to fetch the page again, so that both buttons read 领取.
        controller.pause().resume()
        TestEnv.waitUntil { task("首次提现")?.text(R.id.tv_task_button) == "领取" && task("绑定手机号")?.text(R.id.tv_task_button) == "领取" }

        val before = point()
        // The claims pay 3000 and then 2000 and hide their rows; the invite task is still open, so
        // the section stays visible.
        tap(task("首次提现")!!.findViewById(R.id.tv_task_button))
        TestEnv.waitUntil { task("首次提现") == null }
        assertEquals(before + 3000, point())
        assertHeader()
        tap(task("绑定手机号")!!.findViewById(R.id.tv_task_button))
        TestEnv.waitUntil { task("绑定手机号") == null }
        assertEquals(before + 5000, point())
        assertEquals(View.VISIBLE, b.llNewTaskFrame.visibility)
    }

    @Test
    fun inviteCodeRefusesOwnAndUnknownAcceptsAnotherUsers() {
        openEarn()
        val me = TestEnv.serverUser()
        me.hasWithdraw = 1
        me.bindMobile = 1
        tap(task("填写邀请码")!!.findViewById(R.id.tv_task_button))
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.et_invite_code)
        val confirm = dialog.findViewById<View>(R.id.tv_invite_confirm)

        // Both the user's own code and an unknown code are refused, with the dialog kept open and
        // bindInviteCode still 0.
        input.setText(me.inviteCode)
        tap(confirm)
        TestEnv.waitUntil { toast() == "不能填自己的邀请码" }
        input.setText("000000")
        tap(confirm)
        TestEnv.waitUntil { toast() == "邀请码不存在" }
        assertTrue(dialog.isShowing)
        assertEquals(0, me.bindInviteCode)

        // A second device user on the server supplies a real code; accepting it pays 3000, closes
        // the dialog and hides the task.
        val other = TestEnv.server.users.create("another-device")
        val before = point()
        input.setText(other.inviteCode)
        tap(confirm)
        TestEnv.waitUntil { !dialog.isShowing && task("填写邀请码") == null }
        assertEquals(before + 3000, point())
        assertHeader()
        assertEquals(1, me.bindInviteCode)

        // with the other two claimed, the whole section hides (once the page is fetched again)
        val old = shownBean()
        controller.pause().resume()
        // The flags were set before the dialog opened, so this fetch makes the other two tasks
        // claimable; claiming both hides the whole frame.
        TestEnv.waitUntil { shownBean() !== old && task("首次提现")?.text(R.id.tv_task_button) == "领取" }
        tap(task("首次提现")!!.findViewById(R.id.tv_task_button))
        TestEnv.waitUntil { task("首次提现") == null }
        tap(task("绑定手机号")!!.findViewById(R.id.tv_task_button))
        TestEnv.waitUntil { b.llNewTaskFrame.visibility == View.GONE }
    }

    @Test
    fun sportTaskCountsDownThenClaimsUntilDone() {
        openEarn()
        // The lambdas look the row up again at every use instead of holding on to one view.
        val row = { sport("平板支撑") }
        val button = { row().text(R.id.tv_motion_button) }
        assertEquals("做运动", button())
        assertEquals("0/3", row().text(R.id.tv_motion_process))
        val before = point()
        for (round in 1..3) {
            tap(row().findViewById(R.id.tv_motion_button))
            // Each round starts a 60 s countdown, and advance moves device and server time
            // together: 01:00, then 00:30, then 领取. Each claim pays 200, so after round r the
            // total is before + 200·r.
            TestEnv.waitUntil { button() == "01:00" }
            advance(30)
            assertEquals("00:30", button())
            advance(30)
            assertEquals("领取", button())
            tap(row().findViewById(R.id.tv_motion_button))
            TestEnv.waitUntil { row().text(R.id.tv_motion_process) == "$round/3" }
            assertEquals(round, row().findViewById<ProgressBar>(R.id.pb_motion_process).progress)
            assertEquals(before + 200 * round, point())
            assertHeader()
        }
        assertEquals("已完成", button())
    }

    @Test
    fun sportStartThatFailsShowsTheNetworkToast() {
        openEarn()
        val live = System.getProperty("api.base.url")
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there.
        val deadPort = ServerSocket(0).use { it.localPort }
        System.setProperty("api.base.url", "http://127.0.0.1:$deadPort/")
        try {
            tap(sport("散步").findViewById(R.id.tv_motion_button))
            TestEnv.waitUntil { toast() == "当前网络不稳定，请重新操作" }
        } finally {
            // Restored in finally, so that later tests reach the test backend again.
            System.setProperty("api.base.url", live)
        }
        // After the failed start, the button still reads 做运动.
        assertEquals("做运动", sport("散步").text(R.id.tv_motion_button))
    }

    @Test
    fun chargeTabEntriesLandOnLotteryAndEarnTabs() {
        startOnTab("充电")
        val luck = fragment<LuckFragment>()
        idle(Duration.ofSeconds(1))
        // The lottery tab is scrolled first, so that the reset to 0 on entering through
        // layout_luck can be observed.
        luck.mDataBinding.scrollView.scrollTo(0, 200)
        assertTrue(luck.mDataBinding.scrollView.scrollY > 0)
        tap(act.findViewById(R.id.layout_luck))
        assertEquals(2, act.mDataBinding.viewPager.currentItem)
        assertEquals(0, luck.mDataBinding.scrollView.scrollY)

        act.selectTab(0)
        tap(act.findViewById(R.id.layout_exercise))
        assertEquals(1, act.mDataBinding.viewPager.currentItem)
        TestEnv.waitUntil { b.llMotion.childCount == 5 }
        idle(Duration.ofSeconds(2))
        // Looper time alone does not move the smooth scroll on. The exercise entry is expected to
        // scroll the earn page to its bottom.
        b.scrollView.computeScroll() // a drawing pass moves the smooth scroll on
        assertTrue(b.scrollView.scrollY > 0)
        assertFalse(b.scrollView.canScrollVertically(1))
    }
}
