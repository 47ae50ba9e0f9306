/*
 * Shows the drawable ids in gouwulist as a five-column grid and passes the tapped position to
 * choose under the key "GOUWU_PIC". The start button calls showSuspendWindow only through
 * AdUtils.checkFunction. The information-flow ad that initView loads into informationFlowContainer
 * is released again in onDestroy.
 */
package com.example.module_hzd_suspend_window.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.example.module_hzd_suspend_window.R
import com.example.module_hzd_suspend_window.data.gouwulist
import com.example.module_hzd_suspend_window.databinding.ActivitySuspendWindowGouwuBinding
import com.example.module_hzd_suspend_window.databinding.ItemPfStyle3Binding
import com.example.module_ui_compose.adapter.bindAdapter
import com.jtkj.common.base.BaseViewModel
import com.torvato.lib_base.activity.BaseMvvmActivity
import com.torvato.lib_base.utils.AdUtils
import com.torvato.lib_base.utils.BaseUtils

/** 图标设置: picks the floating clock's icon from gouwulist (GOUWU_PIC); same shape as SuspendWindowBgActivity. */
class SuspendWindowGouWuActivity : BaseMvvmActivity<ActivitySuspendWindowGouwuBinding, BaseViewModel>() {
    override fun initLayout(): Int = R.layout.activity_suspend_window_gouwu
    /**
     * Returns 0 as the BR id. Nothing is bound by variable, since BaseSuspendBinding's setVariable
     * always returns false.
     */
    override fun initBR(): Int = 0

    override fun initView() {
        AdUtils.loadInformationFlowAd(this, binding.informationFlowContainer)
        BaseUtils.setStatusBarLucency(this)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivStartWindow.setOnClickListener { AdUtils.checkFunction(this) { showSuspendWindow() } }
        styleSuspendWindow(binding.root)
        // Each item is an Int drawable resource id, and each row's root is the ImageView ivPic.
        binding.rvList.bindAdapter<ItemPfStyle3Binding, Int>(gouwulist) {
            layoutManger = GridLayoutManager(this@SuspendWindowGouWuActivity, 5)
            onBindView { holder, item, _ -> holder.ivPic.setImageResource(item) }
            // choose gets the adapter position, not the drawable id, so the value depends on the
            // order of gouwulist.
            onItemClick { _, _, position -> choose(this@SuspendWindowGouWuActivity, "GOUWU_PIC", position) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdUtils.destroyInformationFlowAd()
    }
}
