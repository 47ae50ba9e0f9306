/*
 * Maps the six layouts of this module to their binding classes, and back from tag strings and
 * variable ids. Lookup tables are filled in static initializers, so no setup call is needed before
 * any method runs. getDataBinder turns a layout resource id into a local case number, checks the
 * root view's tag against the one string expected for that layout, and builds the matching binding
 * implementation. getLayoutId and convertBrIdToString do the reverse lookups through two nested
 * holder classes. collectDependencies lists the mappers of the other modules and libraries this
 * one depends on.
 */
package com.example.module_hzd_suspend_window;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.module_hzd_suspend_window.databinding.ActivityDaoshuriContainerBindingImpl;
import com.example.module_hzd_suspend_window.databinding.ActivitySuspendWindowBgBindingImpl;
import com.example.module_hzd_suspend_window.databinding.ActivitySuspendWindowGouwuBindingImpl;
import com.example.module_hzd_suspend_window.databinding.ActivitySuspendWindowPifuBindingImpl;
import com.example.module_hzd_suspend_window.databinding.ActivitySuspendWindowSettingBindingImpl;
import com.example.module_hzd_suspend_window.databinding.FragmentSuspendWindowHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYDAOSHURICONTAINER = 1;
    private static final int LAYOUT_ACTIVITYSUSPENDWINDOWBG = 2;
    private static final int LAYOUT_ACTIVITYSUSPENDWINDOWGOUWU = 3;
    private static final int LAYOUT_ACTIVITYSUSPENDWINDOWPIFU = 4;
    private static final int LAYOUT_ACTIVITYSUSPENDWINDOWSETTING = 5;
    private static final int LAYOUT_FRAGMENTSUSPENDWINDOWHOME = 6;
    /**
     * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1:
     * a result of 0 means the layout does not belong to this module.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daoshuri_container, LAYOUT_ACTIVITYDAOSHURICONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suspend_window_bg, LAYOUT_ACTIVITYSUSPENDWINDOWBG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suspend_window_gouwu, LAYOUT_ACTIVITYSUSPENDWINDOWGOUWU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suspend_window_pifu, LAYOUT_ACTIVITYSUSPENDWINDOWPIFU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suspend_window_setting, LAYOUT_ACTIVITYSUSPENDWINDOWSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suspend_window_home, LAYOUT_FRAGMENTSUSPENDWINDOWHOME);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_suspend_window_bg (2131558445) yields 2, while an unknown
        // id yields 0 and the method falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout with an untagged root throws instead of returning null, because
                // the binding class is chosen by checking the tag.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYDAOSHURICONTAINER:
                    // Only this exact tag string is accepted. Any other tag for the same layout
                    // throws and reports the value it received.
                    if ("layout/activity_daoshuri_container_0".equals(tag)) {
                        return new ActivityDaoshuriContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_daoshuri_container is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSUSPENDWINDOWBG:
                    if ("layout/activity_suspend_window_bg_0".equals(tag)) {
                        return new ActivitySuspendWindowBgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_suspend_window_bg is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSUSPENDWINDOWGOUWU:
                    if ("layout/activity_suspend_window_gouwu_0".equals(tag)) {
                        return new ActivitySuspendWindowGouwuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_suspend_window_gouwu is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSUSPENDWINDOWPIFU:
                    if ("layout/activity_suspend_window_pifu_0".equals(tag)) {
                        return new ActivitySuspendWindowPifuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_suspend_window_pifu is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSUSPENDWINDOWSETTING:
                    if ("layout/activity_suspend_window_setting_0".equals(tag)) {
                        return new ActivitySuspendWindowSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_suspend_window_setting is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSUSPENDWINDOWHOME:
                    if ("layout/fragment_suspend_window_home_0".equals(tag)) {
                        return new FragmentSuspendWindowHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_suspend_window_home is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId is not one of the six entries in INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-view binding exists for these layouts. The method returns null for a null or
        // empty array, for an unknown layout, or when views[0] has a tag. It throws only when the
        // layout is known and its first view has no tag.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and a tag missing from the map both give 0, so the assignment inside the
        // condition is evaluated only for a non-null tag.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0, 1 or 2.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 8 matches the eight mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.dev.module_anniversary.DataBinderMapperImpl());
        result.add(new com.dev.module_zqc_sleep.DataBinderMapperImpl());
        result.add(new com.example.module_lzq_timer.DataBinderMapperImpl());
        result.add(new com.example.module_ui_compose.DataBinderMapperImpl());
        result.add(new com.torvato.lib_base.DataBinderMapperImpl());
        result.add(new com.jtkj.lib_jtkj_common.DataBinderMapperImpl());
        return result;
    }

    /**
     * As a nested holder, this table is built only when convertBrIdToString first touches sKeys,
     * not when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
            sKeys.put(2, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings that getDataBinder checks, and values are R.layout ids.
         * For example, "layout/activity_suspend_window_bg_0" maps to 2131558445.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(6);

        static {
            sKeys.put("layout/activity_daoshuri_container_0", Integer.valueOf(R.layout.activity_daoshuri_container));
            sKeys.put("layout/activity_suspend_window_bg_0", Integer.valueOf(R.layout.activity_suspend_window_bg));
            sKeys.put("layout/activity_suspend_window_gouwu_0", Integer.valueOf(R.layout.activity_suspend_window_gouwu));
            sKeys.put("layout/activity_suspend_window_pifu_0", Integer.valueOf(R.layout.activity_suspend_window_pifu));
            sKeys.put("layout/activity_suspend_window_setting_0", Integer.valueOf(R.layout.activity_suspend_window_setting));
            sKeys.put("layout/fragment_suspend_window_home_0", Integer.valueOf(R.layout.fragment_suspend_window_home));
        }
    }
}
