/*
 * Asks the user to confirm an account shown in the dialog and reports the answer through a
 * QxDialogListener. It fills the hooks that BaseDialogFragment declares: the layout id,
 * ButterKnife binding, initData putting the account into tvAccount, and initWindow stretching a
 * transparent window to full screen and centring it. Confirm calls listener.confirm(null) and
 * cancel calls listener.cancel(). Either one then dismisses.
 */
package com.qx.qmflh.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

public class FirstRechargeConfirmDialog extends BaseDialogFragment {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    private Context context;

    private String account;

    private QxDialogListener listener;

    /**
     * The listener is called on each click without a null check, so callers must pass one.
     */
    public FirstRechargeConfirmDialog(@NonNull Context context, String account, QxDialogListener dialogListener) {
        this.context = context;

        this.account = account;

        this.listener = dialogListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_first_recharge_confirm;
    }

    @Override
    protected void initBind(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        tvAccount.setText(account);
    }

    @Override
    protected void initWindow(Window window) {
        if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * ButterKnife routes taps on both ids here through a debouncing listener set up in the
     * binding.
     */
    @OnClick({R.id.tv_confirm,R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()){
            // Any other id does nothing here but still reaches the trackViewOnClick call below.
            default:
                break;

            case R.id.tv_cancel:
                listener.cancel();
                dismiss();
                break;

            case R.id.tv_confirm:
                // confirm always receives null, because there is no value to hand back.
                listener.confirm(null);
                dismiss();
                break;


        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {}
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

}
