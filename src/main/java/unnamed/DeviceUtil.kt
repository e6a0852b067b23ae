package unnamed

import android.content.Context
import kotlin.math.max
import kotlin.math.min

object DeviceUtil {

    /** An unfolded fold screen: wide (at least 500dp on its short side) and nearly square. */
    fun isFoldScreen(context: Context): Boolean {
        val dm = context.resources.displayMetrics
        val shortSide = min(dm.widthPixels, dm.heightPixels)
        val longSide = max(dm.widthPixels, dm.heightPixels)
        if (shortSide <= 0) return false
        return shortSide / dm.density >= 500 && longSide.toFloat() / shortSide < 1.3f
    }
}
