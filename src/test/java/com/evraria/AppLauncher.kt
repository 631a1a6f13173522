/*
 * Runs the app under Robolectric with native graphics on a fixed small phone screen, resolving the
 * launcher activity through the package manager rather than naming it. After setup it pumps the
 * main looper until a token is stored in preferences or ten seconds pass, so the screen reflects
 * the start-up request. It then walks the visible view tree to print its texts and draws the decor
 * view into a PNG.
 */
package com.evraria

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.evraria.module_main.utils.OCRKeyUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (scripts/start.sh), not a test: launches the app as Android would (its
 * Application, then the manifest's launcher activity), waits for the start-up token request,
 * prints the texts the first screen shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest's launcher entry; the !! ends the run with an
        // exception if the package has none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        // setup takes the activity through create, start, resume and its first layout, so the
        // decor view already has the size the bitmap below is made with.
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper so callbacks posted from the network thread can run,
        // then sleeps so the request can progress; the loop ends as soon as a token is stored.
        while (OCRKeyUtils.getAccessToken().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // A final idle runs whatever was posted after the loop's last pass, before the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        println("Access token: " + OCRKeyUtils.getAccessToken().ifEmpty { "(none)" })
        val root = activity.window.decorView
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }

    private fun printTexts(view: View) {
        // A view that is not shown, or that has no visible area on screen, is skipped together
        // with its whole subtree, so only texts actually on screen are printed.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
