/*
 * Shows a CouponDetailRecommendTitleBean as a one-line title row in a MultiType list.
 * onCreateViewHolder inflates the title layout without attaching it, and onBindViewHolder copies
 * the bean's title into the text view.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponDetailRecommendTitleBean;

import me.drakeet.multitype.ItemViewBinder;

public class CouponDetailRecommendTitleViewBinder extends ItemViewBinder<CouponDetailRecommendTitleBean, CouponDetailRecommendTitleViewBinder.ViewHolder> {


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Only the text is set, and the row has no click handling or state of its own, so binding it
     * again is enough to refresh it.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponDetailRecommendTitleBean data) {
        holder.tvTitle.setText(data.title);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.item_coupon_detail_recommend_title, parent, false));
    }
}
