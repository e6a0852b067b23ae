package com.jallenia.walke.race

import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.TextView
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.util.Utils
import com.jallenia.walke.TestEnv
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.text.DecimalFormat
import java.time.Clock
import java.time.Duration
import kotlin.math.pow

/** The race figures as the rules state them, written out again for the tests. */
object RaceRules {
    fun rate(tier: Int) = mapOf(1000 to 5000, 3000 to 6000, 8000 to 7000).getValue(tier)
    fun free(tier: Int) = mapOf(1000 to 300, 3000 to 380, 8000 to 460).getValue(tier)

    /** Entrants estimated after [seconds] of day number [day]. */
    fun count(seconds: Int, day: Int, tier: Int): Int {
        val growth = 1.02.pow(day)
        val base = if (seconds <= 25000) (0.1 * seconds * growth).toInt()
        else ((0.1 * seconds + 0.2 * (seconds - 25000)) * growth).toInt()
        return when (tier) {
            3000 -> (0.83 * base).toInt()
            8000 -> (0.67 * base).toInt()
            else -> base
        }
    }

    /** Those estimated to reach the tier; never 0. */
    fun finishers(count: Int, tier: Int): Int {
        val n = when (tier) {
            3000 -> (count * 0.81 * 0.87).toInt()
            8000 -> (count * 0.61 * 0.81).toInt()
            else -> (count * 0.91).toInt()
        }
        return if (n == 0) 1 else n
    }

    fun yuan(value: Double) = DecimalFormat("#,###.##").format(value) + "元"
}

/** Moves the backend's clock by whole days (0 puts it back). */
fun serverDays(days: Long) {
    TestEnv.server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(days))
}

/** Enters the race of [tier] for the backend's tomorrow through the app's presenter. */
fun joinThroughPresenter(tier: Int) {
    var done = false
    RaceActivityPresenter().joinRace(null, hashMapOf("stepNumber" to tier)) { done = true }
    TestEnv.waitUntil { done }
}

fun recordFromBackend(tier: Int): RaceBean {
    var bean: RaceBean? = null
    RaceActivityPresenter().getEntryRecord(null, hashMapOf("stepNumber" to tier)) { bean = it }
    TestEnv.waitUntil { bean != null }
    return bean!!
}

/** A step counter on the device; returns a function that sends it a reading. */
fun stepCounter(): (Int) -> Unit {
    val manager = Utils.app.getSystemService(SensorManager::class.java)
    val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    shadowOf(manager).addSensor(sensor)
    return { steps ->
        shadowOf(manager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(steps.toFloat())).build()
        )
    }
}

/** The resource the end drawable of a day label was made from. */
fun TextView.endIcon(): Int = shadowOf(compoundDrawables[2] as Drawable).createdFromResId

/** Lets clickDelay accept another tap on the same view. */
fun afterClickDelay() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
