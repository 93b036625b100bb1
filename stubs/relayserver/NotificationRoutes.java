/*
 * Part of the backend server stand-in: notifications, notices and push messages.
 * Notifications come from what users do: other routes call notify(...). Notices come from
 * notices.json next to this file.
 */
package relayserver;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationRoutes {
    /** Types the app shows. */
    public static final int SUBJECT_ADDED = 33, REPORTED_IMAGE = 41, REPORTED_TEXT = 42, STORY_DONE = 52;
    /** Each user's notifications, oldest first. */
    public static final Map<String, List<JSONObject>> notifications = new ConcurrentHashMap<>();
    private static int nextSeq = 1;

    private NotificationRoutes() {
    }

    /**
     * A notification for userId: SUBJECT_ADDED (subContent = the subject), REPORTED_IMAGE (subContent =
     * the image URL), REPORTED_TEXT (subContent = the text), STORY_DONE; mainSeq = the story.
     */
    public static synchronized JSONObject notify(String userId, int type, String content, String subContent, int mainSeq, int reportType) {
        try {
            JSONObject n = new JSONObject().put("notificationSeq", nextSeq++).put("notificationType", type)
                    .put("content", content).put("subContent", subContent == null ? "" : subContent)
                    .put("createdDate", System.currentTimeMillis()).put("mainSeq", mainSeq).put("reportType", reportType);
            notifications.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(n);
            return n;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The notices of notices.json, oldest first; an image notice's image goes into the file store. */
    static List<JSONObject> loadNotices() {
        List<JSONObject> noticeList = new ArrayList<>();
        try {
            JSONArray notices = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/relayserver/notices.json")), "UTF-8"));
            for (int i = 0; i < notices.length(); i++) {
                JSONObject n = notices.getJSONObject(i);
                if (!n.getString("imageURL").isEmpty()) {
                    StartRoutes.files.put(n.getString("imageURL"), Files.readAllBytes(Paths.get("stubs/relayserver/" + n.getString("imageURL"))));
                    n.put("imageURL", "http://localhost:" + RelayServer.PORT + "/s3/" + n.getString("imageURL"));
                }
                noticeList.add(n);
            }
        } catch (Exception e) {
            throw new IllegalStateException("notices.json not readable", e);
        }
        return noticeList;
    }

    static void register(RelayServer server) {
        List<JSONObject> noticeList = loadNotices();
        server.mashup(Refs.of("MASHUP_NOTIFICATION_LIST"), r -> {
            Accounts.User u = Accounts.of(r);
            List<JSONObject> mine = u == null ? new ArrayList<>() : notifications.getOrDefault(u.userId, new ArrayList<>());
            return RelayServer.Response.ok(page(mine, "notificationSeq", "notificationList", r.data()));
        });
        server.mashup(Refs.of("MASHUP_NOTICE_LIST"), r -> RelayServer.Response.ok(page(noticeList, "noticeSeq", "noticeList", r.data())));
        server.mashup(Refs.of("MASHUP_NOTICE_DETAIL"), r -> {
            int seq = r.data().optInt("noticeSeq");
            for (JSONObject n : noticeList) {
                if (n.getInt("noticeSeq") == seq) {
                    return RelayServer.Response.ok(n);
                }
            }
            return RelayServer.Response.mashup(404, "no notice " + seq, null);
        });
    }

    /** Newest first, the items after lastSeq (0 = from the top), pageSize of them. */
    static JSONObject page(List<JSONObject> all, String seqKey, String listKey, JSONObject req) throws Exception {
        int size = req.optInt("pageSize", 10), lastSeq = req.optInt("lastSeq");
        JSONArray list = new JSONArray();
        int hasMore = 0, last = lastSeq;
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject n = all.get(i);
            if (lastSeq > 0 && n.getInt(seqKey) >= lastSeq) {
                continue;
            }
            if (list.length() == size) {
                hasMore = 1;
                break;
            }
            list.put(n);
            last = n.getInt(seqKey);
        }
        return new JSONObject().put(listKey, list).put("hasMore", hasMore).put("lastSeq", last);
    }
}
