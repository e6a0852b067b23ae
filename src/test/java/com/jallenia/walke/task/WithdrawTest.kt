/*
 * Robolectric tests of the withdraw screen, run against the in-process backend. Each test seeds a
 * user's coins and WeChat binding on the server, opens WithDrawActivity, drives its buttons and
 * certification dialog, and checks toasts, texts and the server-side user record. Server state is
 * changed with the task-package helpers (coin count, server clock), and withdrawals can also be
 * filed straight through the app's API client to set up later checks. Shared state is reset after
 * each test: the open screens, the server clock, the new-user countdown and the show.ad system
 * property.
 */
package com.jallenia.walke.task

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.csxm.chargewealth.R
import com.jallenia.base.data.net.request
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.TestEnv
import com.jallenia.walke.dialog.CertificationDialog
import com.jallenia.walke.ui.activity.WithDrawActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.backend.WithdrawRoutes
import stub.wechat.WeChatAuthActivity
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    /**
     * Static and system-wide state outlives a single test in the same JVM, so each item a test may
     * change is put back here. 300 is the countdown that tests which never set it expect.
     */
    @After
    fun close() {
        // Destroys the screens first so their timers stop before the clock and the countdown
        // change under them.
        closeAll()
        serverClockReal()
        WithdrawRoutes.newUserCountdownSeconds = 300
        System.clearProperty("show.ad")
    }

    /** A valid 18-digit ID number of someone born on [birth]. */
    private fun idCard(birth: LocalDate): String {
        // The 17-digit body is the fixed prefix, the birth date as yyyyMMdd, and a fixed suffix.
        val body = "110105" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "001"
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // The check character is the weighted digit sum mod 11, used as an index into the string.
        // For 1990-01-01 the sum is 122, and 122 % 11 = 1 gives '0', so adult is
        // "110105199001010010".
        return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * w[it] } % 11]
    }

    private val adult = idCard(LocalDate.of(1990, 1, 1))

    /** A user with [coins] coins and WeChat bound (or not), the new-user wait over. */
    private fun user(coins: Int, wechat: Int = 1) {
        // This must be set before startApp, because the countdown_limit_time stored at start-up
        // comes from this value. With 0 the withdraw button is shown at once.
        WithdrawRoutes.newUserCountdownSeconds = 0
        startApp()
        setCoins(coins)
        TestEnv.serverUser().bindWechat = wechat
    }

    private fun screen(): ActivityController<WithDrawActivity> {
        val c = open(WithDrawActivity::class.java)
        // Lets the screen's delayed start-up work run, then waits for item1 to show so that later
        // reads find the options filled in.
        idleFor(400)
        TestEnv.waitUntil { c.get().v<View>(R.id.item1).visibility == View.VISIBLE }
        return c
    }

    private fun ActivityController<WithDrawActivity>.text(id: Int) = get().v<TextView>(id).text.toString()
    /**
     * Looks up the view id "item1", "item2"… by name at run time, so n must match an id in the
     * layout.
     */
    private fun ActivityController<WithDrawActivity>.item(n: Int): View =
        get().v(get().resources.getIdentifier("item$n", "id", get().packageName))

    /** Taps the withdraw button and, past the notice and video when ads are on, fills the certification. */
    private fun withdraw(c: ActivityController<WithDrawActivity>, name: String, id: String) {
        tap(c.get().mDataBinding.tvWithdrawButton)
        // The notice's confirm is tapped only when the show.ad property is unset. With any value
        // set, including "false", the certification dialog is expected to come up straight after
        // the button.
        if (System.getProperty("show.ad") == null) tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_confirm))
        val dialog = c.get().supportFragmentManager.findFragmentByTag("certification") as CertificationDialog
        TestEnv.waitUntil { dialog.view != null }
        certify(dialog, name, id)
    }

    private fun certify(dialog: CertificationDialog, name: String, id: String) {
        val v = dialog.requireView()
        v.findViewById<EditText>(R.id.et_cert_name).setText(name)
        v.findViewById<EditText>(R.id.et_cert_id).setText(id)
        tap(v.findViewById(R.id.tv_cert_confirm))
    }

    /** Files a withdrawal through the app's API client. */
    private fun file(money: String, id: String) {
        var done = false
        // done is set only in the last lambda, so the wait ends once that callback has run.
        request(null, { applyWithdraw(hashMapOf("money" to money, "realName" to "张三", "idCard" to id)) }) { done = true }
        TestEnv.waitUntil { done }
    }

    @Test
    fun withdrawingTakesTheCoins() {
        user(5000)
        val c = screen()
        // With 5000 coins, option 1 costs 3,000, and the balance shows as ≈0.50元, which is 5000
        // coins at 10,000 per yuan.
        assertEquals("￥0.3", c.item(1).findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals("3,000", c.text(R.id.tv_need_gold))
        assertEquals("5000", c.text(R.id.tv_withdraw_gold))
        assertEquals("≈0.50元", c.text(R.id.tv_withdraw_money))
        tap(c.item(2))
        assertEquals("10,000", c.text(R.id.tv_need_gold))
        assertTrue(c.item(2).findViewById<View>(R.id.rl_root).isSelected)
        assertFalse(c.item(1).findViewById<View>(R.id.rl_root).isSelected)
        tap(c.item(1))

        withdraw(c, "张三", adult)
        TestEnv.waitUntil { ShadowToast.showedToast("提现申请已提交，请耐心等待审核") }
        // 5000 − 3000 = 2000. The coins are taken on the server when the request is filed, not
        // after review.
        assertEquals(2000, TestEnv.serverUser().point)
        assertEquals(1, TestEnv.serverUser().hasWithdraw)
        idleFor(400)
        TestEnv.waitUntil { ShadowToast.showedToast("你的提现0.3元正在受理中...") }
        // After the first withdrawal, the first option is expected to read ￥1 instead of ￥0.3, and
        // the balance to reflect the 3,000 spent.
        TestEnv.waitUntil {
            c.item(1).findViewById<TextView>(R.id.tv_money).text.toString() == "￥1" && c.text(R.id.tv_withdraw_gold) == "2000"
        }
    }

    @Test
    fun statusToastsOncePerWithdrawal() {
        user(20000)
        file("0.3", adult)
        screen()
        TestEnv.waitUntil { ShadowToast.showedToast("你的提现0.3元正在受理中...") }
        closeAll()

        // Moving the server clock past the review period makes the filed withdrawal come back as
        // finished the next time a screen opens.
        serverForward(WithdrawRoutes.REVIEW_SECONDS + 1L)
        ShadowToast.reset()
        screen()
        TestEnv.waitUntil { ShadowToast.showedToast("提现成功，已打款至微信账户") }
        ShadowToast.reset()
        // A third opening must not repeat the success toast, so each withdrawal's outcome is shown
        // only once.
        screen()
        TestEnv.pump(500)
        assertFalse(ShadowToast.showedToast("提现成功，已打款至微信账户"))
    }

    @Test
    fun filingIsRefusedWhenTheBackendSaysNo() {
        System.setProperty("show.ad", "false")
        user(5000)
        val c = screen()
        // An empty name is refused with a toast. The test reads it with no wait, so it must come
        // before any request is made.
        withdraw(c, "", adult)
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast())
        val dialog = c.get().supportFragmentManager.findFragmentByTag("certification") as CertificationDialog
        // Swaps only the last character, '0' for '1', which leaves a well-formed number with a
        // wrong check digit for the backend to refuse.
        certify(dialog, "张三", adult.dropLast(1) + (if (adult.last() == '0') '1' else '0'))
        TestEnv.waitUntil { ShadowToast.getTextOfLatestToast() == "身份证号码有误" }
        // 1000 is below the 3,000 that option 1 needs, so the third attempt is refused for coins.
        // The asserts below show nothing was taken and no withdrawal was recorded.
        setCoins(1000)
        certify(dialog, "张三", adult)
        TestEnv.waitUntil { ShadowToast.getTextOfLatestToast() == "金币不足，无法提现" }
        assertEquals(1000, TestEnv.serverUser().point)
        assertEquals(0, TestEnv.serverUser().hasWithdraw)
    }

    @Test
    fun withoutWechatTheBindDialogBindsIt() {
        user(5000, wechat = 0)
        val c = screen()
        tap(c.get().mDataBinding.tvWithdrawButton)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("提现需要绑定微信哦", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE))
        val auth = shadowOf(Utils.app).nextStartedActivity
        assertEquals(WeChatAuthActivity::class.java.name, auth.component!!.className)
        // Building the auth activity with the started intent stands in for the WeChat round trip.
        // The server's binding flag then turns to 1.
        Robolectric.buildActivity(WeChatAuthActivity::class.java, auth).setup()
        TestEnv.waitUntil { TestEnv.serverUser().bindWechat == 1 }
    }

    @Test
    fun countdownThenButtonAndRules() {
        WithdrawRoutes.newUserCountdownSeconds = 10
        startApp()
        // startApp stores the server's countdown (10 s) in MMKV. Back-dating the start by 7 s
        // leaves about 3 s, which is why the regex accepts 00:00 to 00:03.
        TestEnv.waitUntil { MMKVUtil.get("countdown_limit_time", 0) == 10 }
        // the app was first started 7 s ago
        MMKVUtil.save("countdown_start_time", System.currentTimeMillis() - 7000)
        val c = screen()
        TestEnv.waitUntil { c.text(R.id.tv_countdown_button).matches(Regex("00:0[0-3]后可提现")) }
        assertEquals(View.GONE, c.get().mDataBinding.tvWithdrawButton.visibility)
        // The longer wait covers the remaining seconds of the countdown before the button replaces
        // the countdown label.
        TestEnv.waitUntil(8000) { c.get().mDataBinding.tvWithdrawButton.visibility == View.VISIBLE }
        assertEquals(View.GONE, c.get().v<View>(R.id.tv_countdown_button).visibility)

        tap(c.get().mDataBinding.butWithdrawalRule)
        val rules = shadowOf(Utils.app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, rules.component!!.className)
        // Fetches the rules page over HTTP from the URL extra, so the page route is tested as well
        // as the launch.
        val page = URL(rules.getStringExtra("url")).readText()
        assertTrue(page.contains("提现规则"))
    }

    @Test
    fun aRefusedWithdrawalIsFiledAgain() {
        user(20000)
        // The ID gives an age of 16. Once the review time passes, the filing comes back refused,
        // and opening the screen reopens the certification dialog on its own.
        file("0.3", idCard(LocalDate.now().minusYears(16)))
        serverForward(WithdrawRoutes.REVIEW_SECONDS + 1L)
        val c = screen()
        TestEnv.waitUntil { c.get().supportFragmentManager.findFragmentByTag("certification")?.view != null }
        val dialog = c.get().supportFragmentManager.findFragmentByTag("certification") as CertificationDialog
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.tv_cert_tip).text.contains("未满18周岁"))
        assertEquals("提现金额：￥0.3", dialog.requireView().findViewById<TextView>(R.id.tv_cert_money).text.toString())
        certify(dialog, "张三", adult)
        TestEnv.waitUntil { ShadowToast.showedToast("提现申请已提交，请耐心等待审核") }
        // 20000 − 3000 = 17000, so only one 3,000-coin withdrawal is counted, although two were
        // filed.
        assertEquals(17000, TestEnv.serverUser().point)
    }
}
