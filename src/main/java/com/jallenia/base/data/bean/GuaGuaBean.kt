package com.jallenia.base.data.bean

/** Today's scratch cards. */
class GuaGuaBean {
    var todayComplete: Boolean = false
    var remainNumber: Int = 0
    /** Seconds until more cards can be had, once none are left; -1: nothing to wait for. */
    var timeSlot: Int = 0
}
