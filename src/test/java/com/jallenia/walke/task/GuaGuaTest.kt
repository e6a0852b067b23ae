/*
 * Robolectric tests of GuaGuaActivity's scratch cards against the card state that GuaGuaRoutes
 * keeps in the test backend, which cards() exposes for reading and editing. Touches are dispatched
 * straight to the card view; sweep drags across it row by row and lifts. receive waits for
 * highlighted cells, reads the pending reward, opens the dialog, taps to receive and checks the
 * app's and backend's balances. The tests cover the reward and the gesture ending in either order,
 * the states with no cards left, the rules dialog and the cell images.
 */
package com.jallenia.walke.task

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.activity.GuaGuaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.backend.GuaGuaRoutes

@RunWith(RobolectricTestRunner::class)
class GuaGuaTest {

    @After
    fun close() {
        closeAll()
        serverClockReal()
    }

    /**
     * Changing this state changes what the screen's next load receives.
     */
    private fun cards() = GuaGuaRoutes.cards(TestEnv.server, TestEnv.serverUser())

    private fun screen(): ActivityController<GuaGuaActivity> {
        val c = open(GuaGuaActivity::class.java)
        // loaded twice (start and resume), each behind a loading dialog
        TestEnv.waitUntil { c.get().v<TextView>(R.id.tv_num).text.isNotEmpty() && ShadowDialog.getShownDialogs().none { it.isShowing } }
        return c
    }

    private fun ActivityController<GuaGuaActivity>.text(id: Int) = get().v<TextView>(id).text.toString()

    private fun ActivityController<GuaGuaActivity>.fishCells() =
        (1..6).count { get().v<RelativeLayout>(get().resources.getIdentifier("rl_item_$it", "id", get().packageName)).isSelected }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // The down time and event time are both 0, with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    /** The finger goes over the whole card, row by row, and lifts. */
    private fun sweep(card: View) {
        // Moves go 15 px apart in rows 20 px apart, starting 5 px in. A 300×200 card gets 20 moves
        // in each of 10 rows.
        var y = 5f
        while (y < card.height) {
            var x = 5f
            while (x < card.width) {
                touch(card, MotionEvent.ACTION_MOVE, x, y)
                x += 15f
            }
            y += 20f
        }
        touch(card, MotionEvent.ACTION_UP, card.width - 5f, card.height - 5f)
    }

    /** The reward dialog once scratched: it shows the backend's reward; its button credits it. */
    private fun receive(c: ActivityController<GuaGuaActivity>, coinsBefore: Int): Int {
        // Cells are highlighted only once the backend's reward has arrived.
        TestEnv.waitUntil { c.fishCells() > 0 }
        val reward = cards().pendingPoint
        // Gives the dialog time to show before it is read.
        idleFor(700)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("+$reward", dialog.findViewById<TextView>(R.id.tv_reward_point).text.toString())
        tap(dialog.findViewById(R.id.tv_reward_receive))
        // The app's balance is awaited first, then the backend's balance is checked against it.
        TestEnv.waitUntil { UserInfoManager.getUserInfo(Utils.app).point == coinsBefore + reward }
        assertEquals(coinsBefore + reward, TestEnv.serverUser().point)
        assertFalse(dialog.isShowing)
        return coinsBefore + reward
    }

    @Test
    fun scratchingACardCreditsItsReward() {
        val base = startApp()
        val c = screen()
        assertEquals("今日剩余刮刮卡数：3", c.text(R.id.tv_num))
        assertEquals(View.GONE, c.get().v<View>(R.id.rl_count_down).visibility)
        assertEquals("2000", c.text(R.id.tv_5))
        assertEquals("100", c.text(R.id.tv_1))
        val card = c.get().v<View>(R.id.guagua_view)

        touch(card, MotionEvent.ACTION_DOWN, 5f, 5f)
        sweep(card)
        val coins = receive(c, base)
        assertEquals(View.VISIBLE, card.visibility)
        TestEnv.waitUntil { c.text(R.id.tv_num) == "今日剩余刮刮卡数：2" }
        // The balance is shown with thousands grouping.
        assertEquals(java.text.DecimalFormat("#,###").format(coins), c.text(R.id.tv_my_gold))
    }

    @Test
    fun rewardAndGestureMayEndInEitherOrder() {
        val base = startApp()
        val c = screen()
        val card = c.get().v<View>(R.id.guagua_view)

        // the gesture ends before the backend has answered
        touch(card, MotionEvent.ACTION_DOWN, 5f, 5f)
        sweep(card)
        // Right after the sweep, no reward has arrived, so no cell is highlighted yet.
        assertEquals(0, c.fishCells())
        TestEnv.waitUntil { c.fishCells() > 0 }
        assertEquals(cards().pendingFish + 1, c.fishCells())
        var coins = receive(c, base)
        TestEnv.waitUntil { c.text(R.id.tv_num) == "今日剩余刮刮卡数：2" }

        // the reward is in before the card is scratched far enough
        touch(card, MotionEvent.ACTION_DOWN, 5f, 5f)
        TestEnv.waitUntil { c.fishCells() > 0 }
        // Two seconds with the reward in hand and no sweep still show no dialog.
        idleFor(2000)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        sweep(card)
        coins = receive(c, coins)
        TestEnv.waitUntil { c.text(R.id.tv_num) == "今日剩余刮刮卡数：1" }
        // Two of the three cards are used.
        assertEquals(1, cards().remain)
    }

    @Test
    fun noCardsLeftWaitThenVideoThenTomorrow() {
        startApp()
        // No cards are left, and the wait is 125 s (02:05), shown as 02:0x or, after ticks, 01:5x.
        cards().apply { remain = 0; waitUntil = TestEnv.server.now() + 125_000 }
        var c = screen()
        TestEnv.waitUntil { c.text(R.id.tv_count_down).matches(Regex("0[12]:\\d\\d后可刮卡")) }
        closeAll()

        // The 2 s wait ends within the 6 s allowed, and the bar turns into the video offer.
        cards().waitUntil = TestEnv.server.now() + 2_000
        c = screen()
        TestEnv.waitUntil(6000) { c.text(R.id.tv_count_down) == "看视频领3张刮刮卡" }
        val bar = c.get().v<View>(R.id.rl_count_down)
        // Touching the bar grants three cards and records one video batch.
        touch(bar, MotionEvent.ACTION_DOWN, 10f, 10f)
        TestEnv.waitUntil { c.text(R.id.tv_num) == "今日剩余刮刮卡数：3" }
        assertEquals(View.GONE, bar.visibility)
        assertEquals(1, cards().batches)
        closeAll()

        // With every video batch used, only the come-tomorrow state remains.
        cards().apply { remain = 0; batches = GuaGuaRoutes.VIDEO_BATCHES }
        c = screen()
        TestEnv.waitUntil { c.text(R.id.tv_count_down) == "明天再来刮卡吧！" }
        touch(c.get().v(R.id.rl_count_down), MotionEvent.ACTION_DOWN, 10f, 10f)
        assertEquals("明天再来刮卡吧！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rulesAndTheFiveCellImages() {
        startApp()
        val c = screen()
        tap(c.get().v(R.id.im_rule))
        val rules = ShadowDialog.getLatestDialog()
        assertTrue(rules.isShowing)
        tap(rules.findViewById(R.id.tv_button))
        assertFalse(rules.isShowing)

        val five = setOf(R.drawable.img_guagua_1, R.drawable.img_guagua_2, R.drawable.img_guagua_3,
            R.drawable.img_guagua_4, R.drawable.img_guagua_5)
        val seen = HashSet<Int>()
        // Each pause and resume reloads the six cells. Up to 20 reloads are tried until all five
        // images have appeared.
        for (round in 0 until 20) {
            for (i in 1..6) {
                val icon = c.get().v<ImageView>(c.get().resources.getIdentifier("iv_item_$i", "id", c.get().packageName))
                icon.drawable?.let { seen.add(shadowOf(it).createdFromResId) }
            }
            if (seen.containsAll(five)) break
            c.pause().resume()
            TestEnv.pump(100)
        }
        // The equality also proves that no drawable outside the five was shown.
        assertEquals(five, seen)
    }
}
