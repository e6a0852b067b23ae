package com.jallenia.base.data.net

import android.app.Activity
import android.content.pm.PackageManager
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.bean.WithdrawMethod
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.ToastHelper

class BaseResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}

/** Where the backend is: the system property "api.base.url", else the manifest's API_BASE_URL. */
object ApiConfig {
    val baseUrl: String
        get() = System.getProperty("api.base.url") ?: manifestValue() ?: "http://127.0.0.1:8080/"

    private fun manifestValue(): String? {
        val app = Utils.app
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("API_BASE_URL")
    }
}

interface ApiService {

    @POST("user/deviceLogin")
    suspend fun deviceLogin(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("user/info")
    suspend fun getUserInfo(): BaseResponse<UserBean>

    @POST("withdraw/getWithdrawMethod")
    suspend fun getWithdrawMethod(@Body params: HashMap<String, String>): BaseResponse<WithdrawMethod>

    // ---- H2 ----
    // ---- end H2 ----

    // ---- H3 ----
    // ---- end H3 ----

    // ---- H4 ----
    // ---- end H4 ----

    // ---- H5 ----
    // ---- end H5 ----

    // ---- H6 ----
    // ---- end H6 ----
}

private var api: ApiService? = null
private var apiBaseUrl: String? = null

fun getApi(): ApiService {
    val baseUrl = ApiConfig.baseUrl
    val current = api
    if (current != null && apiBaseUrl == baseUrl) return current
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = UserInfoManager.getUserToken(Utils.app)
            chain.proceed(chain.request().newBuilder().header("token", token).build())
        }
        .build()
    val created = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
    api = created
    apiBaseUrl = baseUrl
    return created
}

/**
 * Calls the backend on the main thread's scope. A reply with code 200 goes to onSuccess; any other
 * reply or a failed call shows its message and goes to onFail. Nothing is called back once act is
 * finishing or destroyed.
 */
fun <T> request(
    act: Activity?,
    block: suspend ApiService.() -> BaseResponse<T>,
    onFail: ((String) -> Unit)? = null,
    onSuccess: (T?) -> Unit
) {
    CoroutineScope(Dispatchers.Main).launch {
        val result = runCatching { getApi().block() }
        if (act != null && (act.isFinishing || act.isDestroyed)) return@launch
        val response = result.getOrNull()
        if (response == null) {
            val msg = "网络异常，请稍后再试"
            ToastHelper.showToast(msg)
            onFail?.invoke(msg)
        } else if (response.code == 200) {
            onSuccess(response.data)
        } else {
            val msg = response.msg ?: "请求失败"
            ToastHelper.showToast(msg)
            onFail?.invoke(msg)
        }
    }
}
