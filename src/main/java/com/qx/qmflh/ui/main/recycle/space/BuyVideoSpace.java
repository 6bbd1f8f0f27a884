/*
 * Item decoration for a two-column grid: even positions get 13 dp left and 10 dp bottom, odd ones
 * 7 dp left, 12 dp right and 10 dp bottom.
 */
package com.qx.qmflh.ui.main.recycle.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.app.utils.ScreenUtil;

/*两列排列的间距；右列的最后一项不留间距*/
public class BuyVideoSpace extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition%2 ==0){
            outRect.set(ScreenUtil.dpToPx(13),0,0, ScreenUtil.dpToPx(10));
        } else {
            // Only an odd last position gets zero offsets; with 5 items the last is position 4,
            // which is even, so it keeps the left-column spacing.
            if (itemPosition == state.getItemCount() - 1){
                outRect.set(0,0,0,0);
            }else {
                outRect.set(ScreenUtil.dpToPx(7),0,ScreenUtil.dpToPx(12),ScreenUtil.dpToPx(10));
            }
        }
    }
}
