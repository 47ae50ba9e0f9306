/*
 * Resolves this module's two data-binding layouts, activity_container_member and fragment_mymine,
 * to their binding classes. A layout resource ID is first mapped to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP; the root view's tag must then name the same layout before a binding
 * is built. Tags map back to resource IDs through InnerLayoutIdLookup and BR ids to names through
 * InnerBrLookup. Unlisted layouts give null or 0, and collectDependencies names the base-adapters
 * and suspend-window mappers so their layouts are covered too.
 */
package com.torvato.module_home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvato.module_home.databinding.ActivityContainerMemberBindingImpl;
import com.torvato.module_home.databinding.FragmentMymineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which the
     * lookups read as not this module's layout.
     */
    private static final int LAYOUT_ACTIVITYCONTAINERMEMBER = 1;
    private static final int LAYOUT_FRAGMENTMYMINE = 2;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container_member, LAYOUT_ACTIVITYCONTAINERMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mymine, LAYOUT_FRAGMENTMYMINE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout from another module gets 0 here and falls through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // An untagged root throws instead of returning null, since the layout is known to
            // belong here.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCONTAINERMEMBER:
                    // The "_0" tag marks the layout's root; any other tag on this layout throws
                    // with the tag shown.
                    if ("layout/activity_container_member_0".equals(tag)) {
                        return new ActivityContainerMemberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_container_member is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMYMINE:
                    if ("layout/fragment_mymine_0".equals(tag)) {
                        return new FragmentMymineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mymine is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null unless the layout is one of these and its first view has no tag, in which
        // case it throws; no binding is built from several root views here.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag or one not listed gives 0.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name, "_all"; other ids get null from the SparseArray.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The suspend-window module's mapper is listed so its layouts resolve as well.
        result.add(new com.example.module_hzd_suspend_window.DataBinderMapperImpl());
        return result;
    }

    /**
     * Static nested holders are initialized on first use, so these maps are built only when a
     * lookup needs them.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(2);

        static {
            sKeys.put("layout/activity_container_member_0", Integer.valueOf(R.layout.activity_container_member));
            sKeys.put("layout/fragment_mymine_0", Integer.valueOf(R.layout.fragment_mymine));
        }
    }
}
