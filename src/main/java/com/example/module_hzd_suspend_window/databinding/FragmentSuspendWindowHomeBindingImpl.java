/*
 * Finds the ten views under root in the constructor's parameter order. Each id absent from the
 * layout gives a null field, with no exception at this point.
 */
package com.example.module_hzd_suspend_window.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.example.module_hzd_suspend_window.R;

public class FragmentSuspendWindowHomeBindingImpl extends FragmentSuspendWindowHomeBinding {
    public FragmentSuspendWindowHomeBindingImpl(DataBindingComponent c, View root) {
        super(c, root, 0, root.findViewById(R.id.tvDate), root.findViewById(R.id.tvTimeMain), root.findViewById(R.id.switchTag), root.findViewById(R.id.tvPf), root.findViewById(R.id.tvSetting), root.findViewById(R.id.tvTab1), root.findViewById(R.id.tvTab2), root.findViewById(R.id.tvTab3), root.findViewById(R.id.tvTab4), root.findViewById(R.id.tvTab5));
    }
}
