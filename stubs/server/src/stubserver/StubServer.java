/*
 * Stand-in for the app's backend (not the real server): a small working replacement that keeps
 * its state in memory (seeded from stubs/server/data/*.json), issues and checks login tokens and
 * answers every endpoint the app calls with {"retCode","retMsg","data"} computed from that state.
 * Start: mvn -q test-compile exec:java [-Dexec.args=PORT]  (listens on 127.0.0.1).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** One endpoint: returns the reply's data (wrapped as retCode 1), or a {@link Reply}. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private static StubServer shared;

    public final Db db;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer http;

    public StubServer(int port, Db db) throws IOException {
        this.db = db;
        SharedRoutes.register(this);
        StartRoutes.register(this);
        LoginRoutes.register(this);
        WorkRoutes.register(this);
        FriendRoutes.register(this);
        MineRoutes.register(this);
        SettingsRoutes.register(this);
        ProfileRoutes.register(this);
        BedsRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
    }

    /** The server that tests share: one per JVM, on a free port, seeded from stubs/server/data. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer(0, Db.load(Paths.get("stubs/server/data")));
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a path as written in the app (a trailing "?" is ignored). */
    public void route(String path, Route route) {
        routes.put(strip(path), route);
    }

    private static String strip(String path) {
        return path.endsWith("?") ? path.substring(0, path.length() - 1) : path;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(strip(path));
            if (route == null) {
                byte[] file = db.file(path);
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), file);
                }
                return;
            }
            Req req = new Req(this, ex);
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query, req.params);
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, req);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            Reply reply;
            try {
                Object out;
                synchronized (db) {
                    out = route.handle(req);
                }
                reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
            } catch (Reply.Failure f) {
                reply = f.reply;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("retCode", reply.retCode);
            json.put("retMsg", reply.retMsg);
            json.put("data", reply.data);
            byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            if (reply.html != null) {
                bytes = reply.html.getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "text/html; charset=utf-8", bytes);
            } else {
                send(ex, 200, "application/json; charset=utf-8", bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            pair = pair.trim();
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (key.isEmpty()) {
                continue;
            }
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                into.put(key, value);
            }
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = new StubServer(port, Db.load(Paths.get("stubs/server/data")));
        System.out.println("stub server at " + server.baseUrl());
    }
}
