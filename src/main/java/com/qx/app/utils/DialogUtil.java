/*
 * Builds and shows the app's dialogs from any Context. Each dialog is shown only when the context
 * is an Activity that is not finishing; otherwise it is returned unshown. Most fragment dialogs go
 * through showFragment, which makes them non-cancelable. The clipboard and check dialogs are plain
 * Dialogs that the user can close with back or by touching outside. One loading dialog at a time
 * is remembered in a static field, so showLoadingDialog and dismissLoadingDialog can be called
 * from separate places, in that order.
 */
package com.qx.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.qx.base.listener.QxDialogListener;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;
import com.qx.qmflh.manager.dictionary.beans.DictRightsAmountCheck;
import com.qx.qmflh.manager.order.bean.RightDialogInfoBean;
import com.qx.qmflh.ui.dialog.ClipBoardNoResultDialog;
import com.qx.qmflh.ui.dialog.ClipBoardResultDialog;
import com.qx.qmflh.ui.dialog.FirstRechargeConfirmDialog;
import com.qx.qmflh.ui.dialog.FreeZoneActRuleDialog;
import com.qx.qmflh.ui.dialog.FreeZoneAdvanceTipsDialog;
import com.qx.qmflh.ui.dialog.FreeZoneFinishedDialog;
import com.qx.qmflh.ui.dialog.FreeZoneFullRefundDialog;
import com.qx.qmflh.ui.dialog.FreeZoneGetAdvanceRightsDialog;
import com.qx.qmflh.ui.dialog.FreeZoneOpenPacketDialog;
import com.qx.qmflh.ui.dialog.FreeZonePacketStartDialog;
import com.qx.qmflh.ui.dialog.LhsFormDialog;
import com.qx.qmflh.ui.dialog.MineRightsDialog;
import com.qx.qmflh.ui.dialog.PhoneRechargeQuitActDialog;
import com.qx.qmflh.ui.dialog.PhoneServiceDialog;
import com.qx.qmflh.ui.dialog.PrivacyDialog;
import com.qx.qmflh.ui.dialog.RechargeCouponDialog;
import com.qx.qmflh.ui.dialog.RightAmountCheckLotteryDialog;
import com.qx.qmflh.ui.dialog.RightsAmountDialog;
import com.qx.qmflh.ui.dialog.RightsRechargeConfirmDialog;
import com.qx.qmflh.ui.main.bean.LhsFormDialogBean;
import com.qx.qmflh.ui.main.bean.OrderVoucherBean;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;

import java.util.List;

public class DialogUtil {
    /**
     * Holds the dialog from the latest showLoadingDialog call. A second call replaces it without
     * dismissing the first, so the earlier dialog can then be closed only through its own
     * reference.
     */
    private static Dialog loadingDialog;

    /**
     * Dismisses and forgets the remembered dialog only when it is showing. A dialog that was
     * created but never shown, because its Activity was finishing, stays in the field until the
     * next showLoadingDialog replaces it.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shared path for the fragment dialogs. It forces them non-cancelable and shows them through
     * BaseDialogFragment.show(Activity) when the context is a non-finishing Activity. It returns
     * the fragment either way, so callers get a handle even when nothing appeared.
     */
    private static DialogFragment showFragment(Context context, BaseDialogFragment fragment) {
        fragment.setCancelable(false);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            fragment.show((Activity) context);
        }
        return fragment;
    }

    // 显示剪切板中有其内容但是没有找到该商品提示框
    public static ClipBoardNoResultDialog showClipBoardNoResultDialog(Context context, String goodsName) {
        ClipBoardNoResultDialog dialog = new ClipBoardNoResultDialog(context, goodsName);
        // Unlike the fragment dialogs, this one can be closed with back or by touching outside.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    // 显示剪切板中有其内容以及找到该商品提示框
    public static ClipBoardResultDialog showClipBoardResultDialog(Context context, GoodsBean goodsBean) {
        // Same cancel and show rules as showClipBoardNoResultDialog; the found goods bean is
        // passed to the dialog.
        ClipBoardResultDialog dialog = new ClipBoardResultDialog(context, goodsBean);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    // 显示充值卡券预览框
    public static DialogFragment showRechargeCouponDialog(Context context, List<OrderVoucherBean> orderVoucherList, QxDialogListener listener) {
        // Routed through showFragment, so back presses do not close it; the listener is handed to
        // the dialog unchanged.
        return showFragment(context, new RechargeCouponDialog(context, listener, orderVoucherList));
    }

    // 显示首次充话费确认框
    public static DialogFragment showFirstRechargeConfirmDialog(Context context, String txt, QxDialogListener listener) {
        return showFragment(context, new FirstRechargeConfirmDialog(context, txt, listener));
    }

    // 显示免费专区活动规则弹框
    public static DialogFragment showFreeZoneActRuleDialog(Context context, String txt) {
        return showFragment(context, new FreeZoneActRuleDialog(context, txt));
    }

    // 显示免费专区提前预约弹框
    public static DialogFragment showFreeZoneAdvanceTipsDialog(Context context, int actStatus, double rechargeAmountSum, QxDialogListener listener) {
        // actStatus and rechargeAmountSum are passed straight to the dialog; this method neither
        // checks nor converts them.
        return showFragment(context, new FreeZoneAdvanceTipsDialog(context, actStatus, rechargeAmountSum, listener));
    }

    // 免费专区预约未中奖提示弹框（即：活动已结束弹框）
    public static DialogFragment showFreeZoneFinishedDialog(Context context, QxDialogListener listener) {
        return showFragment(context, new FreeZoneFinishedDialog(context, listener));
    }

    // 免费专区有资格预约获得权益的弹框
    public static DialogFragment showFreeZoneGetAdvanceRightsDialog(Context context) {
        return showFragment(context, new FreeZoneGetAdvanceRightsDialog(context));
    }

    // 免费专区拆红包弹框
    public static DialogFragment showFreeZoneOpenPacketDialog(Context context, boolean isBestLucky, boolean isFirst, double advanceRefundAmount, double gotMoney, QxDialogListener listener) {
        // Both flags and both amounts are passed to the dialog without any checks here.
        return showFragment(context, new FreeZoneOpenPacketDialog(context, isBestLucky, isFirst, advanceRefundAmount, gotMoney, listener));
    }

    // 免费专区拆红包开始弹框
    public static DialogFragment showFreeZonePacketStartDialog(Context context, double packetAmount, int packetNum) {
        return showFragment(context, new FreeZonePacketStartDialog(context, packetAmount, packetNum));
    }

    // 免费专区立即抢话费全额返回弹框
    public static DialogFragment showFreeZoneFullRefundDialog(Context context) {
        return showFragment(context, new FreeZoneFullRefundDialog(context));
    }

    // 显示充话费表单对话框
    public static DialogFragment showLhsFormDialog(Context context,List<LhsFormDialogBean>  list, QxDialogListener listener){
        // The dialog takes the listener before the list, the reverse of this method's parameter
        // order.
        return showFragment(context,new LhsFormDialog(context,listener,list));
    }

    /**
     * Creates, and possibly shows, a loading dialog through createLoadingDialog, then records it
     * so dismissLoadingDialog can close it later.
     */
    public static Dialog showLoadingDialog(Context context) {
        loadingDialog = DialogUtil.createLoadingDialog(context);
        return loadingDialog;
    }

    /**
     * Builds a LoadingDialog with the full-screen style and a transparent window background, so
     * only the inflated layout appears over the screen. Unlike showLoadingDialog, it does not
     * record the dialog, so the caller must dismiss it.
     */
    public static Dialog createLoadingDialog(final Context context) {
        Dialog loadingdialog = new LoadingDialog(context, R.style.LoadingDialogFullScreen);
        Window dialogWindow = loadingdialog.getWindow();
        // If getWindow returns null, the background is left as the style sets it.
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingdialog.show();
        }
        return loadingdialog;
    }

    // 显示频道Tab权益弹框
    public static DialogFragment showMineRightsDialog(Context context, String jsonData) {
        // Built outside showFragment because this dialog stays cancelable, so back closes it.
        MineRightsDialog oneYuanFreeDialog = new MineRightsDialog(context, jsonData);
        oneYuanFreeDialog.setCancelable(true);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            oneYuanFreeDialog.show((Activity) context);
        }
        return oneYuanFreeDialog;
    }

    /**
     * The Bundle is passed to the dialog unchanged.
     */
    public static DialogFragment showPhoneServiceDialog(Context context, Bundle bundle) {
        return showFragment(context, new PhoneServiceDialog(context, bundle));
    }

    // 用户隐私政策弹框
    public static DialogFragment showPrivacyDialog(Context context,  PrivacyDialog.OnClickListener listener) {
        // The dialog is non-cancelable and gets its click listener before show, so the first user
        // action already reaches the listener.
        PrivacyDialog privacyDialog = new PrivacyDialog(context);
        privacyDialog.setCancelable(false);
        privacyDialog.setOnClick(listener);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            privacyDialog.show((Activity) context);
        }
        return privacyDialog;
    }
    // 显示话费专区留存弹框
    public static DialogFragment showPhoneRechargeQuitActDialog(Context context,  String type,QxDialogListener listener){
        // type is passed to the dialog unchanged.
        return showFragment(context,new PhoneRechargeQuitActDialog(context,type,listener));
    }

    // 显示会场权益充值确认框
    public static DialogFragment showRightsRechargeConfirmDialog(Context context, String numberTxt, String rightsTxt, QxDialogListener listener) {
        return showFragment(context, new RightsRechargeConfirmDialog(context, numberTxt, rightsTxt, listener));
    }

    // 显示领取权益的弹框
    public static DialogFragment showRightsAmountDialog(Context context, RightDialogInfoBean rightsBean, String dia) {
        return showFragment(context, new RightsAmountDialog(context, rightsBean, dia));
    }

    // 显示底部权益抽奖箱或判断是否有优惠券权益的抽奖
    public static DialogFragment showRightAmountCheckLotteryDialog(Context context, RightDialogInfoBean rightsBean, DictRightsAmountCheck dictRightsAmountCheck) {
        // Non-cancelable through showFragment; the rights bean and the amount-check dictionary go
        // to the dialog unchanged.
        return showFragment(context, new RightAmountCheckLotteryDialog(context, rightsBean, dictRightsAmountCheck));
    }

    /**
     * Shown as a plain cancelable Dialog, like the clipboard dialogs, and not recorded anywhere,
     * so the caller owns its dismissal.
     */
    public static Dialog showYDCheckDialog(Context context) {
        YDCheckDialog dialog = new YDCheckDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
