/*
 * Renders one phone-recharge product card in a MultiType list. onCreateViewHolder inflates the
 * card and binds its views, and onBindViewHolder fills the price, face value and colours from a
 * PhoneProductInfoBean. The price text depends on rechargeType, and for type 0 it uses
 * findRecommendBenefit to pick the coupon. Clicks go through handleItemClick, which passes only
 * items that are not disabled to the listener from setItemClickListener. displayMode is one field
 * for the whole binder, so it applies to every row this binder binds.
 */
package com.qx.qmflh.ui.phonerecharge.vb;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxItemClickListener;
import com.qx.base.utils.QxArrayUtils;
import com.qx.base.utils.StringUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneBenefitsInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneProductInfoBean;

import me.drakeet.multitype.ItemViewBinder;

public class PhoneRechargeProductViewBinder extends ItemViewBinder<PhoneProductInfoBean, PhoneRechargeProductViewBinder.ViewHolder> {

    /**
     * Status values compared against PhoneProductInfoBean.status; handleItemClick and the colour
     * switch in onBindViewHolder both match these exact strings.
     */
    public static final String STATUS_NORMAL = "normal"; //普通显示状态
    public static final String STATUS_CHECKED = "checked"; //选中状态
    public static final String STATUS_DISABLE = "disable";//失效

    /**
     * Receives clicks on items that are not disabled. It is called without a null check, so it
     * must be set before such an item is clicked.
     */
    private QxItemClickListener<PhoneProductInfoBean> itemClickListener;

    // 2: show the product's standard text instead of the face value
    private int displayMode = 1;

    /**
     * Returns the first benefit in list order whose recommend flag is true. Returns null when the
     * bean is null, when its benefits are empty by QxArrayUtils.isEmpty, or when no benefit is
     * recommended.
     */
    public static PhoneBenefitsInfoBean findRecommendBenefit(PhoneProductInfoBean productInfoBean) {
        if (productInfoBean == null) {
            return null;
        }
        if (QxArrayUtils.isEmpty(productInfoBean.benefits)) {
            return null;
        }
        for (PhoneBenefitsInfoBean benefit : productInfoBean.benefits) {
            if (benefit.recommend) {
                return benefit;
            }
        }
        return null;
    }

    /**
     * Disabled items are reported to ASMProbeHelp but never reach the listener; any Throwable from
     * the reporting call is swallowed so it cannot affect the click.
     */
    private void handleItemClick(PhoneProductInfoBean bean, View view) {
        if (TextUtils.equals(STATUS_DISABLE, bean.status)) {
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable e) {}
            return;
        }
        itemClickListener.onItemClick(bean);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {}
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PhoneProductInfoBean bean) {
        // The listener is replaced on every bind, so a recycled row reports the bean it currently
        // shows.
        holder.itemView.setOnClickListener(v -> handleItemClick(bean, v));
        // Type 0 prices come from the recommended coupon. Any other type shows the sale price,
        // plus a gift-cash label when cashPrice is positive; for example, cashPrice 3 gives a
        // label ending in ¥3.
        if (bean.rechargeType == 0) {
            PhoneBenefitsInfoBean benefit = findRecommendBenefit(bean);
            // Every branch sets tvDeduct visibility explicitly because the holder is recycled and
            // would otherwise keep the previous row's label.
            if (benefit != null && benefit.deductAmount > 0) { //展示券后价
                holder.tvDeduct.setVisibility(View.VISIBLE);
                holder.tvDeduct.setText("券减" + benefit.deductAmount + "元");
                // Type 1 subtracts from face, any other type from salePrice, as the buy button
                // does; e.g. face 50, salePrice 49, deduct 5 gives 45 or 44.
                if (benefit.discountType == 1) {
                    holder.tvPrice.setText("券后" + StringUtils.clearNumber(bean.face - benefit.deductAmount) + "元");
                } else {
                    holder.tvPrice.setText("券后" + StringUtils.clearNumber(bean.salePrice - benefit.deductAmount) + "元");
                }
            } else { //直接展示售价就行
                holder.tvDeduct.setVisibility(View.GONE);
                holder.tvPrice.setText("仅售" + bean.salePrice + "元");
            }
        } else {
            if (bean.cashPrice > 0) {
                holder.tvDeduct.setVisibility(View.VISIBLE);
                holder.tvDeduct.setText("礼金抵扣 ¥" + bean.cashPrice);
            } else {
                holder.tvDeduct.setVisibility(View.GONE);
            }
            holder.tvPrice.setText("仅售" + bean.salePrice + "元");
        }
        // Any mode other than 2, including the default 1, shows the numeric face with its unit
        // label.
        if (displayMode == 2) {
            holder.tvFace.setText(bean.standard);
            holder.tvFaceUnit.setVisibility(View.GONE);
        } else {
            holder.tvFace.setText("" + bean.face);
            holder.tvFaceUnit.setVisibility(View.VISIBLE);
        }
        // A status outside the three constants leaves the background and colours from whichever
        // row this holder showed before. A null status makes the string switch throw
        // NullPointerException.
        switch (bean.status) {
            case STATUS_NORMAL:
                holder.contentBox.setBackgroundResource(R.drawable.shape_phone_recharge_item_bg);
                holder.tvFace.setTextColor(Color.parseColor("#000000"));
                holder.tvFaceUnit.setTextColor(Color.parseColor("#000000"));
                holder.tvPrice.setTextColor(Color.parseColor("#999999"));
                break;
            case STATUS_CHECKED:
                holder.contentBox.setBackgroundResource(R.drawable.shape_phone_recharge_item_checked_bg);
                holder.tvPrice.setTextColor(Color.parseColor("#F0250F"));
                holder.tvFaceUnit.setTextColor(Color.parseColor("#F0250F"));
                holder.tvFace.setTextColor(Color.parseColor("#F0250F"));
                break;
            case STATUS_DISABLE:
                holder.contentBox.setBackgroundResource(R.drawable.shape_phone_recharge_item_bg);
                holder.tvPrice.setTextColor(Color.parseColor("#999999"));
                holder.tvFaceUnit.setTextColor(Color.parseColor("#999999"));
                holder.tvFace.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passes parent for layout params with attachToRoot false, since RecyclerView adds the
        // view itself.
        View view = inflater.inflate(R.layout.item_phone_recharge_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The constructor has ButterKnife fill the annotated fields through
     * PhoneRechargeProductViewBinder$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_face)
        TextView tvFace;

        @BindView(R.id.tv_face_unit)
        TextView tvFaceUnit;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.tv_deduct)
        TextView tvDeduct;

        @BindView(R.id.cl_content_box)
        ConstraintLayout contentBox;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(QxItemClickListener<PhoneProductInfoBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the mode; rows already on screen keep their face text until they are bound
     * again.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
    }
}
