// Stand-in server: the streamers area (the lists by kind and page with the filter sheets' choice,
// the busy / online state of listed streamers, search by name or id, a tag's streamers). Streamers
// are the users with "streamer": true; their list data and rates are in seed.json's "streamers"
// (by user id); online / busy live on the user (settings and calls change them).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class StreamerRoutes implements StubServer.Routes {
    private static final Gson GSON = new Gson();
    private static final List<String> RATES = List.of("displayRate", "vipCallRate", "audioUserRate", "audioVipRate", "promotionalUserRate");

    @Override
    public Object route(StubServer s, String route, Map<String, String> q, JsonObject b, Long userId) {
        if (!route.startsWith("GET api/v1/streamers") && !route.startsWith("POST api/v1/streamers")) return null;
        Map<String, Object> me = s.user(StubServer.me(userId));
        switch (route) {
            case "GET api/v1/streamers":
                return page(list(s, me, q.getOrDefault("kind", ""), q), q);
            case "POST api/v1/streamers/status": {
                Set<Long> ids = new java.util.HashSet<>();
                if (b.has("streamerIds")) for (JsonElement e : b.getAsJsonArray("streamerIds")) ids.add(e.getAsLong());
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> st : streamers(s, me)) {
                    if (!ids.contains((Long) st.get("id"))) continue;
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("streamerId", st.get("id"));
                    r.put("busy", st.get("busy"));
                    r.put("live", false);
                    r.put("livestreamId", null);
                    r.put("online", st.get("online"));
                    out.add(r);
                }
                return out;
            }
            case "GET api/v1/streamers/search": {
                String query = q.getOrDefault("query", "").trim().toLowerCase();
                if (query.isEmpty()) return new ArrayList<>();
                return streamers(s, me).stream().filter(st -> String.valueOf(st.get("id")).equals(query)
                        || String.valueOf(st.get("name")).toLowerCase().contains(query)).collect(Collectors.toList());
            }
            case "GET api/v1/streamers/tag": {
                int tag = Integer.parseInt(q.getOrDefault("tagId", "-1"));
                return page(streamers(s, me).stream().filter(st -> ((Collection<?>) st.get("tags")).contains(tag))
                        .collect(Collectors.toList()), q);
            }
            default:
                throw new StubServer.Fail(404, "Not found");
        }
    }

    /** The streamers as the lists carry them, for the user me (a used free trial is no longer offered). */
    private List<Map<String, Object>> streamers(StubServer s, Map<String, Object> me) {
        JsonObject data = s.seed().getAsJsonObject("streamers");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : s.users()) {
            if (!Boolean.TRUE.equals(u.get("streamer")) || u.get("id").equals(me.get("id"))) continue;
            JsonObject d = data.has(String.valueOf(u.get("id"))) ? data.getAsJsonObject(String.valueOf(u.get("id"))) : new JsonObject();
            Map<String, Object> st = new LinkedHashMap<>();
            st.put("id", u.get("id"));
            st.put("name", u.get("name"));
            st.put("profilePic", u.get("profileImage"));
            st.put("age", num(d, "age").intValue());
            st.put("gender", StubServer.str(d, "gender", null));
            st.put("country", StubServer.str(d, "country", null));
            List<String> languages = new ArrayList<>();
            if (d.has("languages")) d.getAsJsonArray("languages").forEach(e -> languages.add(e.getAsString()));
            st.put("languages", languages);
            List<Integer> tags = new ArrayList<>();
            if (d.has("tags")) d.getAsJsonArray("tags").forEach(e -> tags.add(e.getAsInt()));
            st.put("tags", tags);
            for (String k : RATES) st.put(k, num(d, k).doubleValue());
            st.put("promotionalEnabled", d.has("promotionalEnabled") && d.get("promotionalEnabled").getAsBoolean());
            st.put("freeTrial", d.has("freeTrial") && d.get("freeTrial").getAsBoolean() && !Boolean.TRUE.equals(me.get("freeTrialUsed")));
            st.put("online", u.get("online") instanceof Boolean ? u.get("online") : d.has("online") && d.get("online").getAsBoolean());
            st.put("busy", u.get("busy") instanceof Boolean ? u.get("busy") : d.has("busy") && d.get("busy").getAsBoolean());
            st.put("videoCallEnabled", !d.has("videoCallEnabled") || d.get("videoCallEnabled").getAsBoolean());
            st.put("audioCallEnabled", !d.has("audioCallEnabled") || d.get("audioCallEnabled").getAsBoolean());
            st.put("premium", d.has("premium") && d.get("premium").getAsBoolean());
            st.put("rating", num(d, "rating").doubleValue());
            out.add(st);
        }
        return out;
    }

    /** A list kind with the filter's language, gender, country and sort applied. */
    private List<Map<String, Object>> list(StubServer s, Map<String, Object> me, String kind, Map<String, String> q) {
        Set<String> mine = languageNames(me.get("languages"));
        Object myCountry = countryOf(s, me);
        List<Map<String, Object>> all = streamers(s, me);
        Comparator<Map<String, Object>> byRating = Comparator.comparing(st -> -(Double) st.get("rating"));
        switch (kind) {
            case "LOW_RATES": {
                double max = num(s.seed().getAsJsonObject("config"), "lowRateMax").doubleValue();
                all.removeIf(st -> (Double) st.get("displayRate") > max);
                all.sort(Comparator.comparing(st -> (Double) st.get("displayRate")));
                break;
            }
            case "MY_LANGUAGES":
                all.removeIf(st -> !speaksAny(st, mine));
                all.sort(byRating);
                break;
            case "PREMIUM":
                all.removeIf(st -> !Boolean.TRUE.equals(st.get("premium")));
                all.sort(byRating);
                break;
            case "PREMIUM_FOR_YOU":
                all.removeIf(st -> !Boolean.TRUE.equals(st.get("premium"))
                        || !(speaksAny(st, mine) || (myCountry != null && myCountry.equals(st.get("country")))));
                all.sort(byRating);
                break;
            default:
                throw new StubServer.Fail(400, "Unknown list " + kind);
        }
        String languageId = q.get("languageId");
        if (languageId != null) {
            String name = null;
            for (JsonElement l : s.seed().getAsJsonArray("languages"))
                if (l.getAsJsonObject().get("id").getAsString().equals(languageId)) name = l.getAsJsonObject().get("language").getAsString();
            Set<String> wanted = name == null ? Set.of() : Set.of(name.toLowerCase());
            all.removeIf(st -> !speaksAny(st, wanted));
        }
        if (q.get("gender") != null) all.removeIf(st -> !q.get("gender").equalsIgnoreCase(String.valueOf(st.get("gender"))));
        if (q.get("country") != null) all.removeIf(st -> !q.get("country").equalsIgnoreCase(String.valueOf(st.get("country"))));
        if ("NEW".equals(q.get("sortBy"))) all.sort(Comparator.comparing(st -> -(Long) st.get("id")));
        else if (q.get("sortBy") != null) all.sort(byRating);
        return all;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "0")), size = Integer.parseInt(q.getOrDefault("size", "20"));
        if (page < 0 || size <= 0) throw new StubServer.Fail(400, "Bad page");
        int from = (int) Math.min((long) page * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static boolean speaksAny(Map<String, Object> st, Set<String> names) {
        for (Object l : (Collection<?>) st.get("languages")) if (names.contains(String.valueOf(l).toLowerCase())) return true;
        return false;
    }

    /** The language names of a user's saved languages (JSON objects with "language", or names). */
    private static Set<String> languageNames(Object languages) {
        Set<String> names = new java.util.HashSet<>();
        if (!(languages instanceof Collection)) return names;
        for (Object l : (Collection<?>) languages) {
            JsonElement e = GSON.toJsonTree(l);
            names.add((e.isJsonObject() ? e.getAsJsonObject().get("language").getAsString() : e.getAsString()).toLowerCase());
        }
        return names;
    }

    /** The user's country (2-letter code) from the dialing code the login saved. */
    private static Object countryOf(StubServer s, Map<String, Object> me) {
        for (JsonElement c : s.seed().getAsJsonArray("countries"))
            if (c.getAsJsonObject().get("dialingCode").getAsString().equals(me.get("countryCode")))
                return c.getAsJsonObject().get("code2Digit").getAsString();
        return null;
    }

    private static Number num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsNumber() : 0;
    }
}
