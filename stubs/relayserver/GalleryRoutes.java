/*
 * Part of the backend server stand-in: the finished stories and the gallery lists (Hot, New), like, dislike, collections, Facebook image, reports.
 * The relay flow hands a story over with finish(...) when its fourth photo arrives.
 */
package relayserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GalleryRoutes {
    /** A finished story: four photos (seq, URL, the user who took it), subject, counts and time. */
    public static final class Story {
        public final int storySeq;
        public final String subject;
        public final int[] imageSeqs;
        public final String[] imageURLs;
        public final String[] userIds;
        public final long createdDate = System.currentTimeMillis();
        public volatile int likeCount, dislikeCount, subjectCount;
        public volatile String mergedImageURL;

        Story(int storySeq, String subject, int[] imageSeqs, String[] imageURLs, String[] userIds) {
            this.storySeq = storySeq;
            this.subject = subject;
            this.imageSeqs = imageSeqs;
            this.imageURLs = imageURLs;
            this.userIds = userIds;
        }

        /** The app's HotListItem / NewListItem. */
        public JSONObject toJson(int rank) throws Exception {
            JSONObject o = new JSONObject().put("rank", rank).put("storySeq", storySeq).put("subject", subject)
                    .put("likeCount", likeCount).put("dislikeCount", dislikeCount).put("subjectCount", subjectCount)
                    .put("favoriteCount", collectors(storySeq)).put("createdDate", createdDate);
            if (mergedImageURL != null) {
                o.put("mergedImageURL", mergedImageURL);
            }
            for (int i = 0; i < 4; i++) {
                o.put("imageSeq" + (i + 1), imageSeqs[i]).put("imageURL" + (i + 1), imageURLs[i]).put("thumbnailURL" + (i + 1), imageURLs[i]);
            }
            return o;
        }
    }

    /** Finished stories, in the order they were finished. */
    public static final List<Story> stories = new CopyOnWriteArrayList<>();
    /** Each user's collected story seqs. */
    public static final Map<String, Set<Integer>> collections = new ConcurrentHashMap<>();
    /** Reports as received: reporter userId, storySeq, imageSeq, reportType. */
    public static final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    /** While set, the Hot list answers wait for it (a test holds the answer back). */
    public static volatile java.util.concurrent.CountDownLatch hotHeld;

    private GalleryRoutes() {
    }

    /** Adds a finished story; the arrays hold the four photos in step order. */
    public static Story finish(int storySeq, String subject, int[] imageSeqs, String[] imageURLs, String[] userIds) {
        Story s = new Story(storySeq, subject, imageSeqs, imageURLs, userIds);
        stories.add(s);
        return s;
    }

    public static Story story(int storySeq) {
        for (Story s : stories) {
            if (s.storySeq == storySeq) {
                return s;
            }
        }
        return null;
    }

    public static Set<Integer> collectionOf(String userId) {
        return collections.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
    }

    static int collectors(int storySeq) {
        int n = 0;
        for (Set<Integer> c : collections.values()) {
            n += c.contains(storySeq) ? 1 : 0;
        }
        return n;
    }

    static void register(RelayServer server) {
        // Hot: most liked first; its cursor is the rank of the page's last row.
        RelayServer.Route hot = r -> {
            java.util.concurrent.CountDownLatch held = hotHeld;
            if (held != null) {
                held.await(10, java.util.concurrent.TimeUnit.SECONDS);
            }
            return page(r, Comparator.comparingInt((Story s) -> -s.likeCount).thenComparingInt(s -> -s.storySeq), true);
        };
        server.mashup(Refs.of("MASHUP_HOT_LIST"), hot);
        server.mashup(Refs.of("MASHUP_HOT_LIST_REFRESU"), hot);
        // New: newest first; its cursor is the storySeq of the page's last row.
        RelayServer.Route fresh = r -> page(r, Comparator.comparingLong((Story s) -> -s.createdDate).thenComparingInt(s -> -s.storySeq), false);
        server.mashup(Refs.of("MASHUP_NEW_LIST"), fresh);
        server.mashup(Refs.of("MASHUP_NEW_LIST_REFRESU"), fresh);

        server.mashup(Refs.of("MASHUP_LIKE_STORY"), r -> withStory(r, (u, s) -> s.likeCount++));
        server.mashup(Refs.of("MASHUP_DISLIKE_STORY"), r -> withStory(r, (u, s) -> s.dislikeCount++));
        server.mashup(Refs.of("MASHUP_COLLECTION_ADD"), r -> withStory(r, (u, s) -> collectionOf(u.userId).add(s.storySeq)));
        server.mashup(Refs.of("MASHUP_COLLECTION_DELETE"), r -> {
            Accounts.User u = Accounts.of(r);
            if (u == null) {
                return RelayServer.Response.mashup(700, "Please log in.", null);
            }
            JSONObject d = r.data();
            JSONArray seqs = d.has("storySeqs") ? d.getJSONArray("storySeqs") : new JSONArray().put(d.optInt("storySeq"));
            for (int i = 0; i < seqs.length(); i++) {
                collectionOf(u.userId).remove(seqs.getInt(i));
            }
            return RelayServer.Response.ok(new JSONObject());
        });
        // The merged image is the story's first photo, which the file store holds, kept on the story.
        server.mashup(Refs.of("MASHUP_FACEBOOK_STORY"), r -> {
            Story s = story(r.data().optInt("storySeq"));
            if (s == null) {
                return RelayServer.Response.mashup(777, "This story does not exist.", null);
            }
            s.mergedImageURL = s.imageURLs[0];
            return RelayServer.Response.ok(s.mergedImageURL);
        });
        server.mashup(Refs.of("MASHUP_REPORT_STORY"), r -> withStory(r, (u, s) -> {
            JSONObject d = r.data();
            reports.add(new JSONObject().put("userId", u.userId).put("storySeq", s.storySeq)
                    .put("imageSeq", d.optInt("imageSeq")).put("reportType", d.optInt("reportType")));
            for (int i = 0; i < 4; i++) {
                if (s.imageSeqs[i] == d.optInt("imageSeq") && s.userIds[i] != null) {
                    NotificationRoutes.notify(s.userIds[i], NotificationRoutes.REPORTED_IMAGE, s.subject, s.imageURLs[i], s.storySeq, d.optInt("reportType"));
                }
            }
            return true;
        }));
    }

    interface Action {
        Object apply(Accounts.User u, Story s) throws Exception;
    }

    /** A signed-in user's action on one story of the request's storySeq. */
    static RelayServer.Response withStory(RelayServer.Request r, Action action) throws Exception {
        Accounts.User u = Accounts.of(r);
        if (u == null) {
            return RelayServer.Response.mashup(700, "Please log in.", null);
        }
        Story s = story(r.data().optInt("storySeq"));
        if (s == null) {
            return RelayServer.Response.mashup(777, "This story does not exist.", null);
        }
        action.apply(u, s);
        return RelayServer.Response.ok(s.toJson(0));
    }

    /** One page (pageSize rows after lastSeq) of the stories in the given order. */
    static RelayServer.Response page(RelayServer.Request r, Comparator<Story> order, boolean byRank) throws Exception {
        JSONObject d = r.data();
        int pageSize = d.optInt("pageSize", 20), lastSeq = d.optInt("lastSeq");
        List<Story> sorted = new ArrayList<>(stories);
        sorted.sort(order);
        int from = 0;
        if (lastSeq > 0) {
            from = byRank ? lastSeq : sorted.size();
            for (int i = 0; !byRank && i < sorted.size(); i++) {
                if (sorted.get(i).storySeq == lastSeq) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(sorted.size(), from + pageSize);
        JSONArray list = new JSONArray();
        for (int i = from; i < to; i++) {
            list.put(sorted.get(i).toJson(i + 1));
        }
        JSONArray collected = new JSONArray();
        Accounts.User u = Accounts.of(r);
        if (u != null && d.optInt("collecting") == 1) {
            for (Integer seq : collectionOf(u.userId)) {
                collected.put(seq);
            }
        }
        int last = to == from ? lastSeq : byRank ? to : sorted.get(to - 1).storySeq;
        return RelayServer.Response.ok(new JSONObject().put("storyList", list).put("collectionList", collected)
                .put("lastSeq", last).put("hasMore", to < sorted.size() ? 1 : 0));
    }
}
