/*
 * Lets the earn screen receive its page data, which may be null.
 */
package com.jallenia.base.viewinterface

import com.jallenia.base.data.bean.EarnGoldBean

interface EarnFragmentViewInterface {
    fun initEarnPageData(earnGoldBean: EarnGoldBean?)
}
