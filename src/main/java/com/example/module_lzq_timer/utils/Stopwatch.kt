/*
 * Keeps a running millisecond total across start/stop pairs: acc holds time from finished runs and
 * base the elapsedRealtime when the current run began, so getElapsedTime adds the open interval to
 * acc. A self-reposting Runnable paints that total onto the TextView, and fmt and
 * convertTimeStringToLong convert between the total and "mm:ss:cc" text.
 */
package com.example.module_lzq_timer.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView

/** Formats ms as the shown "mm:ss:cc" (minutes, seconds, hundredths). */
internal fun fmt(ms: Long): String {
    val t = ms.coerceAtLeast(0)
    // 62030 ms gives "01:02:03"; minutes are not wrapped, so 100 minutes prints as "100:00:00".
    return String.format("%02d:%02d:%02d", t / 60000, t / 1000 % 60, t % 1000 / 10)
}

/** Stopwatch showing its time on [tv] every 10 ms while running. */
class Stopwatch(private val tv: TextView) {
    /**
     * Bound to the main looper so the tick always touches the TextView on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var base = 0L
    private var acc = 0L
    private var running = false
    private val tick = object : Runnable {
        override fun run() { tv.text = getTime(); handler.postDelayed(this, 10) }
    }

    fun start() {
        // Without this guard a second start would reset base, dropping the open interval, and post
        // a second tick loop.
        if (running) return
        running = true; base = SystemClock.elapsedRealtime(); handler.post(tick)
    }

    fun stop() {
        if (!running) return
        // Adds the closed interval to acc and ends the tick loop; the text keeps the last value
        // painted.
        acc += SystemClock.elapsedRealtime() - base; running = false; handler.removeCallbacks(tick)
    }

    fun reset() {
        // Works while running too: base restarts from now, so the shown time counts up from zero
        // again.
        acc = 0; base = SystemClock.elapsedRealtime(); tv.text = getTime()
    }

    fun getElapsedTime(): Long = acc + if (running) SystemClock.elapsedRealtime() - base else 0

    fun getTime(): String = fmt(getElapsedTime())

    fun convertLongToTimeString(ms: Long): String = fmt(ms)

    /**
     * Needs at least three numeric parts or it throws; "01:02:03" gives 60000 + 2000 + 30 = 62030,
     * the inverse of fmt to the hundredth.
     */
    fun convertTimeStringToLong(s: String): Long {
        val p = s.split(":").map { it.trim().toLong() }
        return p[0] * 60000 + p[1] * 1000 + p[2] * 10
    }
}
