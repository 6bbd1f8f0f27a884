// Stand-in backend (BackendServer): the free zone, leader and phone recharge screens' area.
package com.qx.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Free zone (restrict), one activity per user: welfare.v1.free_zone.ongoing.query (totals, red
 * packets, categories, lock), .ongoing.product.query (a page of a category's goods, "all" for every
 * category; only the locked product once one is locked), .rights.query (status and coupons),
 * .packet.open (today's packet), .advance_rights.get (grants the advance rebate),
 * .product.lock {productId, level} (needs the advance rebate), .packet_animation.showed, .init (ends
 * the activity: status 1). A user's activity starts from "activities" in the data (status 1, no
 * activity, when absent); activityStatus() gives it to the login area's user information.
 * Leader (restrict): welfare.v1.team.status (1 for "leaders", else 2), ma.v1.captain.tab (the
 * captain page; not_captain for others). Phone recharge (try): welfare.v1.phone_recharge.query
 * {rechargeAccount, productType}: the carrier of the number's prefix and its products; an invalid
 * number gets no carrier and no products; {@link #phoneProduct} gives OrdersArea the products to
 * check out and order. Data: backend/freezone.json.
 */
public class FreeZoneArea implements Area {
    private static final int OPENED = 1;
    private static final int OPENABLE = 2;
    private static final int NOT_YET = 0;

    private final JsonObject data = Data.load("freezone.json");
    private final Map<String, Activity> activities = new HashMap<>();

    /** One user's free zone activity. */
    private static final class Activity {
        int activityStatus = 1;
        boolean hasRebateInAdvance;
        String rebateInAdvanceProductId;
        boolean hasPlayedAnimation;
        String lockProductTime;
        final List<double[]> packets = new ArrayList<>(); // {amount, status}
    }

    @Override
    public void register(BackendServer server) {
        server.method("welfare.v1.free_zone.ongoing.query", call -> ongoing(activity(call)));
        server.method("welfare.v1.free_zone.ongoing.product.query", this::products);
        server.method("welfare.v1.free_zone.rights.query", this::rights);
        server.method("welfare.v1.free_zone.packet.open", this::openPacket);
        server.method("welfare.v1.free_zone.advance_rights.get", this::advanceRights);
        server.method("welfare.v1.free_zone.product.lock", this::lock);
        server.method("welfare.v1.free_zone.packet_animation.showed", call -> {
            activity(call).hasPlayedAnimation = true;
            return new LinkedHashMap<>();
        });
        server.method("welfare.v1.free_zone.init", call -> {
            synchronized (this) {
                activities.put(call.requireSession().userId, new Activity());
            }
            return new LinkedHashMap<>();
        });
        server.method("welfare.v1.team.status", this::teamStatus);
        server.method("ma.v1.captain.tab", this::captain);
        server.method("welfare.v1.phone_recharge.query", this::phoneRecharge);
    }

    /** The user's activity status as the user information carries it (allRebateActivityStatusInfo). */
    public synchronized Map<String, Object> activityStatus(String userId) {
        return status(activity(userId));
    }

    private Activity activity(Call call) {
        return activity(call.requireSession().userId);
    }

    private synchronized Activity activity(String userId) {
        Activity activity = activities.get(userId);
        if (activity == null) {
            activity = new Activity();
            JsonObject start = data.getAsJsonObject("activities").getAsJsonObject(userId);
            if (start != null) {
                activity.activityStatus = start.get("activityStatus").getAsInt();
                activity.hasRebateInAdvance = start.get("hasRebateInAdvance").getAsBoolean();
                int opened = start.get("opened").getAsInt();
                JsonArray amounts = start.getAsJsonArray("packets");
                for (int i = 0; i < amounts.size(); i++) {
                    int status = i < opened ? OPENED : i == opened ? OPENABLE : NOT_YET;
                    activity.packets.add(new double[]{amounts.get(i).getAsDouble(), status});
                }
            }
            activities.put(userId, activity);
        }
        return activity;
    }

    private static Map<String, Object> status(Activity activity) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("activityStatus", activity.activityStatus);
        status.put("hasRebateInAdvance", activity.hasRebateInAdvance);
        status.put("rebateInAdvanceProductId", activity.rebateInAdvanceProductId);
        status.put("hasPlayedAnimation", activity.hasPlayedAnimation);
        return status;
    }

    private Map<String, Object> info(Activity activity) {
        double all = 0;
        double rebate = 0;
        List<Map<String, Object>> packets = new ArrayList<>();
        for (int i = 0; i < activity.packets.size(); i++) {
            double[] packet = activity.packets.get(i);
            all += packet[0];
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("day", i + 1);
            row.put("status", (int) packet[1]);
            row.put("amount", packet[1] == OPENED ? packet[0] : 0);
            row.put("countdown", 0);
            if (packet[1] == OPENED) {
                rebate += packet[0];
            }
            packets.add(row);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("allAmount", all);
        info.put("rebateAmount", rebate);
        info.put("invalidAmount", 0);
        info.put("leftAmount", all - rebate);
        info.put("toAccountAmount", rebate);
        info.put("rebateDays", activity.packets.size());
        info.put("redPacketList", packets);
        info.put("ruleDescription", data.get("ruleDescription").getAsString());
        return info;
    }

    private synchronized Object ongoing(Activity activity) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("allRebateActivityInfo", info(activity));
        answer.put("allRebateActivityStatusInfo", status(activity));
        answer.put("finished", finished(activity));
        answer.put("lockProductTime", activity.lockProductTime == null ? "" : activity.lockProductTime);
        answer.put("productCategoryList", data.get("categories"));
        answer.put("zoneTitle", data.get("zoneTitle").getAsString());
        answer.put("zoneSubTitle", data.get("zoneSubTitle").getAsString());
        return answer;
    }

    private static boolean finished(Activity activity) {
        for (double[] packet : activity.packets) {
            if (packet[1] != OPENED) {
                return false;
            }
        }
        return true;
    }

    private Object products(Call call) {
        Activity activity = activity(call);
        String category = call.string("productCategory");
        int pageNo = call.integer("pageNo", 1);
        int pageSize = call.integer("pageSize", 10);
        List<JsonObject> goods = new ArrayList<>();
        synchronized (this) {
            for (JsonElement element : data.getAsJsonArray("goods")) {
                JsonObject item = element.getAsJsonObject();
                String id = item.get("goodsId").getAsString();
                if (activity.rebateInAdvanceProductId != null) {
                    if (id.equals(activity.rebateInAdvanceProductId)) {
                        JsonObject chosen = item.deepCopy();
                        chosen.addProperty("chosen", true);
                        goods.add(chosen);
                    }
                } else if ("all".equals(category) || category.equals(item.get("category").getAsString())) {
                    goods.add(item);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("productList", Data.page(goods, pageNo, pageSize));
        return answer;
    }

    private Object rights(Call call) {
        Activity activity = activity(call);
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (this) {
            answer.put("allRebateActivityStatusInfo", status(activity));
        }
        answer.put("couponProductList", data.get("coupons"));
        return answer;
    }

    private synchronized Object openPacket(Call call) {
        Activity activity = activity(call);
        for (int i = 0; i < activity.packets.size(); i++) {
            double[] packet = activity.packets.get(i);
            if (packet[1] == OPENABLE) {
                packet[1] = OPENED;
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("unpackAmount", packet[0]);
                answer.put("finished", finished(activity));
                answer.put("hasRebateInAdvance", activity.hasRebateInAdvance);
                answer.put("rebateAllInfo", info(activity));
                return answer;
            }
        }
        throw new GatewayError("packet_not_ready", "今日红包已领取");
    }

    private synchronized Object advanceRights(Call call) {
        Activity activity = activity(call);
        if (activity.activityStatus == 1) {
            throw new GatewayError("activity_closed", "活动已结束");
        }
        activity.hasRebateInAdvance = true;
        return new LinkedHashMap<>();
    }

    private synchronized Object lock(Call call) {
        Activity activity = activity(call);
        String productId = call.string("productId");
        if (!activity.hasRebateInAdvance) {
            throw new GatewayError("no_advance_rights", "暂无预返资格");
        }
        boolean known = false;
        for (JsonElement element : data.getAsJsonArray("goods")) {
            known |= productId.equals(element.getAsJsonObject().get("goodsId").getAsString());
        }
        if (!known) {
            throw new GatewayError("product_not_exist", "商品不存在");
        }
        activity.rebateInAdvanceProductId = productId;
        activity.lockProductTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        return new LinkedHashMap<>();
    }

    private Object teamStatus(Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", isLeader(call.requireSession().userId) ? 1 : 2);
        return answer;
    }

    private boolean isLeader(String userId) {
        for (JsonElement leader : data.getAsJsonArray("leaders")) {
            if (leader.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private Object captain(Call call) {
        if (!isLeader(call.requireSession().userId)) {
            throw new GatewayError("not_captain", "您还不是团长");
        }
        return data.get("captain");
    }

    private Object phoneRecharge(Call call) {
        String account = call.string("rechargeAccount", "");
        int productType = call.integer("productType", 1);
        JsonObject recharge = data.getAsJsonObject("phoneRecharge");
        JsonObject carrier = null;
        if (account.matches("1\\d{10}")) {
            JsonObject prefixes = recharge.getAsJsonObject("prefixes");
            if (prefixes.has(account.substring(0, 3))) {
                carrier = prefixes.getAsJsonObject(account.substring(0, 3));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rechargeAccount", account);
        answer.put("currentProductType", productType);
        answer.put("productTypeList", recharge.get("productTypes"));
        JsonObject products = carrier == null ? new JsonObject()
                : recharge.getAsJsonObject("products").getAsJsonObject(carrier.get("carrierNo").getAsString());
        answer.put("mobileInfoBO", carrier);
        answer.put("fastBillProductList", products.has("fast") ? products.get("fast") : new JsonArray());
        answer.put("slowBillProductList", products.has("slow") ? products.get("slow") : new JsonArray());
        answer.put("trafficProductList", products.has("traffic") ? products.get("traffic") : new JsonArray());
        answer.put("associatePhone", call.session == null ? new JsonArray() : history(call.session.userId));
        return answer;
    }

    /** A phone recharge product of any carrier as OrdersArea orders it ({productId, name, price, officialPrice}), or null. */
    public JsonObject phoneProduct(String productId) {
        for (Map.Entry<String, JsonElement> carrier : data.getAsJsonObject("phoneRecharge").getAsJsonObject("products").entrySet()) {
            for (Map.Entry<String, JsonElement> kind : carrier.getValue().getAsJsonObject().entrySet()) {
                for (JsonElement each : kind.getValue().getAsJsonArray()) {
                    JsonObject group = each.getAsJsonObject();
                    Iterable<JsonElement> products = group.has("productList") ? group.getAsJsonArray("productList")
                            : Collections.singletonList(each);
                    for (JsonElement product : products) {
                        JsonObject item = product.getAsJsonObject();
                        if (item.get("productId").getAsString().equals(productId)) {
                            JsonObject answer = new JsonObject();
                            answer.addProperty("productId", productId);
                            answer.addProperty("name", (kind.getKey().equals("traffic") ? "流量充值" : "话费充值") + item.get("standard").getAsString());
                            answer.addProperty("price", item.get("salePrice").getAsDouble());
                            answer.addProperty("officialPrice", item.get("face").getAsDouble());
                            answer.addProperty("needAccount", true);
                            return answer;
                        }
                    }
                }
            }
        }
        return null;
    }

    private JsonArray history(String userId) {
        JsonObject history = data.getAsJsonObject("phoneRecharge").getAsJsonObject("history");
        return history.has(userId) ? history.getAsJsonArray(userId) : new JsonArray();
    }
}
