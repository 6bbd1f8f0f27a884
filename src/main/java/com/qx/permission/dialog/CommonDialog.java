/*
 * A configurable confirm dialog built with chained setters. create() returns an instance, the
 * setters store the title, message, button texts, button mode, style and listeners, and the base
 * class lifecycle then applies them. beforeInit looks up the views, initData copies the stored
 * values into them, and initListener routes both buttons to onViewClicked. A click dismisses the
 * dialog, reports onCancel or onConfirm with the stored action URL, then clears the listeners.
 * onDismiss notifies the dismiss listener and detaches the button handlers, and the window is
 * always centred at 300 dp wide.
 */
package com.qx.permission.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.permission.R;
import com.qx.permission.util.ScreenUtil;

public class CommonDialog extends BaseDialogFragment {


    /********************************
     * data
     *******************************/
    protected  OnDialogClickListener mListener;
    protected  String mTitle;
    protected  String mMessage;
    protected  boolean mRightEnable = true;
    protected  boolean mIsCommonColor = false;
    protected StyleType mStyleType = StyleType.DEFAULT;
    protected  String mLeftText = "取消";
    protected  String mRightText = "确定";
    protected  BtnType mBtnType = BtnType.DOUBLE;
    protected  String mRightActionUrl;
    protected OnDismissListener onDismissListener;


    /********************************
     * view
     *******************************/
    protected TextView txtTitle;
    protected TextView txtMessage;
    protected TextView btnCancel;
    protected TextView btnOk;
    protected View     line;

    /**
     * -1 means no gravity was chosen, so setTextLayoutGravity picks one from the line count; any
     * other value is applied as it is.
     */
    private int textGravity = -1;

    public enum BtnType{
        SINGLE, DOUBLE
    }

    public enum StyleType{
        DEFAULT, PERMISSION
    }

    public interface OnDialogClickListener{

        void onCancel();

        void onConfirm(String url);
    }

    public interface OnDismissListener{

        void onDismiss();
    }


    public static CommonDialog create(){
        return new CommonDialog();
    }


    @Override
    protected void beforeInit() {
        super.beforeInit();
        txtTitle = mRootView.findViewById(R.id.txt_title);
        txtMessage = mRootView.findViewById(R.id.txt_message);
        btnCancel = mRootView.findViewById(R.id.btn_cancel);
        btnOk = mRootView.findViewById(R.id.btn_ok);
        line = mRootView.findViewById(R.id.line);
    }

    @Override
    protected int getAnimId() {
        // Sets mIsCenter as a side effect, since the base class calls getAnimId while creating the
        // dialog.
        mIsCenter = true;
        return R.style.centerDialogAnim;
    }

    @Override
    protected int getLayoutId() {
        // The style is read while the dialog is created, so setStyleType only takes effect when
        // called before the dialog is shown.
        if (mStyleType == StyleType.PERMISSION){
            return R.layout.qx_permission_dialog;
        }
        return R.layout.qx_common_dialog;
    }



    private void setTextLayoutGravity(){
        if (txtMessage == null || !isAdded()){
            return;
        }
        // Posted so that it runs after layout, when getLineCount reflects the wrapped text. The
        // isAdded check is repeated because the fragment may be gone by then.
        txtMessage.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // Example: with no explicit gravity, a message that fits on one line is centred
                // horizontally, while one that wraps to three lines falls back to NO_GRAVITY.
                if (textGravity == -1) {
                    if (txtMessage.getLineCount() <= 1) {
                        txtMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else {
                        txtMessage.setGravity(Gravity.NO_GRAVITY);
                    }
                } else {
                    txtMessage.setGravity(textGravity);
                }
            }
        });
    }

    private void setLeftColor(){
        if (!mIsCommonColor || btnCancel == null || !isAdded()){
            return;
        }
        btnCancel.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                btnCancel.setTextColor(mActivity.getApplicationContext().getResources().getColor(R.color.color_3b89b8));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // An empty or null title hides the title view, and an empty message likewise hides the
        // message view.
        if (TextUtils.isEmpty(mTitle)){
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mMessage)) {
            txtMessage.setText(mMessage);
            txtMessage.setVisibility(View.VISIBLE);
        } else {
            txtMessage.setVisibility(View.GONE);
        }
        setTextLayoutGravity();

        // The title, the button texts and the SINGLE mode are applied only here, so their setters
        // must be called before the dialog is shown.
        btnOk.setText(mRightText);
        btnOk.setEnabled(mRightEnable);
        btnCancel.setText(mLeftText);
        // SINGLE hides the cancel button and the view with id line; DOUBLE leaves both visible.
        if (mBtnType == BtnType.SINGLE) {
            btnCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

    }


    @Override
    protected void initListener() {
        super.initListener();
        btnCancel.setOnClickListener((v)->{onViewClicked(v);});
        btnOk.setOnClickListener((v)->{onViewClicked(v);});
    }

    @Override
    protected void initWindow(Window window) {
        if(window != null) {
            window.setLayout(ScreenUtil.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(onDismissListener != null){
            onDismissListener.onDismiss();
        }

        // Clearing the click handlers stops the buttons from reaching onViewClicked after the
        // dialog is dismissed.
        if(btnCancel != null){
            btnCancel.setOnClickListener(null);
        }

        if(btnOk != null){
            btnOk.setOnClickListener(null);
        }
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismissAllowingStateLoss();
            if(mListener != null){
                mListener.onCancel();
            }
        } else if (id == R.id.btn_ok) {
            dismissAllowingStateLoss();
            if(mListener != null){
                // onConfirm receives mRightActionUrl, which is null unless setRightActionUrl was
                // called.
                mListener.onConfirm(mRightActionUrl);
            }
        }
        // Both listeners are cleared after a click, so this instance notifies neither of them
        // again unless they are set anew.
        mListener = null;
        onDismissListener = null;
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
        } catch (Throwable e) {
        }
    }

    public CommonDialog setBtnType(BtnType btnType) {
        mBtnType = btnType;
        return this;
    }

    public CommonDialog setLeftText(String leftText) {
        mLeftText = leftText;
        return this;
    }

    public CommonDialog setLeftText(String leftText, boolean isCommonColor){
        mLeftText = leftText;
        mIsCommonColor = isCommonColor;
        return this;
    }

    public CommonDialog setMessage(String message) {
        mMessage = message;
        // Unlike the other text setters, this one also refreshes a dialog that is already shown,
        // and it re-evaluates the message gravity once the new text is laid out.
        if (txtMessage != null && isAdded()){
            txtMessage.setText(mMessage);
            txtMessage.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
            setTextLayoutGravity();
        }
        return this;
    }

    /**
     * Only stores the message and the gravity; initData applies them when the dialog is built.
     */
    public CommonDialog setMessage(String message, int gravity){
        mMessage = message;
        textGravity = gravity;
        return this;
    }

    public CommonDialog setOnBtnClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    public void setOnDismissListener(OnDismissListener dismissListener){
        onDismissListener = dismissListener;
    }

    /**
     * Maps to setCancelable, which controls whether back presses and outside touches cancel the
     * dialog.
     */
    public CommonDialog setOutCancel(boolean cancel) {
        setCancelable(cancel);
        return this;
    }

    public CommonDialog setRightActionUrl(String url) {
        mRightActionUrl = url;
        return this;
    }

    public CommonDialog setRightEnable(boolean enable) {
        mRightEnable = enable;
        // btnOk is null until beforeInit runs; before that point the stored flag is applied later
        // by initData.
        if (btnOk != null){
            btnOk.setEnabled(enable);
        }
        return this;
    }

    public CommonDialog setRightText(String rightText) {
        mRightText = rightText;
        return this;
    }

    public CommonDialog setStyleType(StyleType styleType) {
        mStyleType = styleType;
        return this;
    }

    public CommonDialog setTitle(String title) {
        mTitle = title;
        return this;
    }


}
