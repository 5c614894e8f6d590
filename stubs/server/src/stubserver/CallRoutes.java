// The stand-in server's calls: placing a call of each kind (balance and streamer state checked),
// its details and pings (duration, seconds left, balance used at the rate), join, cancel, reject,
// end (the user pays the streamer), audio/video switch, gifts (moving balance), the game wallet and
// ludo games, reviews, the call's chat lists, moderation frames and call error reports.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallRoutes implements StubServer.Routes {
    /** A call rings this long before it fails unanswered. */
    static final long RING_SECONDS = 30;
    private static final Pattern VIDEO = Pattern.compile("api/v1/video/(\\d+)(/.*)?");
    private static final Pattern GAME = Pattern.compile("api/v1/games/(\\d+)/(join|reject)");
    private static final Pattern CHAT = Pattern.compile("api/v1/chat/(\\d+)/video/messages/(user|streamer)");
    private static long skewSeconds;

    private final Map<Long, Map<String, Object>> calls = new LinkedHashMap<>();
    private final List<Map<String, Object>> reviews = new ArrayList<>();
    private final List<Map<String, Object>> errorReports = new ArrayList<>();
    private final Map<Long, Integer> moderationFrames = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> games = new LinkedHashMap<>();
    private final Map<Long, List<Map<String, Object>>> chatMessages = new LinkedHashMap<>();
    private long nextCallId = 5001;
    private boolean failPings;
    private final Map<String, Long> chatIds = new LinkedHashMap<>();
    private static CallRoutes current;

    private final StubServer server;

    CallRoutes(StubServer server) {
        this.server = server;
        current = this;
    }

    /** The calls of the server started last (tests play the streamer's side through it). */
    public static CallRoutes current() { return current; }

    /** Moves the calls' clock on (a test's way to let a call run for a while). */
    public static synchronized void advanceClock(long seconds) { skewSeconds += seconds; }

    private static synchronized Instant now() { return Instant.now().plusSeconds(skewSeconds); }

    @Override
    public Object route(StubServer s, String route, Map<String, String> q, JsonObject b, Long userId) {
        String method = route.substring(0, route.indexOf(' '));
        String path = route.substring(route.indexOf(' ') + 1);
        switch (route) {
            case "POST api/v1/video/call": return start(s, StubServer.me(userId), b, "NORMAL");
            case "POST api/v1/video/call/free-trial": return start(s, StubServer.me(userId), b, "FREE_TRIAL");
            case "POST api/v1/video/call/promotional": return start(s, StubServer.me(userId), b, "PROMOTIONAL");
            case "POST api/v1/video/call/random": return start(s, StubServer.me(userId), b, "RANDOM");
            case "POST api/v1/video/call/goddess": return start(s, StubServer.me(userId), b, "GODDESS");
            case "POST api/v1/video/call/free-card": {
                JsonObject body = b.deepCopy();
                body.addProperty("cardId", q.getOrDefault("cardId", ""));
                return start(s, StubServer.me(userId), body, "FREE_CARD");
            }
            case "POST api/v1/video/error": {
                StubServer.me(userId);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("videoId", b.has("videoId") ? b.get("videoId").getAsLong() : -1L);
                r.put("error", StubServer.str(b, "error", ""));
                errorReports.add(r);
                return ok();
            }
            case "GET api/v1/gifts": return section(s, "gifts");
            case "POST api/v1/gifts/send": return sendGift(s, StubServer.me(userId), b);
            case "POST api/v1/gifts/request": {
                long me = StubServer.me(userId);
                gift(s, b.get("giftId").getAsLong());
                s.user(b.get("receiverId").getAsLong());
                if (activeCallBetween(me, b.get("receiverId").getAsLong()) == null) throw new StubServer.Fail(400, "No call in progress");
                return ok();
            }
            case "GET api/v1/games/wallet": {
                Object won = s.user(StubServer.me(userId)).get("gameWinning");
                return Map.of("netWinning", won == null ? 0.0 : ((Number) won).doubleValue());
            }
            case "GET api/v1/review/tags": StubServer.me(userId); return section(s, "reviewTags");
            case "POST api/v1/review": return review(s, StubServer.me(userId), b);
            default: break;
        }
        Matcher m = VIDEO.matcher(path);
        if (m.matches()) return video(s, method, Long.parseLong(m.group(1)), m.group(2) == null ? "" : m.group(2), StubServer.me(userId));
        m = GAME.matcher(path);
        if (m.matches() && method.equals("POST")) {
            long me = StubServer.me(userId);
            Map<String, Object> game = games.get(Long.parseLong(m.group(1)));
            if (game == null) throw new StubServer.Fail(404, "Game not found");
            if (!Long.valueOf(me).equals(game.get("userId"))) throw new StubServer.Fail(403, "Not your game");
            game.put("status", m.group(2).equals("join") ? "JOINED" : "REJECTED");
            game.put("type", q.getOrDefault("type", "LUDO"));
            return ok();
        }
        m = CHAT.matcher(path);
        if (m.matches() && method.equals("GET")) {
            StubServer.me(userId);
            return chatMessages.getOrDefault(Long.parseLong(m.group(1)), new ArrayList<>());
        }
        return null;
    }

    // ---- calls ----

    private Object start(StubServer s, long me, JsonObject b, String kind) {
        calls.values().forEach(c -> expire(s, c));
        Map<String, Object> caller = s.user(me);
        Map<String, Object> streamer;
        if (kind.equals("RANDOM") && s.users().stream().noneMatch(u -> Boolean.TRUE.equals(u.get("streamer")) && online(s, u) && busy(u) == null)) {
            return botCall(s, me);
        }
        if (kind.equals("RANDOM") || kind.equals("GODDESS") || kind.equals("FREE_CARD")) {
            streamer = s.users().stream().filter(u -> Boolean.TRUE.equals(u.get("streamer")) && online(s, u) && busy(u) == null
                    && !Long.valueOf(me).equals(u.get("id")) && (!kind.equals("GODDESS") || callInfo(s, u).has("goddess") && callInfo(s, u).get("goddess").getAsBoolean()))
                    .findFirst().orElseThrow(() -> new StubServer.Fail(400, "No streamer is free right now"));
        } else {
            streamer = s.user(b.has("opponentId") ? b.get("opponentId").getAsLong() : -1L);
            if (!Boolean.TRUE.equals(streamer.get("streamer"))) throw new StubServer.Fail(400, "Not a streamer");
            if (!online(s, streamer)) throw new StubServer.Fail(400, "Streamer is offline");
            if (busy(streamer) != null) throw new StubServer.Fail(400, "Streamer is busy");
        }
        if (busy(caller) != null) throw new StubServer.Fail(400, "You are already in a call");
        JsonObject info = callInfo(s, streamer);
        // The streamer's listed rate (seed.json's "streamers") for the kind and the caller's VIP.
        JsonObject listed = s.seed().getAsJsonObject("streamers").getAsJsonObject(String.valueOf(streamer.get("id")));
        String rateKey = kind.equals("PROMOTIONAL") ? "promotionalUserRate" : Boolean.TRUE.equals(caller.get("vip")) ? "vipCallRate" : "displayRate";
        double rate = listed != null && listed.has(rateKey) ? listed.get(rateKey).getAsDouble() : 0.0;
        int free = 0;
        String callType = "REAL";
        String randomCallType = null;
        Object cardType = null;
        switch (kind) {
            case "FREE_TRIAL":
                if (Boolean.TRUE.equals(caller.get("freeTrialUsed"))) throw new StubServer.Fail(400, "Free trial already used");
                caller.put("freeTrialUsed", true);
                free = freeSeconds(s);
                randomCallType = "FREE_TRIAL";
                break;
            case "FREE_CARD": {
                String card = StubServer.str(b, "cardId", "");
                List<?> cards = (List<?>) caller.getOrDefault("freeCards", new ArrayList<>());
                if (!cards.contains(card) && cards.stream().noneMatch(c -> String.valueOf(c).replace(".0", "").equals(card)))
                    throw new StubServer.Fail(400, "Free card not found");
                cards.removeIf(c -> String.valueOf(c).replace(".0", "").equals(card));
                free = freeSeconds(s);
                callType = "RANDOM";
                cardType = card;
                break;
            }
            case "RANDOM": callType = "RANDOM"; break;
            case "GODDESS": callType = "RANDOM"; randomCallType = "GODDESS"; break;
            case "PROMOTIONAL": callType = "PROMOTIONAL"; break;
            default: break;
        }
        if (free == 0 && balance(caller) < rate) throw new StubServer.Fail(400, "Insufficient balance");
        Map<String, Object> c = new LinkedHashMap<>();
        long id = nextCallId++;
        c.put("id", id);
        c.put("agoraChannelName", "call_" + id);
        c.put("rtcProvider", StubServer.str(info, "rtcProvider", "ZEGO"));
        c.put("callType", callType);
        c.put("randomCallType", randomCallType);
        c.put("cardType", cardType);
        c.put("status", "RINGING");
        c.put("failureReason", null);
        c.put("ringing", true);
        c.put("rate", rate);
        c.put("freeCallDuration", free);
        c.put("startTime", null);
        c.put("createdAt", now());
        c.put("streamerId", streamer.get("id"));
        c.put("userId", me);
        c.put("userJoined", false);
        c.put("streamerJoined", false);
        c.put("moderating", info.has("moderating") && info.get("moderating").getAsBoolean());
        calls.put(id, c);
        return view(s, c);
    }

    /** No streamer is free: the app's bot takes the random call, free of charge. */
    private Object botCall(StubServer s, long me) {
        if (busy(s.user(me)) != null) throw new StubServer.Fail(400, "You are already in a call");
        JsonObject bot = s.seed().getAsJsonObject("calls").getAsJsonObject("bot");
        long id = nextCallId++;
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("agoraChannelName", "call_" + id);
        c.put("rtcProvider", "ZEGO");
        c.put("callType", "BOT");
        c.put("randomCallType", null);
        c.put("cardType", null);
        c.put("status", "ONGOING");
        c.put("failureReason", null);
        c.put("ringing", false);
        c.put("rate", 0.0);
        c.put("freeCallDuration", 0);
        c.put("startTime", now().truncatedTo(ChronoUnit.SECONDS));
        c.put("createdAt", now());
        c.put("streamerId", bot.get("id").getAsLong());
        c.put("userId", me);
        c.put("userJoined", true);
        c.put("streamerJoined", true);
        c.put("moderating", false);
        calls.put(id, c);
        return view(s, c);
    }

    private Object video(StubServer s, String method, long id, String action, long me) {
        Map<String, Object> c = calls.get(id);
        if (c == null) throw new StubServer.Fail(404, "Call not found");
        boolean isUser = Long.valueOf(me).equals(c.get("userId"));
        boolean isStreamer = Long.valueOf(me).equals(c.get("streamerId"));
        if (!isUser && !isStreamer) throw new StubServer.Fail(403, "Not your call");
        expire(s, c);
        String status = (String) c.get("status");
        switch (method + " " + action) {
            case "GET ":
                return view(s, c);
            case "GET /ping":
                if (failPings) throw new StubServer.Fail(503, "Service unavailable");
                if (status.equals("ONGOING")) {
                    c.put(isUser ? "userJoined" : "streamerJoined", true);
                    if (secondsLeft(s, c) <= 0) settle(s, c, "COMPLETED");
                }
                return view(s, c);
            case "POST /streamer/join":
                if (!isStreamer) throw new StubServer.Fail(403, "Only the streamer joins");
                if (!status.equals("RINGING") && !status.equals("ONGOING")) throw new StubServer.Fail(400, "Call is " + status);
                if (status.equals("RINGING")) {
                    c.put("status", "ONGOING");
                    c.put("ringing", false);
                    c.put("startTime", now().truncatedTo(ChronoUnit.SECONDS));
                }
                c.put("streamerJoined", true);
                return ok();
            case "POST /cancel":
                if (!status.equals("RINGING")) throw new StubServer.Fail(400, "Call is " + status);
                c.put("status", "CANCELLED");
                c.put("ringing", false);
                return ok();
            case "POST /reject":
                if (!status.equals("RINGING")) throw new StubServer.Fail(400, "Call is " + status);
                c.put("status", "REJECTED");
                c.put("ringing", false);
                c.put("failureReason", isStreamer ? "The streamer declined the call" : null);
                return ok();
            case "POST /end":
                if (status.equals("RINGING")) {
                    c.put("status", "CANCELLED");
                    c.put("ringing", false);
                } else if (status.equals("ONGOING")) {
                    settle(s, c, "COMPLETED");
                }
                return ok();
            case "POST /switch/accept":
            case "POST /switch/reject":
                if (!status.equals("ONGOING")) throw new StubServer.Fail(400, "Call is " + status);
                if (action.endsWith("accept")) c.put("switchedToVideo", true);
                return Map.of("videoId", id);
            case "POST /moderation":
                if (!isStreamer) throw new StubServer.Fail(403, "Only the streamer's frames are moderated");
                moderationFrames.merge(id, 1, Integer::sum);
                return ok();
            case "GET /game": {
                Map<String, Object> game = games.values().stream().filter(g -> Long.valueOf(id).equals(g.get("videoId")))
                        .reduce((a, z) -> z).orElseThrow(() -> new StubServer.Fail(404, "No game in this call"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("gameId", game.get("id"));
                r.put("gameUrl", "http://localhost/games/ludo/" + game.get("id"));
                r.put("status", game.get("status"));
                return r;
            }
            default:
                return null;
        }
    }

    /** A call left ringing past RING_SECONDS fails unanswered. */
    private void expire(StubServer s, Map<String, Object> c) {
        if ("RINGING".equals(c.get("status")) && ((Instant) c.get("createdAt")).plusSeconds(RING_SECONDS).isBefore(now())) {
            c.put("status", "FAILED");
            c.put("ringing", false);
            c.put("failureReason", "No answer");
        }
    }

    private long duration(Map<String, Object> c) {
        Instant start = (Instant) c.get("startTime");
        if (start == null) return 0;
        Instant end = c.get("endTime") != null ? (Instant) c.get("endTime") : now();
        return Math.max(0, end.getEpochSecond() - start.getEpochSecond());
    }

    /** What the call has cost so far: the rate per minute for each second past the free ones. */
    private double used(Map<String, Object> c) {
        long paid = Math.max(0, duration(c) - ((Number) c.get("freeCallDuration")).longValue());
        return Math.round((Double) c.get("rate") * paid / 60.0 * 100) / 100.0;
    }

    private long secondsLeft(StubServer s, Map<String, Object> c) {
        double rate = (Double) c.get("rate");
        if (rate <= 0) return Long.MAX_VALUE;
        double left = balance(s.user((Long) c.get("userId"))) - used(c);
        long free = Math.max(0, ((Number) c.get("freeCallDuration")).longValue() - duration(c));
        return free + (long) Math.floor(left / rate * 60);
    }

    /** Ends the call: the user pays what it cost, the streamer earns it. */
    private void settle(StubServer s, Map<String, Object> c, String status) {
        c.put("endTime", now());
        double cost = Math.min(used(c), balance(s.user((Long) c.get("userId"))));
        Map<String, Object> user = s.user((Long) c.get("userId"));
        if ("BOT".equals(c.get("callType"))) {
            c.put("charged", 0.0);
            c.put("status", status);
            return;
        }
        Map<String, Object> streamer = s.user((Long) c.get("streamerId"));
        user.put("balance", balance(user) - cost);
        streamer.put("balance", balance(streamer) + cost);
        c.put("charged", cost);
        c.put("status", status);
    }

    private Map<String, Object> view(StubServer s, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.remove("createdAt");
        v.remove("endTime");
        v.put("startTime", c.get("startTime") == null ? null : ((Instant) c.get("startTime")).atOffset(ZoneOffset.UTC).toString());
        v.put("duration", (int) duration(c));
        Map<String, Object> user = s.user((Long) c.get("userId"));
        Map<String, Object> streamer = "BOT".equals(c.get("callType")) ? botUser(s) : s.user((Long) c.get("streamerId"));
        boolean active = "ONGOING".equals(c.get("status"));
        v.put("timeLeft", active ? secondsLeft(s, c) : null);
        v.put("balanceDto", Map.of("balance", balance(user), "blocked", active ? used(c) : 0.0, "beans", 0));
        Map<String, Object> sd = new LinkedHashMap<>();
        sd.put("id", streamer.get("id"));
        sd.put("name", streamer.get("name"));
        sd.put("profilePic", streamer.get("profileImage"));
        v.put("streamerDetails", sd);
        Map<String, Object> ud = new LinkedHashMap<>();
        ud.put("id", user.get("id"));
        ud.put("name", user.get("name"));
        ud.put("avatar", user.get("profileImage"));
        ud.put("vip", Boolean.TRUE.equals(user.get("vip")));
        v.put("userDetails", ud);
        v.put("chatDetails", chat(user, streamer));
        v.put("metadata", Map.of("egress_frequency", 5, "user_level", 1, "egress", "APP"));
        return v;
    }

    private Map<String, Object> activeCallBetween(long a, long b) {
        return calls.values().stream().filter(c -> "ONGOING".equals(c.get("status"))
                && ((Long.valueOf(a).equals(c.get("userId")) && Long.valueOf(b).equals(c.get("streamerId")))
                || (Long.valueOf(b).equals(c.get("userId")) && Long.valueOf(a).equals(c.get("streamerId"))))).findFirst().orElse(null);
    }

    /** The user's call that is ringing or running, if any. */
    private Map<String, Object> busy(Map<String, Object> u) {
        return calls.values().stream().filter(c -> ("RINGING".equals(c.get("status")) || "ONGOING".equals(c.get("status")))
                && (u.get("id").equals(c.get("userId")) || u.get("id").equals(c.get("streamerId")))).findFirst().orElse(null);
    }

    private boolean online(StubServer s, Map<String, Object> u) {
        if (u.get("online") instanceof Boolean) return (Boolean) u.get("online");
        JsonObject info = callInfo(s, u);
        return info.has("online") && info.get("online").getAsBoolean();
    }

    /** The streamer's call terms from seed.json's "calls.streamers" (online, goddess, moderating ...). */
    private static JsonObject callInfo(StubServer s, Map<String, Object> u) {
        JsonObject streamers = s.seed().getAsJsonObject("calls").getAsJsonObject("streamers");
        JsonElement e = streamers.get(String.valueOf(u.get("id")));
        return e == null ? new JsonObject() : e.getAsJsonObject();
    }

    /** The chat of the user and the streamer, which the call's messages go to. */
    private Map<String, Object> chat(Map<String, Object> user, Map<String, Object> streamer) {
        String key = user.get("id") + ":" + streamer.get("id");
        long id = chatIds.computeIfAbsent(key, k -> 7001L + chatIds.size());
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("id", id);
        chat.put("userId", user.get("id"));
        chat.put("userName", user.get("name"));
        chat.put("streamerId", streamer.get("id"));
        chat.put("streamerName", streamer.get("name"));
        chat.put("deleted", false);
        for (String k : List.of("createdAt", "creationDate", "updateDate", "updatedAt")) chat.put(k, "2024-01-15T10:00:00Z");
        for (String k : List.of("streamerReadId", "streamerUnreadCount", "lastMessageId", "userReadId", "userUnreadCount")) chat.put(k, 0);
        chat.put("lastMessage", null);
        return chat;
    }

    /** The bot as a call's streamer (seed.json's "calls.bot"). */
    private static Map<String, Object> botUser(StubServer s) {
        JsonObject bot = s.seed().getAsJsonObject("calls").getAsJsonObject("bot");
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", bot.get("id").getAsLong());
        u.put("name", StubServer.str(bot, "name", ""));
        u.put("profileImage", StubServer.str(bot, "profileImage", ""));
        return u;
    }

    private static int freeSeconds(StubServer s) {
        return s.seed().getAsJsonObject("calls").get("freeCallSeconds").getAsInt();
    }

    private static double balance(Map<String, Object> u) {
        return ((Number) u.getOrDefault("balance", 0.0)).doubleValue();
    }

    private static JsonElement section(StubServer s, String key) {
        return s.seed().getAsJsonObject("calls").get(key).deepCopy();
    }

    // ---- gifts, games, reviews ----

    private static JsonObject gift(StubServer s, long id) {
        for (JsonElement e : s.seed().getAsJsonObject("calls").getAsJsonArray("gifts"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new StubServer.Fail(404, "Gift not found");
    }

    private Object sendGift(StubServer s, long me, JsonObject b) {
        JsonObject gift = gift(s, b.get("giftId").getAsLong());
        Map<String, Object> sender = s.user(me);
        Map<String, Object> receiver = s.user(b.get("receiverId").getAsLong());
        double amount = gift.get("amount").getAsDouble();
        if (balance(sender) < amount) throw new StubServer.Fail(400, "Insufficient balance");
        sender.put("balance", balance(sender) - amount);
        receiver.put("balance", balance(receiver) + amount);
        return ok();
    }

    private Object review(StubServer s, long me, JsonObject b) {
        int rating = b.has("rating") ? b.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) throw new StubServer.Fail(400, "Rating must be 1 to 5");
        if (!b.has("tags") || b.getAsJsonArray("tags").isEmpty()) throw new StubServer.Fail(400, "At least 1 tag is required");
        Map<String, Object> c = calls.get(b.get("videoId").getAsLong());
        if (c == null || !Long.valueOf(me).equals(c.get("userId"))) throw new StubServer.Fail(404, "Call not found");
        if (reviews.stream().anyMatch(r -> r.get("videoId").equals(c.get("id")))) throw new StubServer.Fail(400, "Call already reviewed");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("videoId", c.get("id"));
        r.put("streamerId", c.get("streamerId"));
        r.put("rating", rating);
        List<Integer> tags = new ArrayList<>();
        b.getAsJsonArray("tags").forEach(t -> tags.add(t.getAsInt()));
        r.put("tags", tags);
        reviews.add(r);
        return ok();
    }

    /** A ludo game the streamer offers in a call (what the streamer's app asks for). */
    public long offerGame(long videoId) {
      synchronized (server) {
        Map<String, Object> c = calls.get(videoId);
        if (c == null) throw new StubServer.Fail(404, "Call not found");
        Map<String, Object> g = new LinkedHashMap<>();
        long id = 9000 + games.size() + 1;
        g.put("id", id);
        g.put("videoId", videoId);
        g.put("userId", c.get("userId"));
        g.put("status", "OFFERED");
        games.put(id, g);
        return id;
      }
    }

    /** What the server holds of a call, a review or the reports (for tests and operators). */
    public Map<String, Object> call(long id) { synchronized (server) { return calls.get(id); } }

    /** The last call this user placed. */
    public Map<String, Object> lastCallOf(long userId) {
        synchronized (server) {
            return calls.values().stream().filter(c -> Long.valueOf(userId).equals(c.get("userId"))).reduce((a, z) -> z).orElse(null);
        }
    }

    public Map<String, Object> game(long id) { synchronized (server) { return games.get(id); } }

    public List<Map<String, Object>> reviews() { synchronized (server) { return new ArrayList<>(reviews); } }

    public List<Map<String, Object>> errorReports() { synchronized (server) { return new ArrayList<>(errorReports); } }

    /** The streamer's app answering: the streamer joins the call. */
    public void answer(long videoId, long streamerId) {
        synchronized (server) {
            video(server, "POST", videoId, "/streamer/join", streamerId);
        }
    }

    /** A top-up: the user's balance becomes this amount. */
    public void setBalance(long userId, double amount) {
        synchronized (server) {
            server.user(userId).put("balance", amount);
        }
    }

    public double balanceOf(long userId) {
        synchronized (server) {
            return balance(server.user(userId));
        }
    }

    /** A streamer going on or off line (as the streamer's app does). */
    public void setOnline(long userId, boolean online) {
        synchronized (server) {
            server.user(userId).put("online", online);
        }
    }

    /** With fail set, pings answer 503 (the server unreachable from the call). */
    public void failPings(boolean fail) {
        synchronized (server) {
            failPings = fail;
        }
    }

    /** Ends every call still ringing or running (between test runs). */
    public void hangUpAll() {
        synchronized (server) {
            for (Map<String, Object> c : calls.values()) {
                if ("ONGOING".equals(c.get("status"))) settle(server, c, "COMPLETED");
                else if ("RINGING".equals(c.get("status"))) c.put("status", "CANCELLED");
            }
            failPings = false;
        }
    }

    private static Map<String, Object> ok() { return Map.of("status", true); }
}
