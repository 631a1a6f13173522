package com.evraria.support

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.blankj.utilcode.util.SPUtils
import com.evraria.module_main.room.ScanDataBase
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** Shared set-up: a local API server the app is pointed at, and fresh stores for every test. */
object TestSupport {
    fun startServer(): MockWebServer {
        val server = MockWebServer()
        server.start()
        System.setProperty("api.base.url", server.url("/").toString())
        System.setProperty("api.key", "key")
        System.setProperty("api.secret", "secret")
        // Static stores outlive a test's application: start each test empty.
        SPUtils.getInstance().clear()
        ScanDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.run {
            (get(null) as ScanDataBase?)?.close()
            set(null, null)
        }
        // PictureSelector drops a request that comes within 600 ms (of the clock) of the last one.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return server
    }

    fun MockWebServer.answer(json: String, code: Int = 200) =
        enqueue(MockResponse().setResponseCode(code).setBody(json))

    fun storeToken() = SPUtils.getInstance().put("access_token", "test-token")

    /** Runs the main looper until [done] holds (requests and the database answer on other threads). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun picture(name: String = "picture.png"): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** Answers the open PictureSelector request as if the user picked (and cropped) [path]. */
    fun pickPicture(path: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val media = LocalMedia.generateLocalMedia(path, "image/png").apply { cutPath = path }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
    }

    /** Clicks the item showing [text] in a DialogX menu (a list in the activity's decor view). */
    fun clickMenuItem(activity: Activity, text: String) {
        fun lists(view: View): List<AdapterView<*>> = when (view) {
            is AdapterView<*> -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        for (list in lists(activity.window.decorView)) {
            for (i in 0 until list.adapter.count) {
                if (list.adapter.getItem(i).toString() == text) {
                    list.performItemClick(list.getChildAt(i - list.firstVisiblePosition), i, list.adapter.getItemId(i))
                    return
                }
            }
        }
        error("no menu item $text")
    }

    fun grantPermissions(activity: Activity) = shadowOf(activity.application).grantPermissions(
        android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.CAMERA)
}
