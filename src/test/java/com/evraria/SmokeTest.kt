package com.evraria

import android.widget.TextView
import com.evraria.module_splash.SplaceMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun starts() {
        val activity = Robolectric.buildActivity(SplaceMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = activity.findViewById<TextView>(com.evraria.module_splash.R.id.tvTab1)
        assertEquals("全部文档", tab.text.toString())
        tab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.binding.vpFragmentPage.currentItem)
    }
}
