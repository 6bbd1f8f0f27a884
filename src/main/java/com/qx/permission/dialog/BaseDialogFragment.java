/*
 * Base for the dialog fragments: subclasses supply a layout and a window animation, and this class
 * builds a plain untitled Dialog around the inflated view. onCreateDialog inflates the layout into
 * mRootView and applies the animation. After that, onActivityCreated makes the window background
 * transparent, sizes the window through initWindow, then runs beforeInit, initData, initView and
 * initListener in that order. show adds the fragment by transaction under the tag "qx" unless it
 * is already added, visible or showing, and the other lifecycle overrides forward events to the
 * probe helper.
 */
package com.qx.permission.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.permission.util.ScreenUtil;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * 默认底部展示Dialog
     */
    protected boolean mIsCenter;

    protected Activity mActivity;
    protected View     mRootView;

    protected abstract int getAnimId();

    protected abstract int getLayoutId();


    public void close(){
        dismissAllowingStateLoss();
    }

    public View getmRootView() {
        return mRootView;
    }

    /**
     * Default sizing: with mIsCenter true the window is centred and 300 dp wide; otherwise it
     * spans the full width at the bottom. The height always wraps content.
     */
    protected void initWindow(Window window){
        if(window == null){
            return;
        }
        if(mIsCenter){
            //display in the center
            window.setGravity(Gravity.CENTER);
            window.setLayout(ScreenUtil.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            // display in the bottom
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Reports false while no dialog exists, rather than failing on a null dialog.
     */
    public boolean isShowing(){
        if(getDialog() == null){
            return false;
        }
        return getDialog().isShowing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if(dialog == null){
            return;
        }
        Window window = dialog.getWindow();
        if(window != null){
            // Replaces the window background with a transparent drawable, so only the inflated
            // layout is painted.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            initWindow(window);
        }

        // These hooks run after onCreateDialog set the content view, so subclasses can look up
        // views in mRootView. They are skipped entirely when getDialog() returns null.
        beforeInit();
        initData();
        initView();
        initListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        // ScreenUtil is initialised with the activity here, before initWindow later calls its
        // dpToPx.
        ScreenUtil.init(mActivity);


        Dialog dialog = new Dialog(mActivity);
        Window window = dialog.getWindow();
        if(window != null){
            // hide title
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // clear the default padding
            if(dialog.getWindow().getDecorView() != null){
                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            }


            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if(params != null){
                // getAnimId is called here, during dialog creation and before initWindow, so a
                // subclass may set fields such as mIsCenter inside it.
                params.windowAnimations = getAnimId();
            }
        }

        // The layout is inflated without a parent, so its root layout params are not applied; the
        // window size comes from initWindow instead.
        View view = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        mRootView = view;

        initBind(view);

        dialog.setContentView(view);
        return dialog;
    }

    protected void initBind(View view) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the activity reference when the view is torn down, so subclasses must not use
        // mActivity after this point.
        mActivity = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // skip the default dialog style setup
    }

    protected void setOutsideCancel(boolean isOutsideCancel){
        Dialog dialog = getDialog();
        if(dialog != null){
            dialog.setCanceledOnTouchOutside(isOutsideCancel);
        }
    }
    /**
     * View Id Init
     */
    protected void initView(){

    }

    /**
     * Data Init
     */
    protected void initData(){

    }

    /**
     * Listener Init
     */
    protected void initListener(){

    }

    /**
     * before Init
     */
    protected void beforeInit(){

    }


    public void setmRootView(View mRootView) {
        this.mRootView = mRootView;
    }


    /**
     * Only a FragmentActivity can show the dialog. For a null or plain Activity it returns this
     * without showing anything.
     */
    public BaseDialogFragment show(Activity activity) {
        if (activity == null){
            return this;
        }
        if (activity instanceof FragmentActivity) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), "qx");
        }
        return this;
    }

    public BaseDialogFragment show(FragmentManager manager) {
        show(manager,"qx");
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Each guard turns a repeated show call into a no-op instead of adding the same fragment
        // twice.
        if (isAdded()) {
            return;
        }
        if (isVisible()) {
            return;
        }
        if (manager == null) {
            return;
        }
        if (isShowing()){
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag==null?"qx":tag);
        // commitAllowingStateLoss avoids the exception a normal commit throws after the activity's
        // state is saved. The cost is that the add can be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // Any Throwable from the probe helper is swallowed here and in the other lifecycle
            // overrides, so the probe cannot break the fragment lifecycle.
            ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden,false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            ASMProbeHelp.getInstance().trackFragmentPause(this,false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ASMProbeHelp.getInstance().trackFragmentResume(this,false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ASMProbeHelp.getInstance().onFragmentViewCreated(this, view,savedInstanceState,false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this,isVisibleToUser,false);
        } catch (Throwable e) {
        }
    }
}
