package com.qx.qmflh.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qx.qmflh.R;

/**
 * A confirm dialog: a message with a cancel and a confirm button; the buttons report to the
 * click listener.
 */
public class CommomDialog extends Dialog {

    private ClickListenerInterface clickListener;

    public CommomDialog(@NonNull Context context, String content, String confirmText) {
        super(context);
        setContentView(R.layout.dialog_commom);
        TextView contentView = findViewById(R.id.tv_content);
        TextView confirm = findViewById(R.id.tv_confirm);
        contentView.setText(content);
        confirm.setText(confirmText);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.apply();
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void onCancel();

        void apply();
    }
}
