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
    /** Today's four floating points of the 充电 tab. */
    @POST("charge/randomPosition")
    suspend fun getRandomPosition(): BaseResponse<List<com.jallenia.base.data.bean.RandomDataBean>>

    /** {index}: claims that point; answers the point as it is now. */
    @POST("charge/clickRandom")
    suspend fun clickRandom(@Body params: HashMap<String, Int>): BaseResponse<com.jallenia.base.data.bean.RandomDataBean>

    /** {second, point}: claims the coins earned by charging; answers the coins credited. */
    @POST("charge/receiveChargePoint")
    suspend fun receiveChargePoint(@Body params: HashMap<String, Int>): BaseResponse<Int>

    /** Starts double mode; answers its length in seconds. */
    @POST("charge/startDouble")
    suspend fun startDouble(): BaseResponse<Int>

    /** Seconds of double mode left (0: off). */
    @POST("charge/doubleState")
    suspend fun getDoubleState(): BaseResponse<Int>

    @POST("charge/stormStep")
    suspend fun getStormStep(): BaseResponse<com.jallenia.base.data.bean.StepDataBean>

    /** Claims the gold storm's next step. */
    @POST("charge/clickStorm")
    suspend fun clickStorm(): BaseResponse<com.jallenia.base.data.bean.StepDataBean>
    // ---- end H2 ----

    // ---- H3 ----
    @POST("earn/getEarnGoldData")
    suspend fun getEarnGoldData(): BaseResponse<com.jallenia.base.data.bean.EarnGoldBean>

    @POST("earn/startSign")
    suspend fun startSign(): BaseResponse<com.jallenia.base.data.bean.EarnGoldBean>

    @POST("earn/doubleSign")
    suspend fun doubleSign(@Body params: HashMap<String, String>): BaseResponse<com.jallenia.base.data.bean.RewardBean>

    /** 赚金币页的任务接口（/point/...），路径由调用方给出 */
    @POST
    suspend fun earnTask(@retrofit2.http.Url url: String, @Body params: HashMap<String, String>): BaseResponse<com.jallenia.base.data.bean.RewardBean>

    @POST("luck/getLuckInfo")
    suspend fun getLuckInfo(): BaseResponse<com.jallenia.base.data.bean.LuckInfoBean>

    @POST("luck/draw")
    suspend fun luckDraw(): BaseResponse<com.jallenia.base.data.bean.LuckDrawBean>

    @POST("luck/receiveBonus")
    suspend fun receiveLuckBonus(): BaseResponse<com.jallenia.base.data.bean.RewardBean>
    // ---- end H3 ----

    // ---- H4 ----
    @POST("user/mobileLogin")
    suspend fun mobileLogin(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("user/bindWechat")
    suspend fun bindWechat(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    @POST("user/logout")
    suspend fun logout(): BaseResponse<Any>

    @POST("user/cancel")
    suspend fun cancelAccount(): BaseResponse<Any>

    @POST("event/report")
    suspend fun reportEvent(@Body params: HashMap<String, String>): BaseResponse<Any>
    // ---- end H4 ----

    // ---- H5 ----
    @POST("clockIn/getClockInDetail")
    suspend fun getClockInDetail(): BaseResponse<com.jallenia.base.data.bean.ClockInInfoBean>

    @POST("clockIn/receivePoint")
    suspend fun receiveClockInPoint(): BaseResponse<UserBean>

    @POST("guagua/getGuaGuaInfo")
    suspend fun getGuaGuaInfo(): BaseResponse<com.jallenia.base.data.bean.GuaGuaBean>

    @POST("guagua/startGuaGua")
    suspend fun startGuaGua(): BaseResponse<com.jallenia.base.data.bean.GetGuaGuaBean>

    @POST("guagua/receivePoint")
    suspend fun receiveGuaGuaPoint(): BaseResponse<UserBean>

    @POST("guagua/addGuaGuaNum")
    suspend fun addGuaGuaNum(): BaseResponse<com.jallenia.base.data.bean.GuaGuaBean>

    @POST("withdraw/getWithdrawList")
    suspend fun getWithdrawList(): BaseResponse<ArrayList<String>>

    @POST("withdraw/lastWithdrawLog")
    suspend fun getLastWithdrawLog(): BaseResponse<com.jallenia.base.data.bean.WithdrawLogBean>

    /** {money, realName, idCard}; the certification may be left out once the user has passed it. */
    @POST("withdraw/applyWithdraw")
    suspend fun applyWithdraw(@Body params: HashMap<String, String>): BaseResponse<UserBean>

    /** {id, realName, idCard}: files a failed withdrawal again. */
    @POST("withdraw/retryWithdraw")
    suspend fun retryWithdraw(@Body params: HashMap<String, String>): BaseResponse<UserBean>
    // ---- end H5 ----

    // ---- H6 ----
    /** {stepNumber}: the entry record of that tier for yesterday, today and tomorrow. */
    @POST("race/getEntryRecord")
    suspend fun getRaceEntryRecord(@Body params: HashMap<String, Int>): BaseResponse<com.jallenia.base.data.bean.RaceBean>

    /** {stepNumber}: enters tomorrow's race of that tier. */
    @POST("race/joinRace")
    suspend fun joinRace(@Body params: HashMap<String, Int>): BaseResponse<com.jallenia.base.data.bean.RaceBean>

    /** {stepData (yesterday's steps, AES with the stepSalt), targetStepNumber}: yesterday's reward. */
    @POST("race/receiveTaskReward")
    suspend fun receiveRaceReward(@Body params: HashMap<String, String>): BaseResponse<UserBean>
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
