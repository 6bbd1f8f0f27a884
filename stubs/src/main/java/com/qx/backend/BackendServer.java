// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that answers the gateway and the plain paths the app calls.
package com.qx.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend replacement. How areas extend it (README "Backend server"):
 * <ul>
 * <li>Each area (login, orders, home, rights, freezone, search, RN modules, engagement SDK...) has
 * ONE class in this package implementing {@link Area}, e.g. {@code LoginArea}, and adds ONE line
 * to {@link #AREAS}. In {@code register(server)} it adds its gateway methods by name,
 * {@code server.method("user.v1.login.app.wx", call -> ...)}, and its plain paths (other hosts,
 * uploads, {@code /push/sdk/...}), {@code server.path("/push/sdk/", call -> ...)} (a path ending in
 * "/" takes every path under it), and its WebSocket paths, {@code server.socket("/ws/", (connection, text) -> ...)},
 * to which {@code server.push(path, text)} sends. A name or path registered twice fails the start.</li>
 * <li>Its data is its own file stubs/src/main/resources/backend/AREA.json, read with
 * {@code Data.load("AREA.json")}; its state lives in its own fields (fresh on each start/reset).
 * Another area's state is reached with {@code server.area(OtherArea.class)}.</li>
 * <li>A method answers its data (any object; Gson writes it) inside the envelope
 * {@code {"result":{"code":"success","message":"ok","success":true},"data":...}}; it throws
 * {@code new GatewayError(code, message)} to answer an error code.</li>
 * <li>Gateway rules: POST {@link #GATEWAY_PATH} + relax|restrict|try with the body
 * {@code {platform, releaseVersion, serviceUrl, param}}. A known "sessionId" header must come
 * with "timestamp" and "sign" = md5(serviceUrl&params&timestamp&hippopotmus) (SignUtil's rule),
 * else sign_error; restrict without a known session answers unauthorized_error.
 * {@code call.session} is the signed-in session (login methods open one with
 * {@link #openSession}).</li>
 * <li>Tests: {@link #startForTests()} starts it once on a free port (fresh state on every call)
 * and sets the app's host setting (system property qx.host) to it.</li>
 * </ul>
 */
public final class BackendServer {
    /** The areas, one line each: the class of each area's handlers (see Area). */
    static final Class<?>[] AREAS = {
            NetArea.class,
            OrdersArea.class,
            BaseArea.class,
            RightsArea.class,
            LoginArea.class,
            ModulesArea.class,
            EasdkArea.class,
            FreeZoneArea.class,
            HomeArea.class,
            SearchArea.class,
            AppArea.class,
    };

    public static final String GATEWAY_PATH = "/gw/v1/api/entrance/";
    /** The app's host setting (HostConfig): where the app sends every request. */
    public static final String HOST_PROPERTY = "qx.host";
    /** Overrides the port of backend/server.properties for main(). */
    public static final String PORT_PROPERTY = "qx.server.port";
    private static final List<String> TYPES = Arrays.asList("relax", "restrict", "try");

    /** A gateway method: answers the data of a call. */
    public interface Method {
        Object answer(Call call);
    }

    /** A plain path: answers a body (a String or byte[] as it is, any other object as JSON). */
    public interface Plain {
        Object answer(PlainCall call);
    }

    /** A socket path (WebSocket): gets each connection opened on it and each text message sent on it. */
    public interface SocketHandler {
        default void opened(SocketFront.SocketConnection connection) {
        }

        void message(SocketFront.SocketConnection connection, String text);
    }

    private static BackendServer testServer;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Method> methods = new ConcurrentHashMap<>();
    private final Map<String, Plain> paths = new ConcurrentHashMap<>();
    private final Map<String, SocketHandler> sockets = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private HttpServer http;
    private SocketFront front;
    private ExecutorService executor;

    public BackendServer() {
        loadAreas();
    }

    /** Starts it and points the app at it, once per test JVM; every call resets its state. */
    public static synchronized BackendServer startForTests() {
        try {
            if (testServer == null || !testServer.isRunning()) {
                testServer = new BackendServer();
                testServer.start(0);
            } else {
                testServer.reset();
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend can't start", e);
        }
        System.setProperty(HOST_PROPERTY, testServer.origin());
        return testServer;
    }

    /** Runs it alone: port from the argument, else -Dqx.server.port, else backend/server.properties. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
        System.out.println("Backend on " + server.origin() + "; run the app with -D" + HOST_PROPERTY + "=" + server.origin());
    }

    static int configuredPort() throws IOException {
        String port = System.getProperty(PORT_PROPERTY);
        if (port == null) {
            Properties settings = new Properties();
            try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/server.properties")) {
                settings.load(in);
            }
            port = settings.getProperty("port");
        }
        return Integer.parseInt(port.trim());
    }

    /** Listens on 127.0.0.1:{@code port} (0 takes a free one). */
    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        front = new SocketFront(this, port, http.getAddress().getPort(), executor);
    }

    public synchronized void stop() {
        if (http != null) {
            front.stop();
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public synchronized boolean isRunning() {
        return http != null;
    }

    public synchronized int port() {
        return front.port();
    }

    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** Forgets every session and gives each area a fresh instance (its data read again). */
    public synchronized void reset() {
        methods.clear();
        paths.clear();
        sockets.clear();
        if (front != null) {
            front.closeConnections();
        }
        sessions.clear();
        areas.clear();
        loadAreas();
    }

    public void method(String name, Method method) {
        if (methods.putIfAbsent(name, method) != null) {
            throw new IllegalStateException("gateway method registered twice: " + name);
        }
    }

    public void path(String path, Plain plain) {
        if (path.startsWith(GATEWAY_PATH) || paths.putIfAbsent(path, plain) != null) {
            throw new IllegalStateException("path registered twice or under the gateway: " + path);
        }
    }

    /** A WebSocket path (ending in "/": every path under it), served on the server's port. */
    public void socket(String path, SocketHandler handler) {
        if (sockets.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("socket path registered twice: " + path);
        }
    }

    /** Sends {@code text} to the connections open on {@code path}; answers how many got it. */
    public int push(String path, String text) {
        SocketFront current = front;
        return current == null ? 0 : current.push(path, text);
    }

    SocketHandler socketFor(String path) {
        SocketHandler exact = sockets.get(path);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, SocketHandler> entry : sockets.entrySet()) {
            if (entry.getKey().endsWith("/") && path.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public synchronized <A extends Area> A area(Class<A> type) {
        return (A) areas.get(type);
    }

    /** A new login of {@code userId} with its own session id and signing key. */
    public Session openSession(String userId) {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), userId,
                UUID.randomUUID().toString().replace("-", ""));
        sessions.put(session.sessionId, session);
        return session;
    }

    public Session session(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    public void closeSession(String sessionId) {
        sessions.remove(sessionId);
    }

    /** The sign rule of the gateway (the app's SignUtil): md5(method&params&timestamp&key). */
    public static String sign(String method, JsonObject param, String timestamp, String key) {
        Map<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : param.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : sorted.entrySet()) {
            params.append(params.length() > 0 ? "&" : "").append(entry.getKey()).append('=')
                    .append(entry.getValue().getAsString());
        }
        return md5(method + "&" + params + "&" + timestamp + "&" + key);
    }

    private void loadAreas() {
        for (Class<?> type : AREAS) {
            try {
                Area area = (Area) type.getDeclaredConstructor().newInstance();
                areas.put(type, area);
                area.register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("area can't be made: " + type, e);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
            if (path.startsWith(GATEWAY_PATH)) {
                respond(exchange, 200, gson.toJson(gateway(path.substring(GATEWAY_PATH.length()), body, headers)));
                return;
            }
            Plain plain = plainFor(path);
            if (plain == null) {
                respond(exchange, 404, gson.toJson(envelope(GatewayError.NOT_FOUND, "no path " + path)));
                return;
            }
            Object answer;
            try {
                answer = plain.answer(new PlainCall(this, exchange.getRequestMethod(), path,
                        query(exchange.getRequestURI().getRawQuery()), headers, body));
            } catch (GatewayError e) {
                respond(exchange, 400, gson.toJson(envelope(e.code, e.getMessage())));
                return;
            }
            if (answer instanceof byte[]) {
                respond(exchange, 200, (byte[]) answer);
            } else {
                respond(exchange, 200, answer instanceof String ? (String) answer : gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            respond(exchange, 500, gson.toJson(envelope("server_error", String.valueOf(e))));
        }
    }

    private JsonObject gateway(String type, byte[] body, Map<String, String> headers) {
        try {
            if (!TYPES.contains(type)) {
                throw new GatewayError(GatewayError.NOT_FOUND, "no gateway type " + type);
            }
            JsonElement parsed;
            try {
                parsed = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                parsed = null;
            }
            if (parsed == null || !parsed.isJsonObject()) {
                throw new GatewayError(GatewayError.PARAM_ERROR, "the body is not a JSON object");
            }
            JsonObject request = parsed.getAsJsonObject();
            String method = request.has("serviceUrl") ? request.get("serviceUrl").getAsString() : "";
            JsonObject param = request.has("param") && request.get("param").isJsonObject()
                    ? request.getAsJsonObject("param") : new JsonObject();
            Session session = authenticate(type, method, param, headers);
            Method handler = methods.get(method);
            if (handler == null) {
                throw new GatewayError(GatewayError.NOT_FOUND, "no gateway method " + method);
            }
            JsonObject envelope = envelope("success", "ok");
            envelope.add("data", gson.toJsonTree(handler.answer(new Call(this, type, method, param, headers, session))));
            return envelope;
        } catch (GatewayError e) {
            JsonObject envelope = envelope(e.code, e.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
            return envelope;
        }
    }

    private Session authenticate(String type, String method, JsonObject param, Map<String, String> headers) {
        Session session = session(headers.get("sessionId"));
        if (session != null) {
            String timestamp = headers.get("timestamp");
            String sign = headers.get("sign");
            if (timestamp == null || sign == null || !sign.equals(sign(method, param, timestamp, session.hippopotmus))) {
                throw new GatewayError(GatewayError.SIGN_ERROR, "签名错误");
            }
        }
        if ("restrict".equals(type) && session == null) {
            throw new GatewayError(GatewayError.UNAUTHORIZED, "登录已失效，请重新登录");
        }
        return session;
    }

    private Plain plainFor(String path) {
        Plain exact = paths.get(path);
        if (exact != null) {
            return exact;
        }
        String best = null;
        for (String prefix : paths.keySet()) {
            if (prefix.endsWith("/") && path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : paths.get(best);
    }

    private static JsonObject envelope(String code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.addProperty("success", "success".equals(code));
        JsonObject envelope = new JsonObject();
        envelope.add("result", result);
        return envelope;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        respond(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
