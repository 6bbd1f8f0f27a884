/*
 * Shows a full-screen dialog with a service time and a phone number read from a Bundle, and lets
 * the user open the dialer on that number or cancel. The Bundle reaches initData in one of two
 * ways: through the field set by the two-argument constructor, or through the fragment arguments
 * after the framework recreates the dialog with the empty constructor. initBind has to run before
 * initData, because initData sets the texts and click listeners on the views bound there. Each
 * handled click is reported to ASMProbeHelp inside a catch of Throwable, so a failure there cannot
 * break the button.
 */
package com.qx.qmflh.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PhoneServiceDialog extends BaseDialogFragment {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Holds the phonePre, phone and time values. It is null when the empty constructor was used,
     * until initData falls back to getArguments().
     */
    private Bundle bundle;
    private Context context;

    /**
     * Used by the framework when it recreates the dialog; initData then reads the bundle back from
     * the arguments.
     */
    public PhoneServiceDialog() {
    }

    public PhoneServiceDialog(@NonNull Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
        // The bundle is also stored as the arguments, so the same values are there when the
        // framework recreates the dialog through the empty constructor.
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_phone_service;
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected void initBind(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, then
     * the dialog is dismissed. The tel: URI gets the raw phone value, not the decoded text shown
     * in tvPhone.
     */
    private void dialPhone(String phone,View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+phone));
        startActivity(intent);
        closeDialog();
        try{ASMProbeHelp.getInstance().trackViewOnClick(view,false);}catch (Throwable e){}
    }

    private void onCancelClicked(View view) {
        closeDialog();
        try{ASMProbeHelp.getInstance().trackViewOnClick(view,false);}catch (Throwable e){}
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    protected void initData() {
        if (bundle == null) {
            bundle = getArguments();
        }
        String pre = bundle.getString("phonePre");
        String phone = bundle.getString("phone");
        try {
            // time defaults to an empty string, so a missing key shows nothing. URLDecoder turns
            // %XX escapes into characters and '+' into a space.
            tvTime.setText(URLDecoder.decode(bundle.getString("time", ""), "UTF-8"));
            // Prefix and number are joined with one space before decoding. For example, phonePre
            // "010" and phone "1234%205678" display as "010 1234 5678".
            tvPhone.setText(URLDecoder.decode(String.format("%s %s",pre,phone), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //电话号码
        tvPhone.setOnClickListener(view -> dialPhone(phone,view));

        //取消
        tvCancel.setOnClickListener(view -> onCancelClicked(view));
        // The full-screen root only records the tap and has no dismiss, so tapping the background
        // does not close the dialog.
        rlRoot.setOnClickListener(view -> {
            try{ASMProbeHelp.getInstance().trackViewOnClick(view,false);}catch (Throwable e){}
        });
    }

    @Override
    protected void initWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        // The window is transparent and full screen, so rlRoot fills the display and only the
        // layout's own backgrounds are visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
