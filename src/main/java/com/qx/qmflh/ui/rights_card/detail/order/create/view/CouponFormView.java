/*
 * Renders one labelled input row of a coupon order form from a CouponFormBean. setData shapes the
 * row by the bean's format: QQ and phone rows get a phone keypad, and address rows swap the
 * EditText for a tappable TextView with an arrow. Each EditText change is copied into content and
 * into the bean's value, so setData must run first. isValid and isEmpty later judge content by the
 * format and the require flag.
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
import com.qx.qmflh.ui.rights_card.detail.bean.CouponFormBean;

public class CouponFormView extends ConstraintLayout {

    /**
     * Keys matched against the bean's format; TEXT, like any unknown value, keeps the default
     * editable row.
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

    private CouponFormBean data = null;
    private String content = "";
    private CouponFormViewListener listener = null;

    public CouponFormView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CouponFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CouponFormView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        inflate(context, R.layout.view_coupon_form_item, this);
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
                // Runs for typing and for setText in setContent alike, so content and data.value
                // always equal the EditText's text.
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
        // The listener is called before tracking, so a tracking failure cannot block it.
        if (listener != null) listener.onClick();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable throwable) {
            // tracking failures are ignored
        }
    }

    public void setData(CouponFormBean bean) {
        data = bean;
        // A null bean or an empty format hides the row and returns before the label or hints are
        // set.
        if (data == null || TextUtils.isEmpty(data.format)) {
            setVisibility(GONE);
            return;
        }
        switch (data.format) {
            case QQ:
                contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case PHONE:
                // setFilters replaces any earlier filters; with an 11-character cap, pasting 12
                // digits keeps only the first 11.
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            // There is no break here: after showing the TextView and arrow, control falls into the
            // empty TEXT/default branch.
            case ADDRESS:
                arrowView.setVisibility(View.VISIBLE);
                contentEdit.setVisibility(GONE);
                contentText.setVisibility(View.VISIBLE);
            case TEXT:
            default:
        }
        nameView.setText(data.name + ":");
        // Both views get the hint because the format decides which one is visible; optional fields
        // get a blank hint.
        contentEdit.setHint(data.require ? "*必填" : "");
        contentText.setHint(data.require ? "*必填" : "");
    }

    public CouponFormBean getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public boolean isValid() {
        if (!data.require) return true;
        if (TextUtils.equals(QQ, data.format)) {
            return StringUtils.isQQ(content);
        } else if (TextUtils.equals(PHONE, data.format)) {
            return StringUtils.isPhone(content);
        } else if (TextUtils.equals(ADDRESS, data.format)) {
            return !TextUtils.isEmpty(content);
        }
        // Plain text and unknown formats need 1 to 99 characters: 99 passes, 100 fails.
        return !TextUtils.isEmpty(content) && content.length() < 100;
    }

    public boolean isEmpty() {
        // True only when a required field has no text, which separates a missing value from one
        // that fails isValid.
        return data.require && TextUtils.isEmpty(content);
    }

    /**
     * Only the EditText has a watcher, so text set here reaches content through it, not through
     * the TextView.
     */
    public void setContent(CharSequence content) {
        contentEdit.setText(content);
        contentText.setText(content);
    }

    public void setListener(CouponFormViewListener l) {
        listener = l;
    }

    public interface CouponFormViewListener {
        void onClick();
    }

}
