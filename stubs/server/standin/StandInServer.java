// Stand-in of the API server: a small local replacement (JDK HttpServer + Gson), bound to 127.0.0.1, state in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public final class StandInServer {
    public static final String PREFIX = "/admin-api/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One request: method, path after the prefix, query, headers, parsed JSON body. */
    public static final class Req {
        public final HttpExchange ex;
        public final Map<String, String> query;
        public final JsonObject body;
        /** The body as sent (a multipart upload is not JSON). */
        public final byte[] raw;
        Req(HttpExchange ex, Map<String, String> query, JsonObject body, byte[] raw) { this.ex = ex; this.query = query; this.body = body; this.raw = raw; }
        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        /** Body field as trimmed text, "" when missing or null. */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }
    }

    /** A failure answered as an error envelope. */
    public static final class ApiError extends RuntimeException {
        final int code, http;
        public ApiError(int code, String msg) { this(code, msg, 200); }
        public ApiError(int code, String msg, int http) { super(msg); this.code = code; this.http = http; }
    }

    /** Returns the envelope's data. */
    public interface Handler { Object handle(Req r) throws Exception; }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final State state;
    private final HttpServer http;
    /** "METHOD path-after-prefix" -> handler; add endpoints here. */
    private final Map<String, Handler> routes = new HashMap<>();

    private StandInServer(State state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        Auth.register(this);
        BasicInfo.register(this);
        Editor.register(this);
        Detection.register(this);
        Photos.register(this);
        Orders.register(this);
        H5.register(this);
        post("vehicle/order/statusDict", r -> state.statusDict());
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(State.load(), port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX; }
    public void stop() { http.stop(0); }
    public State state() { return state; }
    public String lastSmsCode(String mobile) { return state.lastSms.get(mobile); }

    public void post(String path, Handler h) { routes.put("POST " + path, h); }
    public void get(String path, Handler h) { routes.put("GET " + path, h); }
    /** Serves every path under this one with a plain handler (files, not envelopes). */
    public void raw(String pathPrefix, com.sun.net.httpserver.HttpHandler h) { http.createContext(PREFIX + pathPrefix, h); }
    /** Serves the bytes of a file at PREFIX + path, not wrapped in an envelope. */
    public void file(String path, String type, java.nio.file.Path file) {
        http.createContext(PREFIX + path, ex -> {
            byte[] b = java.nio.file.Files.readAllBytes(file);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        });
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String newSmsCode() { return String.valueOf(1000 + random.nextInt(9000)); }

    /** The signed-in user of the request, or ApiError 401. */
    public JsonObject currentUser(Req r) {
        String t = r.header("Authorization");
        if (t != null && t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7);
        if (t == null || t.isBlank()) t = r.header("token");
        JsonObject u = state.userByToken(t == null ? null : t.trim());
        if (u == null) throw new ApiError(401, "账号未登录");
        return u;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject env = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = path.startsWith(PREFIX) ? routes.get(ex.getRequestMethod() + " " + path.substring(PREFIX.length())) : null;
            if (h == null) throw new ApiError(404, "请求地址不存在", 404);
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            String raw = ct != null && ct.startsWith("multipart/") ? "" : new String(bytes, StandardCharsets.UTF_8);
            JsonElement b = raw.isBlank() ? null : JsonParser.parseString(raw);
            JsonObject body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
            Object data;
            synchronized (state) { data = h.handle(new Req(ex, query(ex.getRequestURI().getRawQuery()), body, bytes)); }
            env.addProperty("code", 0);
            env.addProperty("msg", "");
            env.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            status = e.http;
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
            env.add("data", null);
        } catch (com.google.gson.JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            env.addProperty("code", 400);
            env.addProperty("msg", "请求参数不正确");
            env.add("data", null);
        } catch (Exception e) {
            status = 500;
            env.addProperty("code", 500);
            env.addProperty("msg", "系统异常");
            env.add("data", null);
        }
        byte[] out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in API server at " + s.baseUrl());
    }
}
