/*
 * Callbacks for a feed ad: either a loaded view or a failure.
 */
package com.jallenia.base.listener

import android.view.View

interface SQFeedAdListener {
    fun onSingleLoaded(ad: View)
    fun onAdLoadedFail()
}
