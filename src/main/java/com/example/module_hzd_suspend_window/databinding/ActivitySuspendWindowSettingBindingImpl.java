/*
 * Looks up all seven views under root in the constructor's order. Any id absent from the layout
 * gives a null field.
 */
package com.example.module_hzd_suspend_window.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.example.module_hzd_suspend_window.R;

public class ActivitySuspendWindowSettingBindingImpl extends ActivitySuspendWindowSettingBinding {
    public ActivitySuspendWindowSettingBindingImpl(DataBindingComponent c, View root) {
        super(c, root, 0, root.findViewById(R.id.informationFlowContainer), root.findViewById(R.id.ivBack), root.findViewById(R.id.pb), root.findViewById(R.id.pb2), root.findViewById(R.id.tvNum1), root.findViewById(R.id.tvNum2), root.findViewById(R.id.ivStartWindow));
    }
}
