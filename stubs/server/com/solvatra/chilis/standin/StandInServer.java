// A stand-in for the app's REST API server, its OAuth token endpoint and Google's directions /
// distance-matrix API, which cannot be had here: a small loopback server doing their work over
// its own data file, standin-data.json.
package com.solvatra.chilis.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the app's API (with its OAuth token endpoint) under /v1.0.0/ and Google's under
 * /maps/api/, on one loopback port, and points the app's base URLs at itself through the system
 * properties its network modules read. One server per JVM: start() again returns the running one,
 * and a start() after stop() reloads the data on the same port.
 */
public final class StandInServer {

    static final String API = "/v1.0.0/";
    static final String MAPS = "/maps/api/";
    static final Gson GSON = new Gson();
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm", Locale.US);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.US);

    /** Answers one call: the JSON to send, or null for an empty 204 answer. */
    interface Handler {
        JsonElement handle(Call call);
    }

    private static final List<Object[]> ROUTES = new ArrayList<>();
    private static final Map<String, Long> ACCESS_TOKENS = new HashMap<>();
    private static final Map<String, JsonObject> ACCOUNT_TOKENS = new HashMap<>();
    private static final Map<String, LocalDateTime> ACCOUNT_TOKEN_EXPIRY = new HashMap<>();
    /** The data file, changed by the calls: what is posted is stored here. */
    static JsonObject data;
    /** Order times in the data file are minutes from this moment. */
    static LocalDateTime started;
    private static HttpServer server;
    private static int port;

    static {
        route("POST", API + "oauth/token", StandInServer::token);
        AccountRoutes.register();
        RestaurantRoutes.register();
        OrderRoutes.register();
    }

    private StandInServer() {
    }

    /** Starts the server if it is not running and returns its base URL (loopback address and port). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            data = load();
            started = LocalDateTime.now();
            // Access tokens outlive a restart, as the app keeps its own for their lifetime.
            ACCOUNT_TOKENS.clear();
            ACCOUNT_TOKEN_EXPIRY.clear();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StandInServer::serve);
            server.start();
            port = server.getAddress().getPort();
        }
        String host = server.getAddress().getAddress().getHostAddress();
        String base = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + port + "/";
        System.setProperty("chilis.api.url", base + API.substring(1));
        System.setProperty("chilis.gsapi.url", base + API.substring(1));
        System.setProperty("chilis.oauth.url", base + API.substring(1));
        System.setProperty("chilis.google.url", base + MAPS.substring(1));
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the server by itself, for trying it by hand, until the process is ended. */
    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    /** From the class path (as a test resource), else from stubs/server/ under the working folder. */
    private static JsonObject load() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin-data.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs", "server", "standin-data.json"));
        }
        try (Reader reader = new InputStreamReader(in, UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    static void route(String method, String path, Handler handler) {
        ROUTES.add(new Object[] {method, Pattern.compile(path), handler});
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement out;
        try {
            out = dispatch(exchange);
            if (out == null) {
                status = 204;
            }
        } catch (Fail fail) {
            status = fail.status;
            out = fail.body;
        } catch (JsonParseException | IllegalArgumentException | NullPointerException e) {
            status = 400;
            out = error(400, "400", "Bad request: " + e).body;
        }
        byte[] bytes = out == null ? new byte[0] : GSON.toJson(out).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out == null ? -1 : bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    private static JsonElement dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (Object[] route : ROUTES) {
            Matcher matcher = ((Pattern) route[1]).matcher(path);
            if (route[0].equals(exchange.getRequestMethod()) && matcher.matches()) {
                Call call = new Call(exchange, matcher);
                if (path.startsWith(API + "api/")) {
                    checkAccessToken(call.headers);
                }
                return ((Handler) route[2]).handle(call);
            }
        }
        throw error(404, "404", "No such path: " + exchange.getRequestMethod() + " " + path);
    }

    /** The OAuth client-credentials grant: a token for the Basic client id and secret of the data file. */
    private static JsonElement token(Call call) {
        String auth = String.valueOf(call.headers.getFirst("Authorization"));
        String[] client = auth.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(auth.substring(6).trim()), UTF_8).split(":", 2) : new String[0];
        JsonObject clients = data.getAsJsonObject("oauthClients");
        if (client.length != 2 || !client[1].equals(str(clients, client[0]))) {
            throw new Fail(401, obj("error", "invalid_client", "error_description", "Unknown client credentials."));
        }
        if (!"client_credentials".equals(call.body("grant_type"))) {
            throw new Fail(400, obj("error", "unsupported_grant_type", "error_description", "Only client_credentials is granted."));
        }
        String token = UUID.randomUUID().toString();
        int seconds = data.get("accessTokenSeconds").getAsInt();
        ACCESS_TOKENS.put(token, System.currentTimeMillis() + seconds * 1000L);
        return obj("access_token", token, "token_type", "bearer", "expires_in", seconds);
    }

    private static void checkAccessToken(Headers headers) {
        String auth = String.valueOf(headers.getFirst("Authorization"));
        Long expires = auth.startsWith("Bearer ") ? ACCESS_TOKENS.get(auth.substring(7)) : null;
        if (expires == null || expires < System.currentTimeMillis()) {
            Fail fail = error(401, "401", "The access token is missing or has expired.");
            fail.body.addProperty("error", "invalid_token");
            throw fail;
        }
    }

    /** Records a new account token (the Solvatra-Auth-Token header) of a logged-in account; returns its expiry. */
    static LocalDateTime issueAccountToken(JsonObject account, String token) {
        LocalDateTime expires = LocalDateTime.now().plusHours(data.get("accountTokenHours").getAsLong());
        ACCOUNT_TOKENS.put(token, account);
        ACCOUNT_TOKEN_EXPIRY.put(token, expires);
        return expires;
    }

    /** One request: the path's groups, the query, the JSON or form body and the headers. */
    static final class Call {
        final Matcher path;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final Headers headers;

        Call(HttpExchange exchange, Matcher path) throws IOException {
            this.path = path;
            this.headers = exchange.getRequestHeaders();
            String raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = new String(in.readAllBytes(), UTF_8);
            }
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            if (String.valueOf(headers.getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = new HashMap<>();
                parseForm(raw, form);
                body = GSON.toJsonTree(form).getAsJsonObject();
            } else {
                JsonElement parsed = raw.isBlank() ? null : new JsonParser().parse(raw);
                body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
        }

        String path(int group) {
            return URLDecoder.decode(path.group(group), UTF_8);
        }

        String query(String name) {
            return query.get(name);
        }

        String body(String member) {
            return str(body, member);
        }

        /** The account whose token came in the Solvatra-Auth-Token header; a 401 answer if none. */
        JsonObject account() {
            String token = headers.getFirst("Solvatra-Auth-Token");
            LocalDateTime expires = token == null ? null : ACCOUNT_TOKEN_EXPIRY.get(token);
            if (expires == null || expires.isBefore(LocalDateTime.now())) {
                throw error(401, "401", "Your session has expired. Please log in again.");
            }
            return ACCOUNT_TOKENS.get(token);
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }

    /** An error answer: its HTTP status and body, {"code", "message"} as ErrorUtils reads it. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    static Fail error(int status, String code, String message) {
        return new Fail(status, obj("code", code, "message", message));
    }

    /** A JSON object from name, value pairs; null values are left out of the answer. */
    static JsonObject obj(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            out.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return out;
    }

    static JsonArray arr(Object... items) {
        JsonArray out = new JsonArray();
        for (Object item : items) {
            out.add(GSON.toJsonTree(item));
        }
        return out;
    }

    /** A list of the data file, made empty on first use for what the calls store. */
    static JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement item : list) {
            if (value != null && value.equals(str(item.getAsJsonObject(), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null || key == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static JsonObject restaurant(String id) {
        JsonObject restaurant = find(list("restaurants"), "id", id);
        if (restaurant == null) {
            throw error(404, "REST0050", "This restaurant is not available.");
        }
        return restaurant;
    }

    static double[] position(JsonObject restaurant) {
        return new double[] {Double.parseDouble(str(restaurant, "latitude")), Double.parseDouble(str(restaurant, "longitude"))};
    }

    /** Great-circle (haversine) distance in miles. */
    static double miles(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(a));
    }

    static long driveSeconds(double miles) {
        return Math.round(miles / data.get("driveSpeedMph").getAsDouble() * 3600);
    }

    /** "lat,lng", else the place of the first restaurant whose ZIP code, then city, the text names; null if none. */
    static double[] locate(String text) {
        if (text == null) {
            return null;
        }
        Matcher latLng = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*").matcher(text);
        if (latLng.matches()) {
            return new double[] {Double.parseDouble(latLng.group(1)), Double.parseDouble(latLng.group(2))};
        }
        for (String key : new String[] {"zipCode", "city"}) {
            for (JsonElement item : list("restaurants")) {
                String place = str(item.getAsJsonObject().getAsJsonObject("address"), key);
                if (place != null && text.toLowerCase(Locale.US).contains(place.toLowerCase(Locale.US))) {
                    return position(item.getAsJsonObject());
                }
            }
        }
        return null;
    }
}
