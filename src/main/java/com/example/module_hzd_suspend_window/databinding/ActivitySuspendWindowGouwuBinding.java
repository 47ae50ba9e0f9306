/*
 * Holds the views of activity_suspend_window_gouwu that SuspendWindowGouWuActivity uses. The
 * activity loads the ad into informationFlowContainer, sets click listeners on ivBack and
 * ivStartWindow and binds the grid to rvList.
 */
package com.example.module_hzd_suspend_window.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

/** Binding for activity_suspend_window_gouwu (generated style). */
public abstract class ActivitySuspendWindowGouwuBinding extends BaseSuspendBinding {
    public final FrameLayout informationFlowContainer;
    public final RecyclerView rvList;
    /**
     * These are declared as TextView, so the views with these ids must be TextViews or subclasses
     * of TextView. Otherwise the lookup in the Impl fails with a ClassCastException.
     */
    public final TextView ivBack, ivStartWindow;

    protected ActivitySuspendWindowGouwuBinding(Object c, View root, int n, FrameLayout informationFlowContainer, TextView ivBack, TextView ivStartWindow, RecyclerView rvList) {
        super(c, root, n);
        this.informationFlowContainer = informationFlowContainer; this.ivBack = ivBack; this.ivStartWindow = ivStartWindow; this.rvList = rvList;
    }
}
