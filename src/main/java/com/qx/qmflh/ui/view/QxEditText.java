/*
 * Edit text that reports typed changes and focus to a QxEditTextListener but stays silent for text
 * set through setText. setText raises suppressCallback, the text watcher skips the next
 * onTextChanged callback and clears the flag, and every change moves the cursor to the end. Clicks
 * count as gaining focus and are also passed to ASMProbeHelp for click tracking.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.obtaren.allgro.plugin.ASMProbeHelp;

public class QxEditText extends AppCompatEditText {
    private boolean suppressCallback = false;
    private QxEditTextListener editTextListener = null;
    public QxEditText(@NonNull Context context) {
        super(context);
        initListeners();
    }

    public QxEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initListeners();

    }

    public QxEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();

    }
    private void initListeners(){
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag covers one callback only: it is cleared whether or not the listener
                // ran, so the next user edit is reported again.
                if (!suppressCallback&&editTextListener != null){
                    editTextListener.onInputChanged(s.toString());
                }
                suppressCallback = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = getText() == null ? "" : getText().toString();
                // Puts the cursor after the last character on every change, including edits made
                // in the middle of the text.
                setSelection(content.length());
            }
        });
        setOnClickListener(this::handleClick);
        //为EditText设置焦点监听器
        setOnFocusChangeListener(this::handleFocusChange);
    }
    private void handleClick(View view) {
        if (editTextListener != null) {
            editTextListener.onFocusChanged(true);
        }

        try {
            // Any failure of the tracking call is swallowed, so the click handling still
            // completes.
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable ignored) {

        }
    }
    private void handleFocusChange(View view, boolean hasFocus) {

        if (editTextListener != null) {
            editTextListener.onFocusChanged(hasFocus);
        }
    }
    public void setEditTextListener(QxEditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }
    public interface QxEditTextListener {
        void onInputChanged(String data);
        void onFocusChanged(boolean hasFocus);
    }
    @Override
    public void setText(CharSequence text, BufferType type){
        // Raised before super.setText so that the onTextChanged it triggers sees the flag.
        suppressCallback = true;
        super.setText(text,type);

    }
}
