// Stand-in for the app's backend server: the account tab's endpoints (VIP plan held, listener
// programme, profile, number check, rating, explainer videos), on the server's in-memory users.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountRoutes implements StubServer.Routes {
    private static final DateTimeFormatter VIP_EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public Object route(StubServer s, String route, Map<String, String> q, JsonObject b, Long userId) {
        switch (route) {
            case "GET api/v1/topup/vip/existing": {
                Map<String, Object> u = s.user(StubServer.me(userId));
                if (!Boolean.TRUE.equals(u.get("vip"))) return JsonNull.INSTANCE;
                Map<String, Object> plan = new LinkedHashMap<>();
                plan.put("topupId", u.getOrDefault("vipTopupId", 0));
                plan.put("type", "VIP");
                plan.put("userId", u.get("id"));
                plan.put("activeSubscriptions", vipActive(u));
                return plan;
            }
            case "GET api/v1/listener/config":
                return listenerConfig(s, s.user(StubServer.me(userId)));
            case "POST api/v1/listener/apply": {
                Map<String, Object> u = s.user(StubServer.me(userId));
                Map<String, Object> config = listenerConfig(s, u);
                if (!Boolean.TRUE.equals(config.get("listenerApplicationEnabled"))) throw new StubServer.Fail(400, "Listener programme closed");
                if (u.get("listenerApplication") != null) throw new StubServer.Fail(409, "Already a listener");
                if ((Integer) config.get("pendingRechargeAmount") > 0) throw new StubServer.Fail(400, "Recharge first");
                String mobile = StubServer.str(b, "mobile", "");
                if (!mobile.matches("\\d{4,17}")) throw new StubServer.Fail(400, "Invalid mobile number");
                Map<String, Object> application = new LinkedHashMap<>();
                application.put("mobileNumber", StubServer.str(b, "countryCode", "") + mobile);
                application.put("landingPage", configString(s, "listenerLandingPage"));
                u.put("listenerApplication", application);
                return Map.of("ok", true);
            }
            case "POST api/v1/user/profile": {
                Map<String, Object> u = s.user(StubServer.me(userId));
                String name = StubServer.str(b, "name", "").trim();
                String gender = StubServer.str(b, "gender", "");
                String dob = StubServer.str(b, "dob", "");
                if (name.isEmpty()) throw new StubServer.Fail(400, "Name required");
                if (!List.of("MALE", "FEMALE", "OTHER").contains(gender)) throw new StubServer.Fail(400, "Invalid gender");
                try {
                    if (LocalDate.parse(dob).isAfter(LocalDate.now().minusYears(18))) throw new StubServer.Fail(400, "You must be 18 or older");
                } catch (DateTimeParseException e) {
                    throw new StubServer.Fail(400, "Invalid date of birth");
                }
                u.put("name", name);
                u.put("gender", gender);
                u.put("dob", dob);
                return s.details(u).get("user");
            }
            case "POST api/v1/user/mobile/verify": {
                Map<String, Object> u = s.user(StubServer.me(userId));
                Map<String, String> r = s.otpRequests().get(StubServer.str(b, "requestId", ""));
                if (r == null) throw new StubServer.Fail(404, "OTP request not found");
                if (!r.get("otp").equals(StubServer.str(b, "otp", ""))) throw new StubServer.Fail(400, "Invalid OTP");
                String cc = r.get("countryCode").isEmpty() ? (String) u.get("countryCode") : r.get("countryCode");
                for (Map<String, Object> other : s.users()) {
                    if (other != u && r.get("mobile").equals(other.get("mobile")) && String.valueOf(cc).equals(other.get("countryCode")))
                        throw new StubServer.Fail(409, "Number already in use");
                }
                s.otpRequests().remove(StubServer.str(b, "requestId", ""));
                u.put("mobile", r.get("mobile"));
                u.put("countryCode", cc);
                return Map.of("ok", true);
            }
            case "POST api/v1/user/rating": {
                Map<String, Object> u = s.user(StubServer.me(userId));
                int rating = Integer.parseInt(StubServer.str(b, "rating", "0"));
                if (rating < 1 || rating > 5) throw new StubServer.Fail(400, "Rating required");
                u.put("rating", rating);
                u.put("review", StubServer.str(b, "review", ""));
                u.put("takeReview", false);
                u.put("ratingStatus", "SUBMITTED");
                return Map.of("ok", true);
            }
            case "GET api/v1/help/videos":
                return s.seed().get("helpVideos");
            case "GET api/v1/wallet/logs":
                return page(s.user(StubServer.me(userId)), "walletLogs", q);
            case "GET api/v1/games/logs":
                return page(s.user(StubServer.me(userId)), "gameLogs", q);
            case "GET api/v1/wallet/balance":
                return balances(s.user(StubServer.me(userId)));
            case "POST api/v1/wallet/logs/clear": {
                Map<String, Object> u = s.user(StubServer.me(userId));
                u.put("walletLogs", new ArrayList<>());
                u.put("gameLogs", new ArrayList<>());
                return Map.of("ok", true);
            }
            case "POST api/v1/games/withdraw": {
                Map<String, Object> u = s.user(StubServer.me(userId));
                double amount = b.has("amount") ? b.get("amount").getAsDouble() : 0;
                double balance = number(u.get("gameBalance"));
                if (amount <= 0 || amount > balance) throw new StubServer.Fail(400, "Invalid amount");
                if (!StubServer.str(b, "upiId", "").matches("[\\w.-]+@[\\w]+")) throw new StubServer.Fail(400, "Invalid UPI id");
                u.put("gameBalance", balance - amount);
                List<Object> logs = logs(u, "gameLogs");
                long id = logs.stream().mapToLong(l -> ((Number) ((Map<?, ?>) l).get("id")).longValue()).max().orElse(0) + 1;
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", id);
                entry.put("type", "WITHDRAWAL");
                entry.put("amount", -amount);
                entry.put("createdAt", LocalDateTime.now().format(VIP_EXPIRY));
                entry.put("data", Map.of("promotional", 0.0, "taxableAmount", 0.0, "taxes", 0.0));
                logs.add(entry);
                return balances(u);
            }
            default:
                return null;
        }
    }

    private static double number(Object o) { return o instanceof Number ? ((Number) o).doubleValue() : 0; }

    private static Map<String, Object> balances(Map<String, Object> u) {
        return Map.of("balance", number(u.get("balance")), "gameBalance", number(u.get("gameBalance")));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> logs(Map<String, Object> u, String key) {
        Object list = u.get(key);
        if (!(list instanceof List)) u.put(key, list = new ArrayList<>());
        return (List<Object>) list;
    }

    /** Newest first: the entries older than fromId (all when -1), size of them. */
    private static List<Object> page(Map<String, Object> u, String key, Map<String, String> q) {
        long fromId = Long.parseLong(q.getOrDefault("fromId", "-1"));
        int size = Integer.parseInt(q.getOrDefault("size", "20"));
        List<Object> out = new ArrayList<>(logs(u, key));
        out.removeIf(l -> fromId != -1 && ((Number) ((Map<?, ?>) l).get("id")).longValue() >= fromId);
        out.sort((a, c) -> Long.compare(((Number) ((Map<?, ?>) c).get("id")).longValue(), ((Number) ((Map<?, ?>) a).get("id")).longValue()));
        return out.subList(0, Math.min(size, out.size()));
    }

    private static boolean vipActive(Map<String, Object> u) {
        Object expiry = u.get("vipExpiryTime");
        return expiry != null && LocalDateTime.parse((String) expiry, VIP_EXPIRY)
                .atZone(ZoneId.of("Asia/Kolkata")).toInstant().isAfter(java.time.Instant.now());
    }

    /** The programme's rules from the app config; what the user still has to recharge to qualify. */
    private static Map<String, Object> listenerConfig(StubServer s, Map<String, Object> u) {
        JsonObject config = s.seed().getAsJsonObject("config");
        int minimum = config.has("listenerMinimumRecharge") ? config.get("listenerMinimumRecharge").getAsInt() : 0;
        double recharged = u.get("totalRecharge") instanceof Number ? ((Number) u.get("totalRecharge")).doubleValue() : 0;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("listenerApplicationEnabled", config.has("listenerApplicationEnabled") && config.get("listenerApplicationEnabled").getAsBoolean());
        r.put("listenerApplication", u.get("listenerApplication"));
        r.put("pendingRechargeAmount", (int) Math.max(0, Math.ceil(minimum - recharged)));
        r.put("listenerApplicationMinimumUserLevel", configString(s, "listenerMinimumUserLevel"));
        return r;
    }

    private static String configString(StubServer s, String key) {
        JsonElement e = s.seed().getAsJsonObject("config").get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
