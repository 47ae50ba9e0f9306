package com.example.module_hzd_suspend_window.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.example.module_hzd_suspend_window.R
import com.example.module_hzd_suspend_window.data.XUANFU_TAG
import com.example.module_hzd_suspend_window.data.gouwulist
import com.example.module_hzd_suspend_window.data.pflist
import com.example.module_hzd_suspend_window.data.xfbglist
import com.example.module_hzd_suspend_window.databinding.ActivitySuspendWindowBgBinding
import com.example.module_hzd_suspend_window.databinding.ItemPfStyle2Binding
import com.example.module_ui_compose.adapter.bindAdapter
import com.example.module_ui_compose.adapter.hide
import com.example.module_ui_compose.adapter.invisible
import com.example.module_ui_compose.adapter.show
import com.jtkj.common.base.BaseViewModel
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnTouchRangeListener
import com.lzf.easyfloat.utils.DragUtils
import com.lzf.easyfloat.widget.BaseSwitchView
import com.torvato.lib_base.activity.BaseMvvmActivity
import com.torvato.lib_base.utils.AdUtils
import com.torvato.lib_base.utils.BaseUtils
import com.torvato.lib_base.utils.MmkvUtils
import java.text.SimpleDateFormat
import java.util.Date

/** 背景设置: picks the floating clock's background from xfbglist (GOUWU_BG). */
class SuspendWindowBgActivity : BaseMvvmActivity<ActivitySuspendWindowBgBinding, BaseViewModel>() {
    override fun initLayout(): Int = R.layout.activity_suspend_window_bg
    override fun initBR(): Int = 0

    override fun initView() {
        AdUtils.loadInformationFlowAd(this, binding.informationFlowContainer)
        BaseUtils.setStatusBarLucency(this)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivStartWindow.setOnClickListener { AdUtils.checkFunction(this) { showSuspendWindow() } }
        styleSuspendWindow(binding.root)
        binding.rvList.bindAdapter<ItemPfStyle2Binding, Int>(xfbglist) {
            layoutManger = GridLayoutManager(this@SuspendWindowBgActivity, 3)
            onBindView { holder, item, _ -> holder.ivPic.setImageResource(item) }
            onItemClick { _, _, position -> choose(this@SuspendWindowBgActivity, "GOUWU_BG", position) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdUtils.destroyInformationFlowAd()
    }
}

/** Styles a view holding ivBg / ivIcon / tvXfTimeMain from the saved GOUWU_BG / GOUWU_PIC / GOUWU_TEXT (-1: defaults). */
internal fun styleSuspendWindow(view: View?) {
    val bg = MmkvUtils.get("GOUWU_BG", -1)
    val pic = MmkvUtils.get("GOUWU_PIC", -1)
    val text = MmkvUtils.get("GOUWU_TEXT", -1)
    view?.findViewById<View>(R.id.ivBg)?.setBackgroundResource(if (bg == -1) R.drawable.bg_xf_style1 else xfbglist[bg])
    view?.findViewById<ImageView>(R.id.ivIcon)?.run { if (pic == -1) invisible() else { show(); setImageResource(gouwulist[pic]) } }
    view?.findViewById<TextView>(R.id.tvXfTimeMain)?.setTextColor(Color.parseColor(if (text == -1) "#00FFEF" else pflist[text].first))
}

/** Item 0 is free, the others go through the ad gate; saves the index, restyles the preview and the live window. */
internal fun choose(activity: Activity, key: String, position: Int) {
    val pick = {
        MmkvUtils.save(key, position)
        styleSuspendWindow(activity.findViewById(android.R.id.content))
        styleSuspendWindow(EasyFloat.getFloatView(XUANFU_TAG))
    }
    if (position == 0) pick() else AdUtils.checkFunction(activity, pick)
}

/** Opens the floating clock like the other screens' start button (tab row, tabs, drag to the close area). */
internal fun Activity.showSuspendWindow() = EasyFloat.with(this).setLayout(R.layout.item_suspend_window) { view ->
    val flow = view.findViewById<View>(R.id.flowTag)
    view.findViewById<View>(R.id.tvXfTimeMain).setOnClickListener { flow.show() }
    view.findViewById<View>(R.id.tvTab1).setOnClickListener {
        AdUtils.checkFunction(view.context) { view.startFromWindow(SuspendWindowSettingActivity::class.java) }
    }
    view.findViewById<View>(R.id.tvTab2).setOnClickListener {
        AdUtils.checkFunction(view.context) { view.startFromWindow(SuspendWindowPiFuActivity::class.java) }
    }
    view.findViewById<View>(R.id.tvTab3).setOnClickListener { EasyFloat.dismiss(XUANFU_TAG, true) }
    view.findViewById<View>(R.id.tvTab4).setOnClickListener { flow.hide() }
    styleSuspendWindow(view)
    tickSuspendWindow(view)
}.setShowPattern(ShowPattern.ALL_TIME).setSidePattern(SidePattern.RESULT_HORIZONTAL).setTag(XUANFU_TAG)
    .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 200).setLayoutChangedGravity(Gravity.END)
    .registerCallback {
        drag { _, event ->
            DragUtils.registerDragClose(event, object : OnTouchRangeListener {
                override fun touchInRange(inRange: Boolean, view: BaseSwitchView) {}
                override fun touchUpInRange() = EasyFloat.dismiss(XUANFU_TAG, true)
            })
        }
    }.show()

/** Starts [clazz] from the floating window's own context, which outlives the screen that showed the window. */
internal fun View.startFromWindow(clazz: Class<*>) =
    context.startActivity(Intent(context, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/** Keeps the floating clock's time going every 100 ms while [view] is shown, whichever screen opened it. */
internal fun tickSuspendWindow(view: View) {
    val format = SimpleDateFormat("HH:mm:ss:SSS")
    view.post(object : Runnable {
        override fun run() {
            if (!view.isAttachedToWindow) return
            view.findViewById<TextView>(R.id.tvXfTimeMain)?.text = format.format(Date())
            view.postDelayed(this, 100)
        }
    })
}
