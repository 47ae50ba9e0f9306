/*
 * Shows a fixed dialog layout and turns a tap on any of its three buttons into one string event
 * for a single listener.
 */
package com.torvato.module_home.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.torvato.module_home.R

/** Retention dialog of the member centre: events "pay1" (Alipay), "pay2" (WeChat), "exit". */
class VipPayDialog(activity: Activity) : Dialog(activity) {
    private var listener: ((String?) -> Unit)? = null

    init {
        setContentView(R.layout.home_dialog_vip_pay)
        mapOf(R.id.vipPay1 to "pay1", R.id.vipPay2 to "pay2", R.id.vipExit to "exit").forEach { (id, event) ->
            findViewById<View>(id).setOnClickListener {
                // Dismisses before notifying, so the dialog is gone whatever the listener does;
                // with no listener set, a tap only closes it.
                dismiss()
                listener?.invoke(event)
            }
        }
    }

    fun setListener(listener: (String?) -> Unit) {
        this.listener = listener
    }
}
