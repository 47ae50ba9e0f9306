/*
 * Makes the status bar transparent and lets the activity's layout extend beneath it.
 */
package com.torvato.lib_base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object BaseUtils {
    /** Transparent status bar with the content drawn beneath it. */
    @Suppress("DEPRECATION")
    fun setStatusBarLucency(activity: Activity) {
        activity.window.run {
            // The translucent flag draws its own scrim, and statusBarColor only applies with the
            // system-bar-background flag set.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // Or-ing keeps the flags already on the decor view.
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
