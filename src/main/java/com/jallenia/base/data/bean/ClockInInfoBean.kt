package com.jallenia.base.data.bean

/** The clock-in state the backend reports for the time of day. */
class ClockInInfoBean {
    /** 1 while the current window is open and not yet claimed. */
    var access: Int = 0
    /** 1 morning (早起), 2 night (早睡). */
    var currentClockInType: Int = 1
    /** 1 in the make-up window (补卡). */
    var isOvertime: Int = 0
    /** Seconds until the next window opens. */
    var timeSlot: Int = 0
    var point: Int = 0
}
