package unnamed

import com.jallenia.base.util.Utils

object AppInitializer {

    /** The DoKit utils (SPUtils, ToastUtils, ClipboardUtils, BatteryUtils) work on this app. */
    fun init() {
        com.didichuxing.doraemonkit.util.Utils.init(Utils.app)
    }
}
