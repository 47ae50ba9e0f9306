/*
 * Builds the fragmenthome_lzq_time binding from a root that is already inflated, by looking up
 * each id under that root. It also stubs the ViewDataBinding hooks, because this layout has
 * nothing to bind.
 */
package com.example.module_lzq_timer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.module_lzq_timer.R;

public class FragmenthomeLzqTimeBindingImpl extends FragmenthomeLzqTimeBinding {
    /**
     * DataBinderMapperImpl calls this only after checking the root's tag. bindingComponent is
     * marked nullable and is handed on to the super constructor.
     */
    public FragmenthomeLzqTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 0 local fields, so there are no observables to watch, and onFieldChange below
        // can always return false.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.cpbLzq),
                root.findViewById(R.id.cust),
                root.findViewById(R.id.ivFragmenthomeDaojishibg),
                root.findViewById(R.id.ivFragmenthomeJici),
                root.findViewById(R.id.ivFragmenthomeMiaobiaobg),
                root.findViewById(R.id.ivFragmenthomeQidong),
                root.findViewById(R.id.llFragmenthomeFuwei),
                root.findViewById(R.id.llFragmnethomeJici),
                root.findViewById(R.id.rlFragmenthomeDaojishi),
                root.findViewById(R.id.rlFragmenthomeDaojishiAdd),
                root.findViewById(R.id.rlFragmenthomeDaojishiNumber),
                root.findViewById(R.id.rlFragmenthomeMiaobiao),
                root.findViewById(R.id.rlFragmenthomeMiaobiaoNumber),
                root.findViewById(R.id.rlFragmenthomeMiaobiaotest),
                root.findViewById(R.id.rlLsclose),
                root.findViewById(R.id.rlTixingye),
                root.findViewById(R.id.rlcvDaojishiAdd),
                root.findViewById(R.id.rlcvFragmenthomeMiaobiao),
                root.findViewById(R.id.tvAdddjs),
                root.findViewById(R.id.tvFragmenthomeJici),
                root.findViewById(R.id.tvFragmenthomeNumber));
    }

    /**
     * With no bound state, invalidating has nothing to mark dirty.
     */
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Returns false for every id, including id 0 for "_all", because there is no variable to set.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    /**
     * There is nothing to execute, so pending bindings leave the views exactly as they were
     * inflated.
     */
    @Override protected void executeBindings() { }
}
