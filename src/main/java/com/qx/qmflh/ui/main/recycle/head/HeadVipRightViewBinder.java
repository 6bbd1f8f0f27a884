/*
 * Renders each HeadVipRightItem as one cell of a RecyclerView grid: an image, a title, a subtitle
 * and an optional tag. In style 2 only the subtitle color changes. Any other style also sets title
 * and subtitle colors, makes the title bold, sizes the icon and the cell from iconType, and shows
 * or hides the tag. Both paths then set the text, load the image with Glide and attach a click
 * listener. The listener turns the item into an AdEntity and passes it to QxAdManager's
 * handleAdClick, then reports the click to ASMProbeHelp.
 */
package com.qx.qmflh.ui.main.recycle.head;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.base.entity.AdEntity;
import com.qx.qmflh.R;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.app.utils.ScreenUtil;

import me.drakeet.multitype.ItemViewBinder;

public class HeadVipRightViewBinder extends ItemViewBinder<HeadVipRightItem, HeadVipRightViewBinder.ViewHolder> {

    /**
     * Used as the Glide context for loading each cell's image.
     */
    public Context context;


    /**
     * 2 selects the plain subtitle-color path, and every other value selects the sized, tagged
     * path. The fragment passes 1.
     */
    private int style;

    public HeadVipRightViewBinder(Context context, int style) {
        this.context = context;
        this.style = style;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.vip_right_head_rv_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(root);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HeadVipRightItem item) {
        if (style == 2) {
            viewHolder.subTitle.setTextColor(Color.parseColor("#777777"));
        } else {
            // These casts need the image and the tag to sit inside a FrameLayout, and the cell to
            // be a child of a RecyclerView using GridLayoutManager, or a ClassCastException is
            // thrown.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
            GridLayoutManager.LayoutParams layoutParams2 = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) viewHolder.tag.getLayoutParams();
            viewHolder.title.setTextColor(Color.parseColor("#333333"));
            viewHolder.title.getPaint().setFakeBoldText(true);
            viewHolder.subTitle.setTextColor(Color.parseColor("#999999"));

            // Sizes for each case, in dp, as icon, cell height: 0 gives 25 and 85, 1 gives 40 and
            // 90, 2 gives 50 and 100, and anything else gives 40 and 90. The tag's left margin is
            // 30 in every case.
            if (item.getIconType() == 0) {
                layoutParams.width= ScreenUtil.dpToPx(25f);
                layoutParams.height= ScreenUtil.dpToPx(25f);
                bottomLayoutParams.leftMargin= ScreenUtil.dpToPx(30f);
                layoutParams2.width= ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams2.height= ScreenUtil.dpToPx(85f);
            }else if (item.getIconType() == 1) {
                layoutParams.width= ScreenUtil.dpToPx(40f);
                layoutParams.height= ScreenUtil.dpToPx(40f);
                bottomLayoutParams.leftMargin= ScreenUtil.dpToPx(30f);
                layoutParams2.width= ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams2.height= ScreenUtil.dpToPx(90f);
            }else if (item.getIconType() == 2) {
                layoutParams.width= ScreenUtil.dpToPx(50f);
                layoutParams.height= ScreenUtil.dpToPx(50f);
                bottomLayoutParams.leftMargin= ScreenUtil.dpToPx(30f);
                layoutParams2.width= ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams2.height= ScreenUtil.dpToPx(100f);
                // indexOf finds the item by equals, which HeadVipRightItem does not override, so
                // it matches by identity. An index below 5 means the first row of the five-column
                // grid, which gets a 2dp top margin.
                if(getAdapter().getItems().indexOf(item)<5){
                    layoutParams2.topMargin= ScreenUtil.dpToPx(2f);
                }
            }else {
                layoutParams.width= ScreenUtil.dpToPx(40f);
                layoutParams.height= ScreenUtil.dpToPx(40f);
                bottomLayoutParams.leftMargin= ScreenUtil.dpToPx(30f);
                layoutParams2.width= ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams2.height= ScreenUtil.dpToPx(90f);
            }

            // setLayoutParams requests a new layout pass, and the icon and cell params changed in
            // place above are also applied in that pass.
            viewHolder.tag.setLayoutParams(bottomLayoutParams);


            // TextUtils.isEmpty is true for both null and an empty string, so either hides the
            // tag.
            if (!TextUtils.isEmpty(item.getIconMark())) {
                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.tag.setText(item.getIconMark());
            } else {
                viewHolder.tag.setVisibility(View.GONE);
            }


        }



        // Null titles and subtitles become an empty string, so a recycled cell never keeps the
        // text from an earlier item.
        viewHolder.title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        viewHolder.subTitle.setText(TextUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle());

        Glide.with(context).load(item.getImgUrl()).into(viewHolder.imageView);
        viewHolder.itemView.setOnClickListener(view -> {
            // Only the scheme and web URLs, the transfer flag, address and params, and the vip
            // flag reach the AdEntity. Navigation depends entirely on how QxAdManager handles
            // these values.
            AdEntity adEntity = new AdEntity(item.getSchemeUrl(), item.getWebUrl(), item.isNeedTransfer(), item.getTransferApiAddress(), item.getTransferParams(), item.isNeedVip());
            QxAdManager.getInstance().handleAdClick(adEntity);
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable e) {
            }
        });
    }


    /**
     * The fields are package-visible so the ViewHolder_ViewBinding class in this package can
     * assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView imageView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.sub_title)
        TextView subTitle;

        @BindView(R.id.tag)
        TextView tag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
