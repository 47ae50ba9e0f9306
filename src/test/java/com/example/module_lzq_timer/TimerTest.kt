/*
 * Robolectric tests for the stopwatch and countdown timer, reached through MainActivity's tvTab1
 * into MiaoBiaoContainerActivity, plus direct checks of Stopwatch's time strings and
 * SimpleCountdownTimer. Time only moves as the main looper is advanced by idleFor, and near allows
 * 150 ms for extra frames. Saved countdowns live in SP under daojishitimer. Reminder settings live
 * under lingshenguri, iszhendong and isxunhuan, with the values open and close, and tests seed
 * these before opening the screen.
 */
package com.example.module_lzq_timer

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager as RM
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.module_hzd_suspend_window.activity.MiaoBiaoContainerActivity
import com.example.module_lzq_timer.activity.Activity_djstimer_add
import com.example.module_lzq_timer.activity.TixingDaojishi_Activity
import com.example.module_lzq_timer.adapter.Miaobiao_data_Adapter
import com.example.module_lzq_timer.bean.Type_Bean
import com.example.module_lzq_timer.utils.SP
import com.example.module_lzq_timer.utils.SimpleCountdownTimer
import com.example.module_lzq_timer.utils.Stopwatch
import com.example.module_lzq_timer.view.CircularProgressBar
import com.example.module_lzq_timer.view.TimePickerView
import com.torvato.module_home.activity.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val key = "daojishitimer"
    /**
     * idleFor advances the looper clock by ms and runs all due work; the default 0 runs only work
     * already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun Activity.v(id: Int): View = findViewById(id)
    private fun Activity.text(id: Int) = (v(id) as TextView).text.toString()
    private fun Activity.vis(id: Int) = v(id).visibility
    private fun Activity.click(id: Int) { v(id).performClick(); idle() }
    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity
    /**
     * Parses shown text with Stopwatch's own converter, so every check uses the app's time format.
     */
    private fun ms(t: CharSequence) = Stopwatch(TextView(app)).convertTimeStringToLong(t.toString())
    private fun Activity.num() = ms(text(R.id.tvFragmenthomeNumber))
    private fun near(want: Long, got: Long) = assertEquals(want.toDouble(), got.toDouble(), 150.0) // frames add time
    private fun vibrating() = shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating
    /**
     * Sets the second column of TimePickerView, which these tests use as seconds.
     */
    private fun Activity.pick(sec: Int) { ((v(R.id.cust) as TimePickerView).getChildAt(1) as NumberPicker).value = sec }
    /**
     * Measures with unspecified specs and lays out at 1000 by 200 so the first row exists as child
     * 0.
     */
    private fun Activity.item(): View = (v(R.id.rlcvDaojishiAdd) as RecyclerView).run { measure(0, 0); layout(0, 0, 1000, 200); getChildAt(0) }
    /**
     * One saved countdown named t, lasting 1000 ms.
     */
    private fun save1s() = SP.setDataList(app, key, listOf(Type_Bean("t", 1000L)))

    // a ringtone Robolectric's media player knows
    private fun saveRingtone() {
        val uri = Uri.parse("content://media/internal/audio/media/7")
        // Registers the URI with ShadowMediaPlayer as a 60 s clip so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(60_000, 0))
        SP.putString(app, "lingshenguri", uri.toString())
    }

    /** Home tvTab1 (ad gate) → MiaoBiaoContainerActivity → timer fragment; [countdown]: mode 2. */
    private fun open(countdown: Boolean) = buildActivity(MainActivity::class.java).setup().get().let { m ->
        m.click(R.id.tvTab1)
        // The container is built from the recorded intent; 300 ms lets its fragment finish
        // start-up before a mode is chosen.
        buildActivity(MiaoBiaoContainerActivity::class.java, m.next()).setup().also {
            idle(300); if (countdown) { it.get().click(R.id.rlFragmenthomeDaojishi); idle(300) }
        }
    }

    @Test fun j8_stopwatchLapsPauseReset() {
        val a = open(false).get()
        a.click(R.id.ivFragmenthomeQidong)
        // Laps are taken at 1.5 s and 3.5 s of running time, and start is then tapped again to
        // pause.
        idle(1500); a.click(R.id.llFragmnethomeJici)
        idle(2000); a.click(R.id.llFragmnethomeJici)
        a.click(R.id.ivFragmenthomeQidong)
        // The start view's tag reads qidong once paused.
        assertEquals("qidong", a.v(R.id.ivFragmenthomeQidong).tag)
        // A paused display must not change over a second.
        val n = a.num(); idle(1000); assertEquals(n, a.num())
        val laps = (a.v(R.id.rlcvFragmenthomeMiaobiao) as RecyclerView).adapter as Miaobiao_data_Adapter
        val (l1, l2) = laps.data
        // lap 1 = total; later laps = difference of totals
        near(1500, ms(l1.shijian)); assertEquals(l1.shijian, l1.fenduan)
        // E.g. totals of 1500 and 3500 ms give splits of 1500 and 2000 ms.
        near(2000, ms(l2.fenduan))
        assertEquals(ms(l2.shijian) - ms(l1.shijian), ms(l2.fenduan))
        a.click(R.id.llFragmenthomeFuwei)
        assertTrue(laps.data.isEmpty())
        assertEquals("00:00:00", a.text(R.id.tvFragmenthomeNumber))
    }

    @Test fun j9_pickerCountdownRingsVibratesStopsAfter5s() {
        // Vibration on and looping off, with a playable ringtone saved.
        saveRingtone(); SP.putString(app, "iszhendong", "open"); SP.putString(app, "isxunhuan", "close")
        val a = open(true).get()
        // A 3 s countdown: after 1 s about 2 s remain, and the ring shows 2000 / 3000, about 66.7
        // of 100.
        a.pick(3)
        a.click(R.id.ivFragmenthomeQidong); idle(1000)
        near(2000, a.num())
        assertEquals(66.6f, (a.v(R.id.cpbLzq) as CircularProgressBar).getProgress(), 4f)
        a.click(R.id.ivFragmenthomeQidong); val left = a.num(); idle(1000)
        assertEquals(left, a.num())
        // Resuming runs the last 2 s; 3.1 s covers it, and the reminder shows while vibrating.
        a.click(R.id.ivFragmenthomeQidong); idle(3100)
        assertEquals(View.VISIBLE, a.vis(R.id.rlTixingye))
        assertTrue(vibrating())
        // With looping off, the reminder closes itself within 5 s and vibration stops.
        idle(5000)
        assertEquals(View.GONE, a.vis(R.id.rlTixingye))
        assertFalse(vibrating())
    }

    @Test fun finishRingsOnlyWithSavedRingtoneAndLoopsUntilClosed() {
        val a = open(true).get()
        // No ringtone saved: a finished 1 s countdown shows no reminder.
        a.pick(1)
        a.click(R.id.ivFragmenthomeQidong); idle(1100)
        assertEquals(View.GONE, a.vis(R.id.rlTixingye))
        saveRingtone()
        // With a ringtone saved, the reminder still shows after 7 s, longer than the 5 s
        // self-close seen with looping off, until rlLsclose closes it.
        a.click(R.id.ivFragmenthomeQidong); idle(7000)
        assertEquals(View.VISIBLE, a.vis(R.id.rlTixingye))
        a.click(R.id.rlLsclose)
        assertEquals(View.GONE, a.vis(R.id.rlTixingye))
        // Reset, then start, runs a fresh 1 s countdown that rings again.
        a.click(R.id.llFragmenthomeFuwei)
        a.click(R.id.ivFragmenthomeQidong); idle(1100)
        assertEquals(View.VISIBLE, a.vis(R.id.rlTixingye))
    }

    @Test fun j10_savedCountdownsAddPickRunEdit() {
        val c = open(true); val a = c.get()
        // The add screen is built from the recorded intent; setTime takes milliseconds, so 5000 is
        // 5 s.
        a.click(R.id.rlFragmenthomeDaojishiAdd)
        val add = buildActivity(Activity_djstimer_add::class.java, a.next()).setup().get()
        (add.v(R.id.etDjsName) as EditText).setText("泡面")
        (add.v(R.id.pkDjs) as TimePickerView).setTime(5000)
        add.click(R.id.tvDjsSave)
        assertEquals(listOf(Type_Bean("泡面", 5000)), SP.getDataList(app, key))
        // Pausing and resuming the container is how the new entry reaches the list here.
        c.pause().resume(); idle(300)
        val list = a.v(R.id.rlcvDaojishiAdd) as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        // Tapping the saved row loads its 5 s; after 2 s about 3 s remain.
        list.getChildAt(0).performClick(); idle()
        a.click(R.id.ivFragmenthomeQidong); idle(2000)
        near(3000, a.num())
        a.click(R.id.ivFragmenthomeQidong); val left = a.num(); idle(2000)
        assertEquals(left, a.num())
        // A long press opens the same screen prefilled, and saving replaces the entry, keeping
        // 5000 ms, instead of adding one.
        list.getChildAt(0).performLongClick(); idle()
        val ed = buildActivity(Activity_djstimer_add::class.java, a.next()).setup().get()
        assertEquals("泡面", ed.text(R.id.etDjsName))
        (ed.v(R.id.etDjsName) as EditText).setText("煮蛋")
        ed.click(R.id.tvDjsSave)
        assertEquals(listOf(Type_Bean("煮蛋", 5000)), SP.getDataList(app, key))
    }

    @Test fun modeSwitchAndFourEntrySwap() {
        // Three saved entries show the list with its add row; a fourth hides that row and shows
        // tvAdddjs instead.
        SP.setDataList(app, key, List(3) { Type_Bean("t$it", 1000L) })
        val c = open(true); val a = c.get()
        assertEquals(View.VISIBLE, a.vis(R.id.rlFragmenthomeDaojishiNumber))
        assertEquals(View.VISIBLE, a.vis(R.id.rlFragmenthomeDaojishiAdd))
        assertEquals(View.GONE, a.vis(R.id.tvAdddjs))
        SP.setDataList(app, key, List(4) { Type_Bean("t$it", 1000L) })
        c.pause().resume(); idle(300)
        assertEquals(View.GONE, a.vis(R.id.rlFragmenthomeDaojishiAdd))
        assertEquals(View.VISIBLE, a.vis(R.id.tvAdddjs))
        // Switching to the stopwatch hides tvAdddjs again.
        a.click(R.id.rlFragmenthomeMiaobiao)
        assertEquals(View.GONE, a.vis(R.id.tvAdddjs))
    }

    @Test fun j11_reminderSettingsRingtoneVibrationLoop() {
        val a = open(true).get()
        // In countdown mode this button opens the reminder settings rather than taking a lap.
        a.click(R.id.llFragmnethomeJici)
        val t = buildActivity(TixingDaojishi_Activity::class.java, a.next()).setup().get()
        t.click(R.id.tvLingsheng)
        val pick = t.next()
        // The ringtone comes from the system RingtoneManager picker; the returned URI is stored
        // along with a non-empty name.
        assertEquals(RM.ACTION_RINGTONE_PICKER, pick.action)
        val uri = Uri.parse("content://media/internal/audio/media/7")
        shadowOf(t).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra(RM.EXTRA_RINGTONE_PICKED_URI, uri))
        assertEquals(uri.toString(), SP.getString(app, "lingshenguri", ""))
        assertNotEquals("", SP.getString(app, "lingshengname", ""))
        // One tap on each switch must leave iszhendong at open and isxunhuan at close.
        t.click(R.id.swZhendong); t.click(R.id.swXunhuan)
        assertEquals("open", SP.getString(app, "iszhendong", ""))
        assertEquals("close", SP.getString(app, "isxunhuan", ""))
    }

    @Test fun stopwatchTimeStringRoundTrip() {
        val s = Stopwatch(TextView(app))
        // Both directions must round-trip: 83 450 ms keeps its 450 ms part, and 12:34:56 comes
        // back unchanged.
        assertEquals(83_450L, s.convertTimeStringToLong(s.convertLongToTimeString(83_450)))
        assertEquals("12:34:56", s.convertLongToTimeString(s.convertTimeStringToLong("12:34:56")))
    }

    @Test fun countdownPauseKeepsRemainingTime() {
        val tv = TextView(app); var done = false
        val t = SimpleCountdownTimer(tv, 3000)
        t.setOnCountdownFinishedListener { done = true }
        // Pausing a 3 s timer after 1 s and idling 5 s leaves 2 s; resuming for 1.5 s leaves 0.5
        // s, and the listener fires only within the last 600 ms.
        t.start(); idle(1000); t.pause(); idle(5000)
        near(2000, ms(tv.text))
        t.start(); idle(1500)
        near(500, ms(tv.text))
        assertFalse(done)
        idle(600); assertTrue(done)
    }

    @Test fun destroyWhileCountingDownDoesNotCrash() {
        val c = open(true); c.get().pick(1)
        c.get().click(R.id.ivFragmenthomeQidong)
        // Destroying mid-count and idling past the end must raise nothing from leftover callbacks.
        c.pause().stop().destroy(); idle(2000)
    }

    @Test fun tabSwitchStopsSavedCountdownSoStartThenPauses() {
        save1s(); val a = open(true).get()
        // A running saved 1 s countdown is left by re-tapping the countdown tab and picking 3 s;
        // the next start tap must start, and the one after must pause.
        a.item().performClick(); a.click(R.id.ivFragmenthomeQidong); idle(300)
        a.click(R.id.rlFragmenthomeDaojishi); a.pick(3)
        a.click(R.id.ivFragmenthomeQidong); idle(1500)
        a.click(R.id.ivFragmenthomeQidong); val left = a.num(); idle(1000)
        assertEquals(left, a.num())
    }

    @Test fun tabSwitchClearsLaps() {
        val a = open(false).get()
        // A lap taken before switching modes must be dropped, so the new lap is number 1 with a
        // split of about 500 ms.
        a.click(R.id.ivFragmenthomeQidong); idle(1000); a.click(R.id.llFragmnethomeJici)
        a.click(R.id.rlFragmenthomeDaojishi); a.click(R.id.rlFragmenthomeMiaobiao)
        a.click(R.id.ivFragmenthomeQidong); idle(500); a.click(R.id.llFragmnethomeJici)
        val l = ((a.v(R.id.rlcvFragmenthomeMiaobiao) as RecyclerView).adapter as Miaobiao_data_Adapter).data.single()
        assertEquals(1, l.xuhao); near(500, ms(l.fenduan))
    }

    @Test fun longPressOpensEditorWithoutPicking() {
        save1s(); val a = open(true).get()
        val v = a.item(); val t = SystemClock.uptimeMillis()
        // A 1 s press counts as long: it opens the editor with intenttype 1, while the countdown
        // display stays visible and the row is not picked.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0)); idle(1000)
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1f, 1f, 0)); idle()
        assertEquals(1, a.next().getIntExtra("intenttype", 0))
        assertEquals(View.VISIBLE, a.vis(R.id.rlFragmenthomeDaojishiNumber))
    }
}
