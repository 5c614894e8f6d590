package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chats between a user and a streamer: the stranger chat list of the logged-in side (newest
 * first, 20 a page, each page after the chat fromId), and the other side opening one
 * (stub/chats/open?userId=&streamerId=&message=), which answers with the GROUP_CHAT push.
 */
class ChatRoutes implements StubServer.Routes {
    private static final int PAGE = 20;
    private final List<Map<String, Object>> chats = new ArrayList<>();
    private long nextId = 1;

    @Override
    public Object route(StubServer s, String route, Map<String, String> q, JsonObject b, Long userId) {
        switch (route) {
            case "GET api/v1/chat/stranger": {
                long me = StubServer.me(userId), fromId = Long.parseLong(q.getOrDefault("fromId", "-1"));
                List<Map<String, Object>> page = new ArrayList<>();
                for (int i = chats.size() - 1; i >= 0 && page.size() < PAGE; i--) {
                    Map<String, Object> c = chats.get(i);
                    if ((fromId == -1 || (Long) c.get("id") < fromId) && (c.get("userId").equals(me) || c.get("streamerId").equals(me))) page.add(c);
                }
                return page;
            }
            case "POST stub/chats/open": {
                Map<String, Object> user = s.user(Long.parseLong(q.getOrDefault("userId", "0")));
                Map<String, Object> streamer = s.user(Long.parseLong(q.getOrDefault("streamerId", "0")));
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", nextId++);
                c.put("userId", user.get("id"));
                c.put("streamerId", streamer.get("id"));
                c.put("userName", user.get("name") == null ? "" : user.get("name"));
                c.put("streamerName", streamer.get("name") == null ? "" : streamer.get("name"));
                c.put("userPic", user.get("profileImage"));
                c.put("streamerPic", streamer.get("profileImage"));
                c.put("lastMessage", q.getOrDefault("message", ""));
                c.put("updatedAt", java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).toString());
                c.put("important", false);
                chats.add(c);
                Map<String, Object> push = new LinkedHashMap<>();
                push.put("type", "GROUP_CHAT");
                push.put("chatId", c.get("id"));
                return push;
            }
            default:
                return null;
        }
    }
}
