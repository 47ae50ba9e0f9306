/*
 * Counts down on the main thread by posting tick every 10 ms. Each tick measures against
 * SystemClock.elapsedRealtime, so late handler runs do not make the shown time drift. start, pause
 * and stop share the running, endAt and remaining fields, and reset restores total.
 */
package com.example.module_lzq_timer.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView

/** Countdown of [total] ms shown on [tv]; pause keeps the remaining time for the next start. */
class SimpleCountdownTimer(private val tv: TextView, private val total: Long) {
    fun interface OnCountdownFinishedListener { fun onCountdownFinished() }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnCountdownFinishedListener? = null
    private var remaining = total
    /**
     * endAt is only meaningful while running. remaining holds the time between runs.
     */
    private var endAt = 0L
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            remaining = getRemaining()
            tv.text = fmt(remaining)
            // At zero the timer clears running and notifies the listener once. The next start then
            // begins again from total.
            if (remaining > 0) handler.postDelayed(this, 10)
            else { running = false; listener?.onCountdownFinished() }
        }
    }

    fun setOnCountdownFinishedListener(l: OnCountdownFinishedListener) { listener = l }

    /**
     * While running, the result comes from the clock: endAt 5000 at time 3800 gives 1200. Past
     * endAt it is clamped to 0.
     */
    fun getRemaining(): Long = if (running) (endAt - SystemClock.elapsedRealtime()).coerceAtLeast(0) else remaining

    fun start() {
        if (running) return
        // A finished countdown restarts from total instead of ending again at once.
        if (remaining <= 0) remaining = total
        running = true; endAt = SystemClock.elapsedRealtime() + remaining; handler.post(tick)
    }

    fun pause() {
        if (!running) return
        // remaining is saved before stop clears running, because getRemaining reads the clock only
        // while running.
        remaining = getRemaining(); stop()
    }

    /**
     * Leaves remaining and the text as they were. Only pause updates remaining before stopping.
     */
    fun stop() { running = false; handler.removeCallbacks(tick) }

    fun reset() { stop(); remaining = total; tv.text = fmt(total) }
}
