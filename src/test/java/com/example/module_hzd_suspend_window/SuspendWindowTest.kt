/*
 * Robolectric tests for the floating clock window reached from the home tab. They cover the live
 * clock, the switch that opens and closes the EasyFloat window under XUANFU_TAG, its tab bar and
 * drag-to-close. They also cover the setting, skin, background and icon screens and the one-time
 * ad gate in front of some choices. Choices are stored with MmkvUtils under GOUWU_TEXT, GOUWU_BG
 * and GOUWU_PIC, read back with -1 as default, and the window's colour and drawables are compared
 * with pflist, xfbglist and gouwulist. Started screens are built from recorded intents, and idle
 * runs the posted work behind each gate.
 */
package com.example.module_hzd_suspend_window

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.module_hzd_suspend_window.activity.*
import com.example.module_hzd_suspend_window.data.*
import com.lzf.easyfloat.EasyFloat
import com.torvato.lib_base.utils.MmkvUtils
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
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SuspendWindowTest {
    @Before fun grant() = ShadowSettings.setCanDrawOverlays(true)
    @After fun close() = EasyFloat.dismiss(XUANFU_TAG, true)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Lets 250 ms of real time pass, then runs due main-looper work, so reads on either side see
     * different clock text.
     */
    private fun tick() { Thread.sleep(250); idle() }
    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    /**
     * Opens MainActivity and selects the home tab so the window controls are on screen.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { it.findViewById<View>(com.torvato.module_home.R.id.tabHome).performClick(); idle() }
    private fun <T : View> AppCompatActivity.v(id: Int) = findViewById<T>(id)
    private fun <T : View> win(id: Int): T = EasyFloat.getFloatView(XUANFU_TAG)!!.findViewById(id)
    /**
     * Robolectric's shadow records the resource id a drawable was created from, which is compared
     * with list entries.
     */
    private fun res(d: Drawable?) = shadowOf(d).createdFromResId
    /**
     * Asserts that the next started activity targets cls and builds it from that intent; fails
     * with a null-pointer error if nothing was started.
     */
    private fun open(cls: Class<*>) = next()!!.also { assertEquals(cls.name, it.component!!.className) }
        .let { Robolectric.buildActivity(cls as Class<AppCompatActivity>, it).setup().get() }
    private fun AppCompatActivity.switch() = v<CompoundButton>(R.id.switchTag)
    private fun RecyclerView.clickItem(i: Int) {
        // Measures and lays out at 1000 by 2000 px so holders exist; without a layout
        // findViewHolderForAdapterPosition returns null.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }
    /**
     * Sends down at y 5, then move and up at toY, all at x 5 with zero times, straight to the
     * window's view.
     */
    private fun drag(toY: Float) = EasyFloat.getFloatView(XUANFU_TAG)!!.let { w ->
        listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY)
            .forEach { (a, y) -> w.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 5f, y, 0)) }
    }

    @Test fun j2HomeClockTicks() {
        val a = home()
        // The date is compared in the default locale's yyyy-MM-dd form.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), a.v<TextView>(R.id.tvDate).text)
        tick()
        val first = a.v<TextView>(R.id.tvTimeMain).text.toString()
        assertTrue(first, first.matches(Regex("\\d\\d:\\d\\d:\\d\\d:\\d{3}")))
        tick()
        // Two readings 250 ms apart must differ, so the clock is running.
        assertNotEquals(first, a.v<TextView>(R.id.tvTimeMain).text.toString())
    }

    @Test fun j3SwitchOpensWindowWithTabs() {
        val a = home()
        a.switch().isChecked = true
        assertNull(EasyFloat.getFloatView(XUANFU_TAG)) // behind the ad gate
        // Running the gated work opens the window.
        idle()
        tick()
        assertTrue(win<TextView>(R.id.tvXfTimeMain).text.matches(Regex("\\d\\d:\\d\\d:\\d\\d:\\d{3}")))
        // Tapping the time shows the tab bar, and tvTab4 hides it again.
        win<View>(R.id.tvXfTimeMain).performClick()
        assertEquals(View.VISIBLE, win<View>(R.id.tvTab1).visibility)
        win<View>(R.id.tvTab4).performClick()
        assertEquals(View.GONE, win<View>(R.id.tvTab1).visibility)
        win<View>(R.id.tvTab1).performClick(); idle()
        open(SuspendWindowSettingActivity::class.java)
        win<View>(R.id.tvTab2).performClick(); idle()
        open(SuspendWindowPiFuActivity::class.java)
        // Switching off removes the window at once, with no idle.
        a.switch().isChecked = false
        assertNull(EasyFloat.getFloatView(XUANFU_TAG))
    }

    @Test fun savedIndexesStyleNewWindowAndMinusOneGivesDefaults() {
        val a = home()
        a.switch().isChecked = true; idle()
        // With nothing saved, the window shows the default colour, the first background and a
        // hidden icon.
        assertEquals(Color.parseColor("#00FFEF"), win<TextView>(R.id.tvXfTimeMain).currentTextColor)
        assertEquals(R.drawable.bg_xf_style1, res(win<View>(R.id.ivBg).background))
        assertEquals(View.INVISIBLE, win<View>(R.id.ivIcon).visibility)
        a.switch().isChecked = false
        // Indexes saved while the window is closed must style the next window: text colour from
        // pflist[3], background xfbglist[4], icon gouwulist[5] shown.
        MmkvUtils.save("GOUWU_TEXT", 3); MmkvUtils.save("GOUWU_BG", 4); MmkvUtils.save("GOUWU_PIC", 5)
        a.switch().isChecked = true; idle()
        assertEquals(Color.parseColor(pflist[3].first), win<TextView>(R.id.tvXfTimeMain).currentTextColor)
        assertEquals(xfbglist[4], res(win<View>(R.id.ivBg).background))
        assertEquals(View.VISIBLE, win<View>(R.id.ivIcon).visibility)
        assertEquals(gouwulist[5], res(win<ImageView>(R.id.ivIcon).drawable))
    }

    @Test fun closeTabAndDragCloseUncheckAndDismiss() {
        val sw = home().switch()
        sw.isChecked = true; idle()
        // Tab 3 closes the window and unchecks the switch in one step.
        win<View>(R.id.tvTab3).performClick()
        assertFalse(sw.isChecked); assertNull(EasyFloat.getFloatView(XUANFU_TAG))
        sw.isChecked = true; idle()
        val h = RuntimeEnvironment.getApplication().resources.displayMetrics.heightPixels
        drag(h / 2f) // outside the close area
        assertTrue(sw.isChecked); assertNotNull(EasyFloat.getFloatView(XUANFU_TAG))
        // Dropping 5 px above the bottom edge lands in the close area, which unchecks the switch
        // and removes the window.
        drag(h - 5f)
        assertFalse(sw.isChecked); assertNull(EasyFloat.getFloatView(XUANFU_TAG))
    }

    @Test fun oneTimeFirstTapFreeThenGated() {
        val a = home()
        // The first gated entry opens at once, without idling.
        a.v<View>(R.id.tvPf).performClick()
        assertEquals(SuspendWindowPiFuActivity::class.java.name, next()!!.component!!.className)
        a.v<View>(R.id.tvSetting).performClick()
        // The second entry is gated: nothing starts until idle runs the gate.
        assertNull(next())
        idle()
        open(SuspendWindowSettingActivity::class.java)
    }

    @Test fun j4SettingsSetAlphasOfLiveWindow() {
        home().v<View>(R.id.tvSetting).performClick()
        val s = open(SuspendWindowSettingActivity::class.java)
        // The setting screen must put at least one child into informationFlowContainer.
        assertTrue(s.v<android.view.ViewGroup>(R.id.informationFlowContainer).childCount > 0)
        s.v<View>(R.id.ivStartWindow).performClick(); idle()
        // Numbers follow the SeekBars at once, the window after a tick: pb 5 becomes text alpha
        // 0.5, and pb2 100 is used as background alpha 100.
        s.v<SeekBar>(R.id.pb).progress = 5
        s.v<SeekBar>(R.id.pb2).progress = 100
        assertEquals("5", s.v<TextView>(R.id.tvNum1).text); assertEquals("100", s.v<TextView>(R.id.tvNum2).text)
        tick()
        assertEquals(0.5f, win<View>(R.id.tvXfTimeMain).alpha, 0.001f)
        assertEquals(100, win<View>(R.id.ivBg).background.alpha)
        s.v<View>(R.id.ivBack).performClick()
        assertTrue(s.isFinishing)
    }

    @Test fun j5SkinFirstFreeOthersGated() {
        home().v<View>(R.id.tvPf).performClick()
        val p = open(SuspendWindowPiFuActivity::class.java)
        val rv = p.v<RecyclerView>(R.id.rvList)
        assertEquals(20, rv.adapter!!.itemCount)
        p.v<View>(R.id.ivStartWindow).performClick(); idle()
        rv.clickItem(0)
        // Item 0 is stored at once; item 3 waits for the gate, so the index stays 0 until idle.
        assertEquals(0, MmkvUtils.get("GOUWU_TEXT", -1))
        rv.clickItem(3)
        assertEquals(0, MmkvUtils.get("GOUWU_TEXT", -1)) // gated
        idle()
        assertEquals(3, MmkvUtils.get("GOUWU_TEXT", -1))
        // The screen's own preview changes at once; the window follows on the next tick.
        assertEquals(Color.parseColor(pflist[3].first), p.v<TextView>(R.id.tvTimeMain).currentTextColor)
        tick()
        assertEquals(Color.parseColor(pflist[3].first), win<TextView>(R.id.tvXfTimeMain).currentTextColor)
    }

    @Test fun j6BackgroundChooser() {
        home().v<View>(R.id.tvTab4).performClick(); idle()
        val b = open(SuspendWindowBgActivity::class.java)
        val rv = b.v<RecyclerView>(R.id.rvList)
        assertEquals(xfbglist.size, rv.adapter!!.itemCount)
        b.v<View>(R.id.ivStartWindow).performClick(); idle()
        rv.clickItem(2)
        // Item 2 is stored only after idle passes the gate; the later tap on item 0 is stored at
        // once.
        assertEquals(-1, MmkvUtils.get("GOUWU_BG", -1))
        idle()
        assertEquals(2, MmkvUtils.get("GOUWU_BG", -1))
        assertEquals(xfbglist[2], res(b.v<View>(R.id.ivBg).background))
        assertEquals(xfbglist[2], res(win<View>(R.id.ivBg).background))
        rv.clickItem(0)
        assertEquals(0, MmkvUtils.get("GOUWU_BG", -1))
    }

    @Test fun j7IconChooser() {
        home().v<View>(R.id.tvTab5).performClick(); idle()
        val g = open(SuspendWindowGouWuActivity::class.java)
        val rv = g.v<RecyclerView>(R.id.rvList)
        assertEquals(gouwulist.size, rv.adapter!!.itemCount)
        assertEquals(View.INVISIBLE, g.v<View>(R.id.ivIcon).visibility)
        g.v<View>(R.id.ivStartWindow).performClick(); idle()
        rv.clickItem(0)
        // Icon 0 is stored at once; icon 4 is stored after idle, then shows both in the screen's
        // preview and in the window.
        assertEquals(0, MmkvUtils.get("GOUWU_PIC", -1))
        rv.clickItem(4); idle()
        assertEquals(gouwulist[4], res(g.v<ImageView>(R.id.ivIcon).drawable))
        assertEquals(View.VISIBLE, win<View>(R.id.ivIcon).visibility)
        assertEquals(gouwulist[4], res(win<ImageView>(R.id.ivIcon).drawable))
    }
}
