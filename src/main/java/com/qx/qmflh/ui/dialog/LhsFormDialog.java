/*
 * Shows a vertical list of LhsFormDialogBean rows in a full-screen dialog and returns the chosen
 * value through the listener. The constructor wraps the list in Items and builds the adapter.
 * initData registers the row binder, whose callback confirms and then closes, and attaches the
 * adapter. Tapping the root layout or the close image only closes the dialog, with no listener
 * call.
 */
package com.qx.qmflh.ui.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.LhsDialogViewBinderViewBinder;
import com.qx.qmflh.ui.main.bean.LhsFormDialogBean;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LhsFormDialog extends BaseDialogFragment {

    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.img_close)
    ImageView imgClose;

    private Context context;
    private QxDialogListener listener;
    /**
     * Items backs the adapter. The adapter is built in the constructor but has no binder until
     * initData registers one.
     */
    private Items items;
    private MultiTypeAdapter adapter;

    public LhsFormDialog(@NonNull Context context, QxDialogListener listener, List<LhsFormDialogBean> strengthProductList) {
        this.context = context;
        this.listener = listener;
        this.items = new Items(strengthProductList);
        adapter = new MultiTypeAdapter(items);
    }

    /**
     * Unlike the close paths, the listener is called first and the dialog closes afterwards. The
     * item string is passed on unchanged.
     */
    private void onItemSelected(String item) {
        listener.confirm(item);
        closeDialog();
    }

    /**
     * Root taps dismiss without calling the listener, so the caller cannot tell this apart from
     * the close button.
     */
    private void onRootClick(android.view.View v) {
        closeDialog();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable t) {}
    }

    private void closeDialog() {
        dismiss();
    }

    private void onCloseClick(android.view.View v) {
        closeDialog();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable t) {}
    }

    @Override
    protected void initBind(android.view.View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        // Registration must come before the list binds rows, because MultiTypeAdapter needs a
        // binder for each item class it displays.
        adapter.register(LhsFormDialogBean.class, new LhsDialogViewBinderViewBinder(item -> onItemSelected(item)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // LinearLayout.VERTICAL and RecyclerView's VERTICAL are both 1, so this gives a vertical
        // list.
        layoutManager.setOrientation(android.widget.LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        llRoot.setOnClickListener(v -> onRootClick(v));
        imgClose.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    protected void initWindow(android.view.Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);

        window.setLayout(MATCH_PARENT, MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }


    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lhs_select;
    }


}
