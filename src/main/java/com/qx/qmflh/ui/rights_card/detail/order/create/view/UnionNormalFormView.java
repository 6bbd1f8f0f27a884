/*
 * Renders one labelled input row of a union order's general form, bound to a UnionOrderNormalForm.
 * setData reads format to configure the row: QQ and phone entries use a phone keypad, and address
 * entries hide the EditText behind a tappable TextView with an arrow. Edits in the EditText flow
 * into content and the bound form's value. Taps on the TextView or arrow go to the
 * UnionNormalListener, and isValid and isEmpty report on content using format and the require
 * flag.
 */
package com.qx.qmflh.ui.rights_card.detail.order.create.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.utils.StringUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderNormalForm;

public class UnionNormalFormView extends ConstraintLayout {

    /**
     * format values; anything other than the three special keys is treated like TEXT.
     */
    public static final String TEXT = "text";
    //qq
    public static final String QQ = "number_qq";
    //手机号
    public static final String PHONE = "number_phone";
    //收货地址
    public static final String ADDRESS = "address";

    private Context context;
    private ImageView arrowView = null;
    private TextView nameView = null;
    private EditText contentEdit = null;
    private TextView contentText = null;

    private UnionOrderNormalForm data = null;
    /**
     * Starts empty, so before any edit a required row counts as empty.
     */
    private String content = "";
    private UnionNormalListener listener = null;

    public UnionNormalFormView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public UnionNormalFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UnionNormalFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Clears existing children so inflating attaches exactly one copy of the layout.
        removeAllViews();
        inflateLayout();
        initViews();
    }

    private void inflateLayout() {
        inflate(context, R.layout.view_union_normal_form_item, this);
    }

    private void initViews() {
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
                content = s.toString();
                // Writes through to the bound form, so the form object holds the row's current
                // text without a separate read.
                data.value = content;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // These are the views shown for address rows, whose EditText is hidden.
        setViewClick(contentText);
        setViewClick(arrowView);
    }

    private void setViewClick(View view) {
        view.setOnClickListener(v -> onViewClick(v));
    }

    private void onViewClick(View v) {
        if (listener != null) listener.onClick();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable throwable) {
            // tracking failures are ignored
        }
    }

    public void setData(UnionOrderNormalForm bean) {
        data = bean;
        if (data == null || TextUtils.isEmpty(data.format)) {
            setVisibility(GONE);
            return;
        }
        switch (data.format) {
            case QQ:
                // QQ rows get no length cap; only the phone keypad is set.
                contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case PHONE:
                // An 11-character LengthFilter, replacing any existing filters, cuts a pasted
                // 12-digit number to its first 11.
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            // Without a break, this runs on into the empty TEXT/default case.
            case ADDRESS:
                arrowView.setVisibility(View.VISIBLE);
                contentEdit.setVisibility(GONE);
                contentText.setVisibility(View.VISIBLE);
            case TEXT:
            default:
        }
        // The label gets a full-width colon appended, so a name of Phone shows as Phone：
        nameView.setText(data.name + "：");
        contentEdit.setHint(data.require ? "*必填" : "");
        contentText.setHint(data.require ? "*必填" : "");
    }

    public UnionOrderNormalForm getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public boolean isValid() {
        // Non-required rows are valid regardless of content.
        if (!data.require) return true;
        if (TextUtils.equals(QQ, data.format)) {
            return StringUtils.isQQ(content);
        } else if (TextUtils.equals(PHONE, data.format)) {
            return StringUtils.isPhone(content);
        } else if (TextUtils.equals(ADDRESS, data.format)) {
            // Address rows only need some text, with no length limit.
            return !TextUtils.isEmpty(content);
        }
        // Fallback for TEXT: 1 to 99 characters, so 100 characters fail.
        return !TextUtils.isEmpty(content) && content.length() < 100;
    }

    public boolean isEmpty() {
        return data.require && TextUtils.isEmpty(content);
    }

    public void setContent(CharSequence content) {
        contentEdit.setText(content);
        contentText.setText(content);
    }

    public void setListener(UnionNormalListener l) {
        listener = l;
    }

    public interface UnionNormalListener {
        void onClick();
    }

}
