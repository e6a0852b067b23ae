/*
 * The user as the backend sends it and UserInfoManager stores it as JSON; saveUserBean fills in
 * the stored token when a reply leaves token empty.
 */
package com.jallenia.base.data.bean

class UserBean {
    var id: Long = 0
    var token: String = ""
    var nickname: String? = null
    var headimgurl: String? = null
    var inviteCode: String = ""
    var mobile: String? = null
    var bindMobile: Int = 0
    var bindWechat: Int = 0
    var bindInviteCode: Int = 0
    var hasWithdraw: Int = 0
    var point: Int = 0
    var money: String = "0.00"
    var startDoublePoint: Int = 0
    var doubleEndTime: Long = 0
    var stepSalt: String = ""
    var valid: Int = 0
}
