// Stand-in backend (BackendServer): the home screen's area (home feed and its coupon pages, goods detail, buy-rights tab and its videos, mine tab, unread letters).
package com.qx.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ma.v1.main_tab.query: the home feed's sections (sortData) for regionCode (a section with a
 * regionCode shows only for that region), its coupon section holding the first page of the home
 * coupons (RightsArea's coupons named by couponProductIds), and the session user's rights fund
 * (0 without a session). ma.v1.main_tab.rights.page: page pageNo of those coupons.
 * ma.v1.goods.detail: the goods of goodsId on platForm (goods_not_exist when unknown).
 * ma.v1.shopping.query: the buy-rights tab (banners by type, king-kong transformers, video
 * categories and the first category's first videos). ma.v1.shopping.video.page: page pageNo of a
 * video category. ma.v1.mine.query: the session user's centre; VIP unpaid unless a test sets it
 * (setVip). reach.v1.station_letter.unread_count: the session user's unread letters.
 * Data: backend/home.json.
 */
public class HomeArea implements Area {
    private static final int PAGE_SIZE = 10;

    private final JsonObject data = Data.load("home.json");
    private final Map<String, JsonObject> vip = new HashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("mine").getAsJsonObject("unreadLetters").entrySet()) {
            unread.put(e.getKey(), e.getValue().getAsInt());
        }
        server.method("ma.v1.main_tab.query", this::mainTab);
        server.method("ma.v1.main_tab.rights.page", this::couponPage);
        server.method("ma.v1.goods.detail", this::goodsDetail);
        server.method("ma.v1.shopping.query", this::shopping);
        server.method("ma.v1.shopping.video.page", this::videoPage);
        server.method("ma.v1.mine.query", this::mine);
        server.method("reach.v1.station_letter.unread_count", this::unreadCount);
    }

    /** Makes the user a paid VIP until expireTime ("yyyy-MM-dd HH:mm:ss"), or unpaid again with null. */
    public void setVip(String userId, String expireTime) {
        if (expireTime == null) {
            vip.remove(userId);
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("isVip", true);
        info.addProperty("hasBoughtVip", true);
        info.addProperty("isForever", false);
        info.addProperty("expireTime", expireTime);
        vip.put(userId, info);
    }

    public void setUnreadCount(String userId, int count) {
        unread.put(userId, count);
    }

    private Object mainTab(Call call) {
        String region = call.string("regionCode", "");
        JsonObject mainTab = data.getAsJsonObject("mainTab");
        List<JsonObject> sections = new ArrayList<>();
        for (JsonElement each : mainTab.getAsJsonArray("sections")) {
            JsonObject section = each.getAsJsonObject().deepCopy();
            if (section.has("regionCode") && !section.remove("regionCode").getAsString().equals(region)) {
                continue;
            }
            if ("coupon_product".equals(section.get("name").getAsString())) {
                section.add("couponProductList", new Gson().toJsonTree(Data.page(coupons(), 1, PAGE_SIZE)));
            }
            sections.add(section);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sortData", sections);
        answer.put("newRightsFundAccount", fund(call.session == null ? null : call.session.userId));
        return answer;
    }

    private Object couponPage(Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("couponProductList", Data.page(coupons(), call.integer("pageNo", 1), call.integer("pageSize", PAGE_SIZE)));
        return answer;
    }

    /** The home coupons, in couponProductIds order, as RightsArea has them. */
    private List<JsonObject> coupons() {
        RightsArea rights = server.area(RightsArea.class);
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement id : data.getAsJsonObject("mainTab").getAsJsonArray("couponProductIds")) {
            JsonObject coupon = rights.coupon(id.getAsString());
            if (coupon != null) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    private Map<String, Object> fund(String userId) {
        JsonObject funds = data.getAsJsonObject("rightsFund");
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("availableAmount", userId != null && funds.has(userId) ? funds.get(userId).getAsDouble() : 0);
        return account;
    }

    private Object goodsDetail(Call call) {
        String goodsId = call.string("goodsId");
        String platForm = call.string("platForm");
        for (JsonElement each : data.getAsJsonArray("goods")) {
            JsonObject goods = each.getAsJsonObject();
            if (goods.get("goodsId").getAsString().equals(goodsId) && goods.get("platForm").getAsString().equals(platForm)) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("authStatus", call.session != null);
                answer.put("goodsInfo", goods);
                return answer;
            }
        }
        throw new GatewayError("goods_not_exist", "商品不存在或已下架");
    }

    private Object shopping(Call call) {
        JsonObject shopping = data.getAsJsonObject("shopping");
        JsonArray categories = shopping.getAsJsonArray("videoCategories");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bannerInfo", shopping.get("bannerInfo"));
        answer.put("transformerCategoryList", shopping.get("transformerCategoryList"));
        answer.put("goodProductVideoCategoryList", categories);
        answer.put("goodProductVideoList", categories.size() == 0 ? new ArrayList<>()
                : Data.page(videos(categories.get(0).getAsJsonObject().get("categoryId").getAsString()), 1, PAGE_SIZE));
        return answer;
    }

    private Object videoPage(Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("goodProductVideoVoList", Data.page(videos(call.string("categoryId")),
                call.integer("pageNo", 1), call.integer("pageSize", PAGE_SIZE)));
        return answer;
    }

    private List<JsonObject> videos(String categoryId) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement each : data.getAsJsonObject("shopping").getAsJsonArray("videos")) {
            if (each.getAsJsonObject().get("categoryId").getAsString().equals(categoryId)) {
                videos.add(each.getAsJsonObject());
            }
        }
        return videos;
    }

    private Object mine(Call call) {
        String userId = call.requireSession().userId;
        JsonObject mine = data.getAsJsonObject("mine");
        JsonObject account = mine.getAsJsonObject("accounts").getAsJsonObject(userId);
        JsonObject vipInfo = vip.get(userId);
        if (vipInfo == null) {
            vipInfo = new JsonObject();
            vipInfo.addProperty("isVip", false);
            vipInfo.addProperty("hasBoughtVip", false);
            vipInfo.addProperty("isForever", false);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("vipInfo", vipInfo);
        answer.put("mineRightsPopWindowImg", mine.get("mineRightsPopWindowImg"));
        answer.put("newRightsFundAccount", fund(userId));
        if (account != null) {
            answer.put("rightsFundUseBehavior", account.get("rightsFundUseBehavior"));
            Map<String, Object> accountInfo = new LinkedHashMap<>();
            accountInfo.put("cashAccount", account.get("cashAccount"));
            accountInfo.put("coinAccount", account.get("coinAccount"));
            answer.put("accountInfo", accountInfo);
        }
        answer.put("functionBlockList", mine.get("functionBlockList"));
        answer.put("bannerInfo", mine.get("bannerInfo"));
        return answer;
    }

    private Object unreadCount(Call call) {
        return unread.getOrDefault(call.requireSession().userId, 0);
    }
}
