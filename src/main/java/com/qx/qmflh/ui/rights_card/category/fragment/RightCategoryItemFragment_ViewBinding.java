/*
 * Finds the fragment's RecyclerView and EmptyLayout by id in a root view and assigns them to its
 * fields, then nulls those fields on unbind.
 */
package com.qx.qmflh.ui.rights_card.category.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;

public class RightCategoryItemFragment_ViewBinding implements Unbinder {
    private RightCategoryItemFragment target;

    @UiThread
    public RightCategoryItemFragment_ViewBinding(RightCategoryItemFragment target, View source) {
        this.target = target;

        // Each lookup is required: the quoted field name is used in the error raised when the id
        // is missing or the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rights_category, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RightCategoryItemFragment target = this.target;
        // Unbinding is allowed only once; a second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyLayout = null;
    }
}
