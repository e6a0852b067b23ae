/*
 * Tests the 我的 tab of MainActivity: its signed-out and signed-in layouts, phone sign-in started
 * from it, copying the invite code and the customer-service number, the screens its entries open,
 * and sharing from two images. openMyTab selects the tab, and taps on its root view are followed
 * through the intents captured by started. Screens are built with Robolectric where the flow goes
 * on.
 */
package com.jallenia.walke.mine

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.util.Utils
import com.jallenia.tools.activity.AreaConversionActivity
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.VolumeConversionActivity
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The 我的 tab (job 14), reaching login (job 18) and share (job 27) from it. */
@RunWith(RobolectricTestRunner::class)
class MyTabTest {

    /**
     * Returns the text of the first clip item; it fails if nothing has been copied.
     */
    private fun clipboardText(): String =
        (Utils.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun deviceUserSignsInByPhoneFromTheTab() {
        val main = TestEnv.startMain()
        // Adds the difference, so the balance is exactly 12345 whatever it was before.
        TestEnv.serverUser().run { addPoint(12345 - point) }
        val root = openMyTab(main).requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_not_login).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_login).visibility)
        val head = root.findViewById<ImageView>(R.id.iv_head).drawable
        assertEquals(R.drawable.icon_my_default_head, shadowOf(head).createdFromResId)

        // The login button starts ChooseLoginActivity, built here from the captured intent; its
        // phone option then starts PhoneLoginActivity.
        val choose = Robolectric.buildActivity(ChooseLoginActivity::class.java,
            started { tap(root.findViewById(R.id.tv_login)) }).setup()
        val phoneIntent = started { tap(choose.get().view(R.id.tv_phone_login)) }
        assertEquals(PhoneLoginActivity::class.java.name, phoneIntent.component!!.className)
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java, phoneIntent).setup()
        val number = newNumber()
        login.get().view<EditText>(R.id.et_phone).setText(number)
        tap(login.get().view(R.id.tv_submit))
        // The login screen closes once the backend has bound the number.
        TestEnv.waitUntil { login.get().isFinishing }

        val user = TestEnv.serverUser()
        assertEquals(1, user.bindMobile)
        assertEquals(1, user.valid)
        assertEquals(number, user.mobile)
        // Resumed after sign-in, the choose screen finishes itself.
        choose.pause().resume()
        assertTrue(choose.get().isFinishing)

        // Resuming the main activity refreshes the tab with the signed-in user.
        main.pause().resume()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_login).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_not_login).visibility)
        // The middle four digits are masked, so 13912345678 shows as 139****5678.
        assertEquals(number.take(3) + "****" + number.takeLast(4),
            root.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("邀请码：" + user.inviteCode, root.findViewById<TextView>(R.id.tv_invite_code).text.toString())
        // 12345 coins show with a thousands separator, and 12345 / 10000 = 1.2345 shows to two
        // places as 1.23.
        assertEquals("12,345", root.findViewById<TextView>(R.id.tv_before_total_income).text.toString())
        assertEquals("1.23", root.findViewById<TextView>(R.id.tv_before_join_num).text.toString())
    }

    @Test
    fun copyCustomerServiceAndEntries() {
        val main = startAsPhoneUser()
        val root = openMyTab(main).requireView()

        tap(root.findViewById(R.id.tv_copy))
        assertEquals(cachedUser().inviteCode, clipboardText())
        assertEquals("复制成功", toast())

        tap(root.findViewById(R.id.rl_kefu))
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's copy button copies the number and closes the dialog.
        tap(dialog.findViewById(R.id.tv_copy))
        assertEquals("1234567890", clipboardText())
        assertFalse(dialog.isShowing)

        // Maps each entry view to the activity its tap must start.
        val entries = mapOf(
            R.id.iv_setting to SettingActivity::class.java,
            R.id.rlFankui to FeedBackActivity::class.java,
            R.id.ll_withdraw to WithDrawActivity::class.java,
            R.id.ll_login to PersonalActivity::class.java,
            R.id.iv_head to PersonalActivity::class.java,
            R.id.layout_bmi to BMILibActivity::class.java,
            R.id.layout_time to AreaConversionActivity::class.java,
            R.id.layout_volume to VolumeConversionActivity::class.java
        )
        for ((id, screen) in entries) {
            val intent = started { tap(root.findViewById(id)) }
            assertEquals(screen.name, intent.component!!.className)
        }
    }

    @Test
    fun bannerAndInviteImageShareThroughTheShareSheet() {
        val main = startAsPhoneUser()
        val root = openMyTab(main).requireView()
        for (id in listOf(R.id.iv_banner, R.id.iv_laren)) {
            val chooser = started { tap(root.findViewById(id)) }
            // Both images open a chooser wrapping a plain-text SEND, whose text carries the
            // backend's share page with the user's invite code.
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals("text/plain", send.type)
            val title = send.getStringExtra(Intent.EXTRA_SUBJECT)!!
            assertTrue(title, title.startsWith("我在充电赚钱App每天挣几十"))
            val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains("每天走几步就能挣钱"))
            assertTrue(text, text.contains(TestEnv.server.baseUrl() + "page/share?"))
            assertTrue(text, text.contains("inviteCode=" + cachedUser().inviteCode))
        }
    }
}
