/*
 * Stand-in for the app's back-end server (the "garbage/..." HTTP API that the Retrofit services
 * xywg.garbage.user.net.service.HttpGetService and HttpPostService call). It is not part of the app:
 * a small loopback HTTP server (JDK com.sun.net.httpserver + Gson) that keeps its state in memory,
 * starts from the catalogue in seed.json and answers in the envelope the app reads:
 * {"code":200,"message":"...","data":...}; code 401 = token missing or unknown; any other code is a
 * failure whose message the app shows. Area handlers live in *Handlers classes beside this one and
 * add their paths with route(...) from install().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    /** One path's work: returns the envelope's data, or throws fail(...) for a failure. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A request as the handlers see it: query keys, JSON body keys and the caller's user. */
    static final class Req {
        final Map<String, String> query;
        final JsonObject body;
        final JsonObject user;
        /** The body as text (a multipart upload's part headers name its files). */
        String raw = "";

        Req(Map<String, String> query, JsonObject body, JsonObject user) {
            this.query = query;
            this.body = body;
            this.user = user;
        }

        /** The value of key from the query, else from the JSON body; null when absent. */
        String str(String key) {
            if (query.containsKey(key)) {
                return query.get(key);
            }
            JsonElement e = body == null ? null : body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String key, int def) {
            String s = str(key);
            if (s == null || s.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw fail("参数错误: " + key);
            }
        }

        int userId() {
            return user.get("id").getAsInt();
        }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Route> ROUTES = new HashMap<>();

    // ---------- state (reset by start) ----------
    static JsonObject seed;
    static final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
    static final Map<String, String> passwords = new ConcurrentHashMap<>(); // tel -> password
    static final Map<String, Integer> tokens = new ConcurrentHashMap<>(); // token -> user id
    static final Map<String, String> smsCodes = new ConcurrentHashMap<>(); // tel -> last code sent
    static final Map<Integer, List<JsonObject>> messages = new ConcurrentHashMap<>(); // user id -> messages
    /** Orders of every kind (mall, coupon, activity, group...), by id: the server's one exchange-record table. */
    static final Map<Integer, JsonObject> orders = new ConcurrentHashMap<>();
    static final AtomicInteger orderIds = new AtomicInteger(1000);
    /** Phone-recycling orders, by id (their own table, apart from the exchange records). */
    static final Map<Integer, JsonObject> phoneOrders = new ConcurrentHashMap<>();

    private static HttpServer server;

    static {
        AccountHandlers.install();
        HomeHandlers.install();
        CommunityHandlers.install();
        MallHandlers.install();
        CouponHandlers.install();
        ActivityHandlers.install();
        PhoneRecycleHandlers.install();
        // mall orders: chain the order and goods paths they share with the installs above
        OrderHandlers.install();
        // after OrderHandlers: chain the coupons' cart check and the activity goods orders on the mall's paths
        CouponHandlers.chainShared();
        ActivityHandlers.chainShared();
        PointsHandlers.install();
        // after OrderHandlers: chains the home-making paths of the order paths
        ServiceHandlers.install();
        // after OrderHandlers: chains the group orders' paths of the order paths
        GroupHandlers.install();
        PropertyHandlers.install();
        // after OrderHandlers: chains the supermarket's goods and orders on the mall's paths
        SupermarketHandlers.install();
        PayHandlers.install();
    }

    /** Adds a path (without leading slash); login = answer 401 unless X-Auth-Token names a user. */
    static void route(String path, boolean login, Handler handler) {
        ROUTES.put(path, new Route(login, handler));
    }

    /** Whether some area answers path already (a path several areas need is added once). */
    static boolean routed(String path) {
        return ROUTES.containsKey(path);
    }

    /** The handler answering path now (a 404 when none), for an area that answers its own part of a path and hands the rest on. */
    static Handler handler(String path) {
        Route route = ROUTES.get(path);
        return route != null ? route.handler : r -> {
            throw new Fail(404, "接口不存在: " + path);
        };
    }

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    /** The last SMS code sent to phone that is still unused, or null. */
    public static String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Starts on loopback (port 0 = any free port), with fresh state from the seed; returns the base URL,
     * which also serves the stand-in of WeChat's sign-in API (WeChatApi, under sns/).
     */
    public static synchronized String start(int port) throws IOException {
        stop();
        users.clear();
        passwords.clear();
        tokens.clear();
        smsCodes.clear();
        messages.clear();
        orders.clear();
        phoneOrders.clear();
        WeChatApi.tokens.clear();
        seed = loadSeed();
        CommunityHandlers.reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInServer::serve);
        server.createContext("/sns/", WeChatApi::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** seed.json: -Dstandin.seed=FILE, else stubs/server/seed.json under the working dir, else the class path. */
    private static JsonObject loadSeed() throws IOException {
        File file = new File(System.getProperty("standin.seed", "stubs/server/seed.json"));
        InputStream in = file.isFile() ? Files.newInputStream(file.toPath()) : StandInServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json not found: " + file.getAbsolutePath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        Map<String, String> query = query(ex);
        byte[] raw = ex.getRequestBody().readAllBytes();
        JsonObject body = null;
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                body = JsonParser.parseString(text).getAsJsonObject();
            }
            String token = ex.getRequestHeaders().getFirst("X-Auth-Token");
            Integer uid = token == null ? null : tokens.get(token);
            JsonObject user = uid == null ? null : users.get(uid);
            Route route = ROUTES.get(path);
            if (route == null) {
                status = 404;
                throw new Fail(404, "接口不存在: " + path);
            }
            if (route.login && user == null) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            Req req = new Req(query, body, user);
            req.raw = text;
            Object data = route.handler.handle(req);
            envelope.addProperty("code", 200);
            envelope.addProperty("message", "操作成功");
            envelope.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("message", f.getMessage());
        } catch (Exception e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("message", "服务器错误: " + e);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + envelope.get("code"));
        reply(ex, status, envelope);
    }

    /** The request's query keys and values. */
    static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /** Sends answer as the JSON body of the response. */
    static void reply(HttpExchange ex, int status, JsonObject answer) throws IOException {
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---------- helpers for handlers ----------

    /** The seed's array under key, as objects (live: changes stay until the next start). */
    static List<JsonObject> seedList(String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = seed.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** One page {"list":[...],"total":n} cut from items by pageIndex (1-based) and pageSize. */
    static JsonObject page(List<JsonObject> items, Req r) {
        int size = Math.max(1, r.num("pageSize", 10));
        int from = Math.max(0, (r.num("pageIndex", 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", items.size());
        return page;
    }

    /** The whole list as one page, for the list-typed answers that have no paging. */
    static JsonObject all(List<JsonObject> items) {
        JsonObject page = new JsonObject();
        page.add("list", GSON.toJsonTree(items));
        page.addProperty("total", items.size());
        return page;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
