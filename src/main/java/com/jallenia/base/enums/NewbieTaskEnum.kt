/*
 * The newbie task kinds, each with the integer code it carries.
 */
package com.jallenia.base.enums

enum class NewbieTaskEnum(val code: Int) {
    FIRST_WITHDRAWAL(1),
    BIND_MOBILE(2),
    BIND_WECHAT(3),
    INVITATION_CODE(4)
}
