/*
 * Drives MainActivity under Robolectric against the test backend in TestEnv, checking the bottom
 * tab bar, sign-in at start-up, tab switching by click and by a new intent, and the double-press
 * exit. Tab titles are read from each tab child's tv_title, and selection from its iv_icon's
 * selected flag. Two tests change the device before start-up, one with a screen-size qualifier and
 * one with the CHANNEL meta-data, and each expects fewer tabs.
 */
package com.jallenia.walke.base

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Maps tab children in child order, so the list compares directly with the on-screen order of
     * tabs.
     */
    private fun titles(act: MainActivity): List<String> {
        val tabs = act.mDataBinding.tabLayout
        return (0 until tabs.childCount).map {
            tabs.getChildAt(it).findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text.toString()
        }
    }

    /**
     * A tab counts as selected when its icon view is selected; the tab container's own state is
     * not checked.
     */
    private fun selected(act: MainActivity, i: Int): Boolean =
        act.mDataBinding.tabLayout.getChildAt(i).findViewById<ImageView>(com.jallenia.ad.R.id.iv_icon).isSelected

    /**
     * Advances the main looper's clock and runs whatever falls due, which is how back presses are
     * spaced in time.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun startsSignedInWithFourTabsSwitchesAndExitsOnSecondBack() {
        val controller = TestEnv.startMain()
        val act = controller.get()

        assertEquals(listOf("充电", "赚金币", "大转盘", "我的"), titles(act))
        assertEquals(4, act.mDataBinding.viewPager.adapter!!.itemCount)
        assertTrue(selected(act, 0))
        // the device user is signed in on the backend
        val token = UserInfoManager.getUserToken(Utils.app)
        assertEquals(token, TestEnv.serverUser().token)
        // the new-user withdraw countdown length is fetched and kept
        TestEnv.waitUntil { MMKVUtil.get("countdown_limit_time", 0) as Int > 0 }

        act.mDataBinding.tabLayout.getChildAt(3).performClick()
        TestEnv.pump(50)
        assertEquals(3, act.mDataBinding.viewPager.currentItem)
        assertTrue(selected(act, 3))
        assertFalse(selected(act, 0))

        // Delivers business_data_tab 1 to the running activity; the pager and the selected icon
        // are expected to move to tab 1 without a restart.
        controller.newIntent(Intent(act, MainActivity::class.java).putExtra("business_data_tab", 1))
        TestEnv.pump(50)
        assertEquals(1, act.mDataBinding.viewPager.currentItem)
        assertTrue(selected(act, 1))

        // back: a toast first; a second press more than 2 s later toasts again; within 2 s it exits
        idleFor(3)
        // The 3 s wait just before puts more than 2 s between start-up and this press, so it can
        // only toast.
        act.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(act.isFinishing)
        idleFor(3)
        // Clearing the toast record makes the next check prove that a fresh toast appeared, rather
        // than reading the one from the first press.
        ShadowToast.reset()
        act.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(act.isFinishing)
        // No looper time passes between this press and the previous one, well inside 2 s, so the
        // activity finishes.
        act.onBackPressed()
        assertTrue(act.isFinishing)
    }

    @Test
    fun startSurvivesAWithdrawMethodWithoutData() {
        // Reflection reaches the server's private routes map so the real handler can be saved and
        // put back in finally, keeping later tests on the normal route.
        val routes = BackendServer::class.java.getDeclaredField("routes").apply { isAccessible = true }
            .get(TestEnv.server) as MutableMap<String, Any>
        val path = "/withdraw/getWithdrawMethod"
        val real = routes[path]!!
        val errors = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions on any thread are collected instead of ending the run, so a crash
        // caused by the empty reply shows up as an entry in errors.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors.add(e) }
        var asked = false
        try {
            // The replacement handler records that it was called and answers null, so the app gets
            // a withdraw-method reply without data.
            TestEnv.server.route(path, false) { asked = true; null }
            TestEnv.startMain()
            TestEnv.waitUntil { asked }
            // Extra looper time lets any follow-up work on the empty reply run before errors is
            // checked.
            TestEnv.pump(500)
            assertEquals(listOf<Throwable>(), errors)
        } finally {
            routes[path] = real
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    @Config(qualifiers = "w700dp-h800dp")
    fun foldScreenShowsOnlyChargeAndMine() {
        // At 700×800 dp only the 充电 and 我的 tabs are expected.
        val act = TestEnv.startMain().get()
        assertEquals(listOf("充电", "我的"), titles(act))
    }

    @Test
    fun channel005HasNoLotteryTab() {
        val app = RuntimeEnvironment.getApplication()
        // Edits CHANNEL in Robolectric's package info before the activity starts. The next
        // assertion checks that PackageManager reports the edit, so a failure points at the setup
        // rather than at the tab logic.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", "005")
        assertEquals("005", app.packageManager
            .getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData.getString("CHANNEL"))
        val act = TestEnv.startMain().get()
        assertEquals(listOf("充电", "赚金币", "我的"), titles(act))
    }
}
