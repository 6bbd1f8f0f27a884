/*
 * Shows one remote image in a content-sized dialog with a close icon. initData loads the image as
 * a bitmap with Glide, sizes the ImageView to the bitmap's pixel width and height, and shows the
 * close icon once the bitmap arrives. mContent is the image source, and only the String
 * constructor sets it.
 */
package com.qx.qmflh.ui.dialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

public class MineRightsDialog extends BaseDialogFragment {

    @BindView(R.id.iv_content)
    ImageView ivContent;

    @BindView(R.id.iv_close)
    ImageView cancel;

    private Context context;

    /**
     * Passed to Glide's load; stays null unless the String constructor is used.
     */
    private String mContent;

    /**
     * Required for fragment recreation; HomeTabDelegate removes a recreated dialog before it shows.
     */
    public MineRightsDialog() {
    }

    public MineRightsDialog(@NonNull Context context, int index) {
        this.context = context;
    }

    public MineRightsDialog(@NonNull Context context, String content) {
        this.context = context;
        this.mContent = content;
    }

    private void onCloseClick(android.view.View v) {
        dismiss();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable t) {}
    }

    @Override
    protected void initBind(android.view.View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        cancel.setOnClickListener(v -> onCloseClick(v));

        // Skipping both the memory and disk caches makes Glide fetch the source again each time
        // the dialog opens, instead of reusing an earlier bitmap.
        Glide.with(context).asBitmap().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(mContent).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The view takes the bitmap's exact pixel size: a 600x800 bitmap gives a 600x800
                // view, and the WRAP_CONTENT window fits around it.
                try {
                    ViewGroup.LayoutParams params = ivContent.getLayoutParams();
                    params.width = resource.getWidth();
                    params.height = resource.getHeight();
                    ivContent.setLayoutParams(params);
                    ivContent.setImageBitmap(resource);
                    // The close icon becomes visible only here, after a bitmap arrives; before
                    // that, the layout sets its state.
                    cancel.setVisibility(android.view.View.VISIBLE);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initWindow(android.view.Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);

        // WRAP_CONTENT sizes this window to its content, unlike the full-screen dialogs.
        window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mine_rights;
    }

}
