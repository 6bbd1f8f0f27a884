/*
 * A loading dialog that inflates a layout holding a Lottie animation view and makes that view
 * visible only while the dialog is attached to a window. Dismissal is ignored while its Activity
 * is finishing.
 */
package com.qx.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.qx.qmflh.R;

/**
 * Description: 加载图
 */
public class LoadingDialog extends Dialog{

    /**
     * Kept so dismiss can check whether the owning Activity is finishing.
     */
    private Context context;

    /**
     * Bound in onCreate; until then setLottieVisible does nothing.
     */
    private LottieAnimationView lottieView;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        this.context = context;
    }

    private void bindViews(View rootView) {
        lottieView = rootView.findViewById(R.id.gf_loading);
    }

    private void setLottieVisible(boolean isVisibile) {

        if(lottieView == null ) {
            return;
        }

        if(isVisibile) {
            lottieView.setVisibility(View.VISIBLE);
        } else {
            lottieView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // Skips the dismissal entirely when the Activity is already finishing.
        if(context instanceof Activity && ((Activity) context).isFinishing()){
            return;
        }
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLottieVisible(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        bindViews(rootView);
        setContentView(rootView);
        // Back closes the dialog, but touching outside does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with onAttachedToWindow, this makes the animation view visible only while the
        // dialog is on screen.
        setLottieVisible(false);
    }
}
