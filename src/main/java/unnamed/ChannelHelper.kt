package unnamed

import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.ChannelUtil
import com.jallenia.base.util.Utils

object ChannelHelper {

    fun getChannelType(): ChannelType {
        val last = Utils.app.packageName.substringAfterLast('.')
        return ChannelType.values().firstOrNull { it.name == last } ?: ChannelType.chargewealth
    }

    fun isChannelA(): Boolean = AppInfo.channel == "001"

    fun isChannelB(): Boolean = AppInfo.channel == "002"

    /** The 003/004 channels, which show fewer entries and plain numbers. */
    fun isSpecialChannel(): Boolean = ChannelUtil.goneView003004(Utils.app)

    /** The store channels (A and B) draw a light status bar with dark text. */
    fun isImmersive(): Boolean = isChannelA() || isChannelB()
}
