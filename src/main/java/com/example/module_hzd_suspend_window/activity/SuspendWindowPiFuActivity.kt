/*
 * Shows a live clock and a five-column grid of colour choices from pflist, and can open a floating
 * clock window through EasyFloat. Picking a colour saves its pflist index under "GOUWU_TEXT" in
 * MMKV. A 100 ms timer reads that index on each tick to colour the floating window's clock. When
 * the window is built, it also reads the "GOUWU_BG" and "GOUWU_PIC" indexes to pick its background
 * and icon, and it is found again later by XUANFU_TAG. The activity's view is set up in initView,
 * and onDestroy cancels the timer and releases the information-flow ad.
 */
package com.example.module_hzd_suspend_window.activity

import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.example.module_hzd_suspend_window.R
import com.example.module_hzd_suspend_window.data.XUANFU_TAG
import com.example.module_hzd_suspend_window.data.gouwulist
import com.example.module_hzd_suspend_window.data.pflist
import com.example.module_hzd_suspend_window.data.xfbglist
import com.example.module_hzd_suspend_window.databinding.ActivitySuspendWindowPifuBinding
import com.example.module_hzd_suspend_window.databinding.ItemPfStyle1Binding
import com.example.module_ui_compose.adapter.bindAdapter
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

class SuspendWindowPiFuActivity : BaseMvvmActivity<ActivitySuspendWindowPifuBinding, BaseViewModel>() {
    /**
     * Created in initView and cancelled in onDestroy; it is nullable so onDestroy does nothing if
     * no timer was ever made.
     */
    private var timer: Timer? = null
    private var colorTarget = "#00FFEF"
    /**
     * Gives millisecond clock text such as 14:05:09:042; in the shown code it is only used inside
     * runOnUiThread, so one instance is not shared across threads.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss:SSS")

    override fun initLayout(): Int {
        return R.layout.activity_suspend_window_pifu
    }

    override fun initBR(): Int {
        return 0
    }

    override fun initView() {

        AdUtils.loadInformationFlowAd(this,binding.informationFlowContainer)

        BaseUtils.setStatusBarLucency(this)
        binding.ivBack.setOnClickListener {
            this@SuspendWindowPiFuActivity.finish()
        }

        // The date label is formatted once here, unlike the clock, which the timer rewrites.
        val format = SimpleDateFormat("yyyy-MM-dd")
        binding.tvDate.text = format.format(Date())

        timer = Timer()
        // The first tick runs at once and later ticks every 100 ms on the Timer's own thread,
        // which is why the view work is posted to the UI thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread {
                    val time = Date(System.currentTimeMillis())
                    binding.tvTimeMain.text = dateFormat.format(time)
                    // getFloatView gives null when no floating window with this tag exists, so the
                    // safe calls below then leave only the activity clock updated.
                    val textView = EasyFloat.getFloatView(XUANFU_TAG)?.findViewById<TextView>(R.id.tvXfTimeMain)
                    textView?.text = dateFormat.format(time)
                    // The value -1 means no colour was ever saved; otherwise it is an index into
                    // pflist whose first element is a colour string, so a saved 3 gives
                    // Color.parseColor(pflist[3].first).
                    val targetColor = MmkvUtils.get("GOUWU_TEXT", -1)
                    if (targetColor != -1) {
                        textView?.setTextColor(Color.parseColor(pflist[targetColor].first))
                    } else {
                        textView?.setTextColor(Color.parseColor("#00FFEF"))
                    }
                }
            }
        }, 0, 100)

        // The floating window is only built inside the AdUtils.checkFunction callback.
        binding.ivStartWindow.setOnClickListener {
            AdUtils.checkFunction(this) {
                EasyFloat.with(this@SuspendWindowPiFuActivity)
                    .setLayout(R.layout.item_suspend_window) { view ->
                        val flowTag = view.findViewById<Flow>(R.id.flowTag)
                        val textView = view.findViewById<TextView>(R.id.tvXfTimeMain)
                        // This repeats the timer's colour choice so the window opens in the saved
                        // colour before the first tick reaches it.
                        val targetColor = MmkvUtils.get("GOUWU_TEXT", -1)
                        if (targetColor != -1) {
                            textView?.setTextColor(Color.parseColor(pflist[targetColor].first))
                        } else {
                            textView?.setTextColor(Color.parseColor("#00FFEF"))
                        }

                        // Tapping the clock shows the flowTag menu, and tvTab4 hides it again.
                        textView.setOnClickListener {
                            flowTag.show()
                        }
                        // The settings tab and the skin tab both open their activity only through
                        // the checkFunction callback.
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
                            // This closes the window by its tag, the same way a drag onto the
                            // close area does.
                            EasyFloat.dismiss(XUANFU_TAG, true)
                        }
                        view.findViewById<TextView>(R.id.tvTab4).setOnClickListener {
                            flowTag.hide()
                        }

                        val ivBg = view.findViewById<TextView>(R.id.ivBg)
                        // "GOUWU_BG" indexes xfbglist, and with nothing saved it falls back to
                        // bg_xf_style1.
                        val target = MmkvUtils.get("GOUWU_BG", -1)
                        if (target != -1) {
                            ivBg?.setBackgroundResource(xfbglist[target])
                        } else {
                            ivBg?.setBackgroundResource(R.drawable.bg_xf_style1)
                        }
                        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
                        val targetDrawable = MmkvUtils.get("GOUWU_PIC", -1)
                        // With no saved picture the icon is made invisible rather than hidden, per
                        // the invisible/show helpers used here.
                        if (targetDrawable != -1) {
                            ivIcon?.show()
                            ivIcon?.setImageResource(gouwulist[targetDrawable])
                        } else {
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
                    .setDisplayHeight { context ->
                        DisplayUtils.rejectedNavHeight(context)
                    }.registerCallback {
                        // These callbacks are left empty, so only the drag callback acts on window
                        // events.
                        createResult { isCreated, msg, view -> }
                        show {}
                        hide {}
                        dismiss {}
                        touchEvent { view, event -> }
                        drag { view, event ->
                            // dragging the window onto the close area dismisses it
                            DragUtils.registerDragClose(event, object : OnTouchRangeListener {
                                // Hovering over the close area gives no feedback here; only
                                // lifting the finger inside it counts.
                                override fun touchInRange(inRange: Boolean, view: BaseSwitchView) {
                                }

                                override fun touchUpInRange() {
                                    EasyFloat.dismiss(XUANFU_TAG, true)
                                }
                            })
                        }
                        dragEnd { view -> }
                    }.show()
            }
        }

        // Each pflist entry pairs a colour string (first) with an image resource (second) that
        // Glide loads into the cell.
        binding.rvList.bindAdapter<ItemPfStyle1Binding, Pair<String, Int>>(pflist) {
            layoutManger = GridLayoutManager(this@SuspendWindowPiFuActivity, 5)
            onBindView { holder, item, position ->
                Glide.with(holder.ivPic.context).load(item.second).into(holder.ivPic)
            }
            onItemClick { holder, item, position ->
                if (position == 0) {
                    // Saving the index lets the timer recolour an open floating window on its next
                    // tick, within about 100 ms.
                    MmkvUtils.save("GOUWU_TEXT", position)
                    binding.tvTimeMain.setTextColor(Color.parseColor(item.first))
                    colorTarget = item.first
                } else {
                    AdUtils.checkFunction(this@SuspendWindowPiFuActivity) {
                        MmkvUtils.save("GOUWU_TEXT", position)
                        binding.tvTimeMain.setTextColor(Color.parseColor(item.first))
                        colorTarget = item.first
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the Timer thread; otherwise it would keep posting writes to this
        // destroyed activity's binding every 100 ms.
        timer?.cancel()

        //回收信息流广告资源
        AdUtils.destroyInformationFlowAd()
    }
}
