package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jallenia.base.util.Utils

object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var current: Toast? = null

    /** Shows msg as a short toast, replacing the one still on screen; safe from any thread. */
    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { showToast(msg) }
            return
        }
        current?.cancel()
        current = Toast.makeText(Utils.app, msg, Toast.LENGTH_SHORT).also { it.show() }
    }
}
