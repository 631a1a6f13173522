/*
 * Checks how NetWorkUtils delivers results, using a hand-made lifecycle owner held at RESUMED and
 * a listener that logs each callback as a string, together with whether it ran on the main looper.
 * Three answers are queued in order: a recognition result, a 429 failure and a late result. The
 * first two calls must each log a load and then their outcome. The third call is made just before
 * the owner is destroyed, so its answer must not reach the listener.
 */
package com.evraria

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.module_main.entity.BaseCharacterRecognitionEntity
import com.evraria.module_main.entity.WordsResult
import com.evraria.module_main.network.NetWorkUtils
import com.evraria.support.TestSupport
import com.evraria.support.TestSupport.answer
import com.evraria.support.TestSupport.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Requests through NetWorkUtils: answers come back on the main thread, and none after the owner is gone. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Setting the registry's state by hand lets the test destroy the owner at a chosen moment
     * without any activity.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private val events = ArrayList<String>()
    private val listener = object : BaseCallBackListener<BaseCharacterRecognitionEntity<WordsResult>> {
        override fun onLoad() {
            events.add("load")
        }

        override fun onSuccess(data: BaseCharacterRecognitionEntity<WordsResult>) {
            // single() throws unless the answer holds exactly one entry, which is why each queued
            // success carries one word.
            events.add("success ${data.words_result.single().words} main=${Looper.myLooper() == Looper.getMainLooper()}")
        }

        override fun onError(message: String) {
            events.add("error $message main=${Looper.myLooper() == Looper.getMainLooper()}")
        }
    }

    @Test
    fun answersAndFailuresReachTheListenerOnTheMainThreadWhileTheOwnerLives() {
        val server = TestSupport.startServer()
        server.answer("""{"words_result":[{"words":"hi"}],"words_result_num":1}""")
        // The body of this failure becomes the error message, as the expected event list below
        // shows.
        server.answer("quota exceeded", 429)
        server.answer("""{"words_result":[{"words":"late"}],"words_result_num":1}""")
        NetWorkUtils.getAccurateBasic(owner, "aW1n", listener)
        idleUntil { events.size == 2 }
        NetWorkUtils.getAccurateBasic(owner, "aW1n", listener)
        idleUntil { events.size == 4 }
        assertEquals(listOf("load", "success hi main=true", "load", "error quota exceeded main=true"), events)

        NetWorkUtils.getAccurateBasic(owner, "aW1n", listener)
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        val mainLooper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 5_000
        // Waits until something has been posted to the main looper, or until five seconds pass, so
        // the late answer has had time to arrive before the looper is idled.
        while (mainLooper.isIdle && System.currentTimeMillis() < deadline) Thread.sleep(10)
        mainLooper.idle()
        // Five events means the third call's load was logged, but its answer, which arrived after
        // DESTROYED, reached neither callback.
        assertEquals(5, events.size)
        server.shutdown()
    }
}
