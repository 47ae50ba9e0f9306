/*
 * Lets the user start and tune a floating clock window. `initView` loads a feed ad and wires the
 * back button. It then starts a 100 ms timer whose tick, on the main thread, writes the current
 * time and both transparency values into the float view registered under `XUANFU_TAG`. The two
 * seek bars only store those values, so their changes appear on the next tick. The start button
 * builds the EasyFloat window and styles it from indices saved in MMKV. `onDestroy` cancels the
 * timer and releases the ad.
 */
package com.example.module_hzd_suspend_window.activity

import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import com.blankj.utilcode.util.ThreadUtils
import com.example.module_hzd_suspend_window.R
import com.example.module_hzd_suspend_window.data.XUANFU_TAG
import com.example.module_hzd_suspend_window.data.gouwulist
import com.example.module_hzd_suspend_window.data.pflist
import com.example.module_hzd_suspend_window.data.xfbglist
import com.example.module_hzd_suspend_window.databinding.ActivitySuspendWindowSettingBinding
import com.example.module_ui_compose.adapter.hide
import com.example.module_ui_compose.adapter.invisible
import com.example.module_ui_compose.adapter.show
import com.torvato.lib_base.activity.BaseMvvmActivity
import com.torvato.lib_base.utils.AdUtils
import com.torvato.lib_base.utils.BaseUtils
import com.torvato.lib_base.utils.MmkvUtils
import com.jtkj.common.base.BaseViewModel
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnTouchRangeListener
import com.lzf.easyfloat.utils.DisplayUtils
import com.lzf.easyfloat.utils.DragUtils
import com.lzf.easyfloat.widget.BaseSwitchView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class SuspendWindowSettingActivity :
    BaseMvvmActivity<ActivitySuspendWindowSettingBinding, BaseViewModel>() {
    override fun initLayout(): Int = R.layout.activity_suspend_window_setting
    override fun initBR(): Int = 0

    /**
     * Drives the periodic refresh of the floating window; it is kept so `onDestroy` can cancel it.
     */
    private var timer: Timer? = null
    /**
     * The seek bars write these transparency values and every timer tick reads them, all on the
     * main thread. `bg_tmd` goes straight to the background drawable's alpha, while `txt_tmd` is
     * divided by 10 for the text view's alpha.
     */
    private var bg_tmd = 255
    private var txt_tmd = 255
    /**
     * Produces hours:minutes:seconds:milliseconds, e.g. 14:03:07:250; it is used only inside the
     * main-thread block below.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss:SSS")

    override fun initView() {
        
        // 加载信息流广告
        AdUtils.loadInformationFlowAd(this, binding.informationFlowContainer)

        BaseUtils.setStatusBarLucency(this)
        binding.ivBack.setOnClickListener { finish() }

        timer = Timer().apply {
            // 延迟 0ms 后执行, 每 100ms 执行一次
            schedule(
                object : TimerTask() {
                    override fun run() {
                        // A TimerTask runs on a background thread, so the view updates are posted
                        // to the main thread. The safe calls turn each update into a no-op
                        // whenever the tag lookup yields null, for instance before the window has
                        // been created.
                        ThreadUtils.runOnUiThread {
                            val currentTime = Date(System.currentTimeMillis())
                            EasyFloat.getFloatView(XUANFU_TAG)
                                ?.findViewById<TextView>(R.id.tvXfTimeMain)
                                ?.text = dateFormat.format(currentTime)

                            EasyFloat.getFloatView(XUANFU_TAG)
                                ?.findViewById<TextView>(R.id.ivBg)
                                ?.background?.alpha = bg_tmd

                            EasyFloat.getFloatView(XUANFU_TAG)
                                ?.findViewById<TextView>(R.id.tvXfTimeMain)
                                ?.alpha = txt_tmd.toFloat() / 10

                        }
                    }
                }, 0, 100
            )
        }

        // 进度条
        binding.pb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only stores and echoes the value; the floating window picks it up on the next timer
            // tick, up to 100 ms later.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                txt_tmd = progress
                binding.tvNum1.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        // 进度条
        binding.pb2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Same pattern for the background; this value is used unchanged as the drawable's
                // alpha.
                bg_tmd = progress
                binding.tvNum2.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })


        binding.ivStartWindow.setOnClickListener {
            // The floating window is built only inside the `AdUtils.checkFunction` callback.
            AdUtils.checkFunction(this@SuspendWindowSettingActivity) {

                // The window is tagged `XUANFU_TAG`, the same key the timer and both close
                // handlers use to find or dismiss it, so a later start replaces lookups for that
                // one tag.
                EasyFloat.with(this@SuspendWindowSettingActivity)
                    .setLayout(R.layout.item_suspend_window) { view ->
                        val flowTag = view.findViewById<Flow>(R.id.flowTag)
                        val tvXfTimeMain = view.findViewById<TextView>(R.id.tvXfTimeMain)
                        // Style choices are stored in MMKV as list indices, and -1 (the default
                        // when no key is set) selects the built-in look. The text then uses
                        // #00FFEF, the background uses `bg_xf_style1`, and the icon is made
                        // invisible. A stored index must fall within `pflist`, `xfbglist` or
                        // `gouwulist` respectively.
                        val gouwuTxtIndex = MmkvUtils.get("GOUWU_TEXT", -1)
                        if (gouwuTxtIndex!=-1){
                            tvXfTimeMain?.setTextColor(Color.parseColor(pflist[gouwuTxtIndex].first))
                        }else{
                            tvXfTimeMain?.setTextColor(Color.parseColor("#00FFEF"))
                        }
                        // Tapping the time reveals the tag row; tab 4 hides it again and tab 3
                        // removes the whole window.
                        tvXfTimeMain.setOnClickListener {
                            flowTag.show()
                        }
                        view.findViewById<TextView>(R.id.tvTab1).setOnClickListener {
                            AdUtils.checkFunction(view.context) {
                                view.startFromWindow(SuspendWindowSettingActivity::class.java)
                            }
                        }

                        view.findViewById<TextView>(R.id.tvTab2).setOnClickListener {
                            AdUtils.checkFunction(view.context) {
                                view.startFromWindow(SuspendWindowPiFuActivity::class.java)
                            }
                        }

                        view.findViewById<TextView>(R.id.tvTab3).setOnClickListener {
                            EasyFloat.dismiss(XUANFU_TAG, true)
                        }

                        view.findViewById<TextView>(R.id.tvTab4).setOnClickListener {
                            flowTag.hide()
                        }

                        val gouwuBgIndex = MmkvUtils.get("GOUWU_BG", -1)
                        if (gouwuBgIndex != -1) {
                            view.findViewById<TextView>(R.id.ivBg)?.setBackgroundResource(xfbglist[gouwuBgIndex])
                        }else {
                            view.findViewById<TextView>(R.id.ivBg)?.setBackgroundResource(R.drawable.bg_xf_style1)
                        }

                        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
                        val gouwuPicIndex = MmkvUtils.get("GOUWU_PIC", -1)
                        if (gouwuPicIndex!=-1){
                            ivIcon?.show()
                            ivIcon?.setImageResource(gouwulist[gouwuPicIndex])
                        }else{
                            ivIcon?.invisible()
                        }
                        tickSuspendWindow(view)

                    }
                    .setShowPattern(ShowPattern.ALL_TIME)
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .setTag(XUANFU_TAG)
                    .setDragEnable(true)
                    .hasEditText(false)
                    .setLocation(100, 200)
                    .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 200)
                    .setLayoutChangedGravity(Gravity.END)
                    .setMatchParent(widthMatch = false, heightMatch = false)
                    .setAnimator(DefaultAnimator())
                    .setFilter()
                    .setDisplayHeight { context -> DisplayUtils.rejectedNavHeight(context) }
                    .registerCallback {
                        createResult { isCreated, msg, view ->
                        }
                        show {

                        }
                        hide {

                        }
                        dismiss {

                        }
                        touchEvent { view, motionEvent ->
                        }
                        drag { view, motionEvent ->
                            DragUtils.registerDragClose(motionEvent, object : OnTouchRangeListener {
                                override fun touchInRange(inRange: Boolean, view: BaseSwitchView) {
                                }

                                // Only the release matters here: letting go inside the drag-close
                                // range dismisses the window under the same tag.
                                override fun touchUpInRange() {
                                    EasyFloat.dismiss(XUANFU_TAG, true)
                                }
                            })
                        }
                        dragEnd {

                        }
                    }.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops the periodic updates, but the floating window itself is not dismissed here.
        timer?.cancel()
        AdUtils.destroyInformationFlowAd()
    }
}
