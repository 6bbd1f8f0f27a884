// Stand-in backend (BackendServer): the app start's area (clipboard check, use-duration report).
package com.qx.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ma.v1.clipboard.query (clipboard): the goods whose id the copied text holds (a shared goods link),
 * with its name as the keyword; else the text as a keyword without goods (showStatus: the app offers
 * to search it). The goods are search's (backend/search.json). ma.v1.use_duration.report (duration,
 * in seconds; needs a session): adds to the user's use time.
 */
public class AppArea implements Area {

    private final JsonArray goods = Data.load("search.json").getAsJsonArray("goods");
    private final Map<String, Long> useSeconds = new LinkedHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.method("ma.v1.clipboard.query", this::clipboard);
        server.method("ma.v1.use_duration.report", this::useDuration);
    }

    /** The use time a user has reported, in seconds, or null before any report (for tests). */
    public synchronized Long useSeconds(String userId) {
        return useSeconds.get(userId);
    }

    private Object clipboard(Call call) {
        String text = call.string("clipboard", "").trim();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("goods", null);
        answer.put("keyWord", text);
        answer.put("showStatus", true);
        for (JsonElement each : goods) {
            JsonObject g = each.getAsJsonObject();
            if (text.contains(g.get("goodsId").getAsString())) {
                answer.put("goods", g);
                answer.put("keyWord", g.get("goodsName").getAsString());
            }
        }
        return answer;
    }

    private synchronized Object useDuration(Call call) {
        useSeconds.merge(call.requireSession().userId, call.number("duration", 0), Long::sum);
        return "";
    }
}
