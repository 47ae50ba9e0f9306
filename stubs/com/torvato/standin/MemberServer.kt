// Stand-in for the member server (no network): goods from the shipped assets/member_goods.json, each user's
// member (VIP) state, and orders. Every order stays UNPAID; only a test's own markPaid call makes one PAID.
package com.torvato.standin

import android.content.Context
import org.json.JSONArray

object MemberServer {
    const val UNPAID = "UNPAID"
    const val PAID = "PAID"

    class Order(val id: String, val user: String, val goodsId: Int, val payType: Int, var status: String = UNPAID)

    val orders = mutableListOf<Order>()
    private val vips = mutableSetOf<String>()

    fun goods(context: Context) =
        JSONArray(context.assets.open("member_goods.json").bufferedReader().use { it.readText() })

    fun isVip(user: String) = user in vips

    fun createOrder(user: String, goodsId: Int, payType: Int): String =
        Order("order${orders.size + 1}", user, goodsId, payType).also { orders += it }.id

    fun status(orderId: String) = orders.firstOrNull { it.id == orderId }?.status ?: UNPAID

    /** For tests only: the order was paid, so its user becomes a member. */
    fun markPaid(orderId: String) = orders.first { it.id == orderId }.run { status = PAID; vips += user }
}
