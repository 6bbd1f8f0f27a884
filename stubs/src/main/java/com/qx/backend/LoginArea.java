// Stand-in backend (BackendServer): the login area (SMS codes, phone/WeChat/one-key login and binding, user info, install and register reports).
package com.qx.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Users are found by mobile or by WeChat account and created on their first login. A user needs
 * both a mobile and a WeChat account: a login that finds only one answers needBind with a bind
 * ticket as sessionId, which the bind methods take; a full login opens a server session.
 * <ul>
 * <li>user.v2.login.sms.login.s / user.v2.login.sms.s {mobile}: generate and keep a login / bind
 * code for the mobile (smsCodeLength digits, at most smsDailyLimit a day, else too_often_error);
 * {@link #lastCode} reads the SMS that was "sent".</li>
 * <li>user.v2.login.app.code.s {mobile, code}: login with the login code (code_error when wrong).</li>
 * <li>user.v1.login.app.wx {code}: login with a WeChat authorization code. No WeChat platform
 * here: the code stands for the WeChat account (the same code, the same account).</li>
 * <li>user.v1.bind.code {sessionId, mobile, code}, user.v1.bind.wx {sessionId, code}: bind a
 * mobile to a WeChat user's ticket / a WeChat account to a phone user's ticket. When the other
 * side already has an account with both, the answer is bindFail with that account's fansName
 * and mobile; an account with only that side is merged in.</li>
 * <li>user.v1.login.app.mobile, user.v1.bind.mobile {token}: one-key login needs the carrier to
 * read the token, which isn't here: token_error.</li>
 * <li>ma.v1.user.information.get (restrict): the session's user, VIP from vipExpireTime.</li>
 * <li>promote.v1.install.report: keeps the install, answers its uniqueId; promote.v1.register.report
 * {activeId}: marks that install registered (param_error for an unknown id).</li>
 * </ul>
 * Data: backend/login.json (settings and the users there are at the start); black-listed users
 * ("blocked") are refused with black_list_user.
 */
public class LoginArea implements Area {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /** A user as the server keeps it. */
    public static final class User {
        public String userId;
        public String mobile;
        public String fansName;
        public String headImgUrl;
        public int gender;
        public String wechatCode;
        public String vipExpireTime;
        public String createTime;
        public String lastLoginTime;
        public boolean blocked;
    }

    private final JsonObject data = Data.load("login.json");
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUserId = new AtomicLong(20001);
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, Integer> sentToday = new LinkedHashMap<>();
    private final Map<String, String> tickets = new LinkedHashMap<>();
    private final Map<String, Boolean> installs = new LinkedHashMap<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.add(new Gson().fromJson(user, User.class));
        }
        server.method("user.v2.login.sms.login.s", call -> sendCode(call, "login"));
        server.method("user.v2.login.sms.s", call -> sendCode(call, "bind"));
        server.method("user.v2.login.app.code.s", this::loginByCode);
        server.method("user.v1.login.app.wx", this::loginByWechat);
        server.method("user.v1.bind.code", this::bindMobile);
        server.method("user.v1.bind.wx", this::bindWechat);
        server.method("user.v1.login.app.mobile", this::oneKey);
        server.method("user.v1.bind.mobile", this::oneKey);
        server.method("ma.v1.user.information.get", this::information);
        server.method("promote.v1.install.report", this::installReport);
        server.method("promote.v1.register.report", this::registerReport);
    }

    /** The last code sent to {@code mobile} for "login" or "bind" that is not used yet, or null. */
    public synchronized String lastCode(String mobile, String usage) {
        return codes.get(usage + ":" + mobile);
    }

    public synchronized User user(String userId) {
        for (User user : users) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private synchronized Object sendCode(Call call, String usage) {
        String mobile = mobile(call);
        String day = today() + ":" + mobile;
        int sent = sentToday.getOrDefault(day, 0);
        if (sent >= data.get("smsDailyLimit").getAsInt()) {
            throw new GatewayError("too_often_error", "验证码发送过于频繁");
        }
        sentToday.put(day, sent + 1);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < data.get("smsCodeLength").getAsInt(); i++) {
            code.append(random.nextInt(10));
        }
        codes.put(usage + ":" + mobile, code.toString());
        return new LinkedHashMap<>();
    }

    private synchronized Object loginByCode(Call call) {
        String mobile = mobile(call);
        useCode(mobile, "login", call.string("code"));
        User user = byMobile(mobile);
        if (user == null) {
            user = create();
            user.mobile = mobile;
            user.fansName = "用户" + mobile.substring(mobile.length() - 4);
        }
        return login(user);
    }

    private synchronized Object loginByWechat(Call call) {
        String code = wechatCode(call);
        User user = byWechat(code);
        if (user == null) {
            user = create();
            user.wechatCode = code;
            user.fansName = "微信用户" + code.substring(Math.max(0, code.length() - 4));
        }
        return login(user);
    }

    private synchronized Object bindMobile(Call call) {
        User user = ticketUser(call);
        String mobile = mobile(call);
        useCode(mobile, "bind", call.string("code"));
        User owner = byMobile(mobile);
        if (owner != null && owner != user) {
            if (owner.wechatCode != null) {
                return bindFail(owner, call.string("sessionId"));
            }
            users.remove(owner);
        }
        user.mobile = mobile;
        return bound(user, call);
    }

    private synchronized Object bindWechat(Call call) {
        User user = ticketUser(call);
        String code = wechatCode(call);
        User owner = byWechat(code);
        if (owner != null && owner != user) {
            if (owner.mobile != null) {
                return bindFail(owner, call.string("sessionId"));
            }
            users.remove(owner);
        }
        user.wechatCode = code;
        return bound(user, call);
    }

    private Object oneKey(Call call) {
        call.string("token");
        throw new GatewayError("token_error", "本机号码校验失败，请使用验证码登录");
    }

    private synchronized Object information(Call call) {
        User user = user(call.requireSession().userId);
        if (user == null) {
            throw new GatewayError(GatewayError.UNAUTHORIZED, "登录已失效，请重新登录");
        }
        Map<String, Object> basic = new LinkedHashMap<>();
        basic.put("mainUserId", user.userId);
        basic.put("userId", user.userId);
        basic.put("headImgUrl", user.headImgUrl);
        basic.put("fansName", user.fansName);
        basic.put("mobile", user.mobile);
        basic.put("gender", user.gender);
        basic.put("openId", openId(user));
        basic.put("unionId", unionId(user));
        basic.put("appId", WX_APP_ID);
        basic.put("createTime", user.createTime);
        basic.put("lastLoginTime", user.lastLoginTime);
        Map<String, Object> vip = new LinkedHashMap<>();
        boolean hasVip = user.vipExpireTime != null;
        vip.put("hasBoughtVip", hasVip);
        vip.put("isForever", false);
        vip.put("isVip", hasVip && user.vipExpireTime.compareTo(now()) > 0);
        vip.put("expireTime", user.vipExpireTime);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("userBasicInformation", basic);
        answer.put("vipInfoVO", vip);
        answer.put("allRebateActivityStatusInfo", server.area(FreeZoneArea.class).activityStatus(user.userId));
        return answer;
    }

    private synchronized Object installReport(Call call) {
        String uniqueId = UUID.randomUUID().toString().replace("-", "");
        installs.put(uniqueId, false);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("uniqueId", uniqueId);
        return answer;
    }

    private synchronized Object registerReport(Call call) {
        String activeId = call.string("activeId");
        if (!installs.containsKey(activeId)) {
            throw new GatewayError(GatewayError.PARAM_ERROR, "未知的激活信息");
        }
        installs.put(activeId, true);
        return new LinkedHashMap<>();
    }

    /** Whether the install {@code uniqueId} was reported as registered. */
    public synchronized boolean registered(String uniqueId) {
        return Boolean.TRUE.equals(installs.get(uniqueId));
    }

    private Map<String, Object> login(User user) {
        if (user.blocked) {
            throw new GatewayError("black_list_user", "账号异常");
        }
        if (user.mobile == null || user.wechatCode == null) {
            String ticket = UUID.randomUUID().toString().replace("-", "");
            tickets.put(ticket, user.userId);
            Map<String, Object> answer = userData(user);
            answer.put("sessionId", ticket);
            answer.put("needBind", true);
            return answer;
        }
        user.lastLoginTime = now();
        Session session = server.openSession(user.userId);
        Map<String, Object> answer = userData(user);
        answer.put("sessionId", session.sessionId);
        answer.put("hippopotmus", session.hippopotmus);
        answer.put("needBind", false);
        return answer;
    }

    private Map<String, Object> bound(User user, Call call) {
        tickets.remove(call.string("sessionId"));
        Map<String, Object> answer = login(user);
        answer.put("bindFail", false);
        return answer;
    }

    private Map<String, Object> bindFail(User owner, String ticket) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bindFail", true);
        answer.put("failMsg", "已被其他账号绑定");
        answer.put("fansName", owner.fansName);
        answer.put("mobile", owner.mobile);
        answer.put("sessionId", ticket);
        return answer;
    }

    private User ticketUser(Call call) {
        String userId = tickets.get(call.string("sessionId"));
        User user = userId == null ? null : user(userId);
        if (user == null) {
            throw new GatewayError("account_error", "绑定已失效，请重新登录");
        }
        return user;
    }

    private void useCode(String mobile, String usage, String code) {
        if (!code.equals(codes.get(usage + ":" + mobile))) {
            throw new GatewayError("code_error", "验证码错误");
        }
        codes.remove(usage + ":" + mobile);
    }

    private static String mobile(Call call) {
        String mobile = call.string("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new GatewayError(GatewayError.PARAM_ERROR, "请输入正确的手机号");
        }
        return mobile;
    }

    private static String wechatCode(Call call) {
        String code = call.string("code").trim();
        if (code.isEmpty()) {
            throw new GatewayError(GatewayError.PARAM_ERROR, "微信授权失败");
        }
        return code;
    }

    private User byMobile(String mobile) {
        for (User user : users) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    private User byWechat(String code) {
        for (User user : users) {
            if (code.equals(user.wechatCode)) {
                return user;
            }
        }
        return null;
    }

    private User create() {
        User user = new User();
        user.userId = String.valueOf(nextUserId.getAndIncrement());
        user.headImgUrl = "";
        user.createTime = now();
        users.add(user);
        return user;
    }

    private static Map<String, Object> userData(User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("userId", user.userId);
        answer.put("mainUserId", user.userId);
        answer.put("mobile", user.mobile);
        answer.put("fansName", user.fansName);
        answer.put("headImgUrl", user.headImgUrl);
        answer.put("gender", user.gender);
        answer.put("appId", WX_APP_ID);
        answer.put("openId", openId(user));
        answer.put("unionId", unionId(user));
        return answer;
    }

    /**
     * In this stub the openId and unionId below are built from the authorization code. On WeChat
     * they are issued by the platform when the code is exchanged, and a code works only once.
     */
    private static String unionId(User user) {
        return user.wechatCode == null ? null : "union_" + user.wechatCode;
    }

    private static String openId(User user) {
        return user.wechatCode == null ? null : "open_" + user.wechatCode;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }
}
