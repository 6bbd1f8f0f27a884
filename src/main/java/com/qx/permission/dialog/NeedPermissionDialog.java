/*
 * Shows a non-cancelable prompt, centred and 260 dp wide, that asks for one of two permission
 * kinds and has an allow button and a close icon. showDialog stores the listener and the
 * permission type, then hands the fragment to the base class show. When the lifecycle reaches
 * initView, the type picks the title, tip, description and icon, and both buttons are wired to
 * onClick. A click closes the dialog and forwards onAllow or onRefuse to the listener when one is
 * set.
 */
package com.qx.permission.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.permission.R;
import com.qx.permission.util.ScreenUtil;
import com.qx.permission.listener.OnPermissionDialogListener;

public class NeedPermissionDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final int PERMISSION_TYPE_SAVE = 1;
    public static final int PERMISSION_TYPE_PHONE_INFO = 2;
    private OnPermissionDialogListener mAllowListener;
    /**
     * Defaults to the storage variant when setPermissionType is never called.
     */
    private int mPermissionType = PERMISSION_TYPE_SAVE;

    /**
     * The permission type is set before show because initView reads it when the dialog is built.
     * The fragment is returned even if nothing was shown.
     */
    public static BaseDialogFragment showDialog(Activity activity, int permissionType, OnPermissionDialogListener
            listener){
        NeedPermissionDialog needPermissionDialog = new NeedPermissionDialog();
        needPermissionDialog.setAllowListener(listener);
        needPermissionDialog.setPermissionType(permissionType);
        needPermissionDialog.setCancelable(false);
        needPermissionDialog.show(activity);
        return needPermissionDialog;
    }

    @Override
    protected int getAnimId() {
        return R.style.permissionDialogAnim;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_need_permission;
    }

    @Override
    protected void initView() {
        View txtAllow = getmRootView().findViewById(R.id.txt_ok);
        View iv_close = getmRootView().findViewById(R.id.iv_close);
        txtAllow.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        TextView tv_permission_title = (TextView) getmRootView().findViewById(R.id.tv_permission_title);
        TextView tv_permission_tip = (TextView) getmRootView().findViewById(R.id.tv_permission_tip);
        TextView tv_permission_desc = (TextView) getmRootView().findViewById(R.id.tv_permission_desc);
        ImageView iv_permission = (ImageView) getmRootView().findViewById(R.id.iv_permission);
        // Only PERMISSION_TYPE_PHONE_INFO selects the phone texts and icon; PERMISSION_TYPE_SAVE
        // and any other value, such as 0, get the storage variant.
        if (mPermissionType == PERMISSION_TYPE_PHONE_INFO){
            tv_permission_title.setText(getContext().getString(R.string.need_permission_use_login));
            tv_permission_tip.setText(getContext().getString(R.string.jur_phone_state));
            tv_permission_desc.setText(getContext().getString(R.string.login_prompt_desc));
            iv_permission.setImageResource(R.drawable.icon_jurisdiction_phone);
        } else {
            tv_permission_title.setText(getContext().getString(R.string.need_permission_use_this_function));
            tv_permission_tip.setText(getContext().getString(R.string.save_permission));
            tv_permission_desc.setText(getContext().getString(R.string.storage_privilege_prompt_desc));
            iv_permission.setImageResource(R.drawable.icon_jurisdiction_save);
        }
    }

    @Override
    protected void initWindow(Window window) {
        if (window != null){
            window.setLayout(ScreenUtil.dpToPx(260),ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on both buttons whether or not a listener is set.
        close();
        int id = v.getId();
        if (id == R.id.txt_ok) {
            if (mAllowListener != null){
                mAllowListener.onAllow();
            }
        } else if (id == R.id.iv_close) {
            if (mAllowListener != null){
                mAllowListener.onRefuse();
            }
        }
        // Errors from the probe call are ignored.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
        } catch (Throwable e) {
        }
    }


    public void setAllowListener(OnPermissionDialogListener allowListener) {
        mAllowListener = allowListener;
    }

    /**
     * Takes effect only before initView runs; changing it afterwards does not update the texts
     * already shown.
     */
    public void setPermissionType(int permissionType) {
        mPermissionType = permissionType;
    }
}
