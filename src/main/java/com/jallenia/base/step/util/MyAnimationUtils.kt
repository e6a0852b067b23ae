package com.jallenia.base.step.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import java.util.WeakHashMap

/** Endless attention animations of the reward views; one per view, until removeAnimation or the view leaves its window. */
object MyAnimationUtils {

    private val running = WeakHashMap<View, Animator>()

    private fun start(view: View, animator: ObjectAnimator) {
        if (running[view]?.isStarted == true) return
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        running[view] = animator
        animator.start()
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                removeAnimation(v)
            }
        })
    }

    /** Floats the view up and down. */
    fun translationY(view: View) {
        start(view, ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -12f).setDuration(1500))
    }

    /** The small bob of a storm item's "+N金币" label. */
    fun translationYsuspension(view: View) {
        start(view, ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -6f).setDuration(800))
    }

    /** The lottery phone rocks from side to side. */
    fun phoneAnimation(view: ImageView) {
        val animator = ObjectAnimator.ofFloat(view, View.ROTATION, -8f, 8f).setDuration(400)
        animator.interpolator = LinearInterpolator()
        start(view, animator)
    }

    /** Pulses a button that can be tapped. */
    fun scaleAnimation(view: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f)
        ).setDuration(600)
        start(view, animator)
    }

    /** Stops every running animation (the main screen is going away). */
    fun removeAllAnimation() {
        for (view in running.keys.toList()) removeAnimation(view)
    }

    fun removeAnimation(view: View) {
        running.remove(view)?.cancel()
        view.translationY = 0f
        view.rotation = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }
}
