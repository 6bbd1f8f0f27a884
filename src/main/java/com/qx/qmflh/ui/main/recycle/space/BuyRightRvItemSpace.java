/*
 * Item decoration that sets only a top offset; the other three sides stay at the zero RecyclerView
 * resets them to before each call.
 */
package com.qx.qmflh.ui.main.recycle.space;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BuyRightRvItemSpace extends  RecyclerView.ItemDecoration{

    private int spacing;

    /**
     * spacing is applied as given, with no dp conversion, so callers pass pixels.
     */
    public BuyRightRvItemSpace(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if(itemPosition != state.getItemCount() -1){//不是最后一个，最后一个不加上面间距
            outRect.top = spacing;
        }
    }
}
