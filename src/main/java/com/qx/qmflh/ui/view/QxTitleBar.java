/*
 * Title bar that inflates view_qx_titlebar into itself and exposes setters for the back button,
 * the title and the right-hand text. Each constructor stores the context and runs setUp, which
 * clears any children, inflates the layout and then looks up the child views by id; the setters
 * rely on those lookups having found their views. It also offers helpers that read the system
 * status bar height and push a given view down by it.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.qmflh.R;

public class QxTitleBar extends RelativeLayout {

    private TextView rightTitleView;
    private TextView titleView;
    private RelativeLayout soundEffectBar;
    private ImageView backButton;
    private Context context;




    public QxTitleBar(Context context) {
        super(context);
        // Stored before setUp because inflateLayout reads this field.
        this.context = context;
        setUp();
    }

    private void bindViews() {
        soundEffectBar = findViewById(R.id.rl_sound_effect_titlebar);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        rightTitleView = findViewById(R.id.tv_right_title);
    }

    private void setUp() {
        // Clearing first leaves a single copy of the inflated layout as this view's children.
        removeAllViews();
        inflateLayout();
        bindViews();
    }

    private void inflateLayout() {
        RelativeLayout.inflate(context, R.layout.view_qx_titlebar, this);
    }

    public int getStatusHeight(Context context) {
        int statusHeight = 0;
        try {
            // Looks up the framework dimension by name; when it is absent the id is 0 and the
            // method returns 0, as it also does if the lookup throws.
            int resourceId = context.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                statusHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public void setBackActionOnClickListener(OnClickListener onClickListener) {
        backButton.setOnClickListener(onClickListener);
    }

    public void setRightTitleOnClickListener(OnClickListener onClickListener) {
        rightTitleView.setOnClickListener(onClickListener);
    }


    public void setRightTitleTxt(CharSequence charSequence) {
        rightTitleView.setText(charSequence);
    }

    public void setTitleBold() {
        if (titleView != null) {
            TextPaint tp = titleView.getPaint();
            tp.setFakeBoldText(true);
        }
    }

    public void setTitleMarginStatusHeight(Context context, View titleBar) {
        // The passed view must carry margin layout params; the object is changed in place and only
        // its top margin is replaced.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        // Below KitKat the top margin is reset to 0; from KitKat on it equals the status bar
        // height in pixels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    0,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        } else {
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    getStatusHeight(context),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        }
    }


    public void setTitleTxt(CharSequence charSequence) {
        // Null or empty text is ignored, so the previous title stays shown.
        if (!TextUtils.isEmpty(charSequence)) {
            titleView.setText(charSequence);
        }
    }

    public QxTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setUp();
    }

    public QxTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setUp();
    }
}
