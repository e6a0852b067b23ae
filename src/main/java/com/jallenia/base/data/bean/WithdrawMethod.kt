package com.jallenia.base.data.bean

class WithdrawMethod {
    /** The new user's wait before the first withdrawal, in seconds. */
    var testWithdrawCountdown: Int = 0
    /** 1 once the user's real name has passed certification (set only for a signed-in user). */
    var certified: Int = 0
    /** The certified name, masked, as "张*". */
    var realName: String? = null
}
