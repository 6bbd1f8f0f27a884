/*
 * Constants only: the three access types pick the gateway entrance, and each method name is a
 * dotted string that starts with a service prefix and v1, e.g. "welfare.v1.coupon.collect.add".
 * The one full address, the free zone rule page, is built from HostConfig when the class is
 * initialised. A missing or unreadable hosts file, or a missing h5 key, therefore makes that
 * initialisation fail. A host override changes only its scheme, host and port.
 */
package com.qx.base.constant;

import com.qx.base.config.HostConfig;

/**
 * The gateway's access types (the last path segment of the entrance URL) and the service method
 * names that the app calls through {@code HttpApi(type, url)}.
 */
public class QxHttpUrl {

    /** Open to everyone, no session needed. */
    public static final String RELAX = "relax";
    /** Needs a logged-in session. */
    public static final String RESTRICT = "restrict";
    /** Uses the session when there is one. */
    public static final String TRY = "try";

    // promotion: install and register reports
    public static final String URL_PROMOTE_API_CALL = "promote.v1.install.report";
    /**
     * Same promote.v1 prefix as the install report above.
     */
    public static final String URL_PROMOTE_REGISTER = "promote.v1.register.report";

    // app
    public static final String URL_QUERY_CLIPBOARD = "ma.v1.clipboard.query";
    /**
     * The names in this group start with ma.v1, except the last one, which starts with reach.v1.
     */
    public static final String URL_USE_DURATION = "ma.v1.use_duration.report";
    public static final String URL_MAIN_TAB = "ma.v1.main_tab.query";
    /**
     * Pages through the main tab's rights, next to the query of the tab itself above.
     */
    public static final String URL_MAIN_TAB_RIGHTS_LOAD_MORE = "ma.v1.main_tab.rights.page";
    public static final String URL_GOODS_DETAIL = "ma.v1.goods.detail";
    public static final String URL_BUY_RIGHT_VIDEO_LIST = "ma.v1.shopping.video.page";
    public static final String URL_GOODS_FOOTPRINT = "ma.v1.goods.footprint.add";
    public static final String URL_GOODS_PROMOTION = "ma.v1.goods.promotion";
    /**
     * Kept with the app calls, though its prefix is reach, not ma.
     */
    public static final String URL_READ_TAOJIN_MSG = "reach.v1.taojin_msg.read";

    // coupons and rights
    public static final String URL_COUPON_BRAND_LIST = "welfare.v1.coupon.brand.list";
    /**
     * The coupon and rights names share the welfare.v1 prefix with the free zone group below.
     */
    public static final String URL_COUPON_PRODUCT_LIST = "welfare.v1.coupon.product.list";
    public static final String URL_COUPON_RECOMMEND = "welfare.v1.coupon.recommend.list";
    public static final String URL_COLLECT_COUPON = "welfare.v1.coupon.collect.add";
    /**
     * Add, delete and status act on the same coupon.collect resource.
     */
    public static final String URL_COLLECT_COUPON_DELETE = "welfare.v1.coupon.collect.delete";
    public static final String URL_COLLECT_COUPON_STATUS = "welfare.v1.coupon.collect.status";
    public static final String URL_QUERY_COUPON_DETAIL = "welfare.v1.coupon.detail";
    /**
     * The recharge detail is a separate method from the plain coupon detail above it.
     */
    public static final String URL_QUERY_COUPON_RECHARGE_DETAIL = "welfare.v1.coupon.recharge.detail";
    public static final String URL_QUERY_RIGHTS_GROUP = "welfare.v1.rights.group.list";
    public static final String URL_QUERY_RIGHTS_PRODUCT = "welfare.v1.rights.product.list";
    public static final String URL_QUERY_RIGHTS_STATUS = "welfare.v1.rights.status";
    /**
     * Sits under rights.recharge, unlike the phone_recharge query at the end of this group.
     */
    public static final String URL_RIGHTS_RECHARGE_PHONE_NUMBER_CHECK = "welfare.v1.rights.recharge.mobile.check";
    public static final String URL_QUERY_ENJOY_INFO = "welfare.v1.enjoy_card.info";
    public static final String URL_PHONE_RECHARGE_QUERY = "welfare.v1.phone_recharge.query";

    // free zone
    public static final String URL_FREE_ZONE_INIT = "welfare.v1.free_zone.init";
    /**
     * Every free zone name starts with welfare.v1.free_zone.
     */
    public static final String URL_FREE_ZONE_RIGHT_QUERY = "welfare.v1.free_zone.rights.query";
    public static final String URL_FREE_ZONE_ONGOING_QUERY = "welfare.v1.free_zone.ongoing.query";
    public static final String URL_FREE_ZONE_ONGOING_PRODUCT_QUERY = "welfare.v1.free_zone.ongoing.product.query";
    public static final String URL_FREE_ZONE_OPEN_PACKET = "welfare.v1.free_zone.packet.open";
    public static final String URL_FREE_ZONE_GET_ADVANCE_RIGHTS = "welfare.v1.free_zone.advance_rights.get";
    public static final String URL_FREE_ZONE_MARK_PACKET_ANIMATION_SHOWED = "welfare.v1.free_zone.packet_animation.showed";
    /**
     * The constant's name drops ZONE, but the method keeps the free_zone segment.
     */
    public static final String URL_FREE_PRODUCT_LOCK = "welfare.v1.free_zone.product.lock";
    /** The free zone's rule page on the h5 host of the settings, shown in a web dialog. */
    public static final String FREE_ZONE_RULE_URL = HostConfig.get(HostConfig.H5) + "/#/app_h5/free_zone_rule";

    // orders
    public static final String URL_CREATE_ORDER = "trade.v1.order.create";
    /**
     * Close and list share the trade.v1.order prefix with create above.
     */
    public static final String URL_CLOSE_ORDER = "trade.v1.order.close";
    public static final String URL_ORDER_LIST = "trade.v1.order.list";
    /**
     * Acts on union_order, a different resource from the plain orders above.
     */
    public static final String URL_UNION_ORDER_CONFIRM = "trade.v1.union_order.confirm";
    /**
     * A create method of its own under recharge_activity, not a variant of the plain order create.
     */
    public static final String URL_RECHARGE_ACTIVITY_CREATE_ORDER = "trade.v1.recharge_activity.order.create";
}
