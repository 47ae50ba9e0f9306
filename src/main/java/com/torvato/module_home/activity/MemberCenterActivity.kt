/*
 * Member-centre screen, reachable by its ARouter path, that shows a Compose MemberCenterScreen
 * backed by MemberViewModel. On every resume it refreshes user info and runs a one-shot automatic
 * checkout when that flag is set and the user is logged in. The screen's click and the back key
 * both wire VipPayDialog events to the same steps. "pay1" and "pay2" each pick a pay type, set the
 * confirmation flags and call preOrder. "exit" sets IsOpen to false, so the next click finishes
 * the activity instead of showing the dialog.
 */
package com.torvato.module_home.activity

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route

import com.torvato.lib_base.activity.BaseMvvmActivity
import com.torvato.module_home.R
import com.torvato.module_home.databinding.ActivityContainerMemberBinding
import com.torvato.module_home.dialog.VipPayDialog
import com.torvato.module_home.model.MemberViewModel
import com.torvato.module_home.model.PayTypeItem
import com.torvato.module_home.screen.MemberCenterScreen
import com.jtkj.common.base.BaseViewModel

@Route(path = "/home/route/MemberCenterActivity")
class MemberCenterActivity : BaseMvvmActivity<ActivityContainerMemberBinding, BaseViewModel>() {
    /**
     * The generic type is BaseViewModel, but all member logic goes through this separately
     * obtained MemberViewModel.
     */
    private val model: MemberViewModel by viewModels()
    private var vipPayDialog: VipPayDialog? = null
    /**
     * Starts true and is only ever set to false, by the dialog's "exit" event; nothing shown sets
     * it back.
     */
    private var IsOpen = true
    override fun initLayout(): Int {
        return R.layout.activity_container_member
    }

    override fun initBR(): Int {
        return 0
    }


    override fun onResume() {
        super.onResume()

        // Refreshed on every resume, so a login done on another screen is picked up before the
        // checkout check below.
        model.updateUserInfo()
        if (model.isAutoCheckout && model.isLogIn.value) {
            // The flag is cleared before preOrder so that a later onResume, such as returning from
            // another app, does not place the order a second time.
            model.isAutoCheckout = false
            model.preOrder(this@MemberCenterActivity)
        }
    }

    override fun initView() {
        enableEdgeToEdge()
        vipPayDialog = VipPayDialog(this@MemberCenterActivity)
        // The dialog listener is installed on every click, just before the dialog is shown.
        binding.composeview.setContent {
            MemberCenterScreen(
                viewModel = model,
                onClick = {
                    vipPayDialog?.setListener { event: String? ->
                        when (event) {
                            "pay1" -> {
                                // The pay type is chosen and both flags are set before preOrder,
                                // so the order is placed with them already in effect; "pay2"
                                // follows the same steps with id 2.
                                model.selectPayType(
                                    PayTypeItem(
                                        4,
                                        "支付宝支付",
                                        R.drawable.home_member_zfb_pay,
                                        true
                                    )
                                )
                                model.showPayConfirm = false
                                model.confirmSelected = true
                                model.preOrder(this@MemberCenterActivity)

                            }

                            "pay2" -> {
                                model.selectPayType(
                                    PayTypeItem(
                                        2,
                                        "微信支付",
                                        R.drawable.home_member_wx_pay,
                                        true
                                    )
                                )
                                model.showPayConfirm = false
                                model.confirmSelected = true
                                model.preOrder(this@MemberCenterActivity)

                            }

                            "exit" -> IsOpen = false
                        }
                    }
                    if (IsOpen) vipPayDialog?.show() else this@MemberCenterActivity.finish()
                }
            )
        }
    }


    /**
     * super.onBackPressed() runs first, and the same listener as the screen click is then
     * installed on the dialog.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        vipPayDialog?.setListener { event: String? ->
            when (event) {
                "pay1" -> {
                    model.selectPayType(
                        PayTypeItem(
                            4,
                            "支付宝支付",
                            R.drawable.home_member_zfb_pay, true
                        )
                    )
                    model.showPayConfirm = false
                    model.confirmSelected = true
                    model.preOrder(this@MemberCenterActivity)
                }

                "pay2" -> {
                    model.selectPayType(
                        PayTypeItem(
                            2,
                            "微信支付",
                            R.drawable.home_member_wx_pay, true
                        )
                    )
                    model.showPayConfirm = false
                    model.confirmSelected = true
                    model.preOrder(this@MemberCenterActivity)
                }

                "exit" -> IsOpen = false
            }
        }
        // While IsOpen is true, back shows the payment dialog again; after an "exit" event it
        // falls through to super.onBackPressed().
        if (IsOpen) {
            vipPayDialog?.show()
        } else super.onBackPressed()
    }
}
