/*
 * Adds two activity routes of the login group to a caller's map, each keyed by its path and built
 * by RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qx.login.core.activity.LoginBySmsActivity;
import com.qx.login.core.activity.LoginByWxActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginByWxActivity.class, "/login/login", "login", null, -1, -2147483648));
    // The key keeps its camel case, but the path given to RouteMeta is all lowercase.
    atlas.put("/login/loginBySms", RouteMeta.build(RouteType.ACTIVITY, LoginBySmsActivity.class, "/login/loginbysms", "login", null, -1, -2147483648));
  }
}
