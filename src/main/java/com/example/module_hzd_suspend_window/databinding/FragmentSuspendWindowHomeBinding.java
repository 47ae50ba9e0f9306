/*
 * Holds the views of fragment_suspend_window_home: the date and time TextViews, a Switch and seven
 * more TextViews. BaseSuspendBinding supplies the empty variable handling.
 */
package com.example.module_hzd_suspend_window.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

/** Binding for fragment_suspend_window_home (generated style). */
public abstract class FragmentSuspendWindowHomeBinding extends BaseSuspendBinding {
    public final Switch switchTag;
    public final TextView tvDate, tvTimeMain, tvPf, tvSetting, tvTab1, tvTab2, tvTab3, tvTab4, tvTab5;

    /**
     * The switch sits between tvTimeMain and tvPf in this order. The Impl must match it exactly,
     * because swapping two of the nine TextViews still compiles.
     */
    protected FragmentSuspendWindowHomeBinding(Object c, View root, int n, TextView tvDate, TextView tvTimeMain, Switch switchTag, TextView tvPf, TextView tvSetting, TextView tvTab1, TextView tvTab2, TextView tvTab3, TextView tvTab4, TextView tvTab5) {
        super(c, root, n);
        this.tvDate = tvDate; this.tvTimeMain = tvTimeMain; this.switchTag = switchTag; this.tvPf = tvPf; this.tvSetting = tvSetting; this.tvTab1 = tvTab1; this.tvTab2 = tvTab2; this.tvTab3 = tvTab3; this.tvTab4 = tvTab4; this.tvTab5 = tvTab5;
    }
}
