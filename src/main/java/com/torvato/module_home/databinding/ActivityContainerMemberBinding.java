/*
 * Exposes the ComposeView of activity_container_member to code that inflates the layout through
 * data binding; the concrete subclass looks the view up and passes it in.
 */
package com.torvato.module_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityContainerMemberBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeview;

    /**
     * _localFieldCount is the number of observable fields this binding tracks.
     */
    protected ActivityContainerMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeview = composeview;
    }
}
