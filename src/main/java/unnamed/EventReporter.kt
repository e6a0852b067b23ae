package unnamed

import android.content.Context
import android.content.Intent
import com.jallenia.base.data.bean.ShareData
import com.jallenia.base.data.net.getApi
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stub.wechat.WeChat

/**
 * Analytics events, WeChat binding and sharing. The instance calls are the "去绑定" entries: each
 * reports its event and binds WeChat (authorization, then the backend).
 */
class EventReporter {

    fun reportEvent(name: String) {
        report(Utils.app, name)
        WeChat.sendAuth(Utils.app) { entry, code ->
            val params = HashMap<String, String>()
            params["code"] = code
            request(entry, { bindWechat(params) }, { entry.finish() }) { user ->
                if (user != null) UserInfoManager.saveUserBean(Utils.app, user)
                ToastHelper.showToast("绑定成功")
                entry.finish()
            }
        }
    }

    /** Hands title, text and link to Android's share sheet; timeline picks the sheet's title. */
    fun share(timeline: Boolean, data: ShareData) {
        val text = listOf(data.title, data.description, data.url)
            .filter { !it.isNullOrEmpty() }
            .joinToString("\n")
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, data.title)
            .putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, if (timeline) "分享到朋友圈" else "分享给好友")
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Utils.app.startActivity(chooser)
    }

    companion object {
        /** Sends an analytics event to the backend; a failed send is dropped without a word. */
        @JvmStatic
        fun report(context: Context, name: String) {
            val params = HashMap<String, String>()
            params["name"] = name
            params["channel"] = AppInfo.channelOf(context)
            CoroutineScope(Dispatchers.Main).launch {
                runCatching { getApi().reportEvent(params) }
            }
        }
    }
}
