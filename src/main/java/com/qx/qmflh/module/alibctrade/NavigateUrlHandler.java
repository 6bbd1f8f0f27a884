/*
 * URL interceptor for the trade SDK that handles cart and share URLs itself and returns false for
 * all others.
 */
package com.qx.qmflh.module.alibctrade;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.alibctriver.AlibcNavigateCenter;
import com.qx.qmflh.rebate.RebateManager;
import com.qx.app.utils.AppRouter;

public class NavigateUrlHandler implements AlibcNavigateCenter.IUrlNavigate {
    @Override
    public boolean openUrl(Context context, String s) {
        if (!TextUtils.isEmpty(s)) {
            // Substring checks run in order, so a URL containing both cart and share opens the
            // footprints page, and null or empty URLs return false.
            if (s.contains("cart")) {
                //跳转我的足迹页面
                AppRouter.openReactPage("MyFootprints");
                return true;
            } else if (s.contains("share")) {
                //分享页面
                RebateManager.getInstance().onShareProductClick(RebateManager.getInstance().currentGoods, "淘宝详情");
                return true;
            }
        }
        return false;
    }
}
