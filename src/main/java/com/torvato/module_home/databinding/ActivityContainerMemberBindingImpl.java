/*
 * Binds activity_container_member, which has no variables or expressions, so the composeview
 * lookup is its only work; the module mapper builds it once the root's tag matches.
 */
package com.torvato.module_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvato.module_home.R;

public class ActivityContainerMemberBindingImpl extends ActivityContainerMemberBinding {
    public ActivityContainerMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Tracks no observed fields and finds composeview under the given root by its ID.
        super(bindingComponent, root, 0, root.findViewById(R.id.composeview));
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * With no variables declared, every id is refused with false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
