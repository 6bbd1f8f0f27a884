/*
 * Item binder that wraps each normal form field in a UnionNormalFormView inside the holder's root
 * container. Address fields open the shop choice page for a result. Every created view is handed
 * to the UnionNormalFormCallback, and the row's bottom margin depends on isBottom.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.detail.order.create.view.UnionNormalFormView;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.ScreenUtil;

import me.drakeet.multitype.ItemViewBinder;

public class UnionOrderNormalFormViewBinder extends ItemViewBinder<UnionOrderNormalForm, UnionOrderNormalFormViewBinder.ViewHolder> {

    private Context context;
    private UnionNormalFormCallback callback;

    public UnionOrderNormalFormViewBinder(Context context, UnionNormalFormCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UnionOrderNormalForm item) {
        // The container is cleared first, so rebinding a recycled holder does not add another field
        // view.
        holder.root.removeAllViews();
        UnionNormalFormView formView = new UnionNormalFormView(context);
        formView.setData(item);
        holder.root.addView(formView);
        // Only the address format gets a click listener, which opens the shopChoose page for a
        // result with request code 9999.
        if (item.format.equals("address")) {
            formView.setListener(() -> {
                AppRouter.openPageForResult("shopChoose", 9999);
            });
        }

        // The callback receives the view after its data is set and it is attached to the row.
        if (callback != null) {
            callback.onNormalFormViewCreated(formView);
        }

        // The cast expects the row's layout params to be RecyclerView.LayoutParams. The margin is
        // written in both branches, so a recycled row does not keep the previous item's spacing:
        // 6dp converted to pixels for the bottom field, or a fixed 2 pixels for any other field.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (item.isBottom) {
            lp.bottomMargin = ScreenUtil.dpToPx(6f);
        } else {
            lp.bottomMargin = 2;
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.view_union_order_form, viewGroup, false);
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
     * Receives each UnionNormalFormView right after it is created during a bind.
     */
    public interface UnionNormalFormCallback {
        void onNormalFormViewCreated(UnionNormalFormView view);
    }


}
