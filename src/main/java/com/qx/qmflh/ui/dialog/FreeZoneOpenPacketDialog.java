/*
 * Shows the result of opening a free-zone red packet: the amount, an image that confirms, and an
 * underlined label that cancels. The argument constructor supplies all the state. initData then
 * uses the two flags and leftMoney to pick the image's visibility and the label text. Each click
 * dismisses the dialog before it calls the listener.
 */
package com.qx.qmflh.ui.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;

public class FreeZoneOpenPacketDialog extends BaseDialogFragment {

    @BindView(R.id.img_advance)
    ImageView imgAdvance;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    private Context context;

    private QxDialogListener listener;

    /**
     * Together with isFinish, this decides whether imgAdvance is shown; see initData.
     */
    private boolean enable = true;

    private boolean isFinish = false;

    private double amount = 0.00;
    /**
     * Used only to pick the label text: zero or a negative value counts as nothing left to claim.
     */
    private double leftMoney;

    /**
     * Required for fragment recreation; HomeTabDelegate removes a recreated dialog before it shows.
     */
    public FreeZoneOpenPacketDialog() {
    }

    public FreeZoneOpenPacketDialog(@NonNull Context context, boolean isFinish, boolean enable, double amount,
                                    double leftMoney,
                                    QxDialogListener listener) {
        this.context = context;
        this.enable = enable;
        this.listener = listener;
        this.amount = amount;
        this.isFinish = isFinish;
        this.leftMoney = leftMoney;
    }

    /**
     * Dismisses first, then calls the listener with a null payload. Any Throwable from the
     * tracking call is dropped, so a tracking failure cannot break the click.
     */
    private void onConfirmClick(android.view.View v) {
        closeDialog();
        listener.confirm(null);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable t) {}
    }

    /**
     * Same order as onConfirmClick, but reports cancel; it is wired to tvConfirm, not to the
     * image.
     */
    private void onCancelClick(android.view.View v) {
        closeDialog();
        listener.cancel();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable t) {}
    }

    private void closeDialog() {
        dismiss();
    }


    @Override
    protected void initBind(android.view.View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        // The image is shown only when the packet is neither enabled nor finished: enable=false
        // with isFinish=false gives VISIBLE, and every other pair gives GONE.
        if (!enable && !isFinish) {
            imgAdvance.setVisibility(android.view.View.VISIBLE);
        } else {
            imgAdvance.setVisibility(android.view.View.GONE);
        }
        // Concatenation uses Double.toString, so 3.0 shows as "3.0" and 0.5 as "0.5", with no
        // fixed two decimals.
        tvAmount.setText(amount + "");

        imgAdvance.setOnClickListener(v -> onConfirmClick(v));
        // Either condition picks the all-collected label: isFinish=false with leftMoney=0 still
        // takes this branch.
        if (isFinish || leftMoney <= 0) {
            tvConfirm.setText("确定，已领完全部红包");
        } else {
            tvConfirm.setText("确定，明日继续领取");
        }
        tvConfirm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvConfirm.setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    protected void initWindow(android.view.Window window) {
        if (window == null) {
            return;
        }
        // A transparent background and full-screen size leave the whole window to the layout,
        // centred.
        window.setBackgroundDrawableResource(R.color.transparent);

        window.setLayout(MATCH_PARENT, MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }


    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_zone_open_packet;
    }
}
