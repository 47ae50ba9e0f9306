/*
 * Keeps seven TextViews of one layout as non-null final fields, so callers reach them without
 * repeated view lookups. Subclasses locate the views and pass them in, while ViewDataBinding
 * receives the binding component, the root and the local-field count.
 */
package com.torvato.module_home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMymineBinding extends ViewDataBinding {
    @NonNull public final TextView stVipContainer;
    @NonNull public final TextView clLogin;
    @NonNull public final TextView clone;
    @NonNull public final TextView cltwo;
    @NonNull public final TextView clthree;
    @NonNull public final TextView clfour;
    @NonNull public final TextView clfive;

    /**
     * Views are stored in parameter order, so a subclass must pass them in exactly this sequence
     * for each to land in its matching field.
     */
    protected FragmentMymineBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView stVipContainer,
            TextView clLogin, TextView clone, TextView cltwo, TextView clthree, TextView clfour, TextView clfive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stVipContainer = stVipContainer;
        this.clLogin = clLogin;
        this.clone = clone;
        this.cltwo = cltwo;
        this.clthree = clthree;
        this.clfour = clfour;
        this.clfive = clfive;
    }
}
