package com.qx.qmflh.ui.main.recycle.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.app.utils.ScreenUtil;

/**
 * Gaps of the horizontal king-kong strip: 10 dp before the first icon and after each icon.
 */
public class KingKongRvItemSpace extends RecyclerView.ItemDecoration {

    /**
     * Left gap only for position 0 and a right gap after every icon, so three icons lay out as
     * 10|icon|10|icon|10|icon|10 dp, all gaps equal.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // While a removed view animates out, this can be RecyclerView.NO_POSITION (-1); that
        // counts as not first, so it gets no left gap.
        int itemPosition = parent.getChildAdapterPosition(view);
        outRect.set(itemPosition == 0 ? ScreenUtil.dpToPx(10) : 0, 0, ScreenUtil.dpToPx(10), 0);
    }
}
