/*
 * Gives this module's bindings one shared base that stubs every abstract ViewDataBinding hook, so
 * the subclasses only hold view references.
 */
package com.example.module_hzd_suspend_window.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Common base of this module's bindings: their layouts bind no variables, so there is nothing to execute. */
abstract class BaseSuspendBinding extends ViewDataBinding {
    /**
     * This constructor is package-private, so only bindings in this package can extend the class.
     */
    BaseSuspendBinding(Object c, View root, int n) { super(c, root, n); }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Returning false tells callers that this binding does not know the variable id.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
