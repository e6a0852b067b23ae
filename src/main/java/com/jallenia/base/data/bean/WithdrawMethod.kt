package com.jallenia.base.data.bean

class WithdrawMethod {
    /** The new user's wait before the first withdrawal, in seconds. */
    var testWithdrawCountdown: Int = 0
}
