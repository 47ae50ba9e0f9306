/*
 * Shows the common_load_progress_dialog layout without a window title, with the given message in
 * its text view.
 */
package com.jtkj.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.jtkj.common.R

/** A spinning progress bar with a message. */
class BaseLoadProgressDialog(context: Context, message: String) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.common_load_progress_dialog)
        findViewById<TextView>(R.id.tvLoadMessage).text = message
        // Outside touches no longer close it; back still can, as cancelable is left unchanged.
        setCanceledOnTouchOutside(false)
    }
}
