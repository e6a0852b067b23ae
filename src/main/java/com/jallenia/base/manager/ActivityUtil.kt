/*
 * Tracks the activities that have been created and not yet destroyed, once this object is
 * registered as lifecycle callbacks, so that finishAll can close every one of them.
 */
package com.jallenia.base.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The live activities, kept through the Application's lifecycle callbacks. */
object ActivityUtil : Application.ActivityLifecycleCallbacks {

    /**
     * Holds strong references until onActivityDestroyed removes each one.
     */
    private val activities = mutableListOf<Activity>()

    fun finishAll() {
        // Iterates over a copy, so removals during the loop can't disturb it; activities already
        // finishing are skipped.
        for (activity in activities.toList()) {
            if (!activity.isFinishing) activity.finish()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
