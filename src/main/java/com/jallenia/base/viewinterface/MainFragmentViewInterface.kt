package com.jallenia.base.viewinterface

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean

/** What the 充电 tab shows of the backend's answers. */
interface MainFragmentViewInterface {
    /** The floating point at [position] is now [randomDataBean] (claimed, or newly sent). */
    fun randomPositionClick(position: Int, randomDataBean: RandomDataBean)
    fun refreshTopGold()
    fun renderEarnPage(earnGoldBean: EarnGoldBean)
    /** The gold storm has [index] steps claimed today. */
    fun stormIndex(index: Int)
    /** The user's coins have changed. */
    fun noticeGoldClick()
    /** Double mode runs for [second] more seconds. */
    fun doubleStart(second: Int)
}
