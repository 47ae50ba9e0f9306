/*
 * Reuses the shared container layout to show a timer fragment. `initView` makes the status bar
 * translucent, asks ARouter for the fragment at the given path, and swaps it into `flContainer`.
 * `initBR` returns 0.
 */
package com.example.module_hzd_suspend_window.activity

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.example.module_hzd_suspend_window.R
import com.example.module_hzd_suspend_window.databinding.ActivityDaoshuriContainerBinding
import com.torvato.lib_base.activity.BaseMvvmActivity
import com.torvato.lib_base.utils.BaseUtils
import com.jtkj.common.base.BaseViewModel

class MiaoBiaoContainerActivity : BaseMvvmActivity<ActivityDaoshuriContainerBinding, BaseViewModel>() {

    override fun initLayout(): Int =R.layout.activity_daoshuri_container
    override fun initBR(): Int = 0

    override fun initView() {

        BaseUtils.setStatusBarLucency(this)
        // The cast is unchecked, so a null or non-Fragment result from `navigation()` throws here
        // rather than showing an empty container.
        var fragment = ARouter.getInstance().build("/fragmenthometime/route/lzqtimer").navigation() as Fragment
        supportFragmentManager.beginTransaction().replace(R.id.flContainer,fragment).commit()
    }
}
