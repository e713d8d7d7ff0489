/*
 * Launches the app's launcher activity under Robolectric while the backend of the StandIn rule
 * runs. It lets three seconds of main-looper work run, prints every visible text on the screen and
 * saves the window as a PNG under target/screens, named after the activity class.
 */
package com.renrotro.fsm

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (`mvn -B test -Dtest=AppStart`): launches the manifest's launcher activity on the test host against
 * the backend stand-in, lets the replies arrive, prints the screen's visible texts and writes
 * target/screens/<Activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Built from the manifest's launcher entry; !! fails the test if the package declares
        // none.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launcher.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launcher).setup().get()
        // The condition only checks the clock, so waitUntil keeps idling the main looper for three
        // seconds and lets posted replies and redraws run.
        val end = System.currentTimeMillis() + 3000
        waitUntil { System.currentTimeMillis() > end }

        val root = activity.window.decorView
        println("Screen ${cls.simpleName}: " + texts(root).joinToString(" | "))
        // createBitmap rejects a width or height of 0, so a window that was never measured still
        // gives a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${cls.simpleName}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Walks depth first in child order; a view that is not VISIBLE hides its whole subtree, and
     * blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
