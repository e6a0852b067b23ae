package com.jallenia.base.presenter

import unnamed.ToastHelper

/**
 * @Description: startSportTask 出错时的处理，直接提示
 */
suspend fun startSportTaskErrorHandler(e: Throwable){
    //发生异常直接提示不去处理了
    ToastHelper.showToast("当前网络不稳定，请重新操作")
}
