package com.jallenia.base.enums

import com.jallenia.base.data.net.ApiConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils

/** The maker's apps by package name; their pages live on the backend. */
enum class ApplicationEnum(val packageName: String, val appClient: String) {
    CHARGE_WEALTH("com.csxm.chargewealth", "chargewealth");

    companion object {

        private fun of(packageName: String): ApplicationEnum =
            values().firstOrNull { it.packageName == packageName } ?: CHARGE_WEALTH

        fun getAppClient(packageName: String): String = of(packageName).appClient

        /** The app's label as installed. */
        fun getAppName(packageName: String): String {
            val pm = Utils.app.packageManager
            return pm.getApplicationLabel(pm.getApplicationInfo(of(packageName).packageName, 0)).toString()
        }

        /** Callers append the channel. */
        fun getPrivacyAgreeUrl(packageName: String): String = "${ApiConfig.baseUrl}page/privacy?app=${getAppClient(packageName)}&channel="

        fun getServiceTermUrl(packageName: String): String = "${ApiConfig.baseUrl}page/service?app=${getAppClient(packageName)}&channel="

        /** The invite page carrying the signed-in user's invite code. */
        fun getShareUrl(packageName: String): String? {
            val code = UserInfoManager.getUserInfo(Utils.app).inviteCode
            return "${ApiConfig.baseUrl}page/share?app=${getAppClient(packageName)}&inviteCode=$code"
        }
    }
}
