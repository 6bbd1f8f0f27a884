/*
 * Item decoration giving every item 10 dp above and below and nothing at the sides, so two
 * neighbouring items end up 20 dp apart.
 */
package com.qx.qmflh.ui.main.recycle.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.app.utils.ScreenUtil;

public class HeadVipRightSpace extends  RecyclerView.ItemDecoration{

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, ScreenUtil.dpToPx(10),0,ScreenUtil.dpToPx(10));
    }
}
