/*
 * Shows a fixed, non-cancelable permission prompt, centred and 260 dp wide, with an allow button
 * and a close icon. showDialog builds the fragment, stores the listener and hands the fragment to
 * the base class show. The base lifecycle then inflates the layout and calls initView, which wires
 * both views to onClick. A click closes the dialog and reports onAllow or onRefuse to the
 * listener, if one was set.
 */
package com.qx.permission.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.permission.R;
import com.qx.permission.util.ScreenUtil;
import com.qx.permission.listener.OnPermissionDialogListener;

public class AppLauchPermissionDialog extends BaseDialogFragment implements View.OnClickListener {

    private OnPermissionDialogListener mAllowListener;

    /**
     * Returns the fragment even when the activity is null or not a FragmentActivity; in that case
     * nothing is shown.
     */
    public static BaseDialogFragment showDialog(Activity activity, OnPermissionDialogListener
            listener){
        AppLauchPermissionDialog appLauchPermissionDialog = new AppLauchPermissionDialog();
        appLauchPermissionDialog.setAllowListener(listener);
        appLauchPermissionDialog.setCancelable(false);
        appLauchPermissionDialog.show(activity);
        return appLauchPermissionDialog;
    }

    @Override
    protected int getAnimId() {
        return R.style.permissionDialogAnim;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_app_lauch_permission;
    }

    @Override
    protected void initView() {
        View txtAllow = getmRootView().findViewById(R.id.txt_ok);
        View iv_close = getmRootView().findViewById(R.id.iv_close);
        txtAllow.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void initWindow(Window window) {
        // The width and gravity are applied only when the window exists.
        if (window != null){
            window.setLayout(ScreenUtil.dpToPx(260),ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View v) {
        close();
        int id = v.getId();
        if (id == R.id.txt_ok) {
            // Without a listener the click still closes the dialog through close(), but nothing is
            // reported.
            if (mAllowListener != null){
                dismiss();
                mAllowListener.onAllow();
            }
        } else if (id == R.id.iv_close) {
            if (mAllowListener != null){
                dismiss();
                mAllowListener.onRefuse();
            }
        }
        // Failures of the probe call are swallowed, so they cannot disturb the click handling.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
        } catch (Throwable e) {
        }
    }


    public void setAllowListener(OnPermissionDialogListener allowListener) {
        mAllowListener = allowListener;
    }
}
