/*
 * Shows a full-screen, transparent-background dialog with one center button. Pressing it reports
 * confirm to the listener when one is set, then dismisses and passes the click to
 * ASMProbeHelp.trackViewOnClick. The button is wired in initData, which relies on initBind having
 * bound btCenter first.
 */
package com.qx.qmflh.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

public class FreeZoneFinishedDialog extends BaseDialogFragment {

    @BindView(R.id.bt_center)
    TextView btCenter;

    private Context context;
    private QxDialogListener listener;

    /**
     * Required for fragment recreation; the listener is then absent and confirm only closes.
     */
    public FreeZoneFinishedDialog() {
    }

    /**
     * The listener is notified by onConfirmClick when it is set.
     */
    public FreeZoneFinishedDialog(@NonNull Context context, QxDialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void initBind(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_zone_finish;
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected void initWindow(Window window) {
        // The null check skips all window setup when the dialog has no window.
        if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent);
            //设置对话框大小
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置位置
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void initData() {
        btCenter.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 确认按钮点击事件
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            // Confirm is reported before dismiss, so the listener runs while the dialog is still
            // showing.
            listener.confirm(null);
        }
        closeDialog();
        // Errors from tracking are swallowed; the dismiss above has already happened by then.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view,false);
        } catch (Throwable e) {}

    }

    /**
     * Every close in this dialog goes through here, so any extra teardown belongs in this one
     * place.
     */
    private void closeDialog() {
        dismiss();
    }
}
