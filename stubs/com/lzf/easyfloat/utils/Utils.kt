// Replaces EasyFloat's DisplayUtils and DragUtils (library not served).
package com.lzf.easyfloat.utils

import android.content.Context
import android.graphics.PixelFormat
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.view.WindowManager.LayoutParams as LP
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.OnTouchRangeListener
import com.lzf.easyfloat.widget.BaseSwitchView

object DisplayUtils {
    /** Full screen height minus the navigation bar. */
    @JvmStatic fun rejectedNavHeight(context: Context): Int {
        val dm = DisplayMetrics()
        @Suppress("DEPRECATION") context.getSystemService(WindowManager::class.java).defaultDisplay.getRealMetrics(dm)
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return dm.heightPixels - if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

/** The close area: the bottom sixth of the screen. */
object DragUtils {
    private var area: BaseSwitchView? = null

    /** Feed every drag event: shows the area while dragging, reports touchUpInRange when released inside it. */
    @JvmStatic fun registerDragClose(event: MotionEvent, listener: OnTouchRangeListener?) {
        val ctx = EasyFloat.windows.values.firstOrNull()?.root?.context ?: return
        val wm = ctx.getSystemService(WindowManager::class.java)
        val h = ctx.resources.displayMetrics.heightPixels
        val inRange = event.rawY >= h - h / 6
        val v = area ?: BaseSwitchView(ctx).also {
            area = it
            if (Settings.canDrawOverlays(ctx)) wm.addView(it, LP(LP.MATCH_PARENT, h / 6, LP.TYPE_APPLICATION_OVERLAY,
                LP.FLAG_NOT_FOCUSABLE or LP.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT).apply { gravity = Gravity.BOTTOM })
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            area = null
            if (v.parent != null) wm.removeView(v)
            if (inRange && event.actionMasked == MotionEvent.ACTION_UP) listener?.touchUpInRange()
        } else {
            v.setInRange(inRange)
            listener?.touchInRange(inRange, v)
        }
    }
}
