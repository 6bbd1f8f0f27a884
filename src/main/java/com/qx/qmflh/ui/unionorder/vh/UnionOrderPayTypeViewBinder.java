/*
 * Shows one payment option per OrderPayBean in a multitype list: a Glide-loaded icon, a name and a
 * checked or unchecked box. Tapping a row flips the bean's checked flag and hands the bean to
 * CheckCallback. The box image is redrawn only when the row is bound again. Each tap is also
 * reported to ASMProbeHelp.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.OrderPayBean;

import me.drakeet.multitype.ItemViewBinder;

public class UnionOrderPayTypeViewBinder extends ItemViewBinder<OrderPayBean,UnionOrderPayTypeViewBinder.ViewHolder> {

    private Context context;

    private CheckCallback checkCallback;

    public UnionOrderPayTypeViewBinder(Context context,CheckCallback checkCallback){
        this.context = context;

        this.checkCallback = checkCallback;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_union_order_pay_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderPayBean orderPayBean) {
        // An empty icon or name skips the update, so that view keeps whatever it showed before.
        if (!TextUtils.isEmpty(orderPayBean.getIcon())){
            Glide.with(context).load(orderPayBean.getIcon()).into(holder.payLogo);
        }

        if (!TextUtils.isEmpty(orderPayBean.getName())){
            holder.payType.setText(orderPayBean.getName());
        }

        // Both branches set a drawable, so the box always matches the bean's current checked flag.
        if (orderPayBean.isChecked()) {
            holder.check.setImageDrawable(context.getResources().getDrawable(R.mipmap.bg_union_order_check_box_check));
        }else {
            holder.check.setImageDrawable(context.getResources().getDrawable(R.mipmap.bg_union_order_check_box_uncheck));
        }

        holder.itemView.setOnClickListener(v -> onItemClick(orderPayBean,v));

    }

    private void onItemClick(OrderPayBean orderPayBean,View v) {
        // The flag is toggled rather than set, so a second tap on the same row unchecks it. The
        // bean is changed before the callback sees it.
        orderPayBean.setChecked(!orderPayBean.isChecked());

        if (checkCallback != null){
            checkCallback.onCheck(orderPayBean);
        }

        try {
            // Tracking failures are swallowed, so they never break the tap.
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pay_logo)
        ImageView payLogo;
        @BindView(R.id.tv_pay_type)
        TextView payType;
        @BindView(R.id.pay_check)
        ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CheckCallback{
        void onCheck(OrderPayBean payBean);
    }
}
