/*
 * Shows a small dialog holding a keyword with two buttons: cancel closes it, and go opens the
 * router page "search" with the keyword under "queryKey" and then closes it. The keyword comes
 * from the constructor or from setKeyword. onCreate inflates the layout, binds the three text
 * views through ButterKnife, shows any keyword already stored and then wires both click listeners.
 * onStart gives the window a transparent background so only the layout's own drawing shows.
 */
package com.qx.qmflh.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.qmflh.R;
import com.qx.app.utils.AppRouter;

public class ClipBoardNoResultDialog extends Dialog {

    @BindView(R.id.tv_go)
    TextView go;
    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(R.id.tv_content)
    TextView textView;

    private Context context;
    private String keyword;

    /**
     * Leaves keyword null, so the content text keeps its layout default until setKeyword is
     * called.
     */
    public ClipBoardNoResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ClipBoardNoResultDialog(@NonNull Context context, String keyword) {
        super(context);
        this.context = context;
        this.keyword = keyword;
    }

    private void onCancelClick(View view) {
        dismiss();
        // Any Throwable from the trackViewOnClick call is dropped, so the dismiss above has
        // already happened whatever it does.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {}
    }

    private void onSearchClick(View view) {
        Bundle bundle = new Bundle();
        // The current keyword is passed as is, including null when none was set.
        bundle.putString("queryKey", keyword);
        AppRouter.openPageWithBundle("search", bundle);
        dismiss();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {}
    }

    /**
     * Before onCreate has bound textView, only the field changes; onCreate later shows the stored
     * value.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;

        if(textView!=null){
            textView.setText(keyword);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_clipboard_no_result, null);
        ButterKnife.bind(this, view);

        setContentView(view);

        // A null or empty keyword leaves the layout's default text in place.
        if(!TextUtils.isEmpty(keyword)){
            if(textView!=null){
                textView.setText(keyword);
            }
        }

        cancel.setOnClickListener((View v)->onCancelClick(v));
        go.setOnClickListener((View v)->onSearchClick(v));

    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();

        if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
