// Stand-in for the app's backend (not available): a small HTTP server on this machine's loopback address that
// answers the app's paths from a seed data file (stubs/backend/seed.json) and keeps what the app writes
// (profile, addresses, feedback, module progress, answers, read marks, orders - always unpaid - and live chat).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject state;
    private final Routes routes;
    /** The CDN's pictures: cdn/ beside the seed file. */
    private final Path pictures;

    private BackendServer(HttpServer server, JsonObject state, Path pictures) {
        this.server = server;
        this.state = state;
        this.routes = new Routes(state);
        this.pictures = pictures;
    }

    /** Starts on the loopback address; port 0 picks a free port. seed null: stubs/backend/seed.json. */
    public static BackendServer start(int port, Path seed) throws IOException {
        Path file = seed != null ? seed : findSeed();
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(http, state, file.toAbsolutePath().getParent().resolve("cdn"));
        http.createContext("/", backend::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return backend;
    }

    /** The seed file: the "minddance.backend.seed" property, else stubs/backend/seed.json above the working dir. */
    static Path findSeed() throws IOException {
        String property = System.getProperty("minddance.backend.seed");
        if (property != null) {
            return Paths.get(property);
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/backend/seed.json");
            if (f.exists()) {
                return f.toPath();
            }
            dir = dir.getParentFile();
        }
        throw new IOException("stubs/backend/seed.json not found");
    }

    /** The address to give the app's "minddance.backend" setting. */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public JsonObject state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            byte[] raw = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = new JsonObject();
            String text = new String(raw, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(text, params);
            } else if (type != null && type.startsWith("application/json") && !text.trim().isEmpty()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    body = e.getAsJsonObject();
                }
            }
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (!body.has(p.getKey())) {
                    body.addProperty(p.getKey(), p.getValue());
                }
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null) {
                body.addProperty("authorization", authorization);
            }
            Routes.Answer answer = picture(path);
            if (answer == null) {
                synchronized (state) {
                    answer = routes.answer(exchange.getRequestMethod(), path, body, raw.length);
                }
            }
            byte[] out = answer.file != null ? answer.file : GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", answer.file != null ? answer.type : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer.status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            byte[] out = ("{\"err_no\":500,\"err_msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /**
     * A picture under /img/ (key~WxH.png, in the size the app asks for): the PNG of its key under cdn/, any size;
     * an object under /obj/: the file of its key under cdn/, when there is one (a game's loading art).
     */
    private Routes.Answer picture(String path) throws IOException {
        boolean object = path.startsWith("/obj/");
        if (!object && (!path.startsWith("/img/") || !path.endsWith(".png"))) {
            return null;
        }
        String key = object ? path.substring(5) : path.substring(5, path.length() - 4);
        Path file = pictures.resolve(object ? key : (key.contains("~") ? key.substring(0, key.lastIndexOf('~')) : key) + ".png").normalize();
        if (!file.startsWith(pictures) || !Files.isRegularFile(file)) {
            return null;
        }
        Routes.Answer answer = new Routes.Answer(200, new JsonObject());
        answer.file = Files.readAllBytes(file);
        answer.type = object ? "application/octet-stream" : "image/png";
        return answer;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception ignored) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the backend until the process ends: port from the first argument (default 18080). */
    public static void main(String[] args) throws Exception {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, null);
        System.out.println("backend on " + backend.baseUrl());
        Thread.currentThread().join();
    }

    static JsonElement nul() {
        return JsonNull.INSTANCE;
    }

    static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }
}
