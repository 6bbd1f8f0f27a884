/*
 * Binds the coupon summary item, with its image, name, validity text, prices, discount, purchase
 * limit and a quantity stepper, and reports the chosen quantity to a listener. The minus and plus
 * buttons step the quantity within a range. The new value is written into the number field, and
 * that field's TextWatcher parses the text back into the quantity and notifies the listener. The
 * quantity is one field on the binder, not on each item, so every bound holder reads and writes
 * the same value. When activityType is 15, the price shows 0, the discount and limit rows are
 * hidden, the buttons change nothing and the listener is not told.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.base.BaseApplication;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.qmflh.ui.view.RoundImageView;

import me.drakeet.multitype.ItemViewBinder;

public class CouponDetailTopViewBinder extends ItemViewBinder<CouponInfoBean, CouponDetailTopViewBinder.ViewHolder> {

    private CouponDetailListener listener = null;
    private CouponInfoBean currentBean;

    /**
     * Starts at 1; getQuantity returns it. The watcher changes it as well as the buttons, so it
     * always follows the last number typed or stepped.
     */
    private int quantity = 1;

    public CouponDetailTopViewBinder(CouponDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Reads currentBean, so it only works after onBindViewHolder has run. It does not set quantity
     * itself beyond the local add: setText fires the watcher, which parses the text again and
     * notifies the listener.
     */
    private void adjustQuantity(EditText etQuantity, int delta) {
        if(currentBean.activityType == 15) {
            return;
        }

        int maxCount;
        if(currentBean.couponSource == 2 && currentBean.maxBuyCount > 0) {
            // Example: maxBuyCount 5 and boughtCount 3 give maxCount 2. At quantity 2, plus shows
            // a toast and stops, while minus still steps down to 1.
            maxCount = currentBean.maxBuyCount - currentBean.boughtCount;
        }else {
            //无限购时的默认上限
            maxCount = 9999;
        }

        // Only a step upward is blocked at the cap, so minus still works when quantity is at or
        // above maxCount.
        if(quantity >= maxCount && delta > 0) {
            Toast.makeText(BaseApplication.currentActivity(), "当前最大可购买数量为" + maxCount, Toast.LENGTH_SHORT).show();
            return;
        }

        // Keeps the lower bound at 1 for the buttons. Typed text can still set other values
        // through the watcher.
        if(quantity <= 1 && delta < 0) {
            return;
        }
        quantity += delta;
        etQuantity.setText("" + quantity);
    }

    /**
     * The click tracking call sits in its own try block, so a failure there never undoes or hides
     * the quantity change made just before.
     */
    private void onMinusClick(ViewHolder holder, View view) {
        adjustQuantity(holder.etNumber, -1);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    private void onPlusClick(ViewHolder holder, View view) {
        adjustQuantity(holder.etNumber, 1);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponInfoBean bean) {
        // Remembered for adjustQuantity, which reads the limits of the item bound most recently.
        currentBean = bean;
        Glide.with(BaseApplication.getContext()).load(bean.mainUrl).error(R.mipmap.ic_default_img_load_error).into(holder.imgCoupon);
        holder.tvCouponName.setText(bean.productName);
        holder.tvDate.setText(bean.durationDesc);

        // When activityType is 15 the limit row is hidden, so the limit text set below is not
        // seen.
        if(bean.activityType == 15) {
            holder.tvPrice.setText("0");
            holder.llDeductBox.setVisibility(View.GONE);
            holder.tvLimitCount.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setText(""+ bean.settlePrice);
        }
        holder.tvOldPrice.setText("官方价¥" + bean.officialPrice);
        holder.tvDeduct.setText("¥" + bean.discountAmount);

        // A limit exists only for couponSource 2 with a positive maxBuyCount, the same test
        // adjustQuantity uses to work out its cap.
        if(bean.couponSource == 2 && bean.maxBuyCount > 0) {
            holder.tvLimitCount.setText("（每个账户限购"+bean.maxBuyCount+"件）");
        }

        // A watcher left from an earlier bind must come off before setText, or that old watcher
        // would fire, with a stale bean, and report again.
        boolean rebound = holder.watcher != null;
        if(rebound) {
            holder.etNumber.removeTextChangedListener(holder.watcher);
        }
        // Runs while no watcher is attached, so showing the current quantity here notifies nobody.
        // The new watcher is added only afterwards.
        holder.etNumber.setText("" + quantity);

        //减少按钮
        holder.btMinus.setOnClickListener(view -> onMinusClick(holder, view));
        //增加按钮
        holder.btPlus.setOnClickListener(view -> onPlusClick(holder, view));

        //监听修改
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field returns early, so quantity keeps its last value until digits
                // are entered.
                if(s == null || s.length() == 0) { return; }
                quantity  = Integer.parseInt(s.toString());
                if(listener!= null && bean.activityType != 15) {
                    listener.onQuantityChanged(quantity);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Stored on the holder so the next bind of this holder can find it and remove it.
        holder.etNumber.addTextChangedListener(holder.watcher);
        // A rebind reports the shown quantity once, as the earlier watcher did.
        if(rebound && listener != null && bean.activityType != 15) {
            listener.onQuantityChanged(quantity);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_coupon_top_info, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_coupon)
        RoundImageView imgCoupon;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_deduct)
        TextView tvDeduct;
        @BindView(R.id.tv_limit_count)
        TextView tvLimitCount;
        @BindView(R.id.bt_minus)
        Button btMinus;
        @BindView(R.id.bt_plus)
        Button btPlus;
        @BindView(R.id.et_number)
        EditText etNumber;
        @BindView(R.id.ll_deduct_box)
        LinearLayout llDeductBox;
        /**
         * Not bound to a view. Holds the watcher attached to etNumber so a later bind can detach
         * it.
         */
        TextWatcher watcher;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CouponDetailListener {
        void onQuantityChanged(int quantity);
    }
}
