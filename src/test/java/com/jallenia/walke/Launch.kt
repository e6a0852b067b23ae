package com.jallenia.walke

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jallenia.base.util.Utils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the backend stand-in on 127.0.0.1, launches the app from
 * its manifest's launcher entry, prints the opening screen's visible text and writes a screenshot.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun start() {
        // Reading baseUrl forces the lazy server start, which also sets the api.base.url property,
        // before the activity is built.
        println("backend stand-in: ${TestEnv.server.baseUrl()}")
        val app = Utils.app
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        // Waits up to TestEnv's default of 5 s for sign-in and fails the test otherwise.
        TestEnv.waitUntil { com.jallenia.base.manager.UserInfoManager.getUserToken(app).isNotEmpty() }
        TestEnv.pump(1500)
        val root = controller.get().window.decorView
        val texts = ArrayList<String>()
        collectText(root, texts)
        println("---- opening screen (${intent.component!!.shortClassName}) ----")
        texts.forEach { println(it) }
        val user = com.jallenia.base.manager.UserInfoManager.getUserInfo(app)
        println("signed-in device user: id=${user.id} inviteCode=${user.inviteCode} coins=${user.point}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The output path comes from the screenshot system property and defaults to
        // target/opening-screen.png.
        val out = File(System.getProperty("screenshot", "target/opening-screen.png")).absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
    }

    private fun collectText(view: View, out: MutableList<String>) {
        // Hidden subtrees are skipped whole, and a text view counts only when its text is not
        // blank and part of it lies on screen.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), out)
    }
}
