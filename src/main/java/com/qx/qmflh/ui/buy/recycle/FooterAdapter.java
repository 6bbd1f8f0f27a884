/*
 * Feeds a RecyclerView with video cards from a growing list of ProductVideoBeanPage items, plus
 * one trailing footer row that shows loading or end-of-list status. Callers append pages with
 * addItems and change the footer with setLoadState, and both trigger a full refresh.
 * getItemViewType marks only the last position as the footer, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder sizes each card to half the screen width and loads its image
 * through Fresco. Clicks go through dispatchItemClick to an optional listener and then to a
 * tracking call.
 */
package com.qx.qmflh.ui.buy.recycle;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.buy.bean.ProductVideoBeanPage;
import com.qx.app.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProductVideoBeanPage> items = new ArrayList<>();

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private static final int TYPE_ITEM_ALT = 1;
    private static final int TYPE_FOOTER_ALT = 2;

    /**
     * Footer state: 1 shows the spinner with loading text, and 2 hides it and shows grey
     * end-of-list text; any other value matches neither case of the switch.
     */
    int loadState = TYPE_ITEM_ALT;

    /**
     * While this is 0, isLoadMorePosition returns false for every position.
     */
    private int hasMore = 1;

    private Context context;


    public FooterAdapter(List<ProductVideoBeanPage> pages, Context context) {
        addItems(pages);
        this.context = context;
    }

    private void dispatchItemClick(int position, View v) {
        if (onItemClickListener != null) {
            // Position is the one captured when the row was bound, so it indexes the item shown at
            // that time.
            onItemClickListener.onItemClick(v, position, items.get(position));
        }
        // Any Throwable from tracking is swallowed, so it cannot break the click.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    public void addItems(List<ProductVideoBeanPage> userInfoList) {
        // Null or empty input is ignored and triggers no refresh.
        if (userInfoList == null || userInfoList.isEmpty()) {
            return;
        }
        items.addAll(userInfoList);
        notifyDataSetChanged();

    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    //数据集合的实际大小
    public int getDataCount() {
        return items.size();
    }

    public boolean isLoadMorePosition(int position) {
        if (hasMore == 0) {
            return false;
        }
        // Positions at or past the data count, meaning the footer, count as load-more.
        return position >= getDataCount();
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer: with 4 items the count is 5, and position 4 is the
        // footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder1 = (FooterViewHolder) viewHolder;
            // Footer at position 0 means there are no data items, so the bar and text are cleared
            // first; the switch below then overwrites them for states 1 and 2.
            if (position == 0) {
                ((FooterViewHolder) viewHolder).mProgressBar.setVisibility(View.GONE);
                ((FooterViewHolder) viewHolder).tv_state.setText("");
            }
            switch (loadState) {
                case TYPE_ITEM_ALT:
                    viewHolder1.mProgressBar.setVisibility(View.VISIBLE);
                    viewHolder1.tv_state.setText("正在加载...");
                    break;
                case TYPE_FOOTER_ALT:
                    viewHolder1.mProgressBar.setVisibility(View.GONE);
                    viewHolder1.tv_state.setText("我是有底线的");
                    ((FooterViewHolder) viewHolder).tv_state.setTextColor(Color.parseColor("#999999"));
                    break;
            }
            return;
        }
        if (!(viewHolder instanceof FooterAdapter.ViewHolder)) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        ProductVideoBeanPage itemData = items.get(position);

        // Two columns share the screen width minus 40dp. For example, a 1080px screen with 40dp as
        // 120px gives a width of 480px and a height of (int)(480 × 1.2869565) = 617px.
        int width = (ScreenUtil.getScreenWidth(context.getResources()) - ScreenUtil.dpToPx(40.0f)) / 2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.width = width;
        params.height = (int) (width * 1.2869565f);
        holder.imageView.setLayoutParams(params);
        // The card root takes the same size as its image.
        holder.itemView.setLayoutParams(params);

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(itemData.getDynamicImage())
                .setAutoPlayAnimations(true)
                .build();
        holder.imageView.setController(controller);

        holder.like.setText(itemData.getLikeCount() + "赞");
        holder.title.setText(itemData.getVideoTitle());
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the footer type gets the footer layout; every other type becomes a video card.
        if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot, parent, false);
            return new FooterViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_right_bottom_video_item, parent, false);
            return new ViewHolder(view);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_buy_bottom_gif)
        SimpleDraweeView imageView;

        @BindView(R.id.tv_buy_bottom_title)
        TextView title;

        @BindView(R.id.tv_buy_bottom_like)
        TextView like;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressbar)
        ProgressBar mProgressBar;
        @BindView(R.id.foot_view_item_tv)
        TextView tv_state;

        public FooterViewHolder(View footView) {
            super(footView);
            ButterKnife.bind(this, footView);
        }
    }

    /**
     * Receives the clicked view, its adapter position and the item bound there.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, ProductVideoBeanPage bean);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
