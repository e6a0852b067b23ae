package com.jallenia.base.step.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates on the device's clock. */
object TimeUtil {

    /** e.g. "2024年05月". */
    @JvmStatic
    fun getCurrentYM(): String = SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(Calendar.getInstance().time)

    /** Today as "yyyy-MM-dd"; a different value means a new day. */
    @JvmStatic
    fun getLocalData(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().time)

    // 步数赛事：日期文字、几号、今天已过的秒数
    val beforeDayString: String get() = dayString(-1)
    val currDayString: String get() = dayString(0)
    val afterDayString: String get() = dayString(1)

    val beforeDay: Int get() = dayOf(-1).get(Calendar.DAY_OF_MONTH)
    /** Day of the month, 1-31. */
    val currentDay: Int get() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    val afterDay: Int get() = dayOf(1).get(Calendar.DAY_OF_MONTH)

    /** Seconds since midnight, 0-86399. */
    val currentMill: Int
        get() {
            val now = Calendar.getInstance()
            return now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
        }

    private fun dayOf(offset: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }

    /** e.g. "12月05日". */
    private fun dayString(offset: Int): String = SimpleDateFormat("MM月dd日", Locale.CHINA).format(dayOf(offset).time)
}
