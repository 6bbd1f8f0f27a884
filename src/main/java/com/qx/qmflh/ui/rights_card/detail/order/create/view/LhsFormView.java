/*
 * Renders one labelled row of a form built from a UnionLhsData entry, kept together with its
 * parent UnionOrderLhsForm. setData uses controlType to choose the row: mobile rows are capped at
 * 11 characters, while radio and select rows show a tappable TextView instead of the EditText.
 * Text in the EditText is mirrored into content and the entry's value. isValid and isEmpty check
 * that text against the integer required flag.
 */
package com.qx.qmflh.ui.rights_card.detail.order.create.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.utils.StringUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderLhsForm;

public class LhsFormView extends ConstraintLayout {

    /**
     * controlType keys; NAME and any other value get no special handling in setData, which leaves
     * a plain editable row.
     */
    public static final String NAME = "name";
    //手机号
    public static final String PHONE = "mobile";
    //单选框
    public static final String RADIO = "radio";
    //下拉框（单选）
    public static final String SELECT = "select";

    private Context context;
    private LinearLayout rootLayout;
    private ImageView arrowView = null;
    private TextView nameView = null;
    private EditText contentEdit = null;
    private TextView contentText = null;

    /**
     * Kept only to hand back through getOutData, so callers can find which form this row belongs
     * to.
     */
    private UnionOrderLhsForm outForm = null;
    private UnionOrderLhsForm.UnionLhsData data = null;
    private String content = "";
    private LhsFormListener listener = null;

    public LhsFormView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LhsFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LhsFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        removeAllViews();
        inflateLayout();
        initViews();
    }

    private void inflateLayout() {
        inflate(context, R.layout.view_lhs_form_item, this);
    }

    private void initViews() {
        rootLayout = findViewById(R.id.ll_root);
        arrowView = findViewById(R.id.img_arrow);
        nameView = findViewById(R.id.tv_name);
        contentEdit = findViewById(R.id.et_content);
        contentText = findViewById(R.id.tv_content);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // data.value is written on every EditText change, so setData must have run before
                // any text arrives.
                content = s.toString();
                data.value = content;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setViewClick(contentText);
        setViewClick(arrowView);
    }

    private void setViewClick(View view) {
        view.setOnClickListener(v -> onViewClick(v));
    }

    private void onViewClick(View v) {
        // The callback runs first and tracking second; a Throwable from tracking is swallowed.
        if (listener != null) listener.onClick();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable throwable) {
            // tracking failures are ignored
        }
    }

    public void setData(UnionOrderLhsForm outData, UnionOrderLhsForm.UnionLhsData bean) {
        outForm = outData;
        data = bean;
        // Rows without a controlType are hidden; outForm and data are already stored before this
        // check.
        if (data == null || TextUtils.isEmpty(data.controlType)) {
            setVisibility(GONE);
            return;
        }
        if (PHONE.equals(data.controlType)) {
            // Only mobile rows get the length cap; no input type is set, so the default keyboard
            // stays.
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        // Radio and select rows show the TextView in place of the EditText, so their value changes
        // through setContent rather than typing.
        if (SELECT.equals(data.controlType) || RADIO.equals(data.controlType)) {
            contentText.setVisibility(View.VISIBLE);
            contentEdit.setVisibility(GONE);
        }
        nameView.setText(data.paramName + "：");
        // required is an int: 1 marks the field mandatory and gets the hint.
        contentEdit.setHint(data.required == 1 ? "*必填" : "");
        contentText.setHint(data.required == 1 ? "*必填" : "");
    }

    public UnionOrderLhsForm.UnionLhsData getData() {
        return data;
    }

    public UnionOrderLhsForm getOutData() {
        return outForm;
    }

    public String getContent() {
        return content;
    }

    public boolean isValid() {
        // Only required == 0 skips the checks; mobile rows must then pass StringUtils.isPhone.
        if (data.required == 0) return true;
        if (TextUtils.equals(PHONE, data.controlType)) {
            return StringUtils.isPhone(content);
        }
        // Other control types need 1 to 99 characters, so a 100-character name fails.
        return !TextUtils.isEmpty(content) && content.length() < 100;
    }

    public boolean isEmpty() {
        // A required row with empty content; radio and select rows stay empty until setContent
        // supplies text through the hidden EditText.
        return data.required == 1 && TextUtils.isEmpty(content);
    }

    public void setContent(CharSequence content) {
        contentEdit.setText(content);
        contentText.setText(content);
    }

    public void setListener(LhsFormListener l) {
        listener = l;
    }

    public interface LhsFormListener {
        void onClick();
    }

}
