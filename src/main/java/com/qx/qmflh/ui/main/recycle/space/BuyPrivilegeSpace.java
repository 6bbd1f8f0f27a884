/*
 * Item decoration that picks a column from the parity of the adapter position and sets 11 dp
 * offsets to match.
 */
package com.qx.qmflh.ui.main.recycle.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.app.utils.ScreenUtil;

/*两列排列：左列留右侧和底部间距，右列只留底部间距*/
public class BuyPrivilegeSpace extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Even positions form the left column; NO_POSITION is -1, and -1 % 2 is -1 in Java, so it
        // takes the right-column branch.
        if (itemPosition%2 ==0){
            outRect.set(0,0, ScreenUtil.dpToPx(11),ScreenUtil.dpToPx(11));
        } else {
            outRect.set(0,0,0,ScreenUtil.dpToPx(11));
        }
    }
}
