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
            default:
                return null;
        }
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
