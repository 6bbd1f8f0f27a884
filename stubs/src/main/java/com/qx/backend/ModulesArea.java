// Stand-in backend (BackendServer): the RN modules' area, ad positions, ad link transfer and the app's own releases.
package com.qx.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * welfare.v1.banner.all_position: the banners of each requested position (bannerType, several
 * joined by ","), in request order. welfare.v1.banner.transfer (signed in): where an ad's link
 * leads, by transferId; a Taobao link answers auth_need until Taobao is authorised.
 * welfare.v1.app.version: the latest release, whether the caller's version is in review (preview)
 * and, when the release is newer, its download URL. GET /app/apk/NAME: that release's APK.
 * Data: backend/modules.json.
 */
public class ModulesArea implements Area {
    static final String APK_PATH = "/app/apk/";

    private final JsonObject data = Data.load("modules.json");

    @Override
    public void register(BackendServer server) {
        server.method("welfare.v1.banner.all_position", this::bannersByPosition);
        server.method("welfare.v1.banner.transfer", this::transfer);
        server.method("welfare.v1.app.version", this::version);
        server.path(APK_PATH, this::apk);
    }

    private Object bannersByPosition(Call call) {
        List<Map<String, Object>> positions = new ArrayList<>();
        for (String type : call.string("bannerType").split(",")) {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonElement banner : data.getAsJsonArray("banners")) {
                if (type.trim().equals(banner.getAsJsonObject().get("bannerType").getAsString())) {
                    banners.add(banner.getAsJsonObject());
                }
            }
            Map<String, Object> position = new LinkedHashMap<>();
            position.put("bannerType", type.trim());
            position.put("bannerList", banners);
            positions.add(position);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bannerListForAllPosition", positions);
        return answer;
    }

    private Object transfer(Call call) {
        call.requireSession();
        String id = call.string("transferId");
        for (JsonElement element : data.getAsJsonArray("transfers")) {
            JsonObject transfer = element.getAsJsonObject().deepCopy();
            if (id.equals(transfer.remove("transferId").getAsString())) {
                if (transfer.remove("needTaobaoAuth").getAsBoolean()) {
                    throw new GatewayError("auth_need", "请先授权淘宝");
                }
                return transfer;
            }
        }
        throw new GatewayError(GatewayError.PARAM_ERROR, "no transfer " + id);
    }

    private Object version(Call call) {
        JsonObject release = data.getAsJsonObject("release");
        String callerVersion = call.string("versionName");
        String latest = release.get("versionName").getAsString();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("preview", release.getAsJsonArray("reviewVersions").contains(call.param.get("versionName")));
        answer.put("versionCode", release.get("versionCode").getAsInt());
        answer.put("versionName", latest);
        answer.put("updateContent", release.get("updateContent").getAsString());
        answer.put("downloadUrl", newer(latest, callerVersion) ? call.server.origin() + APK_PATH + apkName(latest) : null);
        return answer;
    }

    private Object apk(PlainCall call) {
        String latest = data.getAsJsonObject("release").get("versionName").getAsString();
        if (!call.path.equals(APK_PATH + apkName(latest))) {
            throw new GatewayError(GatewayError.NOT_FOUND, "no apk " + call.path);
        }
        // A stand-in package: the zip signature, then the release's name repeated to a fixed size.
        byte[] apk = new byte[data.getAsJsonObject("release").get("apkBytes").getAsInt()];
        byte[] fill = ("PK\u0003\u0004" + apkName(latest)).getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < apk.length; i++) {
            apk[i] = fill[i % fill.length];
        }
        return apk;
    }

    private static String apkName(String versionName) {
        return "qmflh_" + versionName + ".apk";
    }

    /** Whether dotted version a is after b, comparing number by number (1.10.0 after 1.9.2). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}
