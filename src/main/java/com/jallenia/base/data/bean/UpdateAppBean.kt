/*
 * A reply bean holding one integer status, which defaults to 0.
 */
package com.jallenia.base.data.bean

class UpdateAppBean {
    var status: Int = 0
}
