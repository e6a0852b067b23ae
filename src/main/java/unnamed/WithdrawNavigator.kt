/*
 * Opens the backend's withdraw-rule page in the app's web view activity, passing as the "url"
 * extra an address built from the configured base URL.
 */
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
}
