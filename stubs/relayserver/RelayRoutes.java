/*
 * Part of the backend server stand-in: the relay: seeds, stories and their steps, assignment, pass, S3 info, seed and assign sends, the doing list.
 * A story in progress holds its photos in step order; its fourth photo finishes it into GalleryRoutes.
 */
package relayserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RelayRoutes {
    static final String BUCKET = "relaypix";
    static final String FILES = "http://localhost:" + RelayServer.PORT + "/s3/";

    /** A story in progress: its photos (the app's Image rows) and who holds its next step until when. */
    public static final class Doing {
        public final int seq = nextStorySeq.getAndIncrement();
        public final List<JSONObject> images = new CopyOnWriteArrayList<>();
        public volatile String assignee;
        public volatile long dueDate;
        public final Set<String> passedBy = ConcurrentHashMap.newKeySet();

        int stepOf(String userId) {
            for (int i = 0; i < images.size(); i++) {
                if (userId.equals(images.get(i).optString("userId", null))) {
                    return i + 1;
                }
            }
            return 0;
        }
    }

    /** The seeds: plain one-colour pictures in the file store. */
    public static final List<JSONObject> seeds = new CopyOnWriteArrayList<>();
    /** Stories in progress, oldest first. */
    public static final List<Doing> doings = new CopyOnWriteArrayList<>();
    /** Image reports from the assigned photo viewer: reporter userId, imageSeq, reportType. */
    public static final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    /** How long an assigned user has for the next step. */
    public static volatile long assignMillis = 60 * 60 * 1000L;
    static final AtomicInteger nextStorySeq = new AtomicInteger(1000);
    static final AtomicInteger nextImageSeq = new AtomicInteger(1);

    private RelayRoutes() {
    }

    static void register(RelayServer server) throws java.io.IOException {
        try {
            if (seeds.isEmpty()) addSeeds();
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        registerRoutes(server);
    }

    static void addSeeds() throws Exception {
        int[] colours = {0xE8663D, 0x1B6F86, 0x7CB342, 0xFDD835, 0x8E24AA, 0x6D4C41};
        for (int c : colours) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, c);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            int seq = nextImageSeq.getAndIncrement();
            StartRoutes.files.put("seed/" + seq + ".png", out.toByteArray());
            seeds.add(image(seq, FILES + "seed/" + seq + ".png", null));
        }
    }

    static void registerRoutes(RelayServer server) {
        server.mashup(Refs.of("MASHUP_RELAY_GET_SEED_LIST"), r -> signedIn(r, u -> {
            int lastSeq = r.data().optInt("lastSeq"), pageSize = r.data().optInt("pageSize", 300);
            JSONArray list = new JSONArray();
            for (JSONObject s : seeds) {
                if (s.getInt("imageSeq") > lastSeq && list.length() < pageSize) {
                    list.put(new JSONObject().put("imageSeq", s.get("imageSeq")).put("imageURL", s.get("imageURL")).put("thumbnailURL", s.get("thumbnailURL")));
                }
            }
            return RelayServer.Response.ok(new JSONObject().put("seedList", list));
        }));
        // Visitors get credentials too: the sign-up screen uploads its profile photo before the account exists.
        server.mashup(Refs.of("MASHUP_S3_INFO"), r -> RelayServer.Response.ok(new JSONObject()
                .put("bucketName", BUCKET).put("folderName", Accounts.of(r) == null ? "profile" : "u" + Accounts.of(r).userId).put("fileName", UUID.randomUUID() + ".jpg")
                .put("credentials", new JSONObject().put("accessKeyId", UUID.randomUUID().toString()).put("secretAccessKey", UUID.randomUUID().toString())
                        .put("sessionToken", UUID.randomUUID().toString()).put("expiration", String.valueOf(System.currentTimeMillis() + 900000)))));
        server.mashup(Refs.of("MASHUP_SEED_SEND"), r -> signedIn(r, u -> {
            JSONObject seed = null;
            for (JSONObject s : seeds) {
                seed = s.getInt("imageSeq") == r.data().optInt("seedSeq") ? s : seed;
            }
            JSONObject photo = uploaded(r.data().optString("imageUrl"), u);
            if (seed == null || photo == null) {
                return RelayServer.Response.mashup(777, "The photo could not be found.", null);
            }
            Doing d = new Doing();
            d.images.add(image(seed.getInt("imageSeq"), seed.getString("imageURL"), null));
            d.images.add(photo);
            doings.add(d);
            return RelayServer.Response.ok(new JSONObject().put("doingStorySeq", d.seq));
        }));
        server.mashup(Refs.of("MASHUP_RELAY_ASSIGN"), r -> signedIn(r, u -> assign(u)));
        server.mashup(Refs.of("MASHUP_RELAY_PASS"), r -> signedIn(r, u -> {
            Doing d = doing(r.data().optInt("doingStorySeq"));
            if (d != null && u.userId.equals(d.assignee)) {
                d.assignee = null;
                d.passedBy.add(u.userId);
            }
            return assign(u);
        }));
        server.mashup(Refs.of("MASHUP_ASSIGN_SEND"), r -> signedIn(r, u -> {
            Doing d = doing(r.data().optInt("doingStorySeq"));
            if (d == null || !u.userId.equals(d.assignee) || d.images.size() + 1 != r.data().optInt("stepId")) {
                return RelayServer.Response.mashup(777, "This story is not assigned to you.", null);
            }
            if (System.currentTimeMillis() > d.dueDate) {
                return RelayServer.Response.mashup(777, "E2101 The time for this step is over.", null);
            }
            JSONObject photo = uploaded(r.data().optString("imageUrl"), u);
            if (photo == null) {
                return RelayServer.Response.mashup(777, "The photo could not be found.", null);
            }
            d.images.add(photo);
            d.assignee = null;
            if (d.images.size() == 4) {
                doings.remove(d);
                int[] seqs = new int[4];
                String[] urls = new String[4], users = new String[4];
                for (int i = 0; i < 4; i++) {
                    seqs[i] = d.images.get(i).getInt("imageSeq");
                    urls[i] = d.images.get(i).getString("imageURL");
                    users[i] = d.images.get(i).optString("userId", null);
                }
                GalleryRoutes.finish(d.seq, "", seqs, urls, users);
                for (String user : new java.util.LinkedHashSet<>(java.util.Arrays.asList(users))) {
                    if (user != null) {
                        NotificationRoutes.notify(user, NotificationRoutes.STORY_DONE, "Your story " + d.seq + " is done.", "", d.seq, 0);
                    }
                }
            }
            return RelayServer.Response.ok(new JSONObject().put("doingStorySeq", d.seq).put("stepId", d.images.size()));
        }));
        server.mashup(Refs.of("MASHUP_DOING_LIST"), r -> signedIn(r, u -> {
            int lastSeq = r.data().optInt("lastSeq"), pageSize = r.data().optInt("pageSize", 10), more = 0, last = lastSeq;
            JSONArray list = new JSONArray();
            for (int i = doings.size() - 1; i >= 0; i--) {
                Doing d = doings.get(i);
                if (d.stepOf(u.userId) == 0 || (lastSeq > 0 && d.seq >= lastSeq)) {
                    continue;
                }
                if (list.length() == pageSize) {
                    more = 1;
                    break;
                }
                JSONObject row = new JSONObject().put("myStorySeq", d.seq).put("doingStorySeq", d.seq).put("stepId", d.stepOf(u.userId));
                for (int k = 0; k < d.images.size(); k++) {
                    JSONObject img = d.images.get(k);
                    row.put("imageSeq" + (k + 1), img.get("imageSeq")).put("imageURL" + (k + 1), img.get("imageURL"))
                            .put("thumbnailURL" + (k + 1), img.get("thumbnailURL")).put("createdDate" + (k + 1), img.get("createdDate"));
                }
                list.put(row);
                last = d.seq;
            }
            return RelayServer.Response.ok(new JSONObject().put("doingList", list).put("lastSeq", last).put("hasMore", more));
        }));
        server.mashup(Refs.of("MASHUP_DOING_VIEW"), r -> signedIn(r, u -> {
            Doing d = doing(r.data().optInt("doingStorySeq"));
            if (d == null) {
                return RelayServer.Response.mashup(777, "This story does not exist.", null);
            }
            JSONArray list = new JSONArray();
            for (JSONObject img : d.images) {
                list.put(StoryRoutes.withUser(new JSONObject(img.toString()), img.optString("userId", null)));
            }
            return RelayServer.Response.ok(new JSONObject().put("doingStorySeq", d.seq).put("imageList", list));
        }));
        server.mashup(Refs.of("MASHUP_DOING_REPORT"), r -> signedIn(r, u -> {
            reports.add(new JSONObject().put("userId", u.userId).put("imageSeq", r.data().optInt("imageSeq")).put("reportType", r.data().optInt("reportType")));
            return RelayServer.Response.ok(new JSONObject());
        }));
    }

    /** A story begun from a seed with one photo (a seed picture) by each user given, in step order. */
    public static Doing begin(String... userIds) throws Exception {
        Doing d = new Doing();
        d.images.add(image(seeds.get(0).getInt("imageSeq"), seeds.get(0).getString("imageURL"), null));
        for (String u : userIds) {
            d.images.add(image(nextImageSeq.getAndIncrement() + 10000, seeds.get(1).getString("imageURL"), u));
        }
        doings.add(d);
        return d;
    }

    interface UserRoute {
        RelayServer.Response handle(Accounts.User u) throws Exception;
    }

    static RelayServer.Response signedIn(RelayServer.Request r, UserRoute route) throws Exception {
        Accounts.User u = Accounts.of(r);
        return u == null ? RelayServer.Response.mashup(700, "Please log in.", null) : route.handle(u);
    }

    static JSONObject image(int seq, String url, String userId) throws Exception {
        return new JSONObject().put("imageSeq", seq).put("imageURL", url).put("thumbnailURL", url)
                .put("userId", userId).put("createdDate", System.currentTimeMillis());
    }

    /** The user's uploaded file "/folder/file" as a new photo, or null when the file store lacks it. */
    static JSONObject uploaded(String path, Accounts.User u) throws Exception {
        String key = BUCKET + path;
        return StartRoutes.files.containsKey(key) ? image(nextImageSeq.getAndIncrement() + 10000, FILES + key, u.userId) : null;
    }

    static Doing doing(int seq) {
        for (Doing d : doings) {
            if (d.seq == seq) {
                return d;
            }
        }
        return null;
    }

    /** The user's assignment: the one still running, else the oldest open story they have no part in and did not pass. */
    static RelayServer.Response assign(Accounts.User u) throws Exception {
        long now = System.currentTimeMillis();
        Doing found = null;
        for (Doing d : doings) {
            if (u.userId.equals(d.assignee) && d.dueDate > now) {
                found = d;
            }
        }
        for (int i = 0; found == null && i < doings.size(); i++) {
            Doing d = doings.get(i);
            if (d.stepOf(u.userId) == 0 && !d.passedBy.contains(u.userId) && (d.assignee == null || d.dueDate <= now)) {
                found = d;
                d.assignee = u.userId;
                d.dueDate = now + assignMillis;
            }
        }
        if (found == null) {
            return RelayServer.Response.mashup(777, "There is no story to relay now.", null);
        }
        JSONObject a = new JSONObject().put("assignSeq", found.seq).put("stepId", found.images.size() + 1).put("isGet", 1)
                .put("doingStorySeq", found.seq).put("dueDate", found.dueDate);
        for (int k = 0; k < found.images.size(); k++) {
            JSONObject img = found.images.get(k);
            a.put("imageSeq" + (k + 1), img.get("imageSeq")).put("imageURL" + (k + 1), img.get("imageURL"))
                    .put("thumbnailURL" + (k + 1), img.get("thumbnailURL")).put("createdDate" + (k + 1), img.get("createdDate"));
        }
        return RelayServer.Response.ok(a);
    }
}
