// Replaces the EasyFloat library (com.lzf.easyfloat, not served): own small floating window over WindowManager.
package com.lzf.easyfloat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.view.*
import android.view.WindowManager.LayoutParams as LP
import android.widget.FrameLayout
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.utils.DisplayUtils
import java.lang.ref.WeakReference
import kotlin.math.hypot

object EasyFloat {
    internal val windows = HashMap<String, Builder>()

    @JvmStatic fun with(activity: Activity) = Builder(activity)

    /** Root view of the window shown under [tag], or null. */
    @JvmStatic fun getFloatView(tag: String? = null): View? = windows[tag ?: "default"]?.root

    /** Removes the window; without [force] the animator's exit runs first. */
    @JvmStatic fun dismiss(tag: String? = null, force: Boolean = false) { windows.remove(tag ?: "default")?.remove(force) }

    class Callbacks {
        internal var created: ((Boolean, String?, View?) -> Unit)? = null
        internal var shown: ((View) -> Unit)? = null
        internal var hidden: ((View) -> Unit)? = null
        internal var dismissed: (() -> Unit)? = null
        internal var touched: ((View, MotionEvent) -> Unit)? = null
        internal var dragged: ((View, MotionEvent) -> Unit)? = null
        internal var dragEnded: ((View) -> Unit)? = null
        fun createResult(a: (Boolean, String?, View?) -> Unit) { created = a }
        fun show(a: (View) -> Unit) { shown = a }
        fun hide(a: (View) -> Unit) { hidden = a }
        fun dismiss(a: () -> Unit) { dismissed = a }
        fun touchEvent(a: (View, MotionEvent) -> Unit) { touched = a }
        fun drag(a: (View, MotionEvent) -> Unit) { dragged = a }
        fun dragEnd(a: (View) -> Unit) { dragEnded = a }
    }

    class Builder(activity: Activity) {
        private val activityRef = WeakReference(activity) // only show() needs it; the window doesn't keep it
        private var layoutId = 0
        private var invokeView: ((View) -> Unit)? = null
        private var pattern = ShowPattern.CURRENT_ACTIVITY
        private var side = SidePattern.DEFAULT
        private var tag = "default"
        private var dragEnable = true
        private var gravity = Gravity.TOP or Gravity.START
        private var changedGravity = gravity
        private var offX = 0; private var offY = 0
        private var animator: DefaultAnimator? = null
        private var filter = emptyList<Class<*>>()
        private var displayHeight: (Context) -> Int = { DisplayUtils.rejectedNavHeight(it) }
        private val cb = Callbacks()
        private val lp = LP(LP.WRAP_CONTENT, LP.WRAP_CONTENT, 0, LP.FLAG_NOT_TOUCH_MODAL or LP.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888)
        private lateinit var wm: WindowManager
        internal var root: View? = null
        private var downX = 0f; private var downY = 0f; private var startX = 0; private var startY = 0
        private var dragging = false

        fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply { this.layoutId = layoutId; this.invokeView = invokeView }
        fun setShowPattern(p: ShowPattern) = apply { pattern = p }
        fun setSidePattern(p: SidePattern) = apply { side = p }
        fun setTag(t: String?) = apply { tag = t ?: "default" }
        fun setDragEnable(b: Boolean) = apply { dragEnable = b }
        fun hasEditText(b: Boolean) = apply { lp.flags = LP.FLAG_NOT_TOUCH_MODAL or if (b) 0 else LP.FLAG_NOT_FOCUSABLE }
        /** Top-left position; the later of setLocation / setGravity wins. */
        fun setLocation(x: Int, y: Int) = setGravity(Gravity.TOP or Gravity.START, x, y)
        fun setGravity(g: Int, offsetX: Int = 0, offsetY: Int = 0) = apply { gravity = g; offX = offsetX; offY = offsetY }
        fun setLayoutChangedGravity(g: Int) = apply { changedGravity = g }
        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply {
            lp.width = if (widthMatch) LP.MATCH_PARENT else LP.WRAP_CONTENT
            lp.height = if (heightMatch) LP.MATCH_PARENT else LP.WRAP_CONTENT
        }
        fun setAnimator(a: DefaultAnimator?) = apply { animator = a }
        /** Activities on which the window starts hidden. */
        fun setFilter(vararg clazz: Class<*>) = apply { filter = clazz.toList() }
        fun setDisplayHeight(h: (Context) -> Int) = apply { displayHeight = h }
        fun registerCallback(block: Callbacks.() -> Unit) = apply { cb.block() }

        /**
         * Without overlay permission, this only reports failure through createResult and opens the
         * system settings screen, and the window is not shown after permission is granted.
         * EasyFloat instead requests the permission and creates the window once it is granted.
         */
        fun show() {
            val activity = activityRef.get() ?: return
            val overlay = pattern != ShowPattern.CURRENT_ACTIVITY
            if (windows.containsKey(tag)) return cb.created?.invoke(false, "Tag $tag is already shown", null) ?: Unit
            if (overlay && !Settings.canDrawOverlays(activity)) {
                cb.created?.invoke(false, "No overlay permission", null)
                return activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
            }
            val ctx: Context = if (overlay) activity.applicationContext else activity
            wm = ctx.getSystemService(WindowManager::class.java)
            val v = object : FrameLayout(ctx) {
                override fun onInterceptTouchEvent(e: MotionEvent) = track(this, e)
                override fun onTouchEvent(e: MotionEvent) = true.also { if (e.actionMasked != MotionEvent.ACTION_DOWN) track(this, e) }
            }
            LayoutInflater.from(ctx).inflate(layoutId, v, true)
            v.addOnLayoutChangeListener { _, l, _, r, _, ol, _, or, _ -> // END: the right edge stays put
                if ((changedGravity and Gravity.RIGHT) == Gravity.RIGHT && or != ol && r - l != or - ol && root === v) {
                    lp.x -= r - l - or + ol
                    wm.updateViewLayout(v, lp)
                }
            }
            lp.type = if (overlay) LP.TYPE_APPLICATION_OVERLAY else LP.TYPE_APPLICATION
            lp.gravity = Gravity.TOP or Gravity.START
            v.measure(0, 0)
            val out = Rect()
            Gravity.apply(Gravity.getAbsoluteGravity(gravity, 0), v.measuredWidth, v.measuredHeight,
                Rect(0, 0, ctx.resources.displayMetrics.widthPixels, displayHeight(ctx)), offX, offY, out)
            lp.x = out.left; lp.y = out.top
            // The filter is checked only once, when the window is shown, and only against the
            // activity given to with(). EasyFloat instead hides and shows the window as filtered
            // activities come and go.
            if (activity.javaClass in filter) v.visibility = View.GONE
            invokeView?.invoke(v)
            wm.addView(v, lp)
            root = v
            windows[tag] = this
            animator?.enter(v)
            cb.created?.invoke(true, null, v)
            (if (v.visibility == View.GONE) cb.hidden else cb.shown)?.invoke(v)
        }

        internal fun remove(force: Boolean) {
            val v = root ?: return
            root = null
            val gone: () -> Unit = { wm.removeView(v); cb.dismissed?.invoke() }
            animator.takeIf { !force }?.exit(v, gone) ?: gone()
        }

        /** Moves the window by the drag; true once the touch is a drag (the children then get a cancel). */
        private fun track(v: View, e: MotionEvent): Boolean {
            if (root !== v) return false
            cb.touched?.invoke(v, e)
            if (!dragEnable) return false
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> { downX = e.rawX; downY = e.rawY; startX = lp.x; startY = lp.y; dragging = false }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.rawX - downX; val dy = e.rawY - downY
                    if (!dragging && hypot(dx, dy) < ViewConfiguration.get(v.context).scaledTouchSlop) return false
                    dragging = true
                    lp.x = startX + dx.toInt()
                    lp.y = (startY + dy.toInt()).coerceIn(0, maxOf(0, displayHeight(v.context) - v.height))
                    wm.updateViewLayout(v, lp)
                    cb.dragged?.invoke(v, e)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    cb.dragged?.invoke(v, e)
                    if (root !== v) return true // closed by the drag callback
                    val sw = v.resources.displayMetrics.widthPixels
                    val left = when (side) {
                        SidePattern.RESULT_LEFT -> true
                        SidePattern.RESULT_RIGHT -> false
                        SidePattern.RESULT_HORIZONTAL -> lp.x + v.width / 2 < sw / 2
                        else -> null
                    }
                    if (left != null) { lp.x = if (left) 0 else sw - v.width; wm.updateViewLayout(v, lp) }
                    cb.dragEnded?.invoke(v)
                    return true
                }
            }
            return dragging
        }
    }
}
