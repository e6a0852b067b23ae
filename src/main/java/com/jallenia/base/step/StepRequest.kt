/*
 * Turns the phone's step counter, a running total since boot, into today's and yesterday's steps
 * kept in MMKVUtil. The getters register the listener once, roll the day, then read the stored
 * counts. Each sensor event goes through record, which rolls the day first and then rebases the
 * total. All state lives in the store, so the counts survive process restarts.
 */
package com.jallenia.base.step

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.jallenia.base.util.MMKVUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 今日/昨日步数：读取手机的计步传感器（开机以来的累计步数），每天记下当天的起点。
 * 没有计步传感器的手机步数为 0。
 */
object StepRequest : SensorEventListener {

    /**
     * Together these keys hold the day of the last roll, the counter value taken as today's start,
     * the latest counter reading, and the two stored counts.
     */
    private const val KEY_DAY = "step_day"
    private const val KEY_BASE = "step_base"
    private const val KEY_LAST = "step_last"
    private const val KEY_TODAY = "step_today"
    private const val KEY_YESTERDAY = "step_yesterday"

    private var sensorManager: SensorManager? = null

    fun getTodayStepNumber(context: Context): Int {
        listen(context)
        rollDay()
        return MMKVUtil.get(KEY_TODAY, 0) as Int
    }

    fun getYesterdayStepNumber(context: Context): Int {
        listen(context)
        rollDay()
        return MMKVUtil.get(KEY_YESTERDAY, 0) as Int
    }

    private fun listen(context: Context) {
        val manager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        if (manager === sensorManager) return
        // Without a step counter nothing is kept, so each later call tries again and the counts
        // stay 0.
        val sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        if (manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
            sensorManager = manager
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) record(event.values[0].toInt())
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit // 计步只看累计值

    private fun record(counter: Int) {
        rollDay()
        var base = MMKVUtil.get(KEY_BASE, 0) as Int
        val last = MMKVUtil.get(KEY_LAST, -1) as Int
        // The first reading ever starts today at 0. A counter below the last reading means a
        // reboot: base 1000, last 5000 and counter 200 give base -4000 and today 4200.
        if (last < 0) {
            base = counter
        } else if (counter < last) {
            // 手机重启后计步器从 0 重新累计
            base -= last
        }
        MMKVUtil.save(KEY_BASE, base)
        MMKVUtil.save(KEY_LAST, counter)
        MMKVUtil.save(KEY_TODAY, counter - base)
    }

    /** 换天：昨天的步数留作昨日步数，今天从最后一次读数重新计起 */
    private fun rollDay() {
        val today = dayString(0)
        val day = MMKVUtil.get(KEY_DAY, "") as String
        if (day == today) return
        // A stored day older than yesterday gives yesterday 0.
        val yesterdaySteps = if (day == dayString(-1)) MMKVUtil.get(KEY_TODAY, 0) as Int else 0
        MMKVUtil.save(KEY_YESTERDAY, yesterdaySteps)
        MMKVUtil.save(KEY_TODAY, 0)
        MMKVUtil.save(KEY_BASE, MMKVUtil.get(KEY_LAST, -1))
        MMKVUtil.save(KEY_DAY, today)
    }

    private fun dayString(offset: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)
    }
}
