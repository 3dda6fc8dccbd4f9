/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on 127.0.0.1
 * that answers the app's API from a JSON data file (the tests and the start take its path from
 * the system property stub.data; stubs/server/sample-data.json by default). Requests carry their
 * route in the parameter r. Routes with a key of the same name in the data file (slashes as underscores:
 * home/tabs -> home_tabs) answer that value; goods/list filters, sorts and pages the goods;
 * user/... routes keep each user's state (sign-in, favourites) in memory. Paths /img/RRGGBB.png
 * answer a plain image of that color and /h5/NAME a plain page. Strings in the data that start
 * with "/" are answered as URLs on this server.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String DEFAULT_DATA = "stubs/server/sample-data.json";
    private final JsonObject data;
    private final HttpServer http;
    private String base;

    public StubServer(String dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
    }

    /** Starts the server and returns its base URL, http://127.0.0.1:PORT. */
    public String start() {
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", image(path.substring(5).replace(".png", "")));
            } else if (path.startsWith("/h5/")) {
                String name = path.substring(4);
                String page = "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> params = params(exchange);
                JsonObject answer = new JsonObject();
                JsonElement result;
                synchronized (this) {
                    result = route(params.getOrDefault("r", ""), params);
                }
                answer.addProperty("status", result == null ? 404 : 0);
                answer.addProperty("msg", result == null ? "unknown route" : "ok");
                if (result != null) {
                    answer.add("data", absolute(result));
                }
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String route, Map<String, String> params) {
        switch (route) {
            case "goods/list":
                return goodsPage(params);
            case "ddq/goods":
                return roundGoods(params.getOrDefault("round", ""));
            default:
                if (route.startsWith("user/")) {
                    return userRoute(route.substring(5), params);
                }
                return data.get(route.replace('/', '_'));
        }
    }

    /** The goods that match every filter given (pick, cid, tag, round), sorted and paged. */
    private JsonElement goodsPage(Map<String, String> params) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            if (matches(item, "cid", params.get("cid")) && matches(item, "round", params.get("round"))
                    && matches(item, "pick", params.get("pick")) && hasTag(item, params.get("tag"))) {
                goods.add(item);
            }
        }
        String sort = params.getOrDefault("sort", "");
        if (sort.equals("sales")) {
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        } else if (sort.equals("price_asc")) {
            goods.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
        } else if (sort.equals("price_desc")) {
            goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()).reversed());
        }
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(params.getOrDefault("page_size", "20")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
            list.add(goods.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", goods.size());
        result.addProperty("page", page);
        return result;
    }

    private static boolean matches(JsonObject item, String field, String value) {
        return value == null || value.isEmpty() || (item.has(field) && item.get(field).getAsString().equals(value));
    }

    private static boolean hasTag(JsonObject item, String tag) {
        return tag == null || tag.isEmpty() || (item.has("tags") && item.getAsJsonArray("tags").contains(new JsonPrimitive(tag)));
    }

    /** A rush-buy round's goods: started unless its status is 0; the current round has status 1. */
    private JsonElement roundGoods(String round) {
        JsonObject result = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("ddq_rounds")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("status").getAsInt() == 1) {
                result.addProperty("current_round", item.get("round").getAsString());
            }
            if (item.get("round").getAsString().equals(round)) {
                result.addProperty("is_started", item.get("status").getAsInt() == 0 ? 0 : 1);
            }
        }
        Map<String, String> filter = new HashMap<>();
        filter.put("round", round);
        filter.put("page_size", "100");
        result.add("list", goodsPage(filter).getAsJsonObject().get("list"));
        return result;
    }

    /**
     * user/NAME answers the user's own NAME value; user/favorites the user's favourite goods, each
     * with its "invalid" flag; user/favorites_delete removes the goods of the comma-separated ids
     * from them. A request without a known token gets no answer.
     */
    private JsonElement userRoute(String name, Map<String, String> params) {
        JsonObject users = data.getAsJsonObject("users");
        String token = params.get("token");
        if (token == null || !users.has(token)) {
            return null;
        }
        JsonObject user = users.getAsJsonObject(token);
        JsonArray favorites = user.getAsJsonArray("favorites");
        if (name.equals("favorites_delete")) {
            List<String> ids = List.of(params.getOrDefault("ids", "").split(","));
            favorites.asList().removeIf(f -> ids.contains(f.getAsJsonObject().get("id").getAsString()));
            return new JsonPrimitive(favorites.size());
        }
        if (!name.equals("favorites")) {
            return user.get(name);
        }
        JsonArray list = new JsonArray();
        for (JsonElement favorite : favorites) {
            for (JsonElement goods : data.getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("id").equals(favorite.getAsJsonObject().get("id"))) {
                    JsonObject item = goods.getAsJsonObject().deepCopy();
                    item.add("invalid", favorite.getAsJsonObject().get("invalid"));
                    list.add(item);
                }
            }
        }
        return list;
    }

    private JsonElement absolute(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + element.getAsString());
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(absolute(e)));
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> copy.add(e.getKey(), absolute(e.getValue())));
            return copy;
        }
        return element;
    }

    private static byte[] image(String color) throws IOException {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Integer.parseInt(color, 16)));
        graphics.fillRect(0, 0, 200, 200);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> params(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String part : (query == null ? "" : query).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
