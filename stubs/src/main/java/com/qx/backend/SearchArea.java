// Stand-in backend (BackendServer): the search, coupon action and native web view area.
package com.qx.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ma.v1.product.search.default: the search page's banner, platforms and recommended keywords.
 * ma.v1.product.search: a page of one platform's goods whose name holds the keyword (platform,
 * keyword, pageNum, pageSize), with the special rights whose keywords match on the first page.
 * welfare.v1.coupon.collect.add / .delete: a user's favourite coupons (productId; needs a
 * session, else unauthorized_error), welfare.v1.coupon.collect.status: whether each of fastIds
 * and slowIds is a favourite. welfare.v1.coupon.recommend.list: a page (currentPage, pageSize) of
 * RightsArea's coupons of other brands than brandNo. reach.v1.taojin_msg.read: counts the user's
 * read reports. Data: backend/search.json (and RightsArea's coupons of backend/rights.json).
 */
public class SearchArea implements Area {

    private final JsonObject data = Data.load("search.json");
    private final JsonArray rightsCoupons = Data.load("rights.json").getAsJsonArray("coupons");
    private final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    private final Map<String, Integer> taojinReads = new LinkedHashMap<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.method("ma.v1.product.search.default", call -> data.get("searchDefault"));
        server.method("ma.v1.product.search", this::search);
        server.method("welfare.v1.coupon.collect.add", call -> collect(call, true));
        server.method("welfare.v1.coupon.collect.delete", call -> collect(call, false));
        server.method("welfare.v1.coupon.collect.status", this::collectStatus);
        server.method("welfare.v1.coupon.recommend.list", this::recommend);
        server.method("reach.v1.taojin_msg.read", this::taojinRead);
    }

    /** How many read reports a user has sent (for tests). */
    public int taojinReads(String userId) {
        return taojinReads.getOrDefault(userId, 0);
    }

    private Object search(Call call) {
        String platform = call.string("platform");
        String keyword = call.string("keyword", "").trim().toLowerCase();
        if (keyword.isEmpty()) {
            throw new GatewayError("param_error", "请输入搜索内容");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement each : data.getAsJsonArray("goods")) {
            JsonObject g = each.getAsJsonObject();
            if (g.get("platForm").getAsString().equals(platform)
                    && g.get("goodsName").getAsString().toLowerCase().contains(keyword)) {
                goods.add(g);
            }
        }
        int pageNum = call.integer("pageNum", 1);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("goodsList", Data.page(goods, pageNum, call.integer("pageSize", 20)));
        if (pageNum == 1) {
            List<JsonElement> rights = new ArrayList<>();
            for (JsonElement each : data.getAsJsonArray("specialRights")) {
                if (keyword.contains(each.getAsJsonObject().get("keyword").getAsString())) {
                    rights.add(each.getAsJsonObject().get("right"));
                }
            }
            if (!rights.isEmpty()) {
                Map<String, Object> power = new LinkedHashMap<>();
                power.put("rightList", rights);
                answer.put("specialPower", power);
            }
        }
        return answer;
    }

    private Object collect(Call call, boolean add) {
        String userId = call.requireSession().userId;
        String productId = call.string("productId");
        if (server.area(RightsArea.class).coupon(productId) == null) {
            throw new GatewayError("product_not_exist", "商品不存在或已下架");
        }
        Set<String> mine = favourites.computeIfAbsent(userId, k -> new HashSet<>());
        if (add) {
            mine.add(productId);
        } else {
            mine.remove(productId);
        }
        return null;
    }

    private Object collectStatus(Call call) {
        Set<String> mine = favourites.getOrDefault(call.requireSession().userId, new HashSet<>());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("fastRecords", records(call, "fastIds", mine));
        answer.put("slowRecords", records(call, "slowIds", mine));
        return answer;
    }

    private List<Boolean> records(Call call, String key, Set<String> mine) {
        List<Boolean> records = new ArrayList<>();
        if (call.param.has(key) && call.param.get(key).isJsonArray()) {
            for (JsonElement id : call.param.getAsJsonArray(key)) {
                records.add(mine.contains(id.getAsString()));
            }
        }
        return records;
    }

    private Object recommend(Call call) {
        String brandNo = call.string("brandNo", "");
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement each : rightsCoupons) {
            if (!each.getAsJsonObject().get("brandNo").getAsString().equals(brandNo)) {
                coupons.add(each.getAsJsonObject());
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("recommendList", Data.page(coupons, call.integer("currentPage", 1), call.integer("pageSize", 20)));
        return answer;
    }

    private Object taojinRead(Call call) {
        if (call.session != null) {
            taojinReads.merge(call.session.userId, 1, Integer::sum);
        }
        return null;
    }
}
