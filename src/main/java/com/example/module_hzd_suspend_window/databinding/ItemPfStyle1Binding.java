/*
 * Wraps item_pf_style1, whose root view is itself the ImageView. inflate builds that view and can
 * add it to a parent, and bind wraps a view that already exists.
 */
package com.example.module_hzd_suspend_window.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.example.module_hzd_suspend_window.R;

/** View binding for item_pf_style1; its root is the ImageView ivPic. */
public final class ItemPfStyle1Binding implements ViewBinding {
    public final ImageView ivPic;
    /**
     * The root must be an ImageView. Any other view makes this cast throw a ClassCastException.
     */
    private ItemPfStyle1Binding(View root) { ivPic = (ImageView) root; }
    @Override public ImageView getRoot() { return ivPic; }
    public static ItemPfStyle1Binding bind(View root) { return new ItemPfStyle1Binding(root); }
    /**
     * With a null parent, the root's layout attributes produce no LayoutParams until a parent adds
     * the view.
     */
    public static ItemPfStyle1Binding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    public static ItemPfStyle1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates with attachToRoot false so the view takes its LayoutParams from parent. It is
        // added to parent only when attach is true.
        View root = inflater.inflate(R.layout.item_pf_style1, parent, false);
        // attach true with a null parent throws a NullPointerException here.
        if (attach) parent.addView(root);
        return bind(root);
    }
}
