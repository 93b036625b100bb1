/*
 * Part of the backend server stand-in: the story views: gallery view, subjects, profiles with their Done and Collection lists.
 * The stories and collections are GalleryRoutes' own.
 */
package relayserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StoryRoutes {
    /** A subject given to a story by a user. */
    public static final class Subject {
        public final int subjectSeq;
        public final int storySeq;
        public final String userId;
        public final String content;
        public final long createdDate = System.currentTimeMillis();
        public volatile int likeCount, dislikeCount;

        Subject(int subjectSeq, int storySeq, String userId, String content) {
            this.subjectSeq = subjectSeq;
            this.storySeq = storySeq;
            this.userId = userId;
            this.content = content;
        }
    }

    /** Subjects, oldest first. */
    public static final List<Subject> subjects = new CopyOnWriteArrayList<>();
    /** Subject reports as received: reporter userId, storySeq, subjectSeq, reportType. */
    public static final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    /** Each user's story seqs removed from their own Done list. */
    public static final Map<String, Set<Integer>> doneDeleted = new ConcurrentHashMap<>();
    private static int nextSubjectSeq = 1;

    private StoryRoutes() {
    }

    /** Gives the story a subject by the user. */
    public static synchronized Subject add(GalleryRoutes.Story s, String userId, String content) {
        Subject sub = new Subject(nextSubjectSeq++, s.storySeq, userId, content);
        subjects.add(sub);
        s.subjectCount++;
        return sub;
    }

    static void register(RelayServer server) {
        server.mashup(Refs.of("MASHUP_GALLERY_VIEW"), StoryRoutes::galleryView);
        RelayServer.Route list = r -> subjectList(r, r.data().optInt("storySeq"), r.data().optInt("lastSeq"));
        server.mashup(Refs.of("MASHUP_SUBJECT_LIST"), list);
        server.mashup(Refs.of("MASHUP_SUBJECT_LIST_REFRESH"), list);
        server.mashup(Refs.of("MASHUP_SUBJECT_ADD"), r -> {
            Accounts.User u = Accounts.of(r);
            GalleryRoutes.Story s = GalleryRoutes.story(r.data().optInt("storySeq"));
            String body = r.data().optString("body").trim();
            if (u == null || s == null || body.isEmpty() || body.length() > 32) {
                return RelayServer.Response.mashup(777, "The subject could not be added.", null);
            }
            add(s, u.userId, body);
            for (String owner : s.userIds) {
                if (owner != null && !owner.equals(u.userId)) {
                    NotificationRoutes.notify(owner, NotificationRoutes.SUBJECT_ADDED, body, s.subject, s.storySeq, 0);
                }
            }
            return subjectList(r, s.storySeq, 0);
        });
        server.mashup(Refs.of("MASHUP_SUBJECT_DELETE"), r -> withSubject(r, (u, sub) -> {
            if (!sub.userId.equals(u.userId)) {
                return false;
            }
            subjects.remove(sub);
            GalleryRoutes.Story s = GalleryRoutes.story(sub.storySeq);
            if (s != null) {
                s.subjectCount--;
            }
            return true;
        }));
        server.mashup(Refs.of("MASHUP_SUBJECT_LIKE"), r -> withSubject(r, (u, sub) -> {
            sub.likeCount++;
            return true;
        }));
        server.mashup(Refs.of("MASHUP_SUBJECT_DISLIKE"), r -> withSubject(r, (u, sub) -> {
            sub.dislikeCount++;
            return true;
        }));
        server.mashup(Refs.of("MASHUP_SUBJECT_REPORT"), r -> withSubject(r, (u, sub) -> {
            int type = r.data().optInt("reportType");
            reports.add(new JSONObject().put("userId", u.userId).put("storySeq", sub.storySeq)
                    .put("subjectSeq", sub.subjectSeq).put("reportType", type));
            NotificationRoutes.notify(sub.userId, NotificationRoutes.REPORTED_TEXT, GalleryRoutes.story(sub.storySeq).subject, sub.content, sub.storySeq, type);
            return true;
        }));
        RelayServer.Route done = r -> storyList(r, true);
        server.mashup(Refs.of("MASHUP_DONE_LIST"), done);
        server.mashup(Refs.of("MASHUP_DONE_LIST_REFRESH"), done);
        RelayServer.Route collection = r -> storyList(r, false);
        server.mashup(Refs.of("MASHUP_COLLECTION_LIST"), collection);
        server.mashup(Refs.of("MASHUP_COLLECTION_LIST_REFRESH"), collection);
        server.mashup(Refs.of("MASHUP_DONE_DELETE"), r -> {
            Accounts.User u = Accounts.of(r);
            if (u == null) {
                return RelayServer.Response.mashup(700, "Please log in.", null);
            }
            JSONArray seqs = r.data().optJSONArray("storySeqs");
            for (int i = 0; seqs != null && i < seqs.length(); i++) {
                doneDeleted.computeIfAbsent(u.userId, k -> ConcurrentHashMap.newKeySet()).add(seqs.getInt(i));
            }
            return RelayServer.Response.ok(new JSONObject());
        });
    }

    /** The story's photos with their owners, counts, the viewer's collected state and the selected subjects. */
    static RelayServer.Response galleryView(RelayServer.Request r) throws Exception {
        GalleryRoutes.Story s = GalleryRoutes.story(r.data().optInt("storySeq"));
        if (s == null) {
            return RelayServer.Response.mashup(777, "This story does not exist.", null);
        }
        Accounts.User u = Accounts.of(r);
        return RelayServer.Response.ok(new JSONObject().put("storySeq", s.storySeq).put("subject", s.subject)
                .put("likeCount", s.likeCount).put("dislikeCount", s.dislikeCount).put("subjectCount", s.subjectCount)
                .put("collected", u != null && GalleryRoutes.collectionOf(u.userId).contains(s.storySeq) ? 1 : 0)
                .put("imageList", images(s)).put("subjectList", selected(s.storySeq, u)));
    }

    static JSONArray images(GalleryRoutes.Story s) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < 4; i++) {
            JSONObject o = new JSONObject().put("imageSeq", s.imageSeqs[i]).put("imageURL", s.imageURLs[i])
                    .put("thumbnailURL", s.imageURLs[i]).put("createdDate", s.createdDate);
            list.put(withUser(o, s.userIds[i]));
        }
        return list;
    }

    /** Adds the user's id, nickname, pictures and country to a row. */
    static JSONObject withUser(JSONObject o, String userId) throws Exception {
        Accounts.User owner = Accounts.byId(userId);
        o.put("userId", userId);
        if (owner != null) {
            o.put("nickname", owner.nickname).put("profileURL", owner.profileURL)
                    .put("profileThumbnailURL", owner.profileURL).put("countryCode", owner.countryCode);
        }
        return o;
    }

    static JSONObject toJson(Subject sub, Accounts.User viewer) throws Exception {
        JSONObject o = new JSONObject().put("subjectSeq", sub.subjectSeq).put("content", sub.content)
                .put("createdDate", sub.createdDate).put("likeCount", sub.likeCount).put("dislikeCount", sub.dislikeCount)
                .put("isOwner", viewer != null && viewer.userId.equals(sub.userId) ? 1 : 0);
        return withUser(o, sub.userId);
    }

    /** The story's three most liked subjects that have likes. */
    static JSONArray selected(int storySeq, Accounts.User viewer) throws Exception {
        List<Subject> ranked = new ArrayList<>();
        for (Subject sub : subjects) {
            if (sub.storySeq == storySeq && sub.likeCount > 0) {
                ranked.add(sub);
            }
        }
        ranked.sort((a, b) -> b.likeCount - a.likeCount);
        JSONArray list = new JSONArray();
        for (int i = 0; i < Math.min(3, ranked.size()); i++) {
            list.put(toJson(ranked.get(i), viewer));
        }
        return list;
    }

    /** The selected subjects and one page of the latest ones, older than lastSeq. */
    static RelayServer.Response subjectList(RelayServer.Request r, int storySeq, int lastSeq) throws Exception {
        GalleryRoutes.Story s = GalleryRoutes.story(storySeq);
        if (s == null) {
            return RelayServer.Response.mashup(777, "This story does not exist.", null);
        }
        Accounts.User u = Accounts.of(r);
        int pageSize = r.data().optInt("pageSize", 20);
        JSONArray latest = new JSONArray();
        int last = lastSeq, more = 0;
        for (int i = subjects.size() - 1; i >= 0; i--) {
            Subject sub = subjects.get(i);
            if (sub.storySeq != storySeq || (lastSeq > 0 && sub.subjectSeq >= lastSeq)) {
                continue;
            }
            if (latest.length() == pageSize) {
                more = 1;
                break;
            }
            latest.put(toJson(sub, u));
            last = sub.subjectSeq;
        }
        JSONObject data = new JSONObject().put("storySeq", storySeq).put("subjectList", latest)
                .put("selectedSubjectList", selected(storySeq, u)).put("lastSeq", last).put("hasMore", more);
        if (r.data().optInt("mode") == 1) {
            data.put("imageList", images(s));
        }
        return RelayServer.Response.ok(data);
    }

    interface Action {
        boolean apply(Accounts.User u, Subject sub) throws Exception;
    }

    /** A signed-in user's action on the request's subject. */
    static RelayServer.Response withSubject(RelayServer.Request r, Action action) throws Exception {
        Accounts.User u = Accounts.of(r);
        if (u == null) {
            return RelayServer.Response.mashup(700, "Please log in.", null);
        }
        for (Subject sub : subjects) {
            if (sub.subjectSeq == r.data().optInt("subjectSeq") && action.apply(u, sub)) {
                return RelayServer.Response.ok(new JSONObject());
            }
        }
        return RelayServer.Response.mashup(777, "This subject does not exist.", null);
    }

    static boolean isDone(GalleryRoutes.Story s, String userId) {
        return stepOf(s, userId) > 0 && !doneDeleted.getOrDefault(userId, Set.of()).contains(s.storySeq);
    }

    static int stepOf(GalleryRoutes.Story s, String userId) {
        for (int i = 0; i < 4; i++) {
            if (userId != null && userId.equals(s.userIds[i])) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The stories a user took part in (done) or collected, newest first, with their profile counts. */
    static RelayServer.Response storyList(RelayServer.Request r, boolean done) throws Exception {
        JSONObject d = r.data();
        String owner = d.optString("userId");
        int pageSize = d.optInt("pageSize", 20), lastSeq = d.optInt("lastSeq");
        Accounts.User u = Accounts.of(r);
        Set<Integer> collected = GalleryRoutes.collectionOf(owner);
        int doneCount = 0, likeCount = 0, last = lastSeq, more = 0;
        JSONArray list = new JSONArray();
        for (int i = GalleryRoutes.stories.size() - 1; i >= 0; i--) {
            GalleryRoutes.Story s = GalleryRoutes.stories.get(i);
            if (isDone(s, owner)) {
                doneCount++;
                likeCount += s.likeCount;
            }
            if (!(done ? isDone(s, owner) : collected.contains(s.storySeq)) || (lastSeq > 0 && s.storySeq >= lastSeq)) {
                continue;
            }
            if (list.length() == pageSize) {
                more = 1;
                continue;
            }
            list.put(s.toJson(0).put("seq", s.storySeq).put("stepId", stepOf(s, owner))
                    .put("collected", u != null && GalleryRoutes.collectionOf(u.userId).contains(s.storySeq) ? 1 : 0));
            last = s.storySeq;
        }
        JSONObject profile = new JSONObject().put("doneCount", doneCount).put("collectionCount", collected.size()).put("likeCount", likeCount);
        return RelayServer.Response.ok(new JSONObject().put("storyList", list).put("lastSeq", last).put("hasMore", more)
                .put("isOwner", u != null && u.userId.equals(owner) ? 1 : 0).put("profile", profile));
    }
}
