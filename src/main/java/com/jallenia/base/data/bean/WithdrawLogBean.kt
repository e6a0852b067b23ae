package com.jallenia.base.data.bean

/** The user's latest withdrawal. */
class WithdrawLogBean {
    var id: Long = 0
    /** 0 under review, 1 paid, 2 failed. */
    var withdrawStatus: Int = 0
    /** When failed: 2 may be filed again, 3 filed again and under review. */
    var retryStatus: Int = 0
    var withdrawMoney: String? = null
    var failReason: String? = null
}
