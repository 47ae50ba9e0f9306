/*
 * Plays and cancels a waveform vibration through the system Vibrator service.
 */
package com.example.module_lzq_timer.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** Pattern vibration for the countdown's finish. */
class CustomVibration(ctx: Context) {
    private val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /** [repeat] is the pattern index to repeat from, -1 for once. */
    fun startPatternVibration(pattern: LongArray, repeat: Int) {
        // The pattern alternates wait and vibrate times in ms, starting with a wait. For example,
        // [0, 500, 200] vibrates 500 ms at once. VibrationEffect requires API 26.
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat))
    }

    fun stopVibration() = vibrator.cancel()
}
