/*
 * Holds typed references to the views of fragmenthome_lzq_time. These include a
 * CircularProgressBar, a TimePickerView, two RecyclerViews, and a number of image views, text
 * views and containers. DataBinderMapperImpl creates FragmenthomeLzqTimeBindingImpl when a root
 * carries the matching tag, and that Impl fills every field through this constructor. Nothing is
 * bound by expression, so the class only holds views.
 */
package com.example.module_lzq_timer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_lzq_timer.view.CircularProgressBar;
import com.example.module_lzq_timer.view.TimePickerView;

/**
 * This class extends ViewDataBinding directly, not a shared base, so
 * FragmenthomeLzqTimeBindingImpl stubs the abstract hooks itself.
 */
public abstract class FragmenthomeLzqTimeBinding extends ViewDataBinding {
    @NonNull public final CircularProgressBar cpbLzq;
    @NonNull public final TimePickerView cust;
    @NonNull public final ImageView ivFragmenthomeDaojishibg;
    @NonNull public final ImageView ivFragmenthomeJici;
    @NonNull public final ImageView ivFragmenthomeMiaobiaobg;
    @NonNull public final ImageView ivFragmenthomeQidong;
    /**
     * The ll and rl prefixes do not match the declared types. For example, llFragmenthomeFuwei and
     * several rl fields are TextViews, and others are FrameLayouts or LinearLayouts. Use each
     * field by its declared type.
     */
    @NonNull public final TextView llFragmenthomeFuwei;
    @NonNull public final LinearLayout llFragmnethomeJici;
    @NonNull public final TextView rlFragmenthomeDaojishi;
    @NonNull public final TextView rlFragmenthomeDaojishiAdd;
    @NonNull public final FrameLayout rlFragmenthomeDaojishiNumber;
    @NonNull public final TextView rlFragmenthomeMiaobiao;
    @NonNull public final FrameLayout rlFragmenthomeMiaobiaoNumber;
    @NonNull public final TextView rlFragmenthomeMiaobiaotest;
    @NonNull public final TextView rlLsclose;
    @NonNull public final LinearLayout rlTixingye;
    /**
     * Both lists are plain RecyclerViews here. Their adapters and layout managers must be set by
     * whoever uses the binding.
     */
    @NonNull public final RecyclerView rlcvDaojishiAdd;
    @NonNull public final RecyclerView rlcvFragmenthomeMiaobiao;
    @NonNull public final TextView tvAdddjs;
    @NonNull public final TextView tvFragmenthomeJici;
    @NonNull public final TextView tvFragmenthomeNumber;

    /**
     * The parameters follow the field order, and the Impl repeats that order one for one in its
     * lookups. Many neighbours share a type, so a mismatch compiles and runs but binds the wrong
     * view.
     */
    protected FragmenthomeLzqTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircularProgressBar cpbLzq, TimePickerView cust, ImageView ivFragmenthomeDaojishibg, ImageView ivFragmenthomeJici, ImageView ivFragmenthomeMiaobiaobg, ImageView ivFragmenthomeQidong, TextView llFragmenthomeFuwei, LinearLayout llFragmnethomeJici, TextView rlFragmenthomeDaojishi, TextView rlFragmenthomeDaojishiAdd, FrameLayout rlFragmenthomeDaojishiNumber, TextView rlFragmenthomeMiaobiao, FrameLayout rlFragmenthomeMiaobiaoNumber, TextView rlFragmenthomeMiaobiaotest, TextView rlLsclose, LinearLayout rlTixingye, RecyclerView rlcvDaojishiAdd, RecyclerView rlcvFragmenthomeMiaobiao, TextView tvAdddjs, TextView tvFragmenthomeJici, TextView tvFragmenthomeNumber) {
        // The Impl passes 0 for _localFieldCount, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.cpbLzq = cpbLzq;
        this.cust = cust;
        this.ivFragmenthomeDaojishibg = ivFragmenthomeDaojishibg;
        this.ivFragmenthomeJici = ivFragmenthomeJici;
        this.ivFragmenthomeMiaobiaobg = ivFragmenthomeMiaobiaobg;
        this.ivFragmenthomeQidong = ivFragmenthomeQidong;
        this.llFragmenthomeFuwei = llFragmenthomeFuwei;
        this.llFragmnethomeJici = llFragmnethomeJici;
        this.rlFragmenthomeDaojishi = rlFragmenthomeDaojishi;
        this.rlFragmenthomeDaojishiAdd = rlFragmenthomeDaojishiAdd;
        this.rlFragmenthomeDaojishiNumber = rlFragmenthomeDaojishiNumber;
        this.rlFragmenthomeMiaobiao = rlFragmenthomeMiaobiao;
        this.rlFragmenthomeMiaobiaoNumber = rlFragmenthomeMiaobiaoNumber;
        this.rlFragmenthomeMiaobiaotest = rlFragmenthomeMiaobiaotest;
        this.rlLsclose = rlLsclose;
        this.rlTixingye = rlTixingye;
        this.rlcvDaojishiAdd = rlcvDaojishiAdd;
        this.rlcvFragmenthomeMiaobiao = rlcvFragmenthomeMiaobiao;
        this.tvAdddjs = tvAdddjs;
        this.tvFragmenthomeJici = tvFragmenthomeJici;
        this.tvFragmenthomeNumber = tvFragmenthomeNumber;
    }
}
