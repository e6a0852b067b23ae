package com.jallenia.base.presenter

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.data.bean.WithdrawMethod
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.ApiService
import com.jallenia.base.data.net.getApi
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.walke.dialog.CertificationDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DeviceInfo

class WithdrawActivityPresenter {

    /** The amounts on offer, in yuan, as the backend gives them. */
    val withDrawItemData = MutableLiveData<ArrayList<String>>()

    var withdrawMethod: WithdrawMethod? = null

    /**
     * Loads the withdrawal page: the user (balance), then the amounts; the withdraw method and the
     * latest withdrawal go to CertificationDialog's result callbacks.
     */
    fun postWithDraw() {
        UserInfoManager.refreshUser(null) {
            request(null, { getWithdrawList() }) { list -> withDrawItemData.value = list ?: arrayListOf() }
        }
        val params = HashMap<String, String>().apply {
            put("oaid", DeviceInfo.oaid())
            put("deviceStartTime", DeviceInfo.deviceStartTime().toString())
            put("model", DeviceInfo.model())
        }
        call({ getWithdrawMethod(params) }) { success, msg, data ->
            CertificationDialog.dispatchMethodResult(success, msg, data)
        }
        call({ getLastWithdrawLog() }) { success, msg, data ->
            CertificationDialog.dispatchWithdrawLogResult(success, msg, data)
        }
    }

    /** Like request, but every outcome goes to result and no toast is shown here. */
    private fun <T> call(block: suspend ApiService.() -> BaseResponse<T>, result: (Boolean, String, T?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val response = runCatching { getApi().block() }.getOrNull()
            when {
                response == null -> result(false, "网络异常，请稍后再试", null)
                response.code == 200 -> result(true, response.msg ?: "", response.data)
                else -> result(false, response.msg ?: "请求失败", null)
            }
        }
    }
}
