/*
 * Item binder that renders one sku form as a set of LhsFormView fields inside the holder's root
 * container. On each bind it rebuilds the fields from the item's skuParams. Select and radio
 * fields are wired to a choice dialog filled from their kv JSON. Each created field is reported to
 * the LhsFormCallback given in the constructor.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qx.base.listener.QxDialogListener;
import com.qx.base.utils.QxArrayUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.LhsFormDialogBean;
import com.qx.qmflh.ui.rights_card.detail.order.create.view.LhsFormView;
import com.qx.app.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class UnionOrderLhsFormViewBinder extends ItemViewBinder<UnionOrderLhsForm, UnionOrderLhsFormViewBinder.ViewHolder> {
    private Context context;
    private LhsFormCallback lhsFormCallback;

    public UnionOrderLhsFormViewBinder(Context context, LhsFormCallback lhsFormCallback) {
        this.context = context;
        this.lhsFormCallback = lhsFormCallback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UnionOrderLhsForm item) {
        List<UnionOrderLhsForm.UnionLhsData> lhsForm = item.getSkuParams();
        // Old field views are removed before the empty check, so a recycled holder bound to a form
        // with no params ends up empty instead of showing the previous form's fields.
        holder.root.removeAllViews();
        if (QxArrayUtils.isEmpty(lhsForm)) {
            return;
        }
        for (final UnionOrderLhsForm.UnionLhsData hcData : lhsForm) {
            final LhsFormView formView = new LhsFormView(context);
            if (hcData.controlType.equals("select") || hcData.controlType.equals("radio")) {
                final List<LhsFormDialogBean> dialogList = new ArrayList<>();
                // Without kv text the option list stays empty, but the listener is still set. Gson
                // parses kv into a Map, and each key and value pair becomes one LhsFormDialogBean
                // in the map's iteration order, so a kv with two entries gives two options.
                if (!TextUtils.isEmpty(hcData.kv)) {
                    Gson gson = new Gson();
                    Map<String, String> map = gson.fromJson(hcData.kv, Map.class);
                    if (!map.isEmpty()) {
                        for (String key : map.keySet()) {
                            LhsFormDialogBean bean = new LhsFormDialogBean(key, map.get(key));
                            dialogList.add(bean);
                        }
                    }
                }
                // The lambda captures this field's own option list and view, so a choice fills
                // only the field that opened the dialog.
                formView.setListener(() -> showSelectDialog(dialogList, formView));
            }
            formView.setData(item, hcData);
            // Fields are added in skuParams order, and each is attached before the callback sees
            // it.
            holder.root.addView(formView);
            if (lhsFormCallback != null) {
                lhsFormCallback.onLhsFormViewCreated(formView);
            }
        }
    }

    /**
     * Opens the shared choice dialog and writes the confirmed value into the field. The value is
     * cast to String, so the dialog has to confirm with a String.
     */
    private void showSelectDialog(List<LhsFormDialogBean> list, LhsFormView view) {
        DialogUtil.showLhsFormDialog(context, list, new QxDialogListener() {
            @Override
            public void confirm(Object o) {
                view.setContent((String) o);
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.item_union_order_lhs_form, viewGroup, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called once per field on every bind, so rebinding the same row reports a fresh set of views.
     */
    public interface LhsFormCallback {
        void onLhsFormViewCreated(LhsFormView view);
    }
}
