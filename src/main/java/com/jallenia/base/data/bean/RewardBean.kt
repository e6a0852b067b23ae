/*
 * A reward reply; EarnFragmentPresenter shows its point, or 0 when the reply is null.
 */
package com.jallenia.base.data.bean

/** 一次领取到账的金币数 */
class RewardBean {
    var point: Int = 0
}
