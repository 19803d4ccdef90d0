// Stand-in server replacing the wallet's remote REST backend (the app's *Api interfaces and
// api.ApiService), for runs and tests.
package walletservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers JSON calls under /mobile/ on 127.0.0.1 from its own data ({@link WalletData}), in memory.
 * Each route is a method and a path relative to the base URL, as the app's Retrofit interfaces name
 * them; the route classes register theirs. A bearer token identifies the user where a route asks
 * for one. Refusals carry an ErrorResponse body ({"errors":[{"error","message","tag"}]}).
 */
public class WalletServer {
    static final String BASE = "/mobile/";
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    /** One route's work: the reply to a call. */
    public interface Route {
        Reply handle(Call call);
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    public final WalletData data = new WalletData();
    private volatile boolean serving = true;

    private WalletServer(int port) throws IOException {
        AppRoutes.register(this);
        WalletRoutes.register(this);
        LoginRoutes.register(this);
        TransactionsRoutes.register(this);
        FamilyRoutes.register(this);
        IdentificationRoutes.register(this);
        FacilityRoutes.register(this);
        CardsRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    /** Starts a server with a fresh data set; port 0 picks any free port. */
    public static WalletServer start(int port) {
        try {
            return new WalletServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start WalletServer on port " + port, e);
        }
    }

    /** The base URL of the app's Retrofit: every path of the app is relative to it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether the service is in operation; out of it, every call is refused with 503 (maintenance). */
    public void setServing(boolean serving) {
        this.serving = serving;
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** The route whose path has a {name} for each segment that the call's path has there (any text). */
    private Route pattern(String call) {
        for (Map.Entry<String, Route> route : routes.entrySet()) {
            if (route.getKey().contains("{") && call.matches(route.getKey().replaceAll("\\{[^}]*}", "[^/]*"))) {
                return route.getValue();
            }
        }
        return null;
    }

    public static void main(String[] args) throws InterruptedException {
        WalletServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Wallet backend stand-in at " + s.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            String path = exchange.getRequestURI().getRawPath().substring(BASE.length());
            path = URLDecoder.decode(path, StandardCharsets.UTF_8.name()).trim();
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) route = pattern(exchange.getRequestMethod() + " " + path);
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!serving) {
                reply = Reply.error(503, "maintenance", "Servis je trenutno u pripremi. Pokušajte kasnije.");
            } else if (route == null) {
                reply = Reply.error(404, "not_found", "Nepoznat zahtev: " + path);
            } else {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                boolean json = !body.isEmpty() && (type == null || type.contains("json"));
                reply = route.handle(new Call(this, exchange, json ? JSON.fromJson(body) : null, body));
            }
        } catch (Refusal refusal) {
            reply = refusal.reply;
        } catch (RuntimeException e) {
            reply = Reply.error(400, "bad_request", String.valueOf(e.getMessage()));
        }
        byte[] bytes = JSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One call: its query, its JSON body and its user. */
    public static class Call {
        private final WalletServer server;
        private final HttpExchange exchange;
        final Object body;
        /** The body as sent (such as a multipart form). */
        final String raw;

        Call(WalletServer server, HttpExchange exchange, Object body, String raw) {
            this.server = server;
            this.exchange = exchange;
            this.body = body;
            this.raw = raw;
        }

        WalletData data() {
            return server.data;
        }

        String query(String name) {
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw == null) return null;
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                }
            }
            return null;
        }

        /** A segment of the path (under the base), from 0. */
        String segment(int index) {
            return exchange.getRequestURI().getPath().substring(BASE.length()).split("/", -1)[index];
        }

        /** A field of the JSON body, or null. */
        Object field(String name) {
            return body instanceof Map ? ((Map<?, ?>) body).get(name) : null;
        }

        String text(String name) {
            Object value = field(name);
            return value == null ? null : value instanceof Double && ((Double) value) % 1 == 0
                    ? String.valueOf(((Double) value).longValue()) : value.toString();
        }

        /** The user whose token the call carries; without one the call is refused with 401. */
        WalletData.User user() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            WalletData.User user = header == null || !header.startsWith("Bearer ")
                    ? null : server.data.userByToken(header.substring(7));
            if (user == null) throw new Refusal(Reply.error(401, "unauthorized", "Sesija je istekla!"));
            return user;
        }
    }

    /** A status and a JSON body (maps, lists, strings, numbers, booleans). */
    public static class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        static Reply ok(Object body) {
            return new Reply(200, body);
        }

        /** A MessageResponse. */
        static Reply message(String message) {
            return ok(map("message", message, "valid", true));
        }

        static Reply error(int status, String error, String message) {
            return new Reply(status, map("errors", List.of(map("error", error, "message", message, "tag", error))));
        }
    }

    /** Thrown by a route to refuse the call with a reply. */
    public static class Refusal extends RuntimeException {
        final Reply reply;

        Refusal(int status, String error, String message) {
            this(Reply.error(status, error, message));
        }

        Refusal(Reply reply) {
            super(reply.body.toString());
            this.reply = reply;
        }
    }

    /** A JSON object from keys and values, in order. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
