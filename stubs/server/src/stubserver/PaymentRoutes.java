// Stand-in for the backend's payments and wallet endpoints (part of the stand-in server).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Top-up plans, payment methods, coupons, orders and their status, the wallet and its logs. */
class PaymentRoutes implements StubServer.Routes {
    private static final Gson GSON = new Gson();

    @Override
    public Object route(StubServer s, String route, Map<String, String> q, JsonObject b, Long userId) {
        switch (route) {
            case "GET api/v1/topup/plans":
                return plans(s, s.user(StubServer.me(userId)), Boolean.parseBoolean(q.get("forGames")));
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
}
