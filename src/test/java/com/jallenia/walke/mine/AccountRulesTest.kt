/*
 * Checks the sign-in rules of LoginPresenter and the phone login screen against the test backend.
 * It covers number format, refusal of malformed numbers, signing into the account that already
 * owns a number, deletion voiding the old token, and WeChat binding started from event reports.
 * Presenter calls report completion through callbacks that set local flags, which
 * TestEnv.waitUntil polls. Results are then read from the backend's user records and from the
 * app's cached user.
 */
package com.jallenia.walke.mine

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.LoginPresenter
import com.jallenia.base.util.Utils
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.backend.AccountRoutes
import unnamed.EventReporter

/** Rules and refusals of phone sign-in, logout, deletion and WeChat binding. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    @Test
    fun phoneNumberFormat() {
        for (ok in listOf("13800138000", "19912345678")) assertTrue(ok, LoginPresenter.isPhoneNumber(ok))
        // Rejected are: empty, 10 and 12 digits, first digit 2, second digit 2, a letter, and a
        // leading space; numbers starting 13 and 19 pass above.
        for (bad in listOf("", "1380013800", "138001380001", "23800138000", "12800138000", "1380013800a", " 13800138000")) {
            assertFalse(bad, LoginPresenter.isPhoneNumber(bad))
        }
    }

    @Test
    fun malformedNumberIsRefusedByTheScreenAndTheBackend() {
        TestEnv.startMain()
        // With from = 1 the screen opens in bind mode, titled 绑定手机号.
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java,
            Intent(Utils.app, PhoneLoginActivity::class.java).putExtra("from", 1)).setup().get()
        assertEquals("绑定手机号", login.view<TextView>(R.id.tv_login_title).text.toString())
        login.view<EditText>(R.id.et_phone).setText("1380013800")
        tap(login.view(R.id.tv_submit))
        assertEquals("请输入正确的手机号", toast())
        assertFalse(login.isFinishing)

        // Clears the earlier toast, so the wait below can only match a new refusal.
        ShadowToast.reset()
        var called = false
        // Calling mobileLogin directly skips the screen's own check, yet the same refusal toast
        // must appear.
        LoginPresenter().mobileLogin(null, "12345678901") { called = true }
        TestEnv.waitUntil { toast() == "请输入正确的手机号" }
        // Gives a late callback time to run before called is checked.
        TestEnv.pump(200)
        assertFalse(called)
        assertEquals(0, TestEnv.serverUser().bindMobile)
        assertEquals(0, cachedUser().valid)

        login.view<EditText>(R.id.et_phone).setText(newNumber())
        tap(login.view(R.id.tv_submit))
        TestEnv.waitUntil { login.isFinishing }
        assertEquals("绑定成功", toast())
        assertEquals(1, cachedUser().bindMobile)
    }

    @Test
    fun numberOfAnotherAccountSignsIntoThatAccount() {
        val number = newNumber()
        startAsPhoneUser(number)
        val owner = TestEnv.serverUser()
        var out = false
        LoginPresenter().logout(null) { out = true }
        TestEnv.waitUntil { out }

        TestEnv.startMain()
        val device = TestEnv.serverUser()
        // Logging out and starting again creates a new device account with a different id.
        assertNotEquals(owner.id, device.id)
        var inAgain = false
        LoginPresenter().mobileLogin(null, number) { inAgain = true }
        TestEnv.waitUntil { inAgain }
        // The cached user and token switch to the account that owns the number, while the device
        // account stays unbound.
        assertEquals(owner.id, cachedUser().id)
        assertEquals(owner.token, UserInfoManager.getUserToken(Utils.app))
        assertEquals(0, device.bindMobile)
    }

    @Test
    fun deletedAccountIsGoneAndItsTokenRefused() {
        startAsPhoneUser()
        val user = TestEnv.serverUser()
        var gone = false
        LoginPresenter().logoutUser(null) { gone = true }
        TestEnv.waitUntil { gone }
        assertTrue(TestEnv.server.users.all().none { it.id == user.id })
        assertEquals("", UserInfoManager.getUserToken(Utils.app))

        // Puts the deleted account's token back and requests user info; the error callback
        // receives the backend's refusal message.
        UserInfoManager.saveUserToken(Utils.app, user.token)
        var refused = ""
        request(null, { getUserInfo() }, { refused = it }) {}
        TestEnv.waitUntil { refused.isNotEmpty() }
        assertEquals("登录已失效，请重新登录", refused)
    }

    @Test
    fun withdrawAndNewbieEntriesBindWechatOnce() {
        startAsPhoneUser()
        val user = TestEnv.serverUser()
        authorizeWechat(started { EventReporter().reportEvent("withdraw") })
        assertEquals(1, user.bindWechat)
        assertEquals(1, cachedUser().bindWechat)

        authorizeWechat(started { EventReporter().reportEvent("earn") })
        // The second entry still starts WeChat auth, but the account is already bound.
        assertEquals("已绑定微信", toast())
        TestEnv.waitUntil { AccountRoutes.events(user.id).contains("earn") }
        // Each report is recorded once and in order; launch_main entries are left out of the
        // comparison.
        assertEquals(listOf("withdraw", "earn"), AccountRoutes.events(user.id).filter { it != "launch_main" })
    }
}
