// Stand-in backend (BackendServer): the orders area: orders and their payment parameters, the rights-fund check, the rebate goods' footprint, promotion links and new-user gift, and the app's socket.
package com.qx.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * trade.v1.order.create: an order of a product of backend/orders.json, a RightsArea coupon or
 * gift-cash product or a FreeZoneArea phone recharge product for the session's user, kept
 * with status "unpaid" (or "paid" when it costs nothing); when it costs something it needs a
 * third-party payment (needRequirePay) and carries WeChat pay parameters for paymentType 1, Alipay
 * order info for any other; the user's socket gets a "top" message of the new order.
 * trade.v1.order.close: closes an unpaid order of the user. trade.v1.recharge_activity.order.create:
 * a WeChat-paid order of a recharge activity; a wrong activity or phone number is answered in the
 * data's errorCode/errorMessage. welfare.v1.rights.status: rewardType 0 when the user's rights fund
 * covers deductRightsFundAmount, else 1. ma.v1.goods.footprint.add: keeps the goods a user opened.
 * ma.v1.goods.promotion: the goods' links (web link on this server's /promotion/ path, app link
 * from the platform's scheme); Taobao goods need the user's Taobao authorization (auth_need).
 * welfare.v1.enjoy_card.info: the user's new-user gift (status 1 can get, 0 got, 2 expired).
 * trade.v1.union_order.confirm: the checkout of a product (productId) of backend/orders.json, a
 * RightsArea coupon or a FreeZoneArea phone recharge product (of the productType asked, recharging
 * a number: businessType 2): its detail, the vouchers of backend/orders.json that a recharge product's price
 * reaches (the most deducting one recommended) and the pay modes.
 * Socket /ws/USER_ID: counts the app's heartbeats; {@link #pushTo} sends a message to a user.
 */
public class OrdersArea implements Area {
    public static final String SOCKET_PATH = "/ws/";
    private static final String[] PLATFORMS = {"tb", "tm", "jd", "pdd", "wph"};

    private final JsonObject data = Data.load("orders.json");
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> footprints = new ConcurrentHashMap<>();
    private final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();
    private BackendServer server;

    /** An order as the server keeps it. */
    public static final class Order {
        public String orderNo;
        public String userId;
        public String productId;
        public String productName;
        public double payAmount;
        public int paymentType;
        public int orderType;
        public int businessType;
        public int buyCount;
        public String rechargeAccount;
        public String customParam;
        public JsonElement extInfo;
        /** unpaid, paid or closed */
        public String status;
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.method("trade.v1.order.create", this::createOrder);
        server.method("trade.v1.order.close", this::closeOrder);
        server.method("trade.v1.recharge_activity.order.create", this::createRechargeActivityOrder);
        server.method("trade.v1.union_order.confirm", this::confirmUnionOrder);
        server.method("welfare.v1.rights.status", this::rightsStatus);
        server.method("ma.v1.goods.footprint.add", this::addFootprint);
        server.method("ma.v1.goods.promotion", this::promotion);
        server.method("welfare.v1.enjoy_card.info", this::enjoyInfo);
        server.path("/promotion/", call -> "<html><body><h1>" + call.path.substring("/promotion/".length())
                + "</h1></body></html>");
        server.socket(SOCKET_PATH, (connection, text) -> {
            if (text.contains("\"hb\"")) {
                heartbeats.merge(connection.key(), 1, Integer::sum);
            }
        });
    }

    public Order order(String orderNo) {
        return orderNo == null ? null : orders.get(orderNo);
    }

    public List<Order> orders(String userId) {
        List<Order> mine = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId.equals(userId)) {
                mine.add(order);
            }
        }
        return mine;
    }

    /** The goods a user opened, oldest first. */
    public List<JsonObject> footprints(String userId) {
        return new ArrayList<>(footprints.getOrDefault(userId, new LinkedHashMap<>()).values());
    }

    /** How many heartbeats the user's socket sent. */
    public int heartbeats(String userId) {
        return heartbeats.getOrDefault(userId, 0);
    }

    /** Sends {"message":{category, action, content, link}} to the user's open sockets; answers how many got it. */
    public int pushTo(String userId, String category, String action, String content, String link) {
        JsonObject message = new JsonObject();
        message.addProperty("category", category);
        message.addProperty("action", action);
        message.addProperty("content", content);
        message.addProperty("link", link);
        JsonObject envelope = new JsonObject();
        envelope.add("message", message);
        return server.push(SOCKET_PATH + userId, envelope.toString());
    }

    private Object createOrder(Call call) {
        String userId = call.requireSession().userId;
        JsonObject product = find("products", call.string("productId"));
        if (product == null) {
            product = server.area(RightsArea.class).orderProduct(call.string("productId"));
        }
        if (product == null) {
            product = server.area(FreeZoneArea.class).phoneProduct(call.string("productId"));
        }
        if (product == null) {
            throw new GatewayError("product_not_exist", "商品不存在或已下架");
        }
        String account = call.string("rechargeAccount", "");
        if (product.has("needAccount") && product.get("needAccount").getAsBoolean() && account.isEmpty()) {
            throw new GatewayError("recharge_account_empty", "请填写充值账号");
        }
        Order order = newOrder(userId, product, Math.max(call.integer("buyCount", 1), 1), call.integer("paymentType", 1));
        order.orderType = call.integer("orderType", 0);
        order.businessType = call.integer("businessType", 0);
        order.rechargeAccount = account;
        order.customParam = call.string("customParam", null);
        order.extInfo = call.param.get("extInfo");
        pushTo(userId, "top", "order_create", "已为您创建订单：" + order.productName,
                "qmflh://reactNativePage?routeName=OrderList");
        return answer(order);
    }

    private Object closeOrder(Call call) {
        Order order = orders.get(call.string("orderNo"));
        if (order == null || !order.userId.equals(call.requireSession().userId)) {
            throw new GatewayError("order_not_exist", "订单不存在");
        }
        if ("paid".equals(order.status)) {
            throw new GatewayError("order_status_error", "订单已支付，不能关闭");
        }
        order.status = "closed";
        return null;
    }

    private Object createRechargeActivityOrder(Call call) {
        String userId = call.requireSession().userId;
        JsonObject product = find("rechargeActivities", call.string("productId"));
        String account = call.string("rechargeAccount", "");
        Map<String, Object> failure = new LinkedHashMap<>();
        if (product == null) {
            failure.put("errorCode", "activity_not_exist");
            failure.put("errorMessage", "活动已结束");
            return failure;
        }
        if (!account.matches("1\\d{10}")) {
            failure.put("errorCode", "recharge_account_error");
            failure.put("errorMessage", "请输入正确的手机号");
            return failure;
        }
        Order order = newOrder(userId, product, 1, 1);
        order.orderType = 2;
        order.rechargeAccount = account;
        return answer(order);
    }

    private Object confirmUnionOrder(Call call) {
        call.requireSession();
        String productId = call.string("productId", "");
        JsonObject product = find("products", productId);
        JsonObject detail = new JsonObject();
        if (product != null && product.has("detail")) {
            detail = product.getAsJsonObject("detail").deepCopy();
            detail.addProperty("productName", product.get("name").getAsString());
            detail.addProperty("salePrice", product.get("price").getAsDouble());
        } else if ((product = server.area(RightsArea.class).coupon(productId)) != null) {
            detail.addProperty("productName", product.get("productName").getAsString());
            detail.addProperty("productImage", product.get("mainUrl").getAsString());
            detail.addProperty("salePrice", product.get("settlePrice").getAsDouble());
            detail.addProperty("deductAmount", product.get("discountAmount").getAsDouble());
            detail.addProperty("maxPurchaseCount", product.get("maxBuyCount").getAsInt());
            detail.addProperty("extInfo", product.get("ext").getAsString());
            for (String key : new String[]{"officialPrice", "productType", "businessType", "welfareBusinessType"}) {
                detail.add(key, product.get(key));
            }
        } else if ((product = server.area(FreeZoneArea.class).phoneProduct(productId)) != null) {
            detail.addProperty("productName", product.get("name").getAsString());
            detail.addProperty("salePrice", product.get("price").getAsDouble());
            detail.addProperty("officialPrice", product.get("officialPrice").getAsDouble());
            detail.addProperty("productType", call.integer("productType", 2));
            detail.addProperty("businessType", 2);
        } else {
            throw new GatewayError("product_not_exist", "商品不存在或已下架");
        }
        detail.addProperty("productId", productId);
        List<JsonObject> vouchers = new ArrayList<>();
        JsonObject best = null;
        for (JsonElement each : data.getAsJsonArray("vouchers")) {
            JsonObject voucher = each.getAsJsonObject().deepCopy();
            if (detail.get("productType").getAsInt() == 2
                    && detail.get("salePrice").getAsDouble() >= voucher.get("minPrice").getAsDouble()) {
                vouchers.add(voucher);
                if (best == null || voucher.get("deductAmount").getAsDouble() > best.get("deductAmount").getAsDouble()) {
                    best = voucher;
                }
            }
        }
        if (best != null) {
            best.addProperty("recommend", true);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("productDetail", detail);
        answer.put("voucherList", vouchers);
        answer.put("payModeList", data.get("payModes"));
        return answer;
    }

    private Object rightsStatus(Call call) {
        String userId = call.requireSession().userId;
        JsonObject fund = data.getAsJsonObject("rightsFund");
        JsonObject users = fund.getAsJsonObject("users");
        double balance = users.has(userId) ? users.get(userId).getAsDouble() : fund.get("default").getAsDouble();
        double deduct = call.has("deductRightsFundAmount") ? call.param.get("deductRightsFundAmount").getAsDouble() : 0;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rewardType", deduct <= balance ? 0 : 1);
        answer.put("countdown", data.get("rightsDialogCountdown").getAsInt());
        answer.put("needPlayAnimation", false);
        return answer;
    }

    private Object addFootprint(Call call) {
        String userId = call.requireSession().userId;
        String key = call.string("platForm") + ":" + call.string("goodsId");
        Map<String, JsonObject> mine = footprints.computeIfAbsent(userId, id -> new LinkedHashMap<>());
        synchronized (mine) {
            mine.remove(key);
            mine.put(key, call.param.deepCopy());
        }
        return null;
    }

    private Object promotion(Call call) {
        String userId = call.requireSession().userId;
        String goodsId = call.string("goodsId");
        String platform = call.string("platForm");
        boolean taobao = platform.equals("tb") || platform.equals("tm");
        if (!Arrays.asList(PLATFORMS).contains(platform)) {
            throw new GatewayError("platform_not_support", "暂不支持该平台");
        }
        JsonObject relations = data.getAsJsonObject("taobaoRelations");
        if (taobao && !relations.has(userId)) {
            throw new GatewayError("auth_need", "请先完成淘宝授权");
        }
        String pid = data.get("pid").getAsString();
        long relationId = taobao ? relations.get(userId).getAsLong() : 0;
        String webLink = server.origin() + "/promotion/" + platform + "/" + goodsId + "?pid=" + pid
                + (taobao ? "&relationId=" + relationId : "") + "&scene=" + call.string("orderScene", "");
        JsonObject schemas = data.getAsJsonObject("schemas");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("relationId", relationId);
        answer.put("pid", pid);
        answer.put("platForm", platform);
        answer.put("clickUrl", webLink);
        answer.put("schemaUrl", taobao ? webLink : schemas.get(platform).getAsString().replace("{goodsId}", goodsId));
        if (taobao) {
            // The Taobao share word is cut from a hash of the goods id and pid; real ones are
            // issued by Taobao's open platform.
            answer.put("taoWord", "￥" + BackendServer.md5(goodsId + pid).substring(0, 11) + "￥");
        }
        return answer;
    }

    private Object enjoyInfo(Call call) {
        String userId = call.requireSession().userId;
        JsonObject gift = data.getAsJsonObject("newUserGift");
        JsonObject states = gift.getAsJsonObject("status");
        int status = states.has(userId) ? states.get(userId).getAsInt() : 1;
        Map<String, Object> newGift = new LinkedHashMap<>();
        newGift.put("status", status);
        newGift.put("canReceive", status == 1);
        newGift.put("limit", gift.get("limit").getAsDouble());
        newGift.put("expireTime", gift.get("expireTime").getAsInt());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("canReceive", status == 1);
        answer.put("received", status == 0);
        answer.put("newGift", newGift);
        return answer;
    }

    private JsonObject find(String list, String productId) {
        for (JsonElement product : data.getAsJsonArray(list)) {
            if (product.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private Order newOrder(String userId, JsonObject product, int count, int paymentType) {
        Order order = new Order();
        order.orderNo = "QX" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + String.format(Locale.ROOT, "%04d", sequence.incrementAndGet());
        order.userId = userId;
        order.productId = product.get("productId").getAsString();
        order.productName = product.get("name").getAsString();
        order.payAmount = Math.round(product.get("price").getAsDouble() * count * 100) / 100.0;
        order.buyCount = count;
        order.paymentType = paymentType;
        order.status = order.payAmount > 0 ? "unpaid" : "paid";
        orders.put(order.orderNo, order);
        return order;
    }

    /** The order as the app reads it (OrderInfoBean). */
    private Map<String, Object> answer(Order order) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("orderNo", order.orderNo);
        answer.put("needRequirePay", order.payAmount > 0);
        answer.put("payAmount", order.payAmount);
        answer.put("payType", order.paymentType == 1 ? "wechat" : "alipay");
        if (order.payAmount > 0 && order.paymentType == 1) {
            answer.put("weChatPayParams", weChatParams(order));
        } else if (order.payAmount > 0) {
            Map<String, Object> alipay = new LinkedHashMap<>();
            alipay.put("orderInfo", alipayOrderInfo(order));
            answer.put("aliPayParams", alipay);
        }
        return answer;
    }

    private Map<String, Object> weChatParams(Order order) {
        JsonObject wechat = data.getAsJsonObject("wechat");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appId", wechat.get("appId").getAsString());
        params.put("partnerId", wechat.get("partnerId").getAsString());
        // The prepay id is made locally from a hash of the order number; WeChat Pay issues a real
        // prepay id from its own unified-order call, so this id is one WeChat would not recognise.
        params.put("prePayId", "wx" + BackendServer.md5(order.orderNo).substring(0, 26));
        params.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        params.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("weChatPackage", "Sign=WXPay");
        params.put("signType", "MD5");
        params.put("paySign", BackendServer.md5("appid=" + params.get("appId") + "&noncestr=" + params.get("nonceStr")
                + "&package=Sign=WXPay&partnerid=" + params.get("partnerId") + "&prepayid=" + params.get("prePayId")
                + "&timestamp=" + params.get("timeStamp") + "&key=" + wechat.get("key").getAsString()).toUpperCase(Locale.ROOT));
        return params;
    }

    private String alipayOrderInfo(Order order) {
        JsonObject alipay = data.getAsJsonObject("alipay");
        JsonObject content = new JsonObject();
        content.addProperty("out_trade_no", order.orderNo);
        content.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", order.payAmount));
        content.addProperty("subject", order.productName);
        // Alipay's app order string URL-encodes its values and carries more fields (charset,
        // sign_type, timestamp, version); this stub leaves out those fields and does no encoding.
        String unsigned = "app_id=" + alipay.get("appId").getAsString() + "&biz_content=" + content
                + "&method=alipay.trade.app.pay";
        // Alipay signs the order string with the merchant's RSA private key; here the sign is an
        // MD5 of the unsigned string with the key appended.
        return unsigned + "&sign=" + BackendServer.md5(unsigned + alipay.get("key").getAsString());
    }
}
