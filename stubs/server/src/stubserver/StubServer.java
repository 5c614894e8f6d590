// Stand-in for the app's backend server: a small in-memory replacement, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Map<String, String>> otpRequests = new HashMap<>();
    private final Map<String, String> loginCodes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> pushes = new HashMap<>();
    private long nextUserId = 1;
    private HttpServer http;
    private ExecutorService executor;

    /** One area's endpoints (home, calls, payments ...): answers null for a route it doesn't own. */
    interface Routes {
        Object route(StubServer s, String route, Map<String, String> q, JsonObject b, Long userId);
    }

    private final List<Routes> areas = new ArrayList<>(List.of(new CallRoutes(this)));

    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String reason) { super(reason); this.status = status; }
    }

    private StubServer(JsonObject seed) {
        this.seed = seed;
        areas.add(new AccountRoutes());
        areas.add(new UserRoutes());
        areas.add(new StreamerRoutes());
        areas.add(new PaymentRoutes());
        areas.add(new TicketRoutes());
        areas.add(new ChatRoutes());
        areas.add(new LiveRoutes());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", o.get("id").getAsLong());
            for (String k : List.of("name", "mobile", "countryCode", "email", "deviceId")) u.put(k, str(o, k, null));
            u.put("streamer", o.has("streamer") && o.get("streamer").getAsBoolean());
            u.put("creationDate", str(o, "creationDate", now()));
            u.put("balance", o.has("balance") ? o.get("balance").getAsDouble() : 0.0);
            u.put("profileImage", str(o, "profileImage", ""));
            for (String k : o.keySet()) u.putIfAbsent(k, GSON.fromJson(o.get(k), Object.class));
            users.add(u);
            nextUserId = Math.max(nextUserId, (Long) u.get("id") + 1);
        }
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(loadSeed());
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.executor = Executors.newCachedThreadPool();
            s.http.setExecutor(s.executor);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/server/seed.json"), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + s.baseUrl());
    }

    /** Changes one key of the app config the server hands out (as its operators would). */
    public synchronized void setConfig(String key, Object value) {
        seed.getAsJsonObject("config").add(key, GSON.toJsonTree(value));
    }

    public synchronized String otpFor(String requestId) {
        Map<String, String> r = otpRequests.get(requestId);
        return r == null ? null : r.get("otp");
    }

    public synchronized List<Map<String, Object>> takePushes(String fcmToken) {
        List<Map<String, Object>> list = pushes.remove(fcmToken);
        return list == null ? new ArrayList<>() : list;
    }

    /** Keeps a push for the device with this token (none without a token), read at stub/push. */
    void push(String token, Map<String, Object> message) {
        if (token != null) pushes.computeIfAbsent(token, k -> new ArrayList<>()).add(message);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            out = route(ex.getRequestMethod() + " " + path, query(ex), readBody(ex), auth, ip);
        } catch (Fail f) {
            status = f.status;
            out = Map.of("reason", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = Map.of("reason", String.valueOf(e.getMessage()));
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private synchronized Object route(String route, Map<String, String> q, JsonObject b, String auth, String ip) {
        switch (route) {
            case "GET api/v1/app/config": {
                JsonObject config = seed.getAsJsonObject("config").deepCopy();
                config.add("countries", seed.get("countries").deepCopy());
                return config;
            }
            case "GET api/v1/countries":
                return seed.get("countries");
            case "GET api/v1/ip/details": {
                JsonObject ipMap = seed.getAsJsonObject("ipCountries");
                String code = ipMap.has(ip) ? ipMap.get(ip).getAsString() : seed.get("defaultCountry").getAsString();
                String name = null;
                for (JsonElement c : seed.getAsJsonArray("countries"))
                    if (code.equals(str(c.getAsJsonObject(), "code2Digit", null))) name = str(c.getAsJsonObject(), "name", null);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("ip", ip);
                r.put("countryCode", code);
                r.put("country", name);
                return r;
            }
            case "POST api/v1/auth/otp": {
                String mobile = str(b, "mobile", "");
                if (!mobile.matches("\\d{4,17}")) throw new Fail(400, "Invalid mobile number");
                String id = UUID.randomUUID().toString();
                otpRequests.put(id, Map.of("otp", code(), "mobile", mobile,
                        "countryCode", str(b, "countryCode", ""), "medium", str(b, "medium", "SMS")));
                return Map.of("requestId", id);
            }
            case "POST api/v1/auth/otp/verify": {
                Map<String, String> r = otpRequests.get(str(b, "requestId", ""));
                if (r == null) throw new Fail(404, "OTP request not found");
                if (!r.get("otp").equals(str(b, "otp", ""))) throw new Fail(400, "Invalid OTP");
                otpRequests.remove(str(b, "requestId", ""));
                return login(u -> r.get("mobile").equals(u.get("mobile")) && r.get("countryCode").equals(u.get("countryCode")),
                        u -> { u.put("mobile", r.get("mobile")); u.put("countryCode", r.get("countryCode")); });
            }
            case "POST api/v1/auth/device":
                return deviceLogin(str(b, "deviceId", ""));
            case "POST api/v1/auth/device/code": {
                String token = q.getOrDefault("fcmToken", "");
                if (token.isEmpty()) throw new Fail(400, "No push token");
                String id = UUID.randomUUID().toString(), code = code();
                loginCodes.put(id, code);
                Map<String, Object> msg = new LinkedHashMap<>();
                msg.put("type", "LOGIN_CODE");
                msg.put("requestId", id);
                msg.put("gcmCode", code);
                push(token, msg);
                return Map.of("requestId", id);
            }
            case "POST api/v1/auth/device/v1": {
                String id = str(b, "requestId", "");
                if (str(b, "deviceId", "").isEmpty()) throw new Fail(400, "No device id");
                if (!str(b, "gcmCode", "").equals(loginCodes.get(id))) throw new Fail(400, "Invalid login code");
                loginCodes.remove(id);
                return deviceLogin(str(b, "deviceId", ""));
            }
            case "POST api/v1/auth/google": {
                String email = str(b, "email", "");
                if (email.isEmpty()) throw new Fail(400, "Email required");
                return login(u -> email.equalsIgnoreCase((String) u.get("email")), u -> {
                    u.put("email", email);
                    u.put("name", str(b, "name", ""));
                    u.put("profileImage", str(b, "photoUrl", ""));
                });
            }
            case "POST api/v1/auth/truecaller": {
                String phone = str(b, "phoneNumber", ""), cc = str(b, "countryCode", "");
                if (phone.isEmpty() || str(b, "payload", "").isEmpty()) throw new Fail(400, "Phone number and payload required");
                String digits = phone.replaceAll("\\D", "");
                return login(u -> u.get("mobile") != null && (digits.equals(((String) u.get("mobile")).replaceAll("\\D", ""))
                                || digits.equals((u.get("countryCode") + "" + u.get("mobile")).replaceAll("\\D", ""))),
                        u -> {
                            u.put("mobile", phone);
                            u.put("countryCode", cc);
                            u.put("name", (str(b, "firstName", "") + " " + str(b, "lastName", "")).trim());
                        });
            }
            case "GET api/v1/user/me": {
                Long id = auth == null ? null : sessions.get(auth);
                if (id == null) throw new Fail(403, "Unauthorized");
                return users.stream().filter(u -> id.equals(u.get("id"))).findFirst().orElseThrow();
            }
            case "GET api/v1/user/details":
                return details(user(me(auth == null ? null : sessions.get(auth))));
            case "GET stub/otp": {
                String otp = otpFor(q.getOrDefault("requestId", ""));
                if (otp == null) throw new Fail(404, "OTP request not found");
                return Map.of("otp", otp);
            }
            case "GET stub/push":
                return takePushes(q.getOrDefault("token", ""));
            default:
                Long userId = auth == null ? null : sessions.get(auth);
                for (Routes area : areas) {
                    Object answer = area.route(this, route, q, b, userId);
                    if (answer != null) return answer;
                }
                throw new Fail(404, "Not found");
        }
    }

    private Map<String, Object> deviceLogin(String deviceId) {
        if (deviceId.isEmpty()) throw new Fail(400, "No device id");
        return login(u -> deviceId.equals(u.get("deviceId")), u -> u.put("deviceId", deviceId));
    }

    private Map<String, Object> login(Predicate<Map<String, Object>> match, Consumer<Map<String, Object>> init) {
        Map<String, Object> user = users.stream().filter(match).findFirst().orElse(null);
        boolean created = user == null;
        if (created) {
            user = new LinkedHashMap<>();
            user.put("id", nextUserId++);
            for (String k : List.of("name", "mobile", "countryCode", "email", "deviceId")) user.put(k, null);
            user.put("streamer", false);
            user.put("creationDate", now());
            user.put("balance", 0.0);
            user.put("profileImage", "");
            init.accept(user);
            users.add(user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, (Long) user.get("id"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", user.get("id"));
        r.put("creationDate", user.get("creationDate"));
        r.put("authToken", token);
        r.put("streamer", user.get("streamer"));
        r.put("newUser", created);
        r.put("name", user.get("name") == null ? "" : user.get("name"));
        r.put("profileImage", user.get("profileImage") == null ? "" : user.get("profileImage"));
        return r;
    }

    private String code() { return String.format("%06d", random.nextInt(1_000_000)); }

    private static String now() { return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString(); }

    JsonObject seed() { return seed; }

    /** A user's details as the app reads them: the user, the balance and the account flags. */
    Map<String, Object> details(Map<String, Object> u) {
        Map<String, Object> user = new LinkedHashMap<>(u);
        user.put("avatar", u.get("profileImage"));
        for (JsonElement c : seed.getAsJsonArray("countries")) {
            if (c.getAsJsonObject().get("dialingCode").getAsString().equals(u.get("countryCode"))) user.put("country", c);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user", user);
        d.put("balance", Map.of("balance", u.get("balance"), "blocked", 0.0, "beans", 0));
        for (String k : List.of("takeReview", "ratingStatus", "userReferFreeCall", "supportChat")) d.put(k, u.get(k));
        return d;
    }

    List<Map<String, Object>> users() { return users; }

    Map<String, Map<String, String>> otpRequests() { return otpRequests; }
    /** Changes one field of a user (as the server's operators would, e.g. making an admin). */
    public synchronized void setUser(long id, String key, Object value) { user(id).put(key, value); }

    void endSessions(long userId) { sessions.values().removeIf(id -> id == userId); }

    /** The user with this id; 404 when there is none. */
    Map<String, Object> user(long id) {
        return users.stream().filter(u -> u.get("id").equals(id)).findFirst().orElseThrow(() -> new Fail(404, "User not found"));
    }

    /** The logged-in user; 403 without a session. */
    static long me(Long userId) {
        if (userId == null) throw new Fail(403, "Unauthorized");
        return userId;
    }

    static String str(JsonObject o, String key, String dflt) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? dflt : e.getAsString();
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) return new JsonObject();
        if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) return new JsonObject(); // an upload (moderation frame): no JSON
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "Invalid JSON");
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            String[] kv = part.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }
}
