/*
 * Holds the earn page's data as the backend sends it: the sign-in streak and doubling state,
 * newbie tasks, daily tasks and sports clock-ins. Every list starts empty, and each nested class
 * describes one entry.
 */
package com.jallenia.base.data.bean

/**
 * 赚金币页数据：签到日历、新手任务、每日任务、运动打卡
 */
class EarnGoldBean {
    var continuityDays: Int = 0
    var doubleSigned: Int = 0
    var doubleSignedSecret: String? = null
    var newbieTaskList: List<NewbieTaskList> = ArrayList()
    var pointDailyTaskList: List<Any> = ArrayList()
    var sportsClockInList: List<SportsClockInList> = ArrayList()

    class NewbieTaskList {
        var type: Int = 0
        // 0 未完成，1 可领取，-1 已领取
        var isComplete: Int = 0
        var point: Int = 0
    }

    class SportsClockInList {
        var id: String? = null
        var type: Int = 0
        var point: Int = 0
        var total: Int = 0
        var completeNumber: Int = 0
        // 0 未开始，1 倒计时中，2 可领取
        var status: Int = 0
        var timeSlot: Int = 0
        var intervalSeconds: Int = 0
    }
}
