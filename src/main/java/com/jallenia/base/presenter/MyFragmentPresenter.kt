package com.jallenia.base.presenter

/** The 我的 tab's presenter; the tab reads everything it shows from the cached user. */
class MyFragmentPresenter
