package com.jallenia.base.data.bean

/**
 * 赛事报名记录（某一档步数）：0 未报名，1 已报名；昨日赛事 2 表示奖励已领取
 */
class RaceBean {
    var tomorrowStatus: Int = 0
    var todayStatus: Int = 0
    var yesterdayStatus: Int = 0
}
