/*
 * Stand-in for the app's backend server (mashup, OAuth account, push "cuckoo" registration,
 * statistics, crash reports and the uploaded image files). Not the real service: an HTTP server
 * on one localhost port whose state lives in memory; every answer is computed from that state.
 * The app reaches it through the string resources OPEN_HOST_DOMAIN_SSL(_DEV) and
 * OAUTH_HOST_DOMAIN_SSL. Each area registers its routes from its own class (see the Route users).
 */
package relayserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class RelayServer {
    public static final int PORT = 18080;

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String key) {
            return params.get(key);
        }

        /** The mashup "data" form field as JSON ({} when absent). */
        public JSONObject data() {
            try {
                String d = params.get("data");
                return d == null || d.isEmpty() ? new JSONObject() : new JSONObject(d);
            } catch (Exception e) {
                return new JSONObject();
            }
        }

        /** The OAuth token the request was signed with: the Authorization header or the query. */
        public String token() {
            String auth = headers.get("authorization");
            if (auth != null) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("oauth_token=\"([^\"]*)\"").matcher(auth);
                if (m.find()) {
                    return URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
                }
            }
            return params.get("oauth_token");
        }
    }

    /** An answer: status, content type and body. */
    public static final class Response {
        final int status;
        final String type;
        final byte[] body;

        public Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Response text(String s) {
            return new Response(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        /** The mashup wrapper {code, message, data}. */
        public static Response mashup(int code, String message, Object data) {
            try {
                JSONObject o = new JSONObject().put("code", code).put("message", message);
                if (data != null) {
                    o.put("data", data);
                }
                return new Response(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public static Response ok(Object data) {
            return mashup(200, "OK", data);
        }
    }

    public interface Route {
        Response handle(Request request) throws Exception;
    }

    private static RelayServer running;

    /** Mashup refs (the path after "mashup/") and other paths, each with its handler. */
    final Map<String, Route> mashup = new ConcurrentHashMap<>();
    final Map<String, Route> paths = new ConcurrentHashMap<>();
    /** Every request received, in order. */
    public final List<Request> received = new CopyOnWriteArrayList<>();
    private final HttpServer http;

    private RelayServer(int port) throws IOException {
        http = bind(port);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        StartRoutes.register(this);
        AccountRoutes.register(this);
        GalleryRoutes.register(this);
        RelayRoutes.register(this);
        StoryRoutes.register(this);
        NotificationRoutes.register(this);
        http.start();
    }

    /** Binds the port, waiting while another run on this machine holds it. */
    private static HttpServer bind(int port) throws IOException {
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress("localhost", port), 0);
            } catch (java.net.BindException e) {
                if (i == 3000) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    /** Starts the server, or gives the running one. */
    public static synchronized RelayServer start() throws IOException {
        if (running == null) {
            running = new RelayServer(PORT);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public void mashup(String ref, Route route) {
        mashup.put(ref, route);
    }

    public void path(String path, Route route) {
        paths.put(path, route);
    }

    /** The requests received so far under one mashup ref or path. */
    public int count(String refOrPath) {
        int n = 0;
        for (Request r : received) {
            if (r.path.equals("/" + refOrPath) || r.path.equals("/mashup/" + refOrPath)) {
                n++;
            }
        }
        return n;
    }

    private void serve(HttpExchange ex) throws IOException {
        Response res;
        try {
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath());
            parse(ex.getRequestURI().getRawQuery(), req.params);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            req.body = readAll(ex.getRequestBody());
            String type = req.headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(req.body, StandardCharsets.UTF_8), req.params);
            }
            received.add(req);
            res = route(req);
        } catch (SecurityException e) {
            res = new Response(400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            res = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        // No kept-alive connections: the server drops idle ones, and a client reusing one fails its PUT.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private Response route(Request req) throws Exception {
        String p = req.path.startsWith("/") ? req.path.substring(1) : req.path;
        if (p.startsWith("mashup/") && mashup.containsKey(p.substring(7))) {
            return mashup.get(p.substring(7)).handle(req);
        }
        for (Map.Entry<String, Route> e : paths.entrySet()) {
            if (p.equals(e.getKey()) || p.startsWith(e.getKey() + "/")) {
                return e.getValue().handle(req);
            }
        }
        return new Response(404, "text/plain", ("no route " + p).getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
