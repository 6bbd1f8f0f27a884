// Stand-in backend (BackendServer): the engagement SDK's server, /push/sdk/* and /push/wechat/*, and its pictures.
package com.qx.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * POST /push/sdk/login with a registered appKey opens an SDK token and answers the daily dialog
 * limit and the rules' update time; every other SDK path needs that token ("1002" otherwise).
 * /push/sdk/in_app, /event/subscribe, /banner and /defBanner answer the dialogs, trigger events,
 * banners and default banners of backend/easdk.json (the nested rule parts as JSON text, the way
 * the SDK stores them; "${origin}" in a picture address is this server). /event/trigger,
 * /in_app/callback, /token, /alias, /pageview/upload and /push/wechat/user/profile keep what they
 * are sent (received(path)). GET /easdk/res/NAME serves the pictures in backend/easdk/.
 */
public class EasdkArea implements Area {
    static final String OK = "0";
    static final String UNKNOWN_APP_KEY = "1001";
    static final String BAD_TOKEN = "1002";
    /** The parts the SDK keeps as JSON text in its database. */
    private static final String[] TEXT_FIELDS = {"title", "content", "buttonLeft", "buttonMiddle", "buttonRight",
            "preEvents", "dialogRule", "events", "resource", "event"};

    private final JsonObject data = Data.load("easdk.json");
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.path("/push/sdk/", this::sdk);
        server.path("/push/wechat/", this::sdk);
        server.path("/easdk/res/", this::picture);
    }

    /** What the SDK sent to {@code path} since the last reset, oldest first. */
    public List<JsonObject> received(String path) {
        List<JsonObject> list = received.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private Object sdk(PlainCall call) {
        JsonElement parsed = call.json();
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (call.path.equals("/push/sdk/login")) {
            return login(body);
        }
        if (!body.has("token") || !tokens.containsKey(body.get("token").getAsString())) {
            return answer(BAD_TOKEN, "token is not valid");
        }
        switch (call.path) {
            case "/push/sdk/in_app":
                return list(call, "dialogs");
            case "/push/sdk/event/subscribe":
                return list(call, "events");
            case "/push/sdk/banner":
                return list(call, "banners");
            case "/push/sdk/defBanner":
                return list(call, "defaultBanners");
            case "/push/sdk/event/trigger":
            case "/push/sdk/in_app/callback":
            case "/push/sdk/token":
            case "/push/sdk/alias":
            case "/push/sdk/pageview/upload":
            case "/push/wechat/user/profile":
                received.computeIfAbsent(call.path, p -> new CopyOnWriteArrayList<>()).add(body);
                return answer(OK, "success");
            default:
                throw new GatewayError(GatewayError.NOT_FOUND, "no path " + call.path);
        }
    }

    private JsonObject login(JsonObject body) {
        String appKey = body.has("appKey") ? body.get("appKey").getAsString() : "";
        boolean known = false;
        for (JsonElement key : data.getAsJsonArray("appKeys")) {
            known |= key.getAsString().equals(appKey);
        }
        if (!known) {
            return answer(UNKNOWN_APP_KEY, "appKey is not registered");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, appKey);
        JsonObject answer = answer(OK, "success");
        answer.addProperty("token", token);
        answer.add("rule", data.getAsJsonObject("rule").deepCopy());
        return answer;
    }

    private JsonObject list(PlainCall call, String name) {
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(name)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            for (String field : TEXT_FIELDS) {
                JsonElement value = item.get(field);
                if (value != null && (value.isJsonObject() || value.isJsonArray())) {
                    item.addProperty(field, value.toString().replace("${origin}", call.server.origin()));
                }
            }
            if (item.has("picture") && item.get("picture").isJsonPrimitive()) {
                item.addProperty("picture", item.get("picture").getAsString().replace("${origin}", call.server.origin()));
            }
            items.add(item);
        }
        JsonObject answer = answer(OK, "success");
        answer.add("data", items);
        return answer;
    }

    private Object picture(PlainCall call) {
        String name = call.path.substring("/easdk/res/".length());
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/easdk/" + name)) {
            if (in == null || name.contains("/")) {
                throw new GatewayError(GatewayError.NOT_FOUND, "no picture " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new GatewayError(GatewayError.NOT_FOUND, "no picture " + name);
        }
    }

    private static JsonObject answer(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }
}
