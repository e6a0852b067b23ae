package unnamed

import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils

/**
 * The new user's withdraw countdown: "countdown_limit_time" seconds (sent by the backend) counted
 * from the first start of the app on this device.
 */
object CountdownHelper {

    private const val KEY_LIMIT = "countdown_limit_time"
    private const val KEY_START = "countdown_start_time"

    private fun limitSeconds(): Int = MMKVUtil.get(KEY_LIMIT, 0) as Int

    private fun startMillis(): Long {
        var start = MMKVUtil.get(KEY_START, 0L) as Long
        if (start == 0L) {
            start = System.currentTimeMillis()
            MMKVUtil.save(KEY_START, start)
        }
        return start
    }

    fun getRemainingMillis(): Long {
        val start = startMillis()
        val limit = limitSeconds()
        if (limit <= 0) return 0L
        return (start + limit * 1000L - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    fun isFinished(): Boolean = getRemainingMillis() == 0L

    /** Over, and WeChat is bound: the row has nothing left to ask of the user. */
    fun shouldHideTimer(): Boolean = isFinished() && UserInfoManager.getUserInfo(Utils.app).bindWechat == 1

    /** The backend has not yet given the countdown's length. */
    fun isWithdrawLocked(): Boolean = limitSeconds() <= 0
}
