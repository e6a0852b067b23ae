package com.jallenia.base.data.bean

/** The reward drawn for the card being scratched. */
class GetGuaGuaBean {
    /** One fish fewer than the cells that show a fish. */
    var fishNum: Int = 0
    /** Coins the card gives. */
    var receivePoint: Int = 0
    /** The user's coins and money once it is credited. */
    var point: Int = 0
    var money: String = "0.00"
}
