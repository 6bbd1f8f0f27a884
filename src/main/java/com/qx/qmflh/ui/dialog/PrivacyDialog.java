/*
 * Shows a consent dialog with a line of text holding two tappable agreement links, a checkbox, and
 * agree and cancel buttons. initData builds the linked text once through makePolicyAndClick and
 * wires both buttons. The buttons only forward to an OnClickListener set through setOnClick, with
 * the checkbox state passed on agree, so closing the dialog and acting on consent are left to that
 * listener. The links open web pages through AppRouter under the host that HostConfig returns for
 * CDN_APP.
 */
package com.qx.qmflh.ui.dialog;

import com.qx.base.config.HostConfig;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.ScreenUtil;

public class PrivacyDialog extends BaseDialogFragment {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.agree)
    TextView agree;
    @BindView(R.id.privacy_hilight_text)
    TextView hiLight;
    @BindView(R.id.privacy_check_box)
    CheckBox checkBox;

    private Context context;
    /**
     * Set through setOnClick. While it is null, button taps are only recorded.
     */
    private OnClickListener onClickListener;

    public PrivacyDialog(@NonNull Context context) {
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy;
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
     * The checkbox is read at the moment of the tap, so the listener sees whatever state the user
     * left it in. The dialog does not dismiss itself here.
     */
    private void onAgreeClicked(View view) {
        boolean isChecked = checkBox.isChecked();
        if (onClickListener != null) {
            onClickListener.onAgree(view,isChecked);
        }
        try{ASMProbeHelp.getInstance().trackViewOnClick(view,false);}catch (Throwable e){}
    }

    private void onCancelClicked(View view) {
        if (onClickListener != null) {
            onClickListener.onCancel(view);
        }
        try{ASMProbeHelp.getInstance().trackViewOnClick(view,false);}catch (Throwable e){}
    }

    /**
     * Builds the text in four parts: lead-in text, the first link, a joining character, and the
     * second link. Each link is a separate SpannableString carrying its own ClickableSpan, so
     * appending it keeps the span on that segment alone.
     */
    private void makePolicyAndClick(TextView hiLight) {
        SpannableStringBuilder policyClickString = new SpannableStringBuilder();
        policyClickString.append("勾选同意及表示已阅读");

        SpannableString ss1 = new SpannableString("《样例小商城用户注册服务协议》");
        // The span runs from 0 to 15, the full length of this 15-character title, so every
        // character of it is clickable. INCLUSIVE_EXCLUSIVE only affects text inserted at the
        // span's ends, which this code does not do.
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.e("cp-login", "用户协议点击");
                AppRouter.openWebView(HostConfig.get(HostConfig.CDN_APP) + "/agreement/user.html");
                try{ASMProbeHelp.getInstance().trackViewOnClick(widget,false);}catch (Throwable e){}
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF6041));
                Typeface font = Typeface.create("《样例小商城用户注册服务协议》", Typeface.ITALIC);
                ds.setTypeface(font);
                ds.setUnderlineText(false);
            }
        }, 0, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        policyClickString.append(ss1);
        policyClickString.append("和");

        SpannableString ss2 = new SpannableString("《样例小商城隐私政策》");
        // Works like the first link. Here the span covers all 11 characters of this title, and a
        // tap opens the privacy page.
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.e("cp-login", "隐私政策点击");
                AppRouter.openWebView(HostConfig.get(HostConfig.CDN_APP) + "/agreement/privacy.html");
                try{ASMProbeHelp.getInstance().trackViewOnClick(widget,false);}catch (Throwable e){}
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF6041));
                Typeface font = Typeface.create("《样例小商城隐私政策》", Typeface.ITALIC);
                ds.setTypeface(font);
                ds.setUnderlineText(false);
            }
        }, 0, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        policyClickString.append(ss2);

        hiLight.setMovementMethod(LinkMovementMethod.getInstance());//文本可以点击
        hiLight.setHighlightColor(getResources().getColor(android.R.color.transparent));//点击后隐藏背景色
        hiLight.setText(policyClickString);
    }

    @Override
    protected void initData() {
        // The text has to be built after binding, because hiLight is a bound view.
        makePolicyAndClick(hiLight);
        agree.setOnClickListener(view -> onAgreeClicked(view));
        cancel.setOnClickListener(view -> onCancelClicked(view));
    }

    @Override
    protected void initWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width minus 34dp of padding on the left and 36dp on the right of the decor view.
        // The height wraps the content and the window is centred.
        window.getDecorView().setPadding(ScreenUtil.dpToPx(34.0F), 0, ScreenUtil.dpToPx(36.0F), 0);
        window.setGravity(Gravity.CENTER);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnClick(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onAgree also receives whether the checkbox was ticked at the moment of the tap.
     */
    public interface OnClickListener {
        void onCancel(View view);
        void onAgree(View view,boolean isChecked);
    }
}
