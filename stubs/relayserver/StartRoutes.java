/*
 * Part of the backend server stand-in: what the app's start sends. GETINFO, push ("cuckoo")
 * registration, statistics, crash reports, the information pages (page/*.html) and the file store
 * the S3 stand-in uploads to.
 */
package relayserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class StartRoutes {
    /** The app version the server asks for at least, and the newest one. */
    public static volatile String baseVersion = "1.0.0";
    public static volatile String recentVersion = "1.0.0";
    /** Push registrations: device token to the options it registered with. */
    public static final Map<String, String> pushOptions = new ConcurrentHashMap<>();
    /** Statistics hits and crash reports as received. */
    public static final List<String> statistics = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> crashReports = new CopyOnWriteArrayList<>();
    /** Uploaded files by their path under s3/. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StartRoutes() {
    }

    static void register(RelayServer server) {
        server.mashup(Refs.of("GETINFO"), StartRoutes::info);
        server.path(Refs.of("OPENAPI_CUCKOO") + Refs.of("OPENAPI_CUCKOO_REG"), r -> {
            pushOptions.put(r.param("TOKEN"), r.param("APP_OPTIONS") == null ? "" : r.param("APP_OPTIONS"));
            return RelayServer.Response.text("100");
        });
        server.path(Refs.of("OPENAPI_CUCKOO") + Refs.of("OPENAPI_CUCKOO_UNREG"), r -> {
            pushOptions.remove(r.param("TOKEN"));
            return RelayServer.Response.text("100");
        });
        RelayServer.Route stat = r -> {
            statistics.add(r.path + " " + r.param("st_param"));
            return RelayServer.Response.text("OK");
        };
        server.path(Refs.of("MASHUP_STATISTICS_DOWNLOAD"), stat);
        server.path(Refs.of("MASHUP_STATISTICS_UPDATE"), stat);
        server.mashup(Refs.of("MASHUP_STATISTICS_DUMMY"), stat);
        server.path("crash", r -> {
            crashReports.add(r.params);
            return RelayServer.Response.text("OK");
        });
        server.path("page", r -> {
            java.nio.file.Path page = java.nio.file.Paths.get("stubs/relayserver" + r.path + ".html");
            return java.nio.file.Files.isRegularFile(page)
                    ? new RelayServer.Response(200, "text/html; charset=utf-8", java.nio.file.Files.readAllBytes(page))
                    : new RelayServer.Response(404, "text/plain", new byte[0]);
        });
        server.path("s3", r -> {
            String key = r.path.substring("/s3/".length());
            // Any PUT is stored with no signature or credential check, and every GET answers
            // image/jpeg; Amazon S3 verifies the request signature and returns the content type
            // the object was stored with.
            if ("PUT".equals(r.method)) {
                files.put(key, r.body);
                return RelayServer.Response.text("");
            }
            byte[] f = files.get(key);
            return f == null ? new RelayServer.Response(404, "text/plain", new byte[0])
                    : new RelayServer.Response(200, "image/jpeg", f);
        });
    }

    /** GETINFO: the user the request is signed for (none for a visitor) and the app settings. */
    static RelayServer.Response info(RelayServer.Request r) throws Exception {
        JSONObject data = new JSONObject()
                .put("appUpdate", new JSONObject().put("recentVer", recentVersion).put("baseVer", baseVersion).put("testMode", "0"))
                .put("appLink", new JSONObject().put("termsOfUse", "http://localhost:" + RelayServer.PORT + "/page/terms")
                        .put("privacyPolicies", "http://localhost:" + RelayServer.PORT + "/page/privacy")
                        .put("privacyPoliciesTable", "http://localhost:" + RelayServer.PORT + "/page/privacy-table")
                        .put("openSourceInfo", "http://localhost:" + RelayServer.PORT + "/page/open-source")
                        .put("userGuide", "http://localhost:" + RelayServer.PORT + "/page/guide"))
                .put("appParameter", new JSONObject().put("itemPerPage", "20").put("dummyStat", "0"))
                .put("notificationCount", new JSONObject().put("newNotificationCount", 0).put("newDoingCount", 0).put("newDoneCount", 0));
        Accounts.User u = Accounts.of(r);
        if (u != null) {
            data.put("userInfo", userInfo(u));
            JSONObject since = r.data();
            int notifications = 0, done = 0;
            for (JSONObject n : NotificationRoutes.notifications.getOrDefault(u.userId, java.util.Collections.emptyList())) {
                notifications += n.getLong("createdDate") > since.optLong("notificationLatestActionTime") ? 1 : 0;
            }
            for (GalleryRoutes.Story s : GalleryRoutes.stories) {
                done += java.util.Arrays.asList(s.userIds).contains(u.userId) && s.createdDate > since.optLong("doneLatestActionTime") ? 1 : 0;
            }
            data.getJSONObject("notificationCount").put("newNotificationCount", notifications).put("newDoneCount", done);
        }
        return RelayServer.Response.ok(data);
    }

    /** The app's UserInfo of an account. */
    public static JSONObject userInfo(Accounts.User u) throws Exception {
        return new JSONObject().put("userId", u.userId).put("nickname", u.nickname).put("email", u.email)
                .put("profileURL", u.profileURL).put("profileThumbnailURL", u.profileURL).put("countryCode", u.countryCode);
    }
}
