// Stand-in backend (BackendServer): the rights and coupon screens' area (brands, coupons, recharge coupons, rights group, order menus, gift-cash products, partner shops).
package com.qx.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * welfare.v1.coupon.brand.list: the brands of a category (categoryId, else the category of
 * brandNo), currentBrand marked. welfare.v1.coupon.product.list: a page of a brand's coupons.
 * welfare.v1.coupon.detail: one coupon (product_not_exist when unknown).
 * welfare.v1.coupon.recharge.detail: a recharge brand's coupons as quickChargeProduct (businessType 2)
 * and slowChargeProduct (4), each grouped by rechargeType. welfare.v1.rights.recharge.mobile.check:
 * exist when the account is a mobile number. welfare.v1.rights.group.list: the categories and their
 * rights. trade.v1.order.list: the order menus with the user's order counts. welfare.v1.rights.product.list: the gift-cash
 * products. Partner host (HostConfig "partner", path /api/): getAllProvinceCity and
 * restaurant?provinceCityId&latitude&longitude, the shops of a city nearest first, as
 * {errorCode, errorMsg, data}. Data: backend/rights.json.
 */
public class RightsArea implements Area {
    private static final String PARTNER = "/api/";

    private final JsonObject data = Data.load("rights.json");
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.method("welfare.v1.coupon.brand.list", this::brandList);
        server.method("welfare.v1.coupon.product.list", this::productList);
        server.method("welfare.v1.coupon.detail", this::couponDetail);
        server.method("welfare.v1.coupon.recharge.detail", this::rechargeDetail);
        server.method("welfare.v1.rights.recharge.mobile.check", this::checkAccount);
        server.method("welfare.v1.rights.group.list", call -> data.get("rightsGroup"));
        server.method("trade.v1.order.list", this::orderMenus);
        server.method("welfare.v1.rights.product.list", this::rightsProducts);
        server.path(PARTNER, this::partner);
    }

    /** A coupon of the data by product id, or null. */
    public JsonObject coupon(String productId) {
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if (coupon.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return coupon.getAsJsonObject();
            }
        }
        return null;
    }

    /** A coupon or gift-cash product as OrdersArea orders it ({productId, name, price}), or null. */
    public JsonObject orderProduct(String productId) {
        JsonObject coupon = coupon(productId);
        JsonObject product = new JsonObject();
        product.addProperty("productId", productId);
        if (coupon != null) {
            product.addProperty("name", coupon.get("productName").getAsString());
            product.addProperty("price", coupon.get("settlePrice").getAsDouble());
            return product;
        }
        JsonObject cash = find("rightsProducts", "productId", productId);
        if (cash == null) {
            return null;
        }
        product.addProperty("name", cash.get("productName").getAsString());
        product.addProperty("price", cash.get("payPrice").getAsDouble());
        return product;
    }

    private Object brandList(Call call) {
        String brandNo = call.string("brandNo", "");
        String categoryId = call.string("categoryId", "");
        JsonObject brand = find("brands", "brandNo", brandNo);
        if (categoryId.isEmpty() && brand != null) {
            categoryId = brand.get("categoryId").getAsString();
        }
        JsonObject category = find("categories", "categoryId", categoryId);
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Map<String, Object>> brands = new ArrayList<>();
        if (category != null) {
            for (JsonElement each : data.getAsJsonArray("brands")) {
                JsonObject b = each.getAsJsonObject();
                if (b.get("categoryId").getAsString().equals(categoryId)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("brandNo", b.get("brandNo").getAsString());
                    row.put("brandName", b.get("brandName").getAsString());
                    row.put("isSelected", b.get("brandNo").getAsString().equals(brandNo));
                    brands.add(row);
                }
            }
            answer.put("categoryId", category.get("categoryId").getAsInt());
            answer.put("categoryName", category.get("categoryName").getAsString());
        }
        answer.put("currentBrand", brandNo);
        answer.put("brandList", brands);
        return answer;
    }

    private Object productList(Call call) {
        String brandNo = call.string("brandNo");
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if (coupon.getAsJsonObject().get("brandNo").getAsString().equals(brandNo)) {
                coupons.add(coupon.getAsJsonObject());
            }
        }
        int page = call.integer("currentPage", 1);
        int pageSize = call.integer("pageSize", 10);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("brandNo", brandNo);
        answer.put("currentPage", page);
        answer.put("pageSize", pageSize);
        answer.put("productList", Data.page(coupons, page, pageSize));
        return answer;
    }

    private Object couponDetail(Call call) {
        JsonObject coupon = coupon(call.string("productId"));
        if (coupon == null) {
            throw new GatewayError("product_not_exist", "商品不存在或已下架");
        }
        return coupon;
    }

    private Object rechargeDetail(Call call) {
        String brandNo = call.string("brandNo");
        if (find("brands", "brandNo", brandNo) == null) {
            throw new GatewayError("brand_not_exist", "品牌不存在");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("quickChargeProduct", rechargeTypes(brandNo, 2));
        answer.put("slowChargeProduct", rechargeTypes(brandNo, 4));
        return answer;
    }

    /** The brand's coupons of one businessType, one entry per rechargeType in data order. */
    private List<Map<String, Object>> rechargeTypes(String brandNo, int businessType) {
        Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
        for (JsonElement each : data.getAsJsonArray("coupons")) {
            JsonObject coupon = each.getAsJsonObject();
            if (coupon.get("brandNo").getAsString().equals(brandNo) && coupon.has("rechargeType")
                    && coupon.get("businessType").getAsInt() == businessType) {
                byType.computeIfAbsent(coupon.get("rechargeType").getAsString(), t -> new ArrayList<>()).add(coupon);
            }
        }
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> type : byType.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("rechargeType", type.getKey());
            row.put("productList", type.getValue());
            types.add(row);
        }
        return types;
    }

    private Object checkAccount(Call call) {
        boolean exist = call.string("account").matches("1[3-9]\\d{9}");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("exist", exist);
        answer.put("description", exist ? "" : "充值账号不存在，请核对后重新输入");
        return answer;
    }

    /** The order menus; a menu with a status counts the user's orders in it (OrdersArea). */
    private Object orderMenus(Call call) {
        List<OrdersArea.Order> orders = server.area(OrdersArea.class).orders(call.requireSession().userId);
        JsonObject menus = data.getAsJsonObject("orderMenus").deepCopy();
        for (Map.Entry<String, JsonElement> group : menus.entrySet()) {
            for (JsonElement each : group.getValue().getAsJsonObject().getAsJsonArray("menuList")) {
                JsonObject menu = each.getAsJsonObject();
                String status = menu.remove("status").getAsString();
                menu.addProperty("newOrderCount", status.isEmpty() ? 0 : orders.stream().filter(o -> status.equals(o.status)).count());
            }
        }
        return menus;
    }

    private Object rightsProducts(Call call) {
        call.requireSession();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("productList", data.get("rightsProducts"));
        return answer;
    }

    private Object partner(PlainCall call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", 200);
        answer.put("errorMsg", "");
        if (call.path.endsWith("/getAllProvinceCity")) {
            answer.put("data", data.get("provinceCity"));
        } else if (call.path.endsWith("/restaurant")) {
            answer.put("data", shops(call.query.getOrDefault("provinceCityId", ""),
                    number(call.query.get("latitude")), number(call.query.get("longitude"))));
        } else {
            throw new GatewayError(GatewayError.NOT_FOUND, "no path " + call.path);
        }
        return answer;
    }

    /** The city's shops with their distance in metres (0 without a position), nearest first. */
    private List<JsonObject> shops(String cityId, double lat, double lng) {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement each : data.getAsJsonArray("shops")) {
            JsonObject shop = each.getAsJsonObject();
            if (shop.get("provinceCityId").getAsString().equals(cityId)) {
                JsonObject copy = shop.deepCopy();
                copy.remove("provinceCityId");
                boolean located = lat != 0 || lng != 0;
                copy.addProperty("distance", located ? metres(lat, lng, shop.get("latitude").getAsDouble(),
                        shop.get("longitude").getAsDouble()) : 0);
                shops.add(copy);
            }
        }
        shops.sort((a, b) -> Float.compare(a.get("distance").getAsFloat(), b.get("distance").getAsFloat()));
        return shops;
    }

    private static float metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject find(String list, String key, String value) {
        JsonArray array = data.getAsJsonArray(list);
        for (JsonElement each : array) {
            if (each.getAsJsonObject().get(key).getAsString().equals(value)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }
}
