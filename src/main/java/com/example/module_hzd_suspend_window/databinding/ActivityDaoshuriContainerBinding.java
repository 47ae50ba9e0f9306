/*
 * Holds the FrameLayout flContainer of activity_daoshuri_container. BaseSuspendBinding supplies
 * the empty variable handling.
 */
package com.example.module_hzd_suspend_window.databinding;

import android.view.View;
import android.widget.FrameLayout;

/** Binding for activity_daoshuri_container (generated style). */
public abstract class ActivityDaoshuriContainerBinding extends BaseSuspendBinding {
    public final FrameLayout flContainer;

    protected ActivityDaoshuriContainerBinding(Object c, View root, int n, FrameLayout flContainer) {
        super(c, root, n);
        this.flContainer = flContainer;
    }
}
