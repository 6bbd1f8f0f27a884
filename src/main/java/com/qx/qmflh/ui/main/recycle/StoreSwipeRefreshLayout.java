/*
 * SwipeRefreshLayout that reports the child as able to scroll up when either the default check
 * says so or a ParentRecyclerView among its direct children says its inner list can. The refresh
 * pull therefore starts only once both are at the top.
 */
package com.qx.qmflh.ui.main.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class StoreSwipeRefreshLayout extends SwipeRefreshLayout {

    private ParentRecyclerView parentRecyclerView = null;

    public StoreSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public StoreSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean canChildScrollUp() {
        if (super.canChildScrollUp()
                || (this.parentRecyclerView != null && this.parentRecyclerView.isChildRecyclerViewCanScrollUp())){
            return true;
        }else{
            return false;
        }
    }

    /**
     *  查找直接子View中的ParentRecyclerView，供canChildScrollUp判断使用。
     * */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The lookup runs only while the field is null. Once a match is found it is reused on
        // later attaches; with no match the field stays null and only the default check applies.
        if (this.parentRecyclerView == null) {
            int childCount = this.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.getChildAt(i);
                if (childAt instanceof ParentRecyclerView) {
                    this.parentRecyclerView = (ParentRecyclerView) childAt;
                    break;
                }
            }
        }
    }

}
