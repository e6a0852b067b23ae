/*
 * At startup, initialises Utils with the application and registers ActivityUtil for activity
 * lifecycle callbacks. The companion holds a process-wide background flag that starts as true.
 */
package com.jallenia.walke

import android.app.Application
import com.jallenia.base.manager.ActivityUtil
import com.jallenia.base.util.Utils

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        registerActivityLifecycleCallbacks(ActivityUtil)
    }

    companion object {
        /**
         * Stays true until something calls setBackground(false).
         */
        private var background = true

        /** False while the main screen is up. */
        fun setBackground(isBackground: Boolean) {
            background = isBackground
        }

        fun isInBackground(): Boolean = background
    }
}
