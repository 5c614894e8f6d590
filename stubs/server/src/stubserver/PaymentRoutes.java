// Stand-in for the backend's payments and wallet endpoints (part of the stand-in server).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Top-up plans, the payment methods and coupons of a plan, payment orders and their status.
 * Whether an order was paid is the payment gateway's answer: here a stand-in gateway that knows
 * nothing (PENDING) until whoever plays the payer says so (POST stub/payment). A paid order credits
 * the user's wallet once.
 */
class PaymentRoutes implements StubServer.Routes {
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, String> gateway = new LinkedHashMap<>();
    private long nextFreeCard = 9001;

    @Override
    public Object route(StubServer s, String route, Map<String, String> q, JsonObject b, Long userId) {
        switch (route) {
            case "GET api/v1/topup/plans":
                return plans(s, s.user(StubServer.me(userId)), Boolean.parseBoolean(q.get("forGames")));
            case "GET api/v1/payment/methods/v3": {
                Map<String, Object> user = s.user(StubServer.me(userId));
                JsonObject plan = plan(s, Long.parseLong(q.getOrDefault("topupId", "-1")));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("methods", s.seed().get("paymentMethods"));
                r.put("cardTypes", List.of("VISA", "RUPAY", "MASTERCARD"));
                r.put("excludedApps", s.seed().get("excludedApps"));
                List<Object> coupons = new ArrayList<>();
                if (!plan.get("topupType").getAsString().equals("GAME")) {
                    for (JsonElement c : s.seed().getAsJsonArray("coupons")) {
                        if (!usedCoupons(user).contains(c.getAsJsonObject().get("id").getAsLong())) coupons.add(c);
                    }
                }
                r.put("coupons", coupons);
                return r;
            }
            case "GET api/v1/payment/coupons": {
                Map<String, Object> user = s.user(StubServer.me(userId));
                List<Object> coupons = new ArrayList<>();
                for (JsonElement c : s.seed().getAsJsonArray("coupons")) {
                    if (!usedCoupons(user).contains(c.getAsJsonObject().get("id").getAsLong())) coupons.add(c);
                }
                return coupons;
            }
            case "POST api/v1/payment/order":
                return createOrder(s, s.user(StubServer.me(userId)), b);
            case "GET api/v1/payment/order/status": {
                Map<String, Object> order = order(StubServer.me(userId), q.get("orderId"));
                if (!String.valueOf(userId).equals(q.get("userId"))) throw new StubServer.Fail(403, "Not your order");
                settle(s, order);
                return status(order);
            }
            case "POST api/v1/payment/order/failed": {
                Map<String, Object> order = order(StubServer.me(userId), q.get("orderId"));
                settle(s, order);
                if (order.get("status").equals("PENDING")) order.put("status", "FAILED");
                return status(order);
            }
            case "POST api/v1/payment/subscription/order": {
                Map<String, Object> user = s.user(StubServer.me(userId));
                JsonObject plan = plan(s, Long.parseLong(q.getOrDefault("topupId", "-1")));
                if (!plan.get("subscription").getAsBoolean()) throw new StubServer.Fail(400, "Not a subscription plan");
                JsonObject body = new JsonObject();
                body.addProperty("topupId", plan.get("id").getAsLong());
                body.addProperty("svcName", "SUBSCRIPTION");
                Map<String, Object> order = createOrder(s, user, body);
                Map<String, Object> r = new LinkedHashMap<>(order);
                r.put("mandateId", "MANDATE-" + order.get("orderId"));
                r.put("intentUrl", order.get("upiLink") + "&mode=mandate");
                r.put("frequency", plan.get("frequency").getAsString());
                r.put("userId", user.get("id"));
                r.put("topupId", plan.get("id").getAsLong());
                return r;
            }
            case "POST stub/payment": {
                // The gateway's answer for an order, given by whoever plays the payer.
                String orderId = q.getOrDefault("orderId", "");
                if (!orders.containsKey(orderId)) throw new StubServer.Fail(404, "Order not found");
                gateway.put(orderId, q.getOrDefault("status", "SUCCESS"));
                return Map.of("orderId", orderId, "status", gateway.get(orderId));
            }
            case "GET api/v1/payment/upi/options": {
                // Where a manual UPI transfer goes, and the videos that explain it.
                Map<String, Object> helps = new LinkedHashMap<>();
                helps.put("title", "How to pay by UPI");
                helps.put("videos", s.seed().get("helpVideos"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("options", s.seed().get("upiOptions"));
                data.put("video_helps", helps);
                return Map.of("data", data);
            }
            case "POST api/v1/payment/upi/screenshot": {
                // A proof of a manual transfer (multipart, not read here): kept on the user until
                // someone checks it; the wallet is credited only then.
                Map<String, Object> user = s.user(StubServer.me(userId));
                @SuppressWarnings("unchecked")
                List<Object> proofs = (List<Object>) user.computeIfAbsent("upiScreenshots", k -> new ArrayList<>());
                proofs.add(System.currentTimeMillis());
                return Map.of("message", "We got your screenshot. Your wallet is credited once the payment is checked.");
            }
            default:
                return null;
        }
    }

    /** The plans of one wallet (talktime or game); first-recharge plans only before the first paid order. */
    private List<Object> plans(StubServer s, Map<String, Object> user, boolean forGames) {
        boolean recharged = Boolean.TRUE.equals(user.get("firstRechargeDone"));
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.seed().getAsJsonArray("topups")) {
            JsonObject p = e.getAsJsonObject();
            String type = p.get("topupType").getAsString();
            if (forGames != type.equals("GAME") || type.equals("VIP")) continue;
            if (recharged && p.get("firstRechargeOnly").getAsBoolean()) continue;
            out.add(p.deepCopy());
        }
        return out;
    }

    private static JsonObject plan(StubServer s, long id) {
        for (JsonElement e : s.seed().getAsJsonArray("topups")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new StubServer.Fail(404, "Plan not found");
    }

    @SuppressWarnings("unchecked")
    private static List<Long> usedCoupons(Map<String, Object> user) {
        return (List<Long>) user.computeIfAbsent("usedCoupons", k -> new ArrayList<Long>());
    }

    /** An order for a plan: the plan must be open to the user, a coupon unused and met by the amount. */
    private Map<String, Object> createOrder(StubServer s, Map<String, Object> user, JsonObject b) {
        JsonObject plan = plan(s, b.has("topupId") ? b.get("topupId").getAsLong() : -1);
        if (plan.get("firstRechargeOnly").getAsBoolean() && Boolean.TRUE.equals(user.get("firstRechargeDone"))) {
            throw new StubServer.Fail(400, "This plan is for the first recharge only");
        }
        double amount = plan.get("amount").getAsDouble();
        int bonus = 0;
        Long couponId = b.has("couponCode") && !b.get("couponCode").isJsonNull() ? b.get("couponCode").getAsLong() : null;
        if (couponId != null) {
            JsonObject coupon = null;
            for (JsonElement c : s.seed().getAsJsonArray("coupons")) {
                if (c.getAsJsonObject().get("id").getAsLong() == couponId) coupon = c.getAsJsonObject();
            }
            if (coupon == null || usedCoupons(user).contains(couponId)) throw new StubServer.Fail(400, "Invalid coupon");
            if ((int) amount < coupon.get("minRechargeAmount").getAsInt()) throw new StubServer.Fail(400, "Coupon needs a bigger recharge");
            bonus = coupon.get("bonusPercentage").getAsInt() * (int) amount / 100;
        }
        String id = "ORD" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", id);
        order.put("userId", user.get("id"));
        order.put("topupId", plan.get("id").getAsLong());
        order.put("topupType", plan.get("topupType").getAsString());
        order.put("amount", amount);
        order.put("talktime", plan.get("talktime").getAsInt() + bonus);
        order.put("walletAmount", plan.get("walletAmount").getAsLong());
        order.put("freeCards", plan.get("freeCards").getAsInt());
        order.put("validity", plan.get("validity").getAsInt());
        order.put("couponCode", couponId);
        order.put("svcName", StubServer.str(b, "svcName", "QR_CODE"));
        order.put("upiLink", "upi://pay?pa=taltavan@upi&pn=Taltavan&am=" + amount + "&cu=INR&tr=" + id);
        order.put("expirySeconds", 300);
        order.put("status", "PENDING");
        if (order.get("svcName").equals("WEB_CHECKOUT")) {
            order.put("stripe", Map.of("public_key", "pk_test_taltavan", "client_secret", id + "_secret"));
        }
        orders.put(id, order);
        return order;
    }

    private Map<String, Object> order(long userId, String orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order == null || !order.get("userId").equals(userId)) throw new StubServer.Fail(404, "Order not found");
        return order;
    }

    /** Takes the gateway's answer for a pending order; a paid order credits the wallet once. */
    private void settle(StubServer s, Map<String, Object> order) {
        String answer = gateway.get((String) order.get("orderId"));
        if (!order.get("status").equals("PENDING") || answer == null) return;
        order.put("status", answer);
        if (!answer.equals("SUCCESS")) return;
        Map<String, Object> user = s.user((Long) order.get("userId"));
        String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        switch ((String) order.get("topupType")) {
            case "GAME": {
                long credit = (Long) order.get("walletAmount");
                double amount = (Double) order.get("amount"), taxable = amount / 1.28;
                user.put("gameBalance", ((Number) user.getOrDefault("gameBalance", 0.0)).doubleValue() + credit);
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("type", "DEPOSIT");
                entry.put("amount", (double) credit);
                entry.put("createdAt", now);
                entry.put("data", Map.of("promotional", credit - taxable, "taxableAmount", taxable, "taxes", amount - taxable));
                log(user, "gameLogs", entry);
                break;
            }
            case "VIP":
                user.put("vip", true);
                // fall through: a VIP plan may carry talktime too
            default: {
                user.put("balance", ((Number) user.get("balance")).doubleValue() + (Integer) order.get("talktime"));
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("activityType", "RECHARGE");
                entry.put("rechargeAmount", order.get("talktime"));
                for (String k : List.of("createdAt", "creationDate", "updateDate", "updatedAt")) entry.put(k, now);
                entry.put("deleted", false);
                entry.put("userName", user.get("name"));
                log(user, "walletLogs", entry);
                // The plan's free calls: a free card each, which the user's details list.
                @SuppressWarnings("unchecked")
                List<Object> cards = (List<Object>) user.computeIfAbsent("freeCards", k -> new ArrayList<>());
                for (int i = 0; i < (Integer) order.get("freeCards"); i++) cards.add(nextFreeCard++);
            }
        }
        user.put("firstRechargeDone", true);
        if (order.get("couponCode") != null) usedCoupons(user).add((Long) order.get("couponCode"));
    }

    /** Adds an entry to one of the user's logs (the wallet log, the game log) with the next id. */
    @SuppressWarnings("unchecked")
    private static void log(Map<String, Object> user, String key, Map<String, Object> entry) {
        if (!(user.get(key) instanceof List)) user.put(key, new ArrayList<>());
        List<Object> logs = (List<Object>) user.get(key);
        entry.put("id", logs.stream().mapToLong(l -> ((Number) ((Map<?, ?>) l).get("id")).longValue()).max().orElse(0) + 1);
        logs.add(entry);
    }

    private static Map<String, Object> status(Map<String, Object> order) {
        return Map.of("orderId", order.get("orderId"), "status", order.get("status"));
    }
}
