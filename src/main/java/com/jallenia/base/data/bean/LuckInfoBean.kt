/*
 * Holds the lucky wheel's state, and LuckDrawBean holds one draw's index and coins.
 */
package com.jallenia.base.data.bean

/** 大转盘：奖项、今日次数与上限、抽满奖励、中奖播报 */
class LuckInfoBean {
    var prizes: List<Int> = ArrayList()
    var todayCount: Int = 0
    var dayLimit: Int = 0
    var bonusPoint: Int = 0
    // 0 未领取，1 已领取
    var bonusReceived: Int = 0
    var winners: List<String> = ArrayList()
}

class LuckDrawBean {
    var index: Int = 0
    var point: Int = 0
}
