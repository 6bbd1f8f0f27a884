/*
 * Shows the first rights-amount dialog from a RightDialogInfoBean and a JSON config string parsed
 * into DictRightsAmountCheck. For reward type TYPE_NEW it offers a new-user package with two
 * buttons, and the right one opens the config's URL. For every other type it hides the left button
 * and runs a short countdown on the right one. When the countdown ends, it closes this dialog and
 * opens RightAmountCheckLotteryDialog through DialogUtil with the same data; tapping the right
 * button earlier does the same handoff. mDisposable holds the countdown and is disposed on every
 * close path and on dismissal.
 */
package com.qx.qmflh.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.utils.StringUtils;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;
import com.qx.qmflh.manager.dictionary.beans.DictRightsAmountCheck;
import com.qx.qmflh.manager.order.bean.RightDialogInfoBean;
import com.qx.app.utils.DialogUtil;
import com.qx.app.utils.AppRouter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RightsAmountDialog extends BaseDialogFragment {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content_2)
    TextView tvContent2;
    @BindView(R.id.bt_left)
    TextView btLeft;
    @BindView(R.id.bt_right)
    TextView btRight;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Used to open the next dialog; after recreation it is the activity.
     */
    private Context context;
    /**
     * JSON text for DictRightsAmountCheck, parsed anew on each initData call.
     */
    private String config;
    private Disposable mDisposable;
    private RightDialogInfoBean data;

    /**
     * Reward type codes compared with data.rewardType; only TYPE_NEW is tested here, and every
     * other value takes the lottery branch.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_NEW = 1;
    public static final int TYPE_VIP_BUY = 2;
    public static final int TYPE_BUY = 3;
    public static final int TYPE_VIP_RENEW = 4;

    private static final String ARG_DATA = "data";
    private static final String ARG_CONFIG = "config";

    /**
     * Used by the framework when it recreates the dialog; initData then reads the values back from
     * the arguments.
     */
    public RightsAmountDialog() {
    }

    /**
     * Keeps the values in fields and copies them into the arguments Bundle, so the no-argument
     * constructor path can read them back.
     */
    public RightsAmountDialog(@NonNull Context context, RightDialogInfoBean data, String config) {
        this.context = context;
        this.data = data;
        this.config = config;
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_DATA, data);
        arguments.putString(ARG_CONFIG, config);
        setArguments(arguments);
    }


    /**
     * Closes without opening anything else; it is wired only for TYPE_NEW.
     */
    private void onLeftClick(View view) {
        closeDialog();

        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    /**
     * Runs from doOnComplete after the last tick: it resets the label, closes this dialog, then
     * opens the lottery dialog with the same data and the parsed info.
     */
    private void onCountdownEnd(DictRightsAmountCheck info) throws Exception {
        btRight.setText("试试运气");
        closeDialog();
        DialogUtil.showRightAmountCheckLotteryDialog(context, data,info);
    }

    private void onTick(Long aLong) throws Exception {
        btRight.setText(getBtText(aLong));
    }

    /**
     * Shows 4 - aLong seconds; with aLong running 1 to 4, the label reads 3s, 2s, 1s, then 0s.
     */
    private String getBtText(long aLong) {
        return String.format(Locale.CHINA, "试试运气 (%1$ds)", 4 - aLong);
    }

    /**
     * Same handoff as onCountdownEnd but on tap; closeDialog disposes the countdown first, so
     * doOnComplete cannot open the lottery dialog a second time.
     */
    private void onRightClick(DictRightsAmountCheck info, View view) {
        closeDialog();
        DialogUtil.showRightAmountCheckLotteryDialog(context, data,info);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    private void onNewUserClick(DictRightsAmountCheck info, View view) {
        closeDialog();
        AppRouter.openUrl(info.newUserDialog.targetUrl);

        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    /**
     * Disposes the countdown before close(), so no tick or completion runs once closing starts.
     */
    private void closeDialog() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        close();
    }

    @Override
    protected void initBind(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        // Restores the fields from the arguments when the no-argument constructor was used.
        if (data == null) {
            context = getActivity();
            data = (RightDialogInfoBean) getArguments().getSerializable(ARG_DATA);
            config = getArguments().getString(ARG_CONFIG);
        }
        // The root gets a click listener that only reports the click, so taps on it do nothing
        // else.
        rlRoot.setOnClickListener(view -> {
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable e) {
            }
        });

        Log.e("rights_dialog", config);
        // Both branches below read info.newUserDialog, so the config must contain it.
        DictRightsAmountCheck info = JSON.parseObject(config, DictRightsAmountCheck.class);

        if (data.rewardType == TYPE_NEW) {
            String content = String.format(Locale.CHINA, "您获得了%1$s元购买会员加油包\n" + "赠%2$s礼金的特权",
                    StringUtils.clearNumber(info.newUserDialog.price),
                    StringUtils.clearNumber(info.newUserDialog.standard));

            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7E33"));
            // The span runs from the first 赠 up to, but not including, the first 的, so only the
            // gift phrase is coloured.
            builder.setSpan(colorSpan,content.indexOf("赠"),content.indexOf("的"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(builder);
            // Only this branch shows the second line and the tips.
            tvContent2.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.VISIBLE);
            btLeft.setOnClickListener(view -> onLeftClick(view));
            btRight.setOnClickListener(view -> onNewUserClick(info, view));
        } else {
            tvContent2.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            String content = String.format(Locale.CHINA, "恭喜你获得了权益礼金抽奖机会！\n" + "最高可抽取%1$s礼金",
                    StringUtils.clearNumber(info.newUserDialog.standard));

            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FC4F39"));
            // The coloured span runs from the first 最 to the end, covering the top-amount line.
            builder.setSpan(colorSpan,content.indexOf("最"),content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(builder);
            btLeft.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            // The first tick reaches the main thread only after this method returns, so the label
            // is set to 3s here in the meantime.
            btRight.setText(getBtText(1L));
            btRight.setOnClickListener(view -> onRightClick(info, view));

            // 开始3秒倒计时
            mDisposable = Flowable.intervalRange(1, 4, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> onTick(aLong))
                    .doOnComplete(() -> onCountdownEnd(info))
                    .subscribe();

        }
    }

    @Override
    protected void initWindow(Window window) {
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also disposes the countdown when the dialog is dismissed without closeDialog, so
        // onCountdownEnd cannot open the lottery dialog afterwards.
        super.onDismiss(dialog);
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rights_amount;
    }

}
