/*
 * Draws a full-circle track and over it a clockwise arc whose length follows a 0..100 progress
 * value, repainting through invalidate whenever width, colours or progress change.
 */
package com.example.module_lzq_timer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Ring (cpbLzq) whose arc shows progress 0..100. */
class CircularProgressBar @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : View(ctx, attrs) {
    private val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fg = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val rect = RectF()
    private var pr = 0f

    fun setStrokeWidth(w: Float) {
        // Takes dp: 4 at density 2.5 becomes 10 px, applied to both track and arc.
        val px = w * resources.displayMetrics.density
        bg.strokeWidth = px; fg.strokeWidth = px; invalidate()
    }

    fun setProgressColor(color: Int) { fg.color = color; invalidate() }

    /** Colour of the ring's track (not the view background). */
    override fun setBackgroundColor(color: Int) { bg.color = color; invalidate() }

    fun setProgress(p: Float) { pr = p.coerceIn(0f, 100f); invalidate() }

    fun getProgress() = pr

    override fun onDraw(canvas: Canvas) {
        val s = fg.strokeWidth / 2
        // Inset by half the stroke so the ring's outer edge stays inside the view bounds.
        rect.set(s, s, width - s, height - s)
        canvas.drawOval(rect, bg)
        // Starts at the top (-90°); progress 25 sweeps 25 × 3.6 = 90°, a quarter turn.
        canvas.drawArc(rect, -90f, pr * 3.6f, false, fg)
    }
}
