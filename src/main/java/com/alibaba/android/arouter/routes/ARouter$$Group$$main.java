/*
 * Registers sixteen activity routes of the main group into the map passed to loadInto, with one
 * put per route. Each entry pairs a path key with a RouteMeta built from five parts: the route
 * type, the target activity class, the path again, the group name and three fixed trailing
 * arguments shared by every line. The class holds no state and only writes into the caller's map,
 * so calling it twice rewrites the same sixteen keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qx.qmflh.MyReactActivity;
import com.qx.qmflh.ui.HomeTabActivity;
import com.qx.qmflh.ui.citypick.CityPickActivity;
import com.qx.qmflh.ui.phonerecharge.PhoneRechargeActivity;
import com.qx.qmflh.ui.rights_card.category.RightsCategoryActivity;
import com.qx.qmflh.ui.rights_card.detail.coupon.CouponDetailActivity;
import com.qx.qmflh.ui.rights_card.detail.order.create.CouponOrderCreateActivity;
import com.qx.qmflh.ui.rights_card.detail.recharge.CouponRechargeDetailActivity;
import com.qx.qmflh.ui.rights_card.detail.shop.choose.ShopChooseActivity;
import com.qx.qmflh.ui.rights_card.group.RightsGroupActivity;
import com.qx.qmflh.ui.rights_card.order.MyOrderListActivity;
import com.qx.qmflh.ui.rights_card.recharge.RightsRechargeActivity;
import com.qx.qmflh.ui.search.SearchActivity;
import com.qx.qmflh.ui.unionorder.UnionOrderActivity;
import com.qx.qmflh.ui.userlead.MainFundLeadActivity;
import com.qx.qmflh.ui.webview.QxNativeWebViewActivity;

import java.util.Map;

/**
 * Implements IRouteGroup; loadInto only adds entries and never clears or reads the map it is
 * given.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already under the same key, so a path reused by another line or
    // another load overwrites the earlier RouteMeta.
    atlas.put("/main/city", RouteMeta.build(RouteType.ACTIVITY, CityPickActivity.class, "/main/city", "main", null, -1, -2147483648));
    // As in most entries here, the key keeps camel case (couponOrderCreate) while the path inside
    // RouteMeta is lowercased (couponordercreate); keys that are already lowercase, such as
    // /main/city, read the same in both places.
    atlas.put("/main/couponOrderCreate", RouteMeta.build(RouteType.ACTIVITY, CouponOrderCreateActivity.class, "/main/couponordercreate", "main", null, -1, -2147483648));
    atlas.put("/main/myOrderList", RouteMeta.build(RouteType.ACTIVITY, MyOrderListActivity.class, "/main/myorderlist", "main", null, -1, -2147483648));
    atlas.put("/main/nativeWebView", RouteMeta.build(RouteType.ACTIVITY, QxNativeWebViewActivity.class, "/main/nativewebview", "main", null, -1, -2147483648));
    atlas.put("/main/phoneRecharge", RouteMeta.build(RouteType.ACTIVITY, PhoneRechargeActivity.class, "/main/phonerecharge", "main", null, -1, -2147483648));
    atlas.put("/main/privilegeCashRecharge", RouteMeta.build(RouteType.ACTIVITY, RightsRechargeActivity.class, "/main/privilegecashrecharge", "main", null, -1, -2147483648));
    atlas.put("/main/privilegeCategory", RouteMeta.build(RouteType.ACTIVITY, RightsCategoryActivity.class, "/main/privilegecategory", "main", null, -1, -2147483648));
    atlas.put("/main/privilegeDetail", RouteMeta.build(RouteType.ACTIVITY, CouponDetailActivity.class, "/main/privilegedetail", "main", null, -1, -2147483648));
    atlas.put("/main/privilegeDetailRecharge", RouteMeta.build(RouteType.ACTIVITY, CouponRechargeDetailActivity.class, "/main/privilegedetailrecharge", "main", null, -1, -2147483648));
    atlas.put("/main/privilegeGuide", RouteMeta.build(RouteType.ACTIVITY, MainFundLeadActivity.class, "/main/privilegeguide", "main", null, -1, -2147483648));
    atlas.put("/main/reactNativePage", RouteMeta.build(RouteType.ACTIVITY, MyReactActivity.class, "/main/reactnativepage", "main", null, -1, -2147483648));
    atlas.put("/main/rightGroup", RouteMeta.build(RouteType.ACTIVITY, RightsGroupActivity.class, "/main/rightgroup", "main", null, -1, -2147483648));
    atlas.put("/main/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/main/search", "main", null, -1, -2147483648));
    atlas.put("/main/shopChoose", RouteMeta.build(RouteType.ACTIVITY, ShopChooseActivity.class, "/main/shopchoose", "main", null, -1, -2147483648));
    // The last two arguments, -1 and -2147483648, are identical on every line, and the second
    // equals Integer.MIN_VALUE.
    atlas.put("/main/tabs", RouteMeta.build(RouteType.ACTIVITY, HomeTabActivity.class, "/main/tabs", "main", null, -1, -2147483648));
    // Every entry uses the group string main, which matches the /main/ prefix of its path.
    atlas.put("/main/unionOrder", RouteMeta.build(RouteType.ACTIVITY, UnionOrderActivity.class, "/main/unionorder", "main", null, -1, -2147483648));
  }
}
