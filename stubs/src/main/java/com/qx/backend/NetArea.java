// Stand-in backend (BackendServer): the network layer's area, the app-wide dictionary and the search suggestion host.
package com.qx.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * welfare.v1.dictionary.list: the dictionary entries of a platform (DictionaryManager), sorted.
 * GET /sug?q=: search suggestions (HostConfig "suggest"), as {"result":[[word, count], ...]}, the
 * words that contain q, most searched first, at most ten. Data: backend/net.json.
 */
public class NetArea implements Area {
    private static final int SUGGESTIONS = 10;

    private final JsonObject data = Data.load("net.json");

    @Override
    public void register(BackendServer server) {
        server.method("welfare.v1.dictionary.list", this::dictionary);
        server.path("/sug", this::suggestions);
    }

    private Object dictionary(Call call) {
        String platform = call.string("platForm");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement entry : data.getAsJsonArray("dictionary")) {
            if (platform.equals(entry.getAsJsonObject().get("platForm").getAsString())) {
                JsonObject copy = entry.getAsJsonObject().deepCopy();
                copy.remove("platForm");
                entries.add(copy);
            }
        }
        entries.sort(Comparator.comparingInt(e -> e.get("sort").getAsInt()));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("dictionaryList", entries);
        return answer;
    }

    private Object suggestions(PlainCall call) {
        String q = call.query.getOrDefault("q", "").trim().toLowerCase();
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement word : data.getAsJsonArray("suggestions")) {
            if (!q.isEmpty() && word.getAsJsonObject().get("word").getAsString().toLowerCase().contains(q)) {
                words.add(word.getAsJsonObject());
            }
        }
        words.sort(Comparator.comparingLong((JsonObject w) -> w.get("count").getAsLong()).reversed());
        List<List<String>> result = new ArrayList<>();
        for (JsonObject word : words.subList(0, Math.min(SUGGESTIONS, words.size()))) {
            List<String> row = new ArrayList<>();
            row.add(word.get("word").getAsString());
            row.add(word.get("count").getAsString());
            result.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", result);
        return answer;
    }
}
