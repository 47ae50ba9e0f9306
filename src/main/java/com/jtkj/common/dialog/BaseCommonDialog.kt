/*
 * Builds a title-less dialog from common_dialog, keeps the title and message views for the chained
 * setters, and forwards the two button taps to one optional listener.
 */
package com.jtkj.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.jtkj.common.R

/** Dialog with a title, a message and 确定 / 取消 buttons. */
class BaseCommonDialog(context: Context) : Dialog(context) {
    private var listener: OnClickBottomListener? = null
    private val tvTitle: TextView
    private val tvMessage: TextView

    init {
        // Must come before setContentView, as a window rejects feature requests once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.common_dialog)
        tvTitle = findViewById(R.id.tvDialogTitle)
        tvMessage = findViewById(R.id.tvDialogMessage)
        // Neither button closes the dialog here; that is left to the listener, and with none set
        // taps do nothing.
        findViewById<TextView>(R.id.btnDialogPositive).setOnClickListener { listener?.onPositiveClick() }
        findViewById<TextView>(R.id.btnDialogNegtive).setOnClickListener { listener?.onNegtiveClick() }
    }

    /**
     * An overload taking String, so a String goes to tvTitle rather than Dialog's window title.
     */
    fun setTitle(title: String): BaseCommonDialog = apply { tvTitle.text = title }

    fun setMessage(message: String): BaseCommonDialog = apply { tvMessage.text = message }

    fun setOnClickBottomListener(listener: OnClickBottomListener): BaseCommonDialog = apply { this.listener = listener }

    interface OnClickBottomListener {
        fun onPositiveClick()
        fun onNegtiveClick()
    }
}
