// Stand-in server: the settings and users area (settings toggles, sign-out, delete account, log upload, user search,
// a user's profile as another user sees it, follow, "hi" chats, blocks, languages and interests).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class UserRoutes implements StubServer.Routes {
    private static final Set<String> SETTINGS = Set.of("online", "randomCalls", "noCallsDuringLivestream",
            "onlyPremiumUsers", "audioCalls", "showAge", "showCity");
    private final Map<String, Long> chats = new LinkedHashMap<>();
    private long nextChatId = 5001;

    @Override
    public Object route(StubServer s, String route, Map<String, String> q, JsonObject b, Long userId) {
        switch (route) {
            case "GET api/v1/languages": return s.seed().get("languages");
            case "GET api/v1/interests": return s.seed().get("interests");
            case "GET api/v1/countries/all": return s.seed().get("countries");
            default: break;
        }
        if (!route.startsWith("GET api/v1/user/") && !route.startsWith("POST api/v1/user/")
                && !route.equals("POST api/v1/chat/hi") && !route.equals("POST api/v1/auth/logout")) return null;
        Map<String, Object> me = s.user(StubServer.me(userId));
        switch (route) {
            case "POST api/v1/user/settings": {
                String name = StubServer.str(b, "name", "");
                if (!SETTINGS.contains(name)) throw new StubServer.Fail(400, "Unknown setting " + name);
                me.put(name, b.get("value").getAsBoolean());
                return s.details(me);
            }
            case "POST api/v1/auth/logout":
                s.endSessions(userId);
                return Map.of("status", true);
            case "POST api/v1/user/delete":
                s.endSessions(userId);
                s.users().remove(me);
                return Map.of("status", true);
            case "POST api/v1/user/log": {
                String content = StubServer.str(b, "content", "");
                if (content.isEmpty()) throw new StubServer.Fail(400, "Empty log");
                list(me, "logs").add(Map.of("fileName", StubServer.str(b, "fileName", "log.txt"), "content", content));
                return Map.of("status", true);
            }
            case "GET api/v1/user/search":
                return view(s, me, s.user(id(q.get("userId"))));
            case "GET api/v1/user/profile":
                return view(s, me, s.user(id(q.get("userId"))));
            case "POST api/v1/user/follow": {
                Map<String, Object> other = s.user(b.get("userId").getAsLong());
                List<Object> following = list(me, "following");
                following.remove(other.get("id"));
                if (b.get("follow").getAsBoolean()) following.add(other.get("id"));
                return view(s, me, other);
            }
            case "POST api/v1/user/block": {
                Map<String, Object> other = s.user(b.get("userId").getAsLong());
                List<Object> blocked = list(me, "blocked");
                blocked.remove(other.get("id"));
                if (b.get("block").getAsBoolean()) blocked.add(other.get("id"));
                return Map.of("status", true);
            }
            case "GET api/v1/user/blocked": {
                List<Object> out = new ArrayList<>();
                for (Object id : list(me, "blocked")) out.add(view(s, me, s.user(((Number) id).longValue())));
                return out;
            }
            case "POST api/v1/chat/hi": {
                Map<String, Object> other = s.user(b.get("userId").getAsLong());
                Long chatId = chats.computeIfAbsent(key(me, other), k -> nextChatId++);
                list(me, "messages").add(Map.of("chatId", chatId, "to", other.get("id"), "text", "Hi"));
                return Map.of("chatId", chatId);
            }
            case "POST api/v1/user/languages": {
                List<Object> chosen = new ArrayList<>();
                for (JsonElement id : b.getAsJsonArray("languageIds")) chosen.add(find(s, "languages", id.getAsInt()));
                me.put("languages", chosen);
                return s.details(me);
            }
            case "POST api/v1/user/interests/add":
            case "POST api/v1/user/interests/remove": {
                Object interest = find(s, "interests", b.get("interestId").getAsInt());
                List<Object> mine = list(me, "interests");
                mine.removeIf(i -> ((JsonObject) i).get("id").equals(((JsonObject) interest).get("id")));
                if (route.endsWith("add")) mine.add(interest);
                return s.details(me);
            }
            default:
                return null;
        }
    }

    /** Another user as the logged-in one sees them: the public fields and how the two are linked. */
    private Map<String, Object> view(StubServer s, Map<String, Object> me, Map<String, Object> u) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : List.of("id", "name", "gender", "age", "streamer", "vip", "levelName", "online", "busy", "lat", "lon"))
            v.put(k, u.get(k));
        v.put("avatar", u.get("profileImage"));
        v.put("profile", u.get("profileImage"));
        v.put("userType", Boolean.TRUE.equals(u.get("streamer")) ? "STREAMER" : "USER");
        v.put("chatId", chats.get(key(me, u)));
        v.put("currentUserFollowingThisUser", list(me, "following").contains(u.get("id")));
        v.put("thisUserFollowingCurrentUser", list(u, "following").contains(me.get("id")));
        v.put("currentUserReferredThisUser", me.get("id").equals(u.get("referredBy")));
        v.put("streamerEarningFromThisUser", u.getOrDefault("spentOnStreamers", 0));
        return v;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> u, String key) {
        Object l = u.get(key);
        if (!(l instanceof List)) u.put(key, l = new ArrayList<>());
        return (List<Object>) l;
    }

    private static long id(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "Invalid user id");
        }
    }

    private static String key(Map<String, Object> a, Map<String, Object> b) {
        long x = ((Number) a.get("id")).longValue(), y = ((Number) b.get("id")).longValue();
        return Math.min(x, y) + "-" + Math.max(x, y);
    }

    private static Object find(StubServer s, String kind, int id) {
        for (JsonElement e : s.seed().getAsJsonArray(kind))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().deepCopy();
        throw new StubServer.Fail(404, "No such entry in " + kind);
    }
}
