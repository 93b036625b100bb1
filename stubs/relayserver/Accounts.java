/*
 * Part of the backend server stand-in: its users and their OAuth tokens, in memory. A request
 * belongs to the user whose token signed it.
 */
package relayserver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Accounts {
    /** One account. */
    public static final class User {
        public final String userId;
        public String email;
        public String password;
        public String nickname;
        public String countryCode;
        public String profileURL = "";
        /** "email", "FB" or "GP". */
        public String type = "email";
        /** The Facebook / Google id of a social account. */
        public String socialId;
        public String token;
        public String tokenSecret;

        User(String userId) {
            this.userId = userId;
        }
    }

    private static final Map<String, User> byId = new ConcurrentHashMap<>();
    private static int nextId = 1000;

    private Accounts() {
    }

    /** Makes an account and gives it a fresh token. */
    public static synchronized User create(String email, String password, String nickname, String countryCode) {
        User u = new User(String.valueOf(nextId++));
        u.email = email;
        u.password = password;
        u.nickname = nickname;
        u.countryCode = countryCode;
        issueToken(u);
        byId.put(u.userId, u);
        return u;
    }

    public static void issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.tokenSecret = UUID.randomUUID().toString().replace("-", "");
    }

    /** The user whose token signed the request, or null for a visitor; a token no account holds is refused. */
    public static User of(RelayServer.Request r) {
        User u = signer(r);
        if (u == null && r.token() != null && !r.token().isEmpty()) {
            throw new SecurityException("Invalid access token");
        }
        return u;
    }

    /** The user whose token signed the request, or null. */
    static User signer(RelayServer.Request r) {
        String token = r.token();
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : byId.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public static User byId(String userId) {
        return userId == null ? null : byId.get(userId);
    }

    public static User byEmail(String email) {
        for (User u : byId.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    public static Iterable<User> all() {
        return byId.values();
    }

    public static void delete(User u) {
        byId.remove(u.userId);
    }
}
