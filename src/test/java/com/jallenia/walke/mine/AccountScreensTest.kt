/*
 * Tests the settings, profile and feedback activities for phone-signed-in and device users against
 * the test backend. The activities are built directly with Robolectric. Taps are checked by the
 * intents they start, captured with started, and by what the backend holds afterwards. Logout and
 * deletion both end by restarting MainActivity in a new task, which assertRestartsMain checks.
 * Those tests wait inside started for the cached token to empty, so the intent has been sent
 * before it is read.
 */
package com.jallenia.walke.mine

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.csxm.chargewealth.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.AccountRoutes
import java.net.HttpURLConnection
import java.net.URL

/** Settings (job 19), the profile page (job 20), feedback (job 21) and WeChat binding (job 27). */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /**
     * Built from the backend's base URL; the service-agreement URL differs only in privacy being
     * replaced by service.
     */
    private val privacyUrl get() = TestEnv.server.baseUrl() + "page/privacy?app=chargewealth&channel=001"

    private fun assertRestartsMain(intent: Intent) {
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The flag is tested by masking, so other flags may be set as well.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun settingsShowVersionOpenAgreementsAndClearCache() {
        startAsPhoneUser()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("V1.0.0 001", setting.view<TextView>(R.id.tv_channel).text.toString())
        // When signed in, these rows show; when signed out, they and the divider are GONE, as the
        // signed-out test checks.
        for (id in listOf(R.id.tv_login_out, R.id.tv_zhuxiao, R.id.rl_personal)) {
            assertEquals(View.VISIBLE, setting.view<View>(id).visibility)
        }

        val privacy = started { tap(setting.view(R.id.rl_yinsi)) }
        assertEquals(privacyUrl, privacy.getStringExtra("url"))
        val service = started { tap(setting.view(R.id.rl_fuwu)) }
        assertEquals(privacyUrl.replace("privacy", "service"), service.getStringExtra("url"))

        // Building the web screen from the captured intent loads that same URL into its WebView.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, privacy).setup().get()
        assertEquals(privacyUrl, shadowOf(web.view<WebView>(R.id.web_view)).lastLoadedUrl)
        // A real HTTP request to the backend must serve the page as HTML that names the channel
        // 001.
        val page = URL(privacyUrl).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(page.contentType.startsWith("text/html"))
        val html = page.inputStream.reader().readText()
        assertTrue(html.contains("隐私政策") && html.contains("渠道：001"))

        tap(setting.view(R.id.rl_clear_cache))
        assertEquals("清除成功", toast())
    }

    @Test
    fun logoutSignsOutOnTheBackendAndRestartsAsDeviceUser() {
        startAsPhoneUser()
        val oldToken = UserInfoManager.getUserToken(Utils.app)
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val restart = started {
            tap(setting.view(R.id.tv_login_out))
            TestEnv.waitUntil { UserInfoManager.getUserToken(Utils.app).isEmpty() }
        }
        assertRestartsMain(restart)
        assertTrue(setting.isFinishing)
        // After logout, the backend no longer knows the old token.
        assertNull(TestEnv.server.users.byToken(oldToken))

        // Starting from the restart intent signs the device in anew, with a fresh token and valid
        // 0 on both the backend and the cache.
        TestEnv.startMain(restart)
        assertNotEquals(oldToken, UserInfoManager.getUserToken(Utils.app))
        assertEquals(0, TestEnv.serverUser().valid)
        assertEquals(0, cachedUser().valid)
    }

    @Test
    fun deletionAsksFirstThenDeletesTheAccount() {
        startAsPhoneUser()
        val id = cachedUser().id
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        tap(setting.view(R.id.tv_zhuxiao))
        // The positive button cancels, as the assertion message says; the pause gives any stray
        // request time to reach the backend before the account is checked.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        TestEnv.pump(200)
        assertNotNull("取消 keeps the account", TestEnv.server.users.byId(id))

        val restart = started {
            tap(setting.view(R.id.tv_zhuxiao))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Deletion sits on the negative button, labelled 注销.
            assertEquals("注销", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
            tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
            TestEnv.waitUntil { UserInfoManager.getUserToken(Utils.app).isEmpty() }
        }
        assertNull(TestEnv.server.users.byId(id))
        assertEquals("注销成功！", toast())
        assertRestartsMain(restart)
    }

    @Test
    fun signedOutSettingsHideTheAccountRows() {
        TestEnv.startMain()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        for (id in listOf(R.id.tv_login_out, R.id.tv_zhuxiao, R.id.rl_personal, R.id.view_divider)) {
            assertEquals(View.GONE, setting.view<View>(id).visibility)
        }
    }

    @Test
    fun personalPageShowsTheAccountBindsWechatAndLogsOut() {
        startAsPhoneUser()
        val user = TestEnv.serverUser()
        // The controller is kept so the page can be paused and resumed later.
        val page = Robolectric.buildActivity(PersonalActivity::class.java).setup()
        val p = page.get()
        assertEquals(user.nickname, p.view<TextView>(R.id.tv_name).text.toString())
        assertEquals(user.inviteCode, p.view<TextView>(R.id.tv_code).text.toString())
        assertEquals("已绑定", p.view<TextView>(R.id.tv_phone_status).text.toString())
        assertEquals("去绑定", p.view<TextView>(R.id.tv_wechat_status).text.toString())

        // Tapping the WeChat row starts the auth screen and reports the event person.
        authorizeWechat(started { tap(p.view(R.id.rl_wechat)) })
        assertEquals(1, user.bindWechat)
        assertTrue(AccountRoutes.events(user.id).contains("person"))
        // Pausing and resuming makes the page show the new WeChat status.
        page.pause().resume()
        assertEquals("已绑定", p.view<TextView>(R.id.tv_wechat_status).text.toString())

        assertEquals(privacyUrl, started { tap(p.view(R.id.rl_yinsi)) }.getStringExtra("url"))

        val token = user.token
        assertRestartsMain(started {
            tap(p.view(R.id.tv_login_out))
            TestEnv.waitUntil { UserInfoManager.getUserToken(Utils.app).isEmpty() }
        })
        // After logout, the backend record holds a different token from the one the app had.
        assertNotEquals(token, user.token)
    }

    @Test
    fun personalPageOfAnUnboundUser() {
        TestEnv.startMain()
        val p = Robolectric.buildActivity(PersonalActivity::class.java).setup().get()
        // This is the name shown for a user without a bound phone.
        assertEquals("充电用户", p.view<TextView>(R.id.tv_name).text.toString())
        assertEquals("去绑定", p.view<TextView>(R.id.tv_phone_status).text.toString())
        val login = started { tap(p.view(R.id.rl_phone)) }
        assertEquals(PhoneLoginActivity::class.java.name, login.component!!.className)
    }

    @Test
    fun feedbackCountsRefusesEmptyAndAccepts() {
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val et = feedback.view<EditText>(R.id.et)
        et.setText("充电很快")
        // Counts characters against 200: 充电很快 has 4 characters, giving 4/200.
        assertEquals("4/200", feedback.view<TextView>(R.id.tv_count).text.toString())

        et.setText("")
        assertEquals("0/200", feedback.view<TextView>(R.id.tv_count).text.toString())
        tap(feedback.view(R.id.btn_submit))
        assertEquals("还没有填写哦", toast())
        // An empty submission is refused and the screen stays open.
        assertFalse(feedback.isFinishing)

        et.setText("希望多一些任务")
        tap(feedback.view(R.id.btn_submit))
        assertEquals("感谢您的反馈", toast())
        // Non-empty text is accepted and the screen closes.
        assertTrue(feedback.isFinishing)
    }
}
