/*
 * Looks up the six views under root in the constructor's parameter order. A missing id leaves its
 * field null instead of failing.
 */
package com.example.module_hzd_suspend_window.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.example.module_hzd_suspend_window.R;

public class ActivitySuspendWindowPifuBindingImpl extends ActivitySuspendWindowPifuBinding {
    public ActivitySuspendWindowPifuBindingImpl(DataBindingComponent c, View root) {
        super(c, root, 0, root.findViewById(R.id.informationFlowContainer), root.findViewById(R.id.ivBack), root.findViewById(R.id.tvDate), root.findViewById(R.id.tvTimeMain), root.findViewById(R.id.ivStartWindow), root.findViewById(R.id.rvList));
    }
}
