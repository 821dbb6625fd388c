// Stand-in for the app's backend server, which can't be had: a small HTTP server (JDK httpserver + Gson)
// answering the doctor app's calls from in-memory state seeded from stubs/server/seed.json.
package yrtstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String EXPIRED = "账号已失效，请重新登录";

    private final HttpServer server;
    private final ExecutorService pool;
    final Store store;
    private final Api api;
    private final Pages pages;
    private final boolean log;

    private BackendServer(int port, String seedPath, boolean log) throws Exception {
        System.setProperty("java.awt.headless", "true");
        this.store = new Store(seedPath);
        this.api = new Api(store);
        this.pages = new Pages(store);
        this.log = log;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. Seed from -Dyrt.seed (default stubs/server/seed.json). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, System.getProperty("yrt.seed", "stubs/server/seed.json"),
                    Boolean.getBoolean("yrt.log"));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start backend stand-in: " + e, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to that phone (null if none), for in-process tests. */
    public String lastCode(String phone) {
        synchronized (store) { return store.lastSent.get(phone); }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        if (System.getProperty("yrt.log") == null) System.setProperty("yrt.log", "true");
        BackendServer s = start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + s.port());
    }

    // ------------------------------------------------------------------------------------------
    static final class Part { String name, filename, type; byte[] data; }

    static final class Req {
        String method, path, lower;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        String p(String k) {
            String v = params.get(k);
            return v == null ? null : v.trim();
        }
        String p(String k, String def) {
            String v = p(k);
            return v == null || v.isEmpty() ? def : v;
        }
        boolean has(String k) { String v = p(k); return v != null && !v.isEmpty() && !"null".equals(v); }
    }

    static final class Reply {
        int code = 200;
        String type;
        byte[] body;
        final Map<String, String> headers = new HashMap<>();
        static Reply json(int status, String msg, Object data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", status);
            m.put("msg", msg == null ? "" : msg);
            m.put("data", data);
            Reply r = new Reply();
            r.type = "application/json; charset=utf-8";
            r.body = GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
            return r;
        }
        static Reply ok(String msg, Object data) { return json(0, msg, data); }
        static Reply bytes(int code, String type, byte[] body) {
            Reply r = new Reply();
            r.code = code; r.type = type; r.body = body;
            return r;
        }
        static Reply html(String html) { return bytes(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)); }
    }

    /** A business error: answered as HTTP 200 with status 1 and this msg. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String msg) { super(msg, null, false, false); }
    }

    // ------------------------------------------------------------------------------------------
    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = null;
        try {
            req = parse(ex);
            synchronized (store) {
                reply = route(req);
            }
        } catch (Fail f) {
            reply = Reply.json(1, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(1, "服务器内部错误: " + e, null);
        }
        if (log) {
            System.out.println("[http] " + ex.getRequestMethod() + " " + (req == null ? ex.getRequestURI() : req.path)
                    + " " + (req == null ? "" : req.params.keySet()) + " -> " + reply.code + " "
                    + (reply.type != null && reply.type.startsWith("application/json")
                    ? abbreviate(new String(reply.body, StandardCharsets.UTF_8)) : reply.type + " " + reply.body.length + "B"));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.code, head ? -1 : reply.body.length);
        if (!head) {
            OutputStream os = ex.getResponseBody();
            os.write(reply.body);
            os.close();
        }
        ex.close();
    }

    private static String abbreviate(String s) { return s.length() > 160 ? s.substring(0, 160) + "…" : s; }

    private Reply route(Req r) {
        Api.Handler h = api.routes.get(r.lower);
        if (h != null) return h.handle(r);
        Reply page = pages.serve(r);
        if (page != null) return page;
        if (r.lower.startsWith("api/") || r.lower.isEmpty()) return Reply.json(1, "接口不存在: " + r.path, null);
        return Reply.bytes(404, "text/plain; charset=utf-8", ("not found: " + r.path).getBytes(StandardCharsets.UTF_8));
    }

    static String normalize(String rawPath) {
        String p = rawPath == null ? "" : rawPath;
        try { p = URLDecoder.decode(p.replace("+", "%2B"), "UTF-8"); } catch (Exception ignored) { }
        p = p.replaceAll("/{2,}", "/");
        while (p.endsWith("?") || (p.endsWith("/") && p.length() > 1)) p = p.substring(0, p.length() - 1);
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        java.net.URI u = ex.getRequestURI();
        // "//api/..." parses as an authority plus path: take the whole scheme-specific part instead
        String raw = u.getScheme() == null ? u.getRawSchemeSpecificPart() : u.getRawPath();
        if (raw != null && raw.indexOf('?') >= 0) raw = raw.substring(0, raw.indexOf('?'));
        r.path = normalize(raw);
        r.lower = r.path.toLowerCase(Locale.ROOT);
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(ct, body, r);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    try {
                        JsonObject o = new JsonParser().parse(text).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                            JsonElement v = e.getValue();
                            r.params.put(e.getKey(), v.isJsonNull() ? null
                                    : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    } catch (RuntimeException notJson) {
                        parseForm(text, r.params);
                    }
                } else {
                    parseForm(text, r.params);
                }
            }
        }
        return r;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null) return;
        while (s.startsWith("?")) s = s.substring(1);
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s; // the [H] stack sends values unencoded; keep them as they came
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    static void parseMultipart(String contentType, byte[] body, Req r) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) throw new Fail("multipart 请求缺少 boundary");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            else if (start < body.length && body[start] == '\n') start += 1;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int skip = 4;
            if (sep < 0 || sep > end) { sep = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start); skip = 2; }
            if (sep >= 0 && sep <= end) {
                String headers = new String(body, start, sep - start, StandardCharsets.UTF_8);
                Part part = new Part();
                for (String line : headers.split("\r?\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        Matcher nm = NAME.matcher(line);
                        if (nm.find()) part.name = nm.group(1);
                        Matcher fm = FILENAME.matcher(line);
                        if (fm.find()) part.filename = fm.group(1);
                    } else if (lower.startsWith("content-type:")) {
                        part.type = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                int from = sep + skip;
                part.data = new byte[Math.max(0, end - from)];
                System.arraycopy(body, from, part.data, 0, part.data.length);
                if (part.name != null) {
                    if (part.filename != null) r.files.put(part.name, part);
                    else r.params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
