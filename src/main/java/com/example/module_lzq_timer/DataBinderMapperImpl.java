/*
 * Maps this module's layout ids to binding classes for the data binding runtime. Only
 * fragmenthome_lzq_time is known. Its resource id is first turned into a local constant, and the
 * root view's tag is checked before FragmenthomeLzqTimeBindingImpl is built. getLayoutId goes the
 * other way, from tag string to resource id. collectDependencies adds the base adapters mapper so
 * that its layouts resolve as well.
 */
package com.example.module_lzq_timer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.module_lzq_timer.databinding.FragmenthomeLzqTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTHOMELZQTIME = 1;
    /**
     * Maps resource ids to local constants, starting at 1.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmenthome_lzq_time, LAYOUT_FRAGMENTHOMELZQTIME);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key. The test below therefore sends layouts
        // from elsewhere to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding, so this throws
            // instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_FRAGMENTHOMELZQTIME) {
                // Only this exact tag string builds the binding. Any other tag on this layout
                // falls through to the exception.
                if ("layout/fragmenthome_lzq_time_0".equals(tag)) {
                    return new FragmenthomeLzqTimeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragmenthome_lzq_time is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for no views, for an unknown layout, or when the first view has a tag. A
        // known layout whose first view has no tag goes on to throw.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag or unknown tag gives 0 rather than throwing.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is mapped, to "_all". Any other id gets null from SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // Delegating to the base adapters mapper lets the runtime resolve that library's layouts
        // and BR ids through this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * These maps are kept in nested classes so they are only filled when first used.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
            sKeys.put("layout/fragmenthome_lzq_time_0", Integer.valueOf(R.layout.fragmenthome_lzq_time));
        }
    }
}
