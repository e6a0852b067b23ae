/*
 * An empty open ViewModel that the screen and page bases take as VM.
 */
package com.jallenia.base.base

import androidx.lifecycle.ViewModel

open class BaseViewModel<T> : ViewModel()
