/*
 * Counts down a user-set time on a main-thread Handler. start reads the minutes and seconds and
 * arms tick one second later. tick then decrements, redraws and reposts itself until zero, when
 * stop resets the screen. running decides whether the button starts or cancels, and onDestroyView
 * removes any queued tick as the views go away.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jallenia.base.R
import java.util.Locale

/** 倒计时: set minutes and seconds, start, and it counts down to zero (tap again to cancel). */
class CountdownFragment : Fragment() {

    /**
     * Bound to the main looper, so tick runs on the UI thread and can set view text.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seconds left on the clock: set by start, lowered by tick, and reset to 0 by stop.
     */
    private var remainingSeconds = 0
    private var running = false

    private lateinit var minuteInput: EditText
    private lateinit var secondInput: EditText
    private lateinit var timeText: TextView
    private lateinit var startButton: TextView

    private val tick = object : Runnable {
        override fun run() {
            // Decrementing comes first: from 3 the display steps through 00:02, 00:01 and 00:00,
            // then stop shows 00:00 again and the toast appears.
            remainingSeconds--
            showTime()
            if (remainingSeconds <= 0) {
                stop()
                toast("倒计时结束")
            } else {
                // Each run queues the next, so exactly one tick is pending while running.
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_countdown, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        minuteInput = view.findViewById(R.id.et_countdown_minute)
        secondInput = view.findViewById(R.id.et_countdown_second)
        timeText = view.findViewById(R.id.tv_countdown_time)
        startButton = view.findViewById(R.id.btn_countdown_start)
        showTime()
        startButton.setOnClickListener { if (running) stop() else start() }
    }

    private fun start() {
        val minuteText = minuteInput.text.toString().trim()
        val secondText = secondInput.text.toString().trim()
        // Unparsable parts count as 0. "1" and "30" give 90; "abc" and "5" give 5; "-1" and "30"
        // give 0, which is refused below.
        val total = (minuteText.toIntOrNull() ?: 0) * 60 + (secondText.toIntOrNull() ?: 0)
        if ((minuteText.isEmpty() && secondText.isEmpty()) || total <= 0) {
            toast("请输入倒计时时间")
            return
        }
        remainingSeconds = total
        running = true
        startButton.text = "取消"
        showTime()
        // The first tick waits a full second, so the starting time stays on screen for that
        // second.
        handler.postDelayed(tick, 1000)
    }

    private fun stop() {
        // Removing the queued tick first keeps a cancel in mid-count from decrementing again.
        handler.removeCallbacks(tick)
        running = false
        remainingSeconds = 0
        startButton.text = "开始"
        showTime()
    }

    private fun showTime() {
        // 90 seconds shows as 01:30. Minutes are not capped, so 6000 seconds shows as 100:00.
        timeText.text = String.format(Locale.CHINA, "%02d:%02d", remainingSeconds / 60, remainingSeconds % 60)
    }

    private fun toast(msg: String) {
        // Skipped when the fragment is detached and has no context.
        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroyView() {
        // Without this, a pending tick could fire after the views are destroyed.
        handler.removeCallbacks(tick)
        running = false
        super.onDestroyView()
    }
}
