/*
 * Runs the home screen of a floating clock. It shows today's date, and a timer refreshes a
 * millisecond clock on both this screen and the floating window. A switch creates or dismisses a
 * draggable EasyFloat window tagged XUANFU_TAG, which styles itself from three saved MmkvUtils
 * indexes. The window's own close paths (tvTab3 or dropping it on the drag-close area) also
 * uncheck the switch, so the switch and the window stay in step. The other buttons open
 * activities, most of them only inside an AdUtils.checkFunction callback.
 */
package com.example.module_hzd_suspend_window

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import com.blankj.utilcode.util.ThreadUtils
import com.example.module_hzd_suspend_window.activity.ChengJiContainerActivity
import com.example.module_hzd_suspend_window.activity.DaoShuRiContainerActivity
import com.example.module_hzd_suspend_window.activity.MiaoBiaoContainerActivity
import com.example.module_hzd_suspend_window.activity.SuspendWindowBgActivity
import com.example.module_hzd_suspend_window.activity.SuspendWindowGouWuActivity
import com.example.module_hzd_suspend_window.activity.SuspendWindowPiFuActivity
import com.example.module_hzd_suspend_window.activity.SuspendWindowSettingActivity
import com.example.module_hzd_suspend_window.activity.startFromWindow
import com.example.module_hzd_suspend_window.activity.tickSuspendWindow
import com.example.module_hzd_suspend_window.data.XUANFU_TAG
import com.example.module_hzd_suspend_window.data.gouwulist
import com.example.module_hzd_suspend_window.data.pflist
import com.example.module_hzd_suspend_window.data.xfbglist
import com.example.module_hzd_suspend_window.databinding.FragmentSuspendWindowHomeBinding
import com.example.module_ui_compose.adapter.hide
import com.example.module_ui_compose.adapter.invisible
import com.example.module_ui_compose.adapter.show
import com.torvato.lib_base.fragment.BaseMvvmFragment
import com.torvato.lib_base.utils.AdUtils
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

/**
 * Holds no state besides the timer and the shared clock format, so the floating window's look is
 * rebuilt from saved indexes each time it is created.
 */
class SuspendWindowHomeFragment : BaseMvvmFragment<FragmentSuspendWindowHomeBinding, BaseViewModel>() {
    /**
     * Set in initView and cancelled in onDestroyView, so each view owns exactly one repeating
     * refresh task.
     */
    private var timer: Timer? = null

    //悬浮窗时间格式
    private val dateFormat = SimpleDateFormat("HH:mm:ss:SSS")
    override fun initLayout(): Int = R.layout.fragment_suspend_window_home

    override fun initBR(): Int = 0

    override fun initView(itemView: View, savedInstanceState: Bundle?) {

        //设置当前日期
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Formatted once per view creation, so the date does not roll over at midnight while the
        // view stays up.
        binding.tvDate.text = format.format(Date())

        //刷新主界面以及悬浮窗上的显示时间
        timer = Timer().apply {
            // Delay 0 and period 100 mean the first tick runs at once and then about ten times a
            // second. TimerTask runs on the Timer's own thread, which is why the body hops to the
            // main thread before touching any view or dateFormat.
            schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnUiThread { //这个方法在主线程执行
                        //刷新悬浮窗上的时间

                        val currentTime = System.currentTimeMillis()
                        // One timestamp feeds both labels, so the screen and the floating window
                        // show the same value on each tick.
                        binding.tvTimeMain.text = dateFormat.format(Date(currentTime))
                        // The safe calls make this a no-op while no window with XUANFU_TAG exists,
                        // for example when the switch is off.
                        EasyFloat.getFloatView(XUANFU_TAG)?.findViewById<TextView>(
                            R.id.tvXfTimeMain
                        )?.text = dateFormat.format(Date(currentTime))

                    }
                }
            }, 0,100)
        }

        binding.switchTag.apply {
            // Setting isChecked to false from the window's close paths also runs this listener, so
            // its else branch dismisses the same tag again.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The window is built and shown only inside this callback, so nothing appears
                    // unless checkFunction invokes it.
                    AdUtils.checkFunction(requireActivity()) {
                        EasyFloat.with(requireActivity())
                            .setLayout(R.layout.item_suspend_window) { view ->
                                val flow: Flow? =
                                    view.findViewById(R.id.flowTag)
                                // Tapping the clock shows the Flow tag row, and tvTab4 hides it
                                // again; both use the same flowTag view found above.
                                view.findViewById<TextView>(R.id.tvXfTimeMain).setOnClickListener {
                                    flow!!.show()
                                }
                                // Opens an activity from the floating window's own context through
                                // startFromWindow, gated like the home-screen buttons.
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
                                // Unchecks the switch as well as dismissing, so the home screen
                                // does not show the window as still on.
                                view.findViewById<TextView>(R.id.tvTab3).setOnClickListener {
                                    binding.switchTag.isChecked = false
                                    EasyFloat.dismiss(XUANFU_TAG, true)
                                }
                                view.findViewById<TextView>(R.id.tvTab4).setOnClickListener {
                                    flow!!.hide()
                                }

                                val ivBg = view.findViewById<TextView>(R.id.ivBg)
                                // -1 means no background was saved and selects the default style.
                                // Any other value indexes xfbglist, so a saved 2 uses xfbglist[2].
                                val bgIndex = MmkvUtils.get("GOUWU_BG", -1)
                                if (bgIndex == -1) {
                                    ivBg?.setBackgroundResource(R.drawable.bg_xf_style1)
                                } else {
                                    ivBg?.setBackgroundResource(xfbglist[bgIndex])
                                }

                                val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
                                // -1 keeps the icon hidden. A saved index shows it and loads that
                                // entry from gouwulist.
                                val gouwuIndex = MmkvUtils.get("GOUWU_PIC", -1)
                                if (gouwuIndex == -1) {
                                    ivIcon?.invisible()
                                } else {
                                    ivIcon?.show()
                                    ivIcon?.setImageResource(gouwulist[gouwuIndex])
                                }


                                // pflist entries are pairs whose first value is a colour string
                                // for Color.parseColor. With -1, a fixed colour is used instead.
                                val txIndex = MmkvUtils.get("GOUWU_TEXT", -1)
                                val tvXfTimeMain = view.findViewById<TextView>(R.id.tvXfTimeMain)
                                if (txIndex == -1) {
                                    tvXfTimeMain?.setTextColor(Color.parseColor("#00FFEF"))
                                } else {
                                    //设置字体颜色
                                    tvXfTimeMain?.setTextColor(Color.parseColor(pflist[txIndex].first))
                                }
                                // Called last, after the background, icon and text colour above
                                // have been applied to the new window view.
                                tickSuspendWindow(view)

                            }.setShowPattern(ShowPattern.ALL_TIME)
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
                            .setDisplayHeight { context ->
                                DisplayUtils.rejectedNavHeight(
                                    context
                                )
                            }
                            .registerCallback {
                                createResult { isCreated, msg, view ->

                                }
                                show {

                                }
                                hide {

                                }
                                dismiss {

                                }
                                touchEvent { view, event ->

                                }
                                // registerDragClose receives every drag event and reports when the
                                // finger is released over the close area.
                                drag { view, event ->
                                    //拖到关闭区域内松手时关闭悬浮窗
                                    DragUtils.registerDragClose(event,
                                        object : OnTouchRangeListener {
                                            override fun touchInRange(
                                                inRange: Boolean,
                                                view: BaseSwitchView
                                            ) {
                                            }

                                            // Releasing inside the close area mirrors tvTab3: the
                                            // switch is unchecked and the window dismissed.
                                            override fun touchUpInRange() {
                                                binding.switchTag.isChecked = false
                                                EasyFloat.dismiss(XUANFU_TAG, true)
                                            }

                                        })

                                }
                                dragEnd {

                                }
                            }.show()
                            }




                } else {
                    // Turning the switch off by hand removes the window. The timer keeps running,
                    // but its lookup then finds no view.
                    EasyFloat.dismiss(XUANFU_TAG, true)
                }
            }

        }

        // ONETIME is shared with tvSetting. The first click on either button saves it and opens
        // directly; every later click on both goes through checkFunction.
        binding.tvPf.setOnClickListener {
            if (MmkvUtils.get("ONETIME", false)) {
                AdUtils.checkFunction(requireActivity()) {
                    navigateTo(SuspendWindowPiFuActivity::class.java)
                }
            } else {
                MmkvUtils.save("ONETIME", true)
                navigateTo(SuspendWindowPiFuActivity::class.java)
            }
        }

        // Same ONETIME rule as tvPf, so a first visit to the skin screen already counts against
        // this button.
        binding.tvSetting.setOnClickListener {
            if (MmkvUtils.get("ONETIME", false)) {
                AdUtils.checkFunction(requireActivity()) {
                    navigateTo(SuspendWindowSettingActivity::class.java)
                }
            } else {
                MmkvUtils.save("ONETIME", true)
                navigateTo(SuspendWindowSettingActivity::class.java)
            }
        }

        // The stopwatch screen opens only inside the checkFunction callback.
        binding.tvTab1.setOnClickListener {
            AdUtils.checkFunction(requireActivity()) {
                //秒表计时
                navigateTo(MiaoBiaoContainerActivity::class.java)
            }
        }

        // This tab and tvTab3 open their screens directly, without checkFunction.
        binding.tvTab2.setOnClickListener {
            //倒数日
            navigateTo(DaoShuRiContainerActivity::class.java)
        }

        binding.tvTab3.setOnClickListener {
            //闹钟
            navigateTo(ChengJiContainerActivity::class.java)
        }
        // The background and hook screens both open only inside the checkFunction callback.
        binding.tvTab4.setOnClickListener {
            //背景设置
            AdUtils.checkFunction(requireActivity()) {
                navigateTo(SuspendWindowBgActivity::class.java)
            }
        }
        binding.tvTab5.setOnClickListener {
            //纯钩设置
            AdUtils.checkFunction(requireActivity()) {
                navigateTo(SuspendWindowGouWuActivity::class.java)
            }
        }
    }

    /**
     * The floating window is not dismissed here, so with ShowPattern.ALL_TIME it can outlive this
     * view while its time label stops changing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is started with each view, so it stops with that view.
        timer?.cancel()
    }
}
