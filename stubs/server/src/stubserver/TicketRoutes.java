package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Support tickets: each user's raised tickets (newest first, paged), one by id, the topics of the
 * seed, raising one; and the support desk's side, resolving one (stub/tickets/resolve), which
 * answers with the push the user's device gets.
 */
class TicketRoutes implements StubServer.Routes {
    private static final Pattern ONE = Pattern.compile("GET api/v1/tickets/(\\d+)");
    private final List<Map<String, Object>> tickets = new ArrayList<>();
    private long nextId = 1;

    @Override
    public Object route(StubServer s, String route, Map<String, String> q, JsonObject b, Long userId) {
        Matcher one = ONE.matcher(route);
        switch (route) {
            case "GET api/v1/tickets/topics": {
                List<String> topics = new ArrayList<>();
                for (JsonElement e : s.seed().getAsJsonArray("ticketTopics")) topics.add(e.getAsString());
                return topics;
            }
            case "GET api/v1/tickets": {
                long me = StubServer.me(userId);
                int page = Integer.parseInt(q.getOrDefault("page", "0")), size = Integer.parseInt(q.getOrDefault("size", "20"));
                List<Map<String, Object>> mine = new ArrayList<>();
                for (int i = tickets.size() - 1; i >= 0; i--) if (tickets.get(i).get("userId").equals(me)) mine.add(tickets.get(i));
                int from = Math.min(page * size, mine.size());
                return new ArrayList<>(mine.subList(from, Math.min(from + size, mine.size())));
            }
            case "POST api/v1/tickets": {
                long me = StubServer.me(userId);
                String topic = StubServer.str(b, "topic", ""), description = StubServer.str(b, "description", "");
                if (topic.isBlank() || description.isBlank()) throw new StubServer.Fail(400, "Topic and description required");
                String now = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString();
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", nextId++);
                t.put("deleted", false);
                t.put("createdAt", now);
                t.put("creationDate", now);
                t.put("updatedAt", now);
                t.put("updateDate", now);
                t.put("userId", me);
                t.put("closed", false);
                t.put("topic", topic);
                t.put("media", StubServer.str(b, "media", ""));
                t.put("description", description);
                t.put("resolution", null);
                t.put("reviewerId", 0L);
                t.put("userDetails", null);
                tickets.add(t);
                Map<String, Object> ok = new LinkedHashMap<>();
                ok.put("status", true);
                ok.put("message", "Ticket raised (#" + t.get("id") + ")");
                return ok;
            }
            case "POST stub/tickets/resolve": {
                Map<String, Object> t = ticket(Long.parseLong(q.getOrDefault("id", "0")));
                t.put("closed", true);
                t.put("resolution", q.getOrDefault("resolution", ""));
                Map<String, Object> push = new LinkedHashMap<>();
                push.put("type", "TICKET_RESOLVED");
                push.put("ticketId", t.get("id"));
                push.put("title", t.get("topic"));
                return push;
            }
            default:
                if (!one.matches()) return null;
                Map<String, Object> t = ticket(Long.parseLong(one.group(1)));
                if (!t.get("userId").equals(StubServer.me(userId))) throw new StubServer.Fail(404, "Ticket not found");
                return t;
        }
    }

    private Map<String, Object> ticket(long id) {
        return tickets.stream().filter(t -> t.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new StubServer.Fail(404, "Ticket not found"));
    }
}
