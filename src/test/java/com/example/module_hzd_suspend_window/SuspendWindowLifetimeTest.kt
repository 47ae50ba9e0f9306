/*
 * Checks that the floating clock window keeps ticking once the fragment or activity that opened it
 * is detached or destroyed, and that the home fragment's own clock stops with its view. EasyFloat
 * holds the window under XUANFU_TAG. Each test grants overlay permission first and dismisses the
 * window afterwards so no window carries into the next test.
 */
package com.example.module_hzd_suspend_window

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.module_hzd_suspend_window.activity.SuspendWindowPiFuActivity
import com.example.module_hzd_suspend_window.activity.SuspendWindowSettingActivity
import com.example.module_hzd_suspend_window.data.XUANFU_TAG
import com.lzf.easyfloat.EasyFloat
import com.torvato.module_home.activity.MainActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** The floating window after the screen that opened it is gone (its own JVM: no other class's clock timers). */
@RunWith(RobolectricTestRunner::class)
class SuspendWindowLifetimeTest {
    @Before fun grant() = ShadowSettings.setCanDrawOverlays(true)
    @After fun close() = EasyFloat.dismiss(XUANFU_TAG, true)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun time() = EasyFloat.getFloatView(XUANFU_TAG)!!.findViewById<TextView>(R.id.tvXfTimeMain)
    private fun assertWindowTicks() = time().let { t ->
        t.text = ""
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Two-digit hours, minutes and seconds, then three-digit milliseconds.
        assertTrue(t.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d:\\d{3}")))
    }

    @Test fun homeTimerStopsWithItsViewAndWindowOutlivesTheFragment() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val f = a.supportFragmentManager.fragments.first { it is SuspendWindowHomeFragment }
        val old = a.findViewById<TextView>(R.id.tvTimeMain)
        a.supportFragmentManager.beginTransaction().detach(f).commitNow()
        Thread.sleep(50); idle() // ticks posted before the detach still run
        // Real time passes, enough for several ticks, yet the detached view's text must stay
        // empty.
        old.text = ""; Thread.sleep(250); idle()
        assertEquals("", old.text.toString())
        a.supportFragmentManager.beginTransaction().attach(f).commitNow()
        // Re-attaching and switching on opens the window; idle runs the posted open.
        a.findViewById<android.widget.CompoundButton>(R.id.switchTag).isChecked = true; idle()
        // Leaving for another tab must not close the window.
        a.findViewById<View>(com.torvato.module_home.R.id.tabSleep).performClick(); idle()
        assertWindowTicks()
        // A tab inside the window still starts the setting screen, recorded on the application.
        time().rootView.findViewById<View>(R.id.tvTab1).performClick(); idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SuspendWindowSettingActivity::class.java.name, next.component!!.className)
    }

    @Test fun windowClockKeepsGoingAfterTheScreenThatOpenedItCloses() {
        for (cls in listOf(SuspendWindowSettingActivity::class.java, SuspendWindowPiFuActivity::class.java)) {
            val c = Robolectric.buildActivity(cls).setup()
            c.get().findViewById<View>(R.id.ivStartWindow).performClick(); idle()
            // Full teardown of the opening screen before the tick check.
            c.pause().stop().destroy()
            assertWindowTicks()
            EasyFloat.dismiss(XUANFU_TAG, true); idle()
        }
    }
}
