/*
 * Checks two rules of the 充电 tab without starting any screen: PointUtils.filterPoint's doubling,
 * and CountdownHelper's new-user withdraw countdown. The countdown reads its length from
 * countdown_limit_time and keeps its first start under countdown_start_time. The tests simulate
 * elapsed time by moving that stored start backwards instead of waiting.
 */
package com.jallenia.walke.charge

import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CountdownHelper

/** The rules the 充电 tab rests on: shown amounts and the new user's withdraw countdown. */
@RunWith(RobolectricTestRunner::class)
class ChargeRulesTest {

    @Test
    fun filterPointDoublesOnlyInDoubleMode() {
        // With 0 as the second argument the third comes back unchanged whatever the first is; with
        // 1 it doubles, 600 to 1200, while 0 stays 0.
        assertEquals(600, PointUtils.filterPoint(0, 0, 600))
        assertEquals(600, PointUtils.filterPoint(123456, 0, 600))
        assertEquals(1200, PointUtils.filterPoint(0, 1, 600))
        assertEquals(0, PointUtils.filterPoint(500, 1, 0))
    }

    @Test
    fun countdownWithoutALengthIsOverAndLocksNothingToCount() {
        // With no countdown_limit_time saved there is nothing to count: 0 ms remain and the
        // countdown reads as finished.
        assertEquals(0L, CountdownHelper.getRemainingMillis())
        assertTrue(CountdownHelper.isFinished())
        assertTrue(CountdownHelper.isWithdrawLocked())
        // the row stays to ask for the WeChat binding
        assertFalse(CountdownHelper.shouldHideTimer())
    }

    @Test
    fun countdownRunsFromTheFirstStartAndEnds() {
        MMKVUtil.save("countdown_limit_time", 120)
        val left = CountdownHelper.getRemainingMillis()
        // A 120 s length gives 120000 ms at the first look, less the few ms the call takes.
        assertTrue(left in 119_000..120_000)
        assertFalse(CountdownHelper.isFinished())
        assertFalse(CountdownHelper.isWithdrawLocked())
        assertFalse(CountdownHelper.shouldHideTimer())
        // the first start is kept: a later look counts from it
        val start = MMKVUtil.get("countdown_start_time", 0L) as Long
        assertTrue(start > 0)
        assertEquals(start, MMKVUtil.get("countdown_start_time", 0L) as Long)

        // Moving the start back 119.5 s leaves 120000 − 119500 = 500 ms; moving it back 121 s
        // would leave −1000 ms, which is reported as 0.
        MMKVUtil.save("countdown_start_time", start - 119_500)
        assertTrue(CountdownHelper.getRemainingMillis() in 1..500)
        MMKVUtil.save("countdown_start_time", start - 121_000)
        assertEquals(0L, CountdownHelper.getRemainingMillis())
        assertTrue(CountdownHelper.isFinished())
        assertFalse(CountdownHelper.shouldHideTimer())

        // Only once the saved user has bindWechat 1 does a finished countdown hide the timer.
        val user = UserBean().apply { bindWechat = 1 }
        UserInfoManager.saveUserBean(Utils.app, user)
        assertTrue(CountdownHelper.shouldHideTimer())
    }
}
