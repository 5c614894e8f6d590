package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Live streams: streamers go live and end, the running streams are listed; viewers ask to join as
 * co-host (stub/livestream/cohost-request?livestreamId=&userId=&token=&audioOnly=, the viewer's side
 * with its device's push token, which answers with the COHOST_REQUEST push the host gets), the host
 * accepts (the viewer's device gets the COHOST_REQUEST_ACCEPTED push) or rejects, an accepted
 * viewer joins; the host mutes or unmutes a participant.
 */
class LiveRoutes implements StubServer.Routes {
    private static final Pattern STREAM = Pattern.compile("(GET|POST) api/v1/livestream/(\\d+)(/end|/cohost/join|/mute)?");
    private static final Pattern COHOST = Pattern.compile("POST api/v1/livestream/cohost/(\\d+)/(accept|reject)");
    private final List<Map<String, Object>> streams = new ArrayList<>();
    private final List<Map<String, Object>> requests = new ArrayList<>();
    private long nextStream = 1, nextRequest = 1;

    @Override
    public Object route(StubServer s, String route, Map<String, String> q, JsonObject b, Long userId) {
        Matcher stream = STREAM.matcher(route), cohost = COHOST.matcher(route);
        if (route.equals("GET api/v1/livestream/list")) return new ArrayList<>(streams);
        if (route.equals("POST api/v1/livestream/start")) {
            Map<String, Object> me = s.user(StubServer.me(userId));
            if (!Boolean.TRUE.equals(me.get("streamer"))) throw new StubServer.Fail(403, "Only streamers can go live");
            Map<String, Object> live = streamOf((Long) me.get("id"));
            if (live != null) return live;
            live = new LinkedHashMap<>();
            live.put("id", nextStream++);
            live.put("streamerId", me.get("id"));
            live.put("streamerName", me.get("name"));
            live.put("streamerPic", me.get("profileImage"));
            List<Map<String, Object>> participants = new ArrayList<>();
            participants.add(participant(me));
            live.put("participants", participants);
            live.put("muted", new ArrayList<Long>());
            streams.add(live);
            return live;
        }
        if (route.equals("POST stub/livestream/cohost-request")) {
            Map<String, Object> live = stream(Long.parseLong(q.getOrDefault("livestreamId", "0")));
            Map<String, Object> viewer = s.user(Long.parseLong(q.getOrDefault("userId", "0")));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("cohostId", nextRequest++);
            r.put("livestreamId", live.get("id"));
            r.put("userId", viewer.get("id"));
            r.put("userLevel", String.valueOf(viewer.getOrDefault("levelName", "")));
            r.put("userPic", viewer.get("profileImage"));
            r.put("userName", viewer.get("name"));
            r.put("state", "PENDING");
            r.put("audioOnly", Boolean.parseBoolean(q.get("audioOnly")));
            requests.add(r);
            String model = new Gson().toJson(r);
            r.put("token", q.get("token"));
            return Map.of("type", "COHOST_REQUEST", "model", model);
        }
        if (cohost.matches()) {
            long me = StubServer.me(userId);
            Map<String, Object> r = requests.stream().filter(x -> x.get("cohostId").equals(Long.parseLong(cohost.group(1))))
                    .findFirst().orElseThrow(() -> new StubServer.Fail(404, "Request not found"));
            Map<String, Object> live = stream((Long) r.get("livestreamId"));
            if (!live.get("streamerId").equals(me)) throw new StubServer.Fail(403, "Not your live stream");
            if (!"PENDING".equals(r.get("state"))) throw new StubServer.Fail(409, "Request already answered");
            r.put("state", cohost.group(2).equals("accept") ? "ACCEPTED" : "REJECTED");
            if (cohost.group(2).equals("accept")) {
                participants(live).add(participant(s.user((Long) r.get("userId"))));
                s.push((String) r.get("token"), Map.of("type", "COHOST_REQUEST_ACCEPTED", "livestreamId", live.get("id"),
                        "hostId", me, "audioOnly", r.get("audioOnly")));
            }
            return success(cohost.group(2).equals("accept") ? "Co-host added" : "Co-host rejected");
        }
        if (!stream.matches()) return null;
        Map<String, Object> live = stream(Long.parseLong(stream.group(2)));
        String action = stream.group(3) == null ? "" : stream.group(3);
        long me = StubServer.me(userId);
        switch (stream.group(1) + " " + action) {
            case "GET ":
                return live;
            case "POST /end":
                if (!live.get("streamerId").equals(me)) throw new StubServer.Fail(403, "Not your live stream");
                streams.remove(live);
                return success("Live stream ended");
            case "POST /cohost/join": {
                boolean accepted = requests.stream().anyMatch(r -> r.get("livestreamId").equals(live.get("id"))
                        && r.get("userId").equals(me) && "ACCEPTED".equals(r.get("state")));
                if (!accepted) throw new StubServer.Fail(403, "No accepted co-host request");
                if (participants(live).stream().noneMatch(p -> p.get("id").equals(me))) participants(live).add(participant(s.user(me)));
                return success("Joined as co-host");
            }
            case "POST /mute": {
                if (!live.get("streamerId").equals(me)) throw new StubServer.Fail(403, "Not your live stream");
                long user = Long.parseLong(q.getOrDefault("userId", "0"));
                @SuppressWarnings("unchecked") List<Long> muted = (List<Long>) live.get("muted");
                boolean mute = Boolean.parseBoolean(q.getOrDefault("mute", "true"));
                muted.remove(user);
                if (mute) muted.add(user);
                return success(mute ? "Muted" : "Unmuted");
            }
            default:
                return null;
        }
    }

    private Map<String, Object> streamOf(long streamerId) {
        return streams.stream().filter(l -> l.get("streamerId").equals(streamerId)).findFirst().orElse(null);
    }

    private Map<String, Object> stream(long id) {
        return streams.stream().filter(l -> l.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new StubServer.Fail(404, "Live stream not found"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> participants(Map<String, Object> live) {
        return (List<Map<String, Object>>) live.get("participants");
    }

    private static Map<String, Object> participant(Map<String, Object> user) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", user.get("id"));
        p.put("name", user.get("name"));
        p.put("profilePic", user.get("profileImage"));
        return p;
    }

    private static Map<String, Object> success(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("message", message);
        return m;
    }
}
