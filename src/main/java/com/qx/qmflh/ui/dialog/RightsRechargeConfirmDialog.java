/*
 * Asks the user to confirm a rights recharge by showing the account and product, and reports the
 * choice to a QxDialogListener. The confirm button calls confirm(null) and the close image calls
 * cancel(). Each then dismisses the dialog and reports the click.
 */
package com.qx.qmflh.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

/**
 * 权益充值二次确认弹窗
 */
public class RightsRechargeConfirmDialog extends BaseDialogFragment {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * These values come only from the constructor; no arguments Bundle is written to restore them
     * from.
     */
    private Context context;
    private QxDialogListener listener;
    private String account;
    private String product;


    public RightsRechargeConfirmDialog(@NonNull Context context, String account, String product, QxDialogListener listener) {
        this.context = context;
        this.account = account;
        this.product = product;
        this.listener = listener;
    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing; it must
     * not be null.
     */
    private void onConfirmClick(View view) {

        listener.confirm(null);

        dismiss();

        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    private void onCancelClick(View view) {

        listener.cancel();

        dismiss();

        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void initBind(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        // Each value is shown after a fixed label; a null account or product appears as the text
        // null through string concatenation.
        tvAccount.setText("充值账号：" + account);
        tvProduct.setText("充值产品：" + product);

        btConfirm.setOnClickListener(view -> onConfirmClick(view));

        imgClose.setOnClickListener(view -> onCancelClick(view));

    }

    @Override
    protected void initWindow(Window window) {
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge_confirm;
    }
}
