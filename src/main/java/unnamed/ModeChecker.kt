package unnamed

import android.content.Context
import com.jallenia.base.util.ChannelUtil
import org.greenrobot.eventbus.EventBus

object ModeChecker {

    /** Channels 003/004 run without the coin points and the withdraw countdown. */
    fun isRestricted(context: Context): Boolean = ChannelUtil.goneView003004(context)

    /** A screen's countdown may run behind the clock; once the countdown is over, let the screen show its end. */
    fun onCountdownTick() {
        if (CountdownHelper.isFinished()) {
            EventBus.getDefault().postSticky(StartUseEvent())
        }
    }
}
