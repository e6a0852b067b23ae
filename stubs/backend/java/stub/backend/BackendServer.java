/*
 * Stand-in for the app's HTTP backend (the maker's server is not available here). A plain JDK
 * HTTP server on 127.0.0.1 with Gson: it issues device tokens and keeps every user's state in
 * memory, doing the work the app asks of its server. Routes live in the *Routes classes.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class BackendServer {

    /** A refusal: its code and message go back to the app instead of data. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: the signed-in user (null on routes that need no token) and the JSON body. */
    public static final class Call {
        public final User user;
        public final JsonObject body;

        Call(User user, JsonObject body) {
            this.user = user;
            this.body = body;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int integer(String key) {
            String s = str(key);
            if (s == null || s.isEmpty()) throw new ApiError(400, "缺少参数" + key);
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误" + key);
            }
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final boolean needToken;
        final Handler handler;

        Route(boolean needToken, Handler handler) {
            this.needToken = needToken;
            this.handler = handler;
        }
    }

    public final Users users = new Users();
    public final Gson gson = new Gson();
    /** The server's clock; tests may set another to move to a new day. */
    public volatile Clock clock = Clock.systemDefaultZone();

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Function<Map<String, String>, String>> pages = new HashMap<>();
    private HttpServer http;

    private BackendServer() {
        CoreRoutes.register(this);
        ChargeRoutes.register(this);
        EarnRoutes.register(this);
        LuckRoutes.register(this);
        AccountRoutes.register(this);
        ClockInRoutes.register(this);
        GuaGuaRoutes.register(this);
        WithdrawRoutes.register(this);
        RaceRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public long now() {
        return clock.millis();
    }

    /** A JSON route: POST path with a JSON body, answered {code, msg, data}. */
    public void route(String path, boolean needToken, Handler handler) {
        routes.put(path, new Route(needToken, handler));
    }

    /** A page: GET path with its query parameters, answered as HTML. */
    public void page(String path, Function<Map<String, String>, String> page) {
        pages.put(path, page);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Function<Map<String, String>, String> page = pages.get(path);
            if (page != null && "GET".equals(exchange.getRequestMethod())) {
                reply(exchange, 200, "text/html; charset=utf-8", page.apply(query(exchange)));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                reply(exchange, 404, "text/plain", "not found");
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                String token = exchange.getRequestHeaders().getFirst("token");
                User user = token == null || token.isEmpty() ? null : users.byToken(token);
                if (route.needToken && user == null) throw new ApiError(401, "登录已失效，请重新登录");
                JsonObject body = readBody(exchange.getRequestBody());
                Object data = route.handler.handle(new Call(user, body));
                answer.put("code", 200);
                answer.put("msg", "success");
                answer.put("data", data);
            } catch (ApiError e) {
                answer.put("code", e.code);
                answer.put("msg", e.getMessage());
            }
            reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String q = exchange.getRequestURI().getRawQuery();
        if (q == null) return map;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
