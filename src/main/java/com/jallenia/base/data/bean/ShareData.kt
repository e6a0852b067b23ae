package com.jallenia.base.data.bean

/** What a share hands on: a title, a line of text and the link. */
class ShareData {
    var title: String = ""
    var description: String = ""
    var url: String? = null
}
