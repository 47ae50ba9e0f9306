// Stand-in for the Alipay / WeChat payment SDKs: opens no cashier and takes no money. It answers later on
// the main thread with the order's status as the member server holds it (UNPAID unless a test paid it).
package com.torvato.standin

import android.os.Handler
import android.os.Looper

object PayStandIn {
    fun pay(orderId: String, callback: (String) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(MemberServer.status(orderId)) }
    }
}
