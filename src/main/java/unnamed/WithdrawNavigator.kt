package unnamed

import android.app.Activity
import android.content.Intent
import com.jallenia.base.data.net.ApiConfig
import com.jallenia.base.view.activity.WebViewActivity

object WithdrawNavigator {

    /** The withdrawal rules, a page of the backend. */
    fun openWithdrawRule(activity: Activity) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", ApiConfig.baseUrl + "page/withdrawRule")
        activity.startActivity(intent)
    }

    /** The withdrawal screen's countdown ticked: once the new user's wait is over, the 充电 tab shows it too. */
    fun onCountdownTick() = ModeChecker.onCountdownTick()
}
