// Stand-in for the bus data server (the app's data provider, unreachable here): serves lines,
// realtime buses and nearby stops computed from bus-data.json.
package busdata;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** Small HTTP server answering the app's line, realtime bus and nearby stop requests from a JSON file. */
public class BusDataServer {

    private static final Gson GSON = new Gson();
    private static final int MAX_PLACES = 10;

    /** A request that cannot be answered, with its HTTP status. */
    private static class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        private final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final JsonObject city;
    private final JsonArray stops;
    private final JsonArray lines;

    private BusDataServer(String dataPath) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(dataPath))).getAsJsonObject();
        city = data.getAsJsonObject("city");
        stops = data.getAsJsonArray("stops");
        lines = data.getAsJsonArray("lines");
    }

    /** Runs the server: args[0] = port (default 8090), args[1] = data file (default stubs/busdata/bus-data.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String dataPath = args.length > 1 ? args[1] : "stubs/busdata/bus-data.json";
        HttpServer server = start(port, dataPath);
        System.out.println("Bus data server on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Loads the data file, binds to the loopback address on the port (0 = any free port) and starts serving. */
    public static HttpServer start(int port, String dataPath) throws IOException {
        BusDataServer busData = new BusDataServer(dataPath);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", busData::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            switch (exchange.getRequestURI().getPath()) {
                case "/bus/search": body = matchingLines(query, true); break;
                case "/bus/lines": body = matchingLines(query, false); break;
                case "/bus/realtime": body = realtime(query); break;
                case "/place/search": body = nearbyStops(query); break;
                default: throw new HttpError(404, "not found");
            }
        } catch (HttpError e) {
            status = e.status;
            body = object("error", e.getMessage());
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** /bus/search (line name contains keyword) or /bus/lines (line name equals name): every direction. */
    private JsonObject matchingLines(Map<String, String> query, boolean search) {
        String cityValue = require(query, search ? "city" : "cityId");
        String wanted = require(query, search ? "keyword" : "name");
        JsonArray list = new JsonArray();
        if (cityValue.equals(text(city, search ? "name" : "id"))) {
            for (JsonElement element : lines) {
                JsonObject line = element.getAsJsonObject();
                String name = text(line, "name");
                if (search ? !name.contains(wanted) : !name.equals(wanted)) {
                    continue;
                }
                for (JsonElement direction : line.getAsJsonArray("directions")) {
                    JsonArray names = direction.getAsJsonObject().getAsJsonArray("stops");
                    list.add(object("bus_staname", name, "bus_linestrid", text(direction.getAsJsonObject(), "id"),
                            "bus_linenum", text(line, "num"), "bus_stastan", names.get(0),
                            "bus_endstan", names.get(names.size() - 1)));
                }
            }
        }
        return object("returl_list", list);
    }

    /** /bus/realtime: line info, stops in order and bus positions of one direction. */
    private JsonObject realtime(Map<String, String> query) {
        String cityId = require(query, "cityId");
        String lineId = require(query, "lineId");
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonArray directions = line.getAsJsonArray("directions");
            for (int i = 0; i < directions.size(); i++) {
                JsonObject direction = directions.get(i).getAsJsonObject();
                if (!cityId.equals(text(city, "id")) || !text(direction, "id").equals(lineId)) {
                    continue;
                }
                JsonArray names = direction.getAsJsonArray("stops");
                JsonObject info = object("bus_staname", line.get("name"), "sta_sta", names.get(0),
                        "end_sta", names.get(names.size() - 1), "fir_time", line.get("first"),
                        "end_time", line.get("last"),
                        "other_lineid", directions.get(1 - i).getAsJsonObject().get("id"));
                JsonArray stations = new JsonArray();
                for (JsonElement name : names) {
                    stations.add(object("bus_staname", name));
                }
                JsonArray buses = new JsonArray();
                for (JsonElement bus : direction.getAsJsonArray("buses")) {
                    buses.add(object("dis_stat", bus.getAsJsonObject().get("next"),
                            "distance", bus.getAsJsonObject().get("metres")));
                }
                return object("returl_list", object("lineinfo", info, "stations", stations, "buses", buses));
            }
        }
        throw new HttpError(404, "unknown line");
    }

    /** /place/search: the city's stops nearest to (lat, lng), at most ten, with the lines serving each. */
    private JsonObject nearbyStops(Map<String, String> query) {
        String region = require(query, "region");
        double lat = number(query, "lat");
        double lng = number(query, "lng");
        List<JsonElement> nearest = new ArrayList<>();
        if (region.equals(text(city, "name"))) {
            nearest.addAll(stops.asList());
            nearest.sort((a, b) -> Double.compare(distance(lat, lng, a), distance(lat, lng, b)));
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : nearest.subList(0, Math.min(MAX_PLACES, nearest.size()))) {
            JsonObject stop = element.getAsJsonObject();
            List<String> serving = new ArrayList<>();
            for (JsonElement line : lines) {
                if (line.getAsJsonObject().getAsJsonArray("directions").asList().stream().anyMatch(direction ->
                        direction.getAsJsonObject().getAsJsonArray("stops").contains(stop.get("name")))) {
                    serving.add(text(line.getAsJsonObject(), "name"));
                }
            }
            data.add(object("title", text(stop, "name") + "[公交站]", "address", String.join(",", serving),
                    "latLng", object("latitude", stop.get("lat"), "longitude", stop.get("lng"))));
        }
        return object("status", 0, "data", data);
    }

    /** Builds an object from key/value pairs; values are JSON elements, strings or numbers. */
    private static JsonObject object(Object... pairs) {
        JsonObject result = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            result.add((String) pairs[i], value instanceof JsonElement
                    ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return result;
    }

    private static String text(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    /** Haversine distance in metres from (lat, lng) to the stop. */
    private static double distance(double lat, double lng, JsonElement stop) {
        double stopLat = stop.getAsJsonObject().get("lat").getAsDouble();
        double dLat = Math.toRadians(stopLat - lat);
        double dLng = Math.toRadians(stop.getAsJsonObject().get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(stopLat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, a)));
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String require(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new HttpError(400, "missing parameter " + name);
        }
        return value;
    }

    private static double number(Map<String, String> query, String name) {
        try {
            double value = Double.parseDouble(require(query, name));
            if (!Double.isFinite(value)) {
                throw new NumberFormatException();
            }
            return value;
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad number " + name);
        }
    }
}
