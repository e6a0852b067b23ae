package com.jallenia.base.data.bean

/** One floating reward point of the 充电 tab. randomType 1 gold, 2 star, 3 H5 (h5Type 5 clock-in, 6 scratch card); status 1 claimed. */
class RandomDataBean {
    var point: Int = 0
    var h5Type: Int = 0
    var randomType: Int = 0
    var status: Int? = null
}
