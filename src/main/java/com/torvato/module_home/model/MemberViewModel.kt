/*
 * Holds the member-centre state as Compose snapshot state: packages read once from MemberServer,
 * the chosen package, pay options, and flags for the confirm prompt and loading. preOrder drives
 * checkout. When the user is signed out it sets showPayConfirm or isAutoCheckout and routes to
 * sign-in. Once a payment callback reports success, it writes the vip flag into GlobalUserInfo,
 * which updateUserInfo also refreshes.
 */
package com.torvato.module_home.model

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.torvato.lib_base.constant.AppConfig
import com.torvato.lib_base.constant.GlobalUserInfo
import com.torvato.module_home.R
import com.torvato.standin.MemberServer
import com.torvato.standin.PayStandIn
import kotlinx.coroutines.flow.StateFlow

/** A member package as the member server lists it. */
class MemberGoods(
    val goods_id: Int, val goods_name: String, val goods_price: Double, val original_price: Double, val goods_unit: String
) {
    var isSelected by mutableStateOf(false)
}

class MemberViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Built once at construction from the JSON array MemberServer.goods returns; getInt and
     * getString throw if an entry lacks a key, so one malformed entry makes creating the ViewModel
     * fail.
     */
    val goodsList: List<MemberGoods> = MemberServer.goods(app).let { a ->
        List(a.length()) { i ->
            a.getJSONObject(i).run {
                MemberGoods(getInt("goods_id"), getString("goods_name"), getDouble("goods_price"),
                    getDouble("original_price"), getString("goods_unit"))
            }
        }
    }
    /**
     * Defaults to the first package and marks it selected; an empty list leaves null, and preOrder
     * then returns without ordering.
     */
    var selectedGoods by mutableStateOf(goodsList.firstOrNull()?.also { it.isSelected = true })
    var payTypes by mutableStateOf(
        listOf(
            PayTypeItem(4, "支付宝支付", R.drawable.home_member_zfb_pay, true),
            PayTypeItem(2, "微信支付", R.drawable.home_member_wx_pay, false)
        )
    )
        /**
         * Only selectPayType replaces this list, always with a new list, so Compose sees each
         * change.
         */
        private set
    var confirmSelected by mutableStateOf(false)
    var showPayConfirm by mutableStateOf(false)
    var isLoading by mutableStateOf(false)
    /**
     * Plain field rather than observable state; preOrder sets it when checkout has to wait for
     * sign-in.
     */
    var isAutoCheckout = false
    val isLogIn: StateFlow<Boolean> = GlobalUserInfo.isLogIn()

    /** Selects the pay type with item's id; every other one is cleared. */
    fun selectPayType(item: PayTypeItem) {
        // Every item is copied with selected true only for the matching id, e.g. choosing id 2
        // from [4 selected, 2] gives [4 cleared, 2 selected]; an id missing from the list leaves
        // none selected, and preOrder's first { it.selected } then throws.
        payTypes = payTypes.map { it.copy(selected = it.id == item.id) }
    }

    /** Refreshes the signed-in user's member state from the member server. */
    fun updateUserInfo() {
        val user = GlobalUserInfo.userName
        // Skipped when signed out or the user name is null; otherwise the vip flag is overwritten
        // with the server's answer.
        if (isLogIn.value && user != null) GlobalUserInfo.setVip(MemberServer.isVip(user))
    }

    /**
     * Not signed in: the pay-confirm dialog first; once it is confirmed (confirmSelected), the sign-in
     * page, and onResume checks out after sign-in. Signed in: consent is needed when APP_MARKETS == 1,
     * then selectedGoods is ordered with the selected pay type and the payment's answer is shown.
     */
    fun preOrder(context: Context) {
        if (!isLogIn.value) {
            // A first call only raises the confirm prompt; a later call after confirmSelected is
            // set goes on to sign-in.
            if (!confirmSelected) {
                showPayConfirm = true
                return
            }
            isAutoCheckout = true
            ARouter.getInstance().build("/base/route/UserActivity")
                .withString("pageName", "userLogin").navigation(context)
            return
        }
        if (AppConfig.APP_MARKETS == 1 && !confirmSelected) {
            Toaster.show("请先同意开通所选会员特权服务")
            return
        }
        val goods = selectedGoods ?: return
        // A null user name ends the call here, before any order is created or loading is shown.
        val orderId = MemberServer.createOrder(GlobalUserInfo.userName ?: return, goods.goods_id,
            payTypes.first { it.selected }.id)
        // Loading starts only once an order id exists and is cleared in the callback whatever the
        // status.
        isLoading = true
        PayStandIn.pay(orderId) { status ->
            isLoading = false
            // Any status other than PAID counts as unfinished and leaves the vip flag as it was.
            if (status == MemberServer.PAID) {
                GlobalUserInfo.setVip(true)
                Toaster.show("支付成功")
            } else Toaster.show("支付未完成")
        }
    }
}
