/*
 * Binds an OrderProductBean into the product header row of the order list: name, image, spec,
 * official price and sale price. A rights-fund description, when present, takes over the official
 * price view after that view has been set, so the order of those two blocks decides which text is
 * shown. Glide loads the product image into the logo with a default drawable.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qx.base.utils.StringUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.OrderProductBean;

import me.drakeet.multitype.ItemViewBinder;

public class UnionOrderTitleViewBinder extends ItemViewBinder<OrderProductBean,UnionOrderTitleViewBinder.ViewHolder> {

    private Context context;

    public UnionOrderTitleViewBinder(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_union_order_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderProductBean b) {
        // Each view is shown when its field is present and hidden otherwise, so a recycled
        // holder does not keep text or visibility from an earlier item.
        if (!TextUtils.isEmpty(b.getProductName())){
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(b.getProductName());
        } else {
            holder.title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(b.getProductImage())){
            holder.logo.setVisibility(View.VISIBLE);
            // The same error drawable is passed as placeholder and error on the Glide request.
            Glide.with(context)
                    .load(b.getProductImage())
                    .placeholder(R.mipmap.ic_default_img_load_error)
                    .error(R.mipmap.ic_default_img_load_error)
                    .into(holder.logo);
        } else {
            holder.logo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(b.getSkuText())){
            holder.standard.setVisibility(View.VISIBLE);
            // The spec value is shown after a fixed label.
            holder.standard.setText("规格："+ b.getSkuText());
        } else {
            holder.standard.setVisibility(View.GONE);
        }

        // A zero or negative official price hides the view. Otherwise the value is passed through
        // StringUtils.clearNumber before it is shown.
        if (b.getOfficialPrice() > 0){
            holder.officialPrice.setVisibility(View.VISIBLE);
            holder.officialPrice.setText("官方价"+"¥ "+ StringUtils.clearNumber(b.getOfficialPrice()));
        } else {
            holder.officialPrice.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(b.getRightsFundChargeProductDesc())){
            //权益金充值
            holder.officialPrice.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(b.getRightsFundChargeProductDesc());
            // The colour span covers the whole description, from index 0 to its length.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6041")), 0, spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.officialPrice.setText(spannableStringBuilder);

        }

        // A sale price of 0 or below hides both the label and number views.
        if (b.getSalePrice() > 0){
            holder.getPrice.setVisibility(View.VISIBLE);
            holder.getPriceNum.setVisibility(View.VISIBLE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("到手价"+"¥ ");
            // The prefix is 到手价 followed by ¥ and a space, five characters in all. A span from 3
            // to 5 colours only the currency sign and the space, and leaves the three-character
            // label in the default colour.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6041")), 3, spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getPrice.setText(spannableStringBuilder);
            // The number goes into its own view, so only the prefix carries the colour span.
            holder.getPriceNum.setText(StringUtils.clearNumber(b.getSalePrice()));
        } else {
            holder.getPrice.setVisibility(View.GONE);
            holder.getPriceNum.setVisibility(View.GONE);
        }
    }

    /**
     * These fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView logo;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_official_price)
        TextView officialPrice;
        @BindView(R.id.tv_standard)
        TextView standard;
        @BindView(R.id.tv_get_price)
        TextView getPrice;
        @BindView(R.id.tv_get_price_num)
        TextView getPriceNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
