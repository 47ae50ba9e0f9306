/*
 * Holds the views of activity_suspend_window_setting: the ad container, two SeekBars and four
 * TextViews. BaseSuspendBinding supplies the empty variable handling.
 */
package com.example.module_hzd_suspend_window.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** Binding for activity_suspend_window_setting (generated style). */
public abstract class ActivitySuspendWindowSettingBinding extends BaseSuspendBinding {
    public final FrameLayout informationFlowContainer;
    public final SeekBar pb, pb2;
    public final TextView ivBack, tvNum1, tvNum2, ivStartWindow;

    /**
     * SeekBars and TextViews are interleaved here. The Impl must pass its lookups in exactly this
     * order, because a swap between pb and pb2, or among the TextViews, compiles and runs
     * unnoticed.
     */
    protected ActivitySuspendWindowSettingBinding(Object c, View root, int n, FrameLayout informationFlowContainer, TextView ivBack, SeekBar pb, SeekBar pb2, TextView tvNum1, TextView tvNum2, TextView ivStartWindow) {
        super(c, root, n);
        this.informationFlowContainer = informationFlowContainer; this.ivBack = ivBack; this.pb = pb; this.pb2 = pb2; this.tvNum1 = tvNum1; this.tvNum2 = tvNum2; this.ivStartWindow = ivStartWindow;
    }
}
