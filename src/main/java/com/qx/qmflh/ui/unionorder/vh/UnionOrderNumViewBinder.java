/*
 * Renders a quantity stepper row in a multitype list: a minus button, an editable number and a
 * plus button. Each click reads the field, applies a one-step change within limits and copies the
 * text back into the item's defaultNum, so a later bind shows it again. When the number changes,
 * it is reported through NumberChange. Free-zone items never change, and each click is also passed
 * to ASMProbeHelp.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.qmflh.R;
import com.qx.app.utils.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

public class UnionOrderNumViewBinder extends ItemViewBinder<UnionOrderNum,UnionOrderNumViewBinder.ViewHolder> {

    private Context context;

    private NumberChange numberChange;

    public UnionOrderNumViewBinder(Context context, NumberChange numberChange) {
        this.context = context;
        this.numberChange = numberChange;
    }


    @NonNull
    @Override
    protected UnionOrderNumViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_union_order_num, parent, false);
        return new UnionOrderNumViewBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UnionOrderNumViewBinder.ViewHolder holder, @NonNull UnionOrderNum item) {
        // An empty defaultNum leaves the field's current text as it is.
        if (!TextUtils.isEmpty(item.defaultNum)){
            holder.etNumber.setText(item.defaultNum);
        }

        // Listeners are set again on each bind, so they always refer to the item last bound to
        // this holder.
        holder.btMinus.setOnClickListener(v->onMinusClick(holder,item,v));

        holder.btPlus.setOnClickListener(v->onPlusClick(holder,item,v));

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt_minus)
        Button btMinus;
        @BindView(R.id.et_number)
        EditText etNumber;
        @BindView(R.id.bt_plus)
        Button btPlus;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface NumberChange{
        void onNumberChange(int number,boolean isAdd);
    }

    /**
     * 减少数量
     */
    private void onMinusClick(UnionOrderNumViewBinder.ViewHolder holder,UnionOrderNum b, View v) {

        adjustNumber(holder.etNumber,-1,b.maxPurchaseCount,b.isFreeZone);
        // This copy happens even when adjustNumber changed nothing, which keeps the item in step
        // with the field text.
        b.defaultNum = holder.etNumber.getText().toString();

        try {
            // Any failure from the tracking call is swallowed, so it cannot interrupt the click.
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }


    }

    /**
     * 增加数量
     */
    private void onPlusClick(UnionOrderNumViewBinder.ViewHolder holder, UnionOrderNum b, View v) {
        adjustNumber(holder.etNumber,1,b.maxPurchaseCount,b.isFreeZone);
        b.defaultNum = holder.etNumber.getText().toString();

        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    /**
     * 调整数量
     */
    private void adjustNumber(EditText editText,int number,int max,boolean isFreeZone){

        if (isFreeZone) return;

        int currentNumber;
        // Empty or non-numeric text makes the step a no-op, with no toast and no callback.
        try {
            currentNumber = Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }


        // A max of 1 or less turns the upper limit off. With max 5 and a current value of 5, plus
        // gives 6 > 5, so a toast is shown and the value stays the same.
        if (max > 1 && currentNumber + number > max){
            //大于最大可购买数量的时候
            ToastUtils.showShortMessageIn(context,"当前最大可购买数量为"+max);
            return;
        }


        int newNumber = currentNumber + number;

        // The count stays at 1 or more: minus on 1 gives 0, so the method returns without a
        // callback.
        if (newNumber < 1) return;
        editText.setText(newNumber+"");

        if (numberChange != null){
            // isAdd is true only for the plus step.
            numberChange.onNumberChange(newNumber, number == 1);
        }
    }

}
