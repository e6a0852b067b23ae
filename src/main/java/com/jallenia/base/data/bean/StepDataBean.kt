package com.jallenia.base.data.bean

/** The gold storm's state: index = steps claimed today (0-7), point = coins the last step gave. */
class StepDataBean {
    var index: Int = 0
    var point: Int = 0
}
