/*
 * Fills flContainer by looking up its id under root. findViewById gives null if the layout lacks
 * the id, and the field is then null.
 */
package com.example.module_hzd_suspend_window.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.example.module_hzd_suspend_window.R;

public class ActivityDaoshuriContainerBindingImpl extends ActivityDaoshuriContainerBinding {
    public ActivityDaoshuriContainerBindingImpl(DataBindingComponent c, View root) {
        super(c, root, 0, root.findViewById(R.id.flContainer));
    }
}
