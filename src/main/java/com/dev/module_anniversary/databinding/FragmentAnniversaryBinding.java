package com.dev.module_anniversary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAnniversaryBinding extends ViewDataBinding {
    @NonNull public final Button btnAdd;
    @NonNull public final Button btnDate;
    @NonNull public final EditText etName;
    @NonNull public final LinearLayout llList;

    protected FragmentAnniversaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAdd, Button btnDate, EditText etName, LinearLayout llList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnDate = btnDate;
        this.etName = etName;
        this.llList = llList;
    }
}
