/*
 * Robolectric tests of the small tools: BMI, area and volume conversion, postcode lookup, and the
 * countdown inside the main screen's fragment. Each tool activity is launched through its own
 * static starter, and the intent it queues is replayed into Robolectric so the screen receives the
 * same extras. Inputs are typed into EditTexts, spinners are set by position and buttons are
 * clicked directly, then the result texts and the latest toast are compared. The countdown test
 * instead starts the main screen and advances the main looper's clock to run its timer.
 */
package com.jallenia.walke.tools

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.jallenia.base.R
import com.jallenia.tools.activity.AreaConversionActivity
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.VolumeConversionActivity
import com.jallenia.tools.activity.ZipCodeActivity
import com.jallenia.tools.fragment.CountdownFragment
import com.jallenia.walke.TestEnv
import com.jallenia.walke.ui.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    /**
     * A getter, so each use reads the current application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clears toasts before each test, so getTextOfLatestToast shows only what the current test
     * produced.
     */
    @Before
    fun clearToasts() = ShadowToast.reset()

    /** Opens a tool the way its caller does and returns the started screen. */
    private fun <T : Activity> open(cls: Class<T>, start: () -> Unit): T {
        start()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Clicks directly, with no throttle wait or looper idle. The asserts read results right after,
     * so the tools must answer on the click itself.
     */
    private fun Activity.tap(id: Int) = findViewById<TextView>(id).performClick()

    @Test
    fun bmiGivesValueAndClassAndRefusesEmptyInput() {
        val act = open(BMILibActivity::class.java) { BMILibActivity.startActivity(app, R.layout.activity_bmi) }
        act.tap(R.id.btn_bmi_calc)
        assertEquals("请输入身高和体重", ShadowToast.getTextOfLatestToast())
        // After refused input, the level text is still empty.
        assertEquals("", act.text(R.id.tv_bmi_level))
        // The expected values match kg ÷ m² to one decimal. For example, 70 ÷ 1.75² = 22.86 →
        // 22.9, and 80 ÷ 1.6² = 31.25 → 31.3.
        for ((hw, expect) in listOf(
            ("175" to "70") to ("22.9" to "正常"), ("180" to "55") to ("17.0" to "偏瘦"),
            ("170" to "75") to ("26.0" to "偏胖"), ("160" to "80") to ("31.3" to "肥胖")
        )) {
            act.type(R.id.et_bmi_height, hw.first)
            act.type(R.id.et_bmi_weight, hw.second)
            act.tap(R.id.btn_bmi_calc)
            assertEquals(expect.first, act.text(R.id.tv_bmi_value))
            assertEquals(expect.second, act.text(R.id.tv_bmi_level))
        }
        // A zero height is refused with a different message from empty input.
        act.type(R.id.et_bmi_height, "0")
        act.tap(R.id.btn_bmi_calc)
        assertEquals("请输入正确的身高和体重", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Spinners are set by position, so these indexes depend on the order of the unit lists. The
     * asserts below show area positions 0 平方米, 1 平方千米, 2 公顷, 3 亩, 4 平方厘米 and 7 英亩.
     */
    private fun Activity.convert(value: String, from: Int, to: Int): String {
        type(R.id.et_convert_value, value)
        findViewById<Spinner>(R.id.sp_convert_from).setSelection(from)
        findViewById<Spinner>(R.id.sp_convert_to).setSelection(to)
        tap(R.id.btn_convert)
        return text(R.id.tv_convert_result)
    }

    @Test
    fun areaConvertsBothWaysAndRefusesEmptyInput() {
        val act = open(AreaConversionActivity::class.java) {
            AreaConversionActivity.startActivity(app, R.layout.activity_area_conversion, 0)
        }
        // A freshly opened screen converts from position 0 to position 1.
        assertEquals(0, act.findViewById<Spinner>(R.id.sp_convert_from).selectedItemPosition)
        assertEquals(1, act.findViewById<Spinner>(R.id.sp_convert_to).selectedItemPosition)
        act.tap(R.id.btn_convert)
        assertEquals("请输入要换算的数值", ShadowToast.getTextOfLatestToast())
        // The result is cut to six decimals here, yet 666.666667 converts back to exactly 1.
        assertEquals("1亩 = 666.666667平方米", act.convert("1", 3, 0))
        assertEquals("666.666667平方米 = 1亩", act.convert("666.666667", 0, 3))
        assertEquals("1公顷 = 15亩", act.convert("1", 2, 3))
        assertEquals("2平方千米 = 2000000平方米", act.convert("2", 1, 0))
        assertEquals("1英亩 = 0.4046856公顷", act.convert("1", 7, 2))
        // 1 cm² is 10⁻¹⁰ km², and it must appear written out in full rather than in exponent form.
        assertEquals("1平方厘米 = 0.0000000001平方千米", act.convert("1", 4, 1))
    }

    @Test
    fun volumeConvertsBothWaysAndRefusesEmptyInput() {
        val act = open(VolumeConversionActivity::class.java) {
            VolumeConversionActivity.startActivity(app, R.layout.activity_volume_conversion, 0)
        }
        act.tap(R.id.btn_convert)
        assertEquals("请输入要换算的数值", ShadowToast.getTextOfLatestToast())
        // With the default spinners, volume converts 立方米 to 升, so 1.5 gives 1500.
        act.type(R.id.et_convert_value, "1.5")
        act.tap(R.id.btn_convert)
        assertEquals("1.5立方米 = 1500升", act.text(R.id.tv_convert_result))
        assertEquals("1美制加仑 = 3.785412升", act.convert("1", 5, 1))
        // The input is shown as typed, with all its digits, while the result is rounded to exactly
        // 1.
        assertEquals("3.785411784升 = 1美制加仑", act.convert("3.785411784", 1, 5))
        assertEquals("250毫升 = 250立方厘米", act.convert("250", 2, 3))
    }

    @Test
    fun postcodeFoundByPlaceAndCodeUnknownAndEmptyRefused() {
        val act = open(ZipCodeActivity::class.java) { ZipCodeActivity.startActivity(app, R.layout.activity_zip_code) }
        act.tap(R.id.btn_zip_query)
        assertEquals("请输入城市名或邮编", ShadowToast.getTextOfLatestToast())
        act.type(R.id.et_zip_query, "深圳")
        act.tap(R.id.btn_zip_query)
        assertEquals("广东省 深圳：518000", act.text(R.id.tv_zip_result))
        act.type(R.id.et_zip_query, "310000")
        act.tap(R.id.btn_zip_query)
        assertEquals("浙江省 杭州：310000", act.text(R.id.tv_zip_result))
        act.type(R.id.et_zip_query, "999999")
        act.tap(R.id.btn_zip_query)
        // An unknown code gets its message in the result text, not in a toast.
        assertEquals("未查询到“999999”的邮编", act.text(R.id.tv_zip_result))
    }

    @Test
    fun countdownInChargeTabRunsToZeroAndRefusesEmptyTime() {
        val main = TestEnv.startMain().get()
        val mainFragment = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().first()
        // The countdown is a child fragment of MainFragment, so the main screen must be started
        // rather than a tool activity.
        val countdown = mainFragment.childFragmentManager.fragments.filterIsInstance<CountdownFragment>().first()
        val view = countdown.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        val start = view.findViewById<TextView>(R.id.btn_countdown_start)

        start.performClick()
        assertEquals("请输入倒计时时间", ShadowToast.getTextOfLatestToast())
        assertEquals("00:00", text(R.id.tv_countdown_time))

        view.findViewById<EditText>(R.id.et_countdown_second).setText("65")
        start.performClick()
        // Starting shows the full time at once (65 s = 01:05), and the button switches to cancel.
        assertEquals("01:05", text(R.id.tv_countdown_time))
        assertEquals("取消", start.text.toString())
        val looper = shadowOf(Looper.getMainLooper())
        // Advancing the paused looper by 6 s runs six ticks, so 65 − 6 = 59 shows as 00:59. The
        // next 59 s bring it to 00:00.
        looper.idleFor(Duration.ofSeconds(6))
        assertEquals("00:59", text(R.id.tv_countdown_time))
        looper.idleFor(Duration.ofSeconds(59))
        assertEquals("00:00", text(R.id.tv_countdown_time))
        assertEquals("倒计时结束", ShadowToast.getTextOfLatestToast())
        assertEquals("开始", start.text.toString())
        // When the countdown ends, the fragment resets its own text and button and stays attached.
        assertTrue(countdown.isAdded)
    }
}
