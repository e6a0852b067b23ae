package unnamed

import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import java.util.UUID

object DeviceInfo {

    private const val KEY_DEVICE_ID = "device_id"

    /** ANDROID_ID; where the system gives none, an id made once and kept. */
    fun oaid(): String {
        val androidId = Settings.Secure.getString(Utils.app.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val saved = MMKVUtil.get(KEY_DEVICE_ID, "") as String
        if (saved.isNotEmpty()) return saved
        val made = UUID.randomUUID().toString().replace("-", "")
        MMKVUtil.save(KEY_DEVICE_ID, made)
        return made
    }

    /** When the device booted, in ms, to the second. */
    fun deviceStartTime(): Long =
        (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000 * 1000

    fun model(): String = Build.MODEL ?: ""
}
