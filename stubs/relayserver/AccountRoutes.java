/*
 * Part of the backend server stand-in: the account endpoints (OAuth login, social auth, register, logout, delete, find user/password, set password, public key, user info, country by IP, ADD_USER, UPDATE_USER).
 * OAuth answers are a token ("oauth_token=..&oauth_token_secret=..") or XML with result and
 * client_msg; passwords and social auth keys arrive RSA-encrypted (hex) with the key served here.
 */
package relayserver;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import org.json.JSONObject;

public final class AccountRoutes {
    /** The server's RSA key pair and its version (the app's rsa_ver): a new pair, a new version. */
    static final KeyPair KEYS;
    static final String KEY_VERSION;
    /** The country the server places every client in (all of them come from this machine). */
    public static volatile String clientCountry = "US";
    /** Addresses a password reset mail was sent to. */
    public static final List<String> resetMails = new CopyOnWriteArrayList<>();

    static {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(new java.security.spec.RSAKeyGenParameterSpec(1024, BigInteger.valueOf(65537)));
            KEYS = g.generateKeyPair();
            KEY_VERSION = "k" + Integer.toHexString(KEYS.getPublic().hashCode());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private AccountRoutes() {
    }

    static void register(RelayServer server) {
        server.path(Refs.of("OPENAPI_SET_PUBLICKEY"), r -> xml("000", "", "chk", r.param("chk"), "ver", KEY_VERSION,
                "key", ((RSAPublicKey) KEYS.getPublic()).getModulus().toString(16).toUpperCase()));
        server.path(Refs.of("OAUTH_LOGIN"), r -> {
            if (!KEY_VERSION.equals(r.param("rsa_ver"))) {
                return xml("1307", "The key has changed.");
            }
            Accounts.User u = Accounts.byEmail(r.param("id"));
            if (u == null || u.password == null || !u.password.equals(password(r.param("pwd")))) {
                return xml("1301", "Wrong email or password.");
            }
            Accounts.issueToken(u);
            return token(u);
        });
        server.path(Refs.of("OPENAPI_FIND_USER"), r -> Accounts.byEmail(r.param("email")) == null ? xml("000", "")
                : xml("1405", "This email is already registered."));
        server.path(Refs.of("OAUTH_SOCIAL_AUTH"), r -> {
            String[] social = social(r.param("social_info"));
            if (social == null) {
                return xml("1307", "The key has changed.");
            }
            Accounts.User u = bySocialId(r.param("type"), social[1]);
            if (u == null) {
                return xml("1419", "Not registered yet.");
            }
            Accounts.issueToken(u);
            return token(u);
        });
        server.path(Refs.of("OAUTH_SOCIAL_REGISTER"), r -> {
            String type = r.param("type");
            String[] social = "email".equals(type) ? null : social(r.param("social_info"));
            String pwd = r.param("pwd") == null ? null : password(r.param("pwd"));
            if (!KEY_VERSION.equals(r.param("rsa_ver")) || ("email".equals(type) ? pwd == null : social == null)) {
                return xml("1307", "The key has changed.");
            }
            if (Accounts.byEmail(r.param("email")) != null || social != null && bySocialId(type, social[1]) != null) {
                return xml("1405", "This account is already registered.");
            }
            Accounts.User u = Accounts.create(r.param("email"), pwd, r.param("cust_nm"), r.param("stats_country_cd"));
            u.type = type;
            u.socialId = social == null ? null : social[1];
            return token(u);
        });
        server.path(Refs.of("OAUTH_LOGOUT"), r -> signedOut(r, false));
        server.path(Refs.of("OAUTH_ACCOUNT_DELETE"), r -> signedOut(r, true));
        server.path(Refs.of("OPENAPI_FIND_PASSWORD"), r -> {
            Accounts.User u = Accounts.byEmail(r.param("id"));
            if (u == null || !"email".equals(u.type)) {
                return xml("1301", "No account uses this email.");
            }
            resetMails.add(u.email);
            return xml("000", "We sent a password reset mail to " + u.email + ".");
        });
        server.path(Refs.of("OPENAPI_SET_PASSWORD"), r -> {
            Accounts.User u = Accounts.of(r);
            if (!KEY_VERSION.equals(r.param("rsa_ver"))) {
                return xml("1307", "The key has changed.");
            }
            if (u == null || u.password == null || !u.password.equals(password(r.param("pwd")))) {
                return xml("1301", "Wrong password.");
            }
            u.password = password(r.param("new_pwd"));
            return xml("000", "");
        });
        server.path(Refs.of("OPENAPI_GET_INFO"), r -> {
            Accounts.User u = Accounts.of(r);
            return u == null ? xml("1301", "Please log in.") : xml("000", "", "email", u.email);
        });
        server.path(Refs.of("OPENAPI_GET_COUNTRY_BY_IP"), r -> xml("000", "", "stats_country_cd", clientCountry,
                "stats_country_collect_type", "IP"));
        server.mashup(Refs.of("ADD_USER"), r -> {
            Accounts.User u = Accounts.of(r);
            if (u == null) {
                return RelayServer.Response.mashup(700, "Please log in.", null);
            }
            JSONObject d = r.data();
            for (Accounts.User o : Accounts.all()) {
                if (o != u && o.nickname != null && o.nickname.equalsIgnoreCase(d.optString("nickname"))) {
                    return RelayServer.Response.mashup(777, "This nickname is already in use.", null);
                }
            }
            u.nickname = d.optString("nickname");
            return updated(u, d);
        });
        server.mashup(Refs.of("UPDATE_USER"), r -> {
            Accounts.User u = Accounts.of(r);
            return u == null ? RelayServer.Response.mashup(700, "Please log in.", null) : updated(u, r.data());
        });
    }

    private static RelayServer.Response updated(Accounts.User u, JSONObject d) throws Exception {
        if (!d.optString("imageUrl").isEmpty()) {
            String url = d.optString("imageUrl");
            u.profileURL = url.startsWith("/") ? RelayRoutes.FILES + RelayRoutes.BUCKET + url : url;
        }
        if (!d.optString("countryCode").isEmpty()) {
            u.countryCode = d.optString("countryCode");
        }
        return RelayServer.Response.ok(StartRoutes.userInfo(u));
    }

    /** Logout (the token ends) or account delete, answered "return=true&..". */
    private static RelayServer.Response signedOut(RelayServer.Request r, boolean delete) {
        Accounts.User u = Accounts.signer(r);
        if (u == null) {
            // A logout without a live session has nothing left to end.
            return RelayServer.Response.text("return=" + !delete + "&id=");
        }
        if (delete) {
            Accounts.delete(u);
        }
        u.token = null;
        return RelayServer.Response.text("return=true&id=" + u.userId);
    }

    private static Accounts.User bySocialId(String type, String socialId) {
        for (Accounts.User u : Accounts.all()) {
            if (type.equals(u.type) && socialId.equals(u.socialId)) {
                return u;
            }
        }
        return null;
    }

    /** "token:T|^|social_email_id_flag:F|^|authkey:K" to the decrypted auth key "app key;social id;email". */
    private static String[] social(String info) {
        String key = info == null ? "" : info.substring(info.indexOf("authkey:") + 8);
        String plain = decrypt(key);
        return plain == null ? null : plain.split(";", 3);
    }

    /** The password of "<time>|^|password". */
    private static String password(String hex) {
        String plain = decrypt(hex);
        return plain == null ? null : plain.substring(plain.indexOf("|^|") + 3);
    }

    private static String decrypt(String hex) {
        try {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            return new String(c.doFinal(b), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static RelayServer.Response token(Accounts.User u) {
        return RelayServer.Response.text("oauth_token=" + u.token + "&oauth_token_secret=" + u.tokenSecret);
    }

    /** The XML answer: result, client_msg and more name/value pairs. */
    private static RelayServer.Response xml(String result, String message, String... more) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ResultInfo><result>")
                .append(result).append("</result><client_msg>").append(esc(message)).append("</client_msg>");
        for (int i = 0; i < more.length; i += 2) {
            sb.append('<').append(more[i]).append('>').append(esc(more[i + 1])).append("</").append(more[i]).append('>');
        }
        return new RelayServer.Response(200, "text/xml; charset=utf-8",
                sb.append("</ResultInfo>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
