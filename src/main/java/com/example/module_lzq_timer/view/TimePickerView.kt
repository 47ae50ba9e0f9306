/*
 * Lays out three NumberPickers side by side for minutes, seconds and milliseconds, read through
 * the getters and set together from one millisecond total.
 */
package com.example.module_lzq_timer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker

/** Picker (cust) of minutes, seconds and milliseconds. */
class TimePickerView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : LinearLayout(ctx, attrs) {
    /**
     * Width 0 with weight 1 gives each picker an equal share of the row; list order is the index
     * the getters use.
     */
    private val pickers = intArrayOf(59, 59, 999).map { max ->
        NumberPicker(ctx).apply { minValue = 0; maxValue = max }.also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    fun getCurrentMinutes() = pickers[0].value
    fun getCurrentSeconds() = pickers[1].value
    fun getCurrentMilliseconds() = pickers[2].value

    /** Shows a duration in ms (minutes capped at 59). */
    fun setTime(ms: Long) {
        // 3,725,500 ms gives 62 minutes capped to 59, 3725 % 60 = 5 seconds and 500 ms.
        pickers[0].value = (ms / 60000).toInt().coerceAtMost(59)
        pickers[1].value = (ms / 1000 % 60).toInt()
        pickers[2].value = (ms % 1000).toInt()
    }
}
