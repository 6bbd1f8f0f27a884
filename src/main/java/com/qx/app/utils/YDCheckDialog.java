/*
 * Dialog that inflates dialog_yidun_check and binds its content container, text and warning icon
 * with ButterKnife. Binding happens against the inflated view before setContentView, so the fields
 * are set once onCreate returns. On start it gives the window a transparent background, sets it to
 * full screen width, and sets its height to a fixed fraction of that width.
 */
package com.qx.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.qmflh.R;

public class YDCheckDialog extends Dialog {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_warn)
    ImageView ivWarn;
    /**
     * Held separately from getContext() and used in onStart to read the screen size from its
     * resources.
     */
    private Context context;

    public YDCheckDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public YDCheckDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_yidun_check, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //获取窗口对象
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // The height is about 0.648 of the screen width; a 1080-px-wide screen gives
            // 0.64827585 × 1080 ≈ 700 px.
            int height = (int) (0.64827585F * (float) ScreenUtil.getScreenWidth(context.getResources()));
            //设置对话框大小
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtil.getScreenWidth(context.getResources());
            lp.height = height;
            dialogWindow.setAttributes(lp);
        }
    }
}
