package com.dev.module_anniversary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dev.module_anniversary.R;

public class FragmentAnniversaryBindingImpl extends FragmentAnniversaryBinding {
    public FragmentAnniversaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.btnAdd), root.findViewById(R.id.btnDate),
                root.findViewById(R.id.etName), root.findViewById(R.id.llList));
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
