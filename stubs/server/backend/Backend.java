/*
 * Backend: a small working replacement of the app's backend (com.bravivo.lggs), for the tests and the start command.
 * The real server can't be had. This one serves, on 127.0.0.1, the token endpoint (port 8088, POST /OAuth/Token),
 * the data API (port 8090, POST /api/{EventData,DeviceData,VehicleData,SystemData,AppVersion}, dispatched on
 * methodName by Methods), file GETs (port 8090, GET /api/File/<name>: uploads and the pictures/APK the store names),
 * the WebSocket (port 6070, PushServer) and the vehicles' devices' entry (port 8090, POST /device/..., DeviceFeed).
 * Everything answers from ONE in-memory store (a fastjson JSONObject), seeded from stubs/seed.json at start; the
 * app's writes change it and its reads see the change.
 * Contract: what the app's code sends and parses.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    public static final int TOKEN_PORT = 8088, API_PORT = 8090, WS_PORT = 6070;
    /** Absolute URL prefix of served files; the app resolves www.server.example to 127.0.0.1 (stubs/hosts). */
    public static final String FILE_URL = "http://www.server.example:" + API_PORT + "/api/File/";
    static final Charset UTF8 = Charset.forName("UTF-8"), ISO = Charset.forName("ISO-8859-1");

    private static JSONObject store;
    private static HttpServer tokenServer, apiServer;
    private static PushServer pushServer;
    /** access token -> {userUID, expires}; refresh token -> userUID. */
    private static final Map<String, JSONObject> accessTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** uploaded files by name (the tail of their URL). */
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private Backend() {}

    // ------------------------------------------------------------------ life cycle and test hooks

    /** Starts the three servers once (later calls do nothing) and seeds the store from stubs/seed.json. */
    public static synchronized void start() {
        if (apiServer != null) return;
        try {
            if (store == null) reset();
            tokenServer = http(TOKEN_PORT);
            apiServer = http(API_PORT);
            pushServer = PushServer.open(WS_PORT);
        } catch (IOException e) {
            stop();
            throw new IllegalStateException("backend could not start: " + e, e);
        }
    }

    /** Stops the servers; the store and the tokens stay until {@link #reset()}. */
    public static synchronized void stop() {
        if (tokenServer != null) tokenServer.stop(0);
        if (apiServer != null) apiServer.stop(0);
        if (pushServer != null) pushServer.close();
        tokenServer = apiServer = null;
        pushServer = null;
    }

    /** Reloads the store from the seed file (system property backend.seed, else stubs/seed.json). */
    public static synchronized void reset() {
        File f = new File(System.getProperty("backend.seed", "stubs/seed.json"));
        try {
            JSONObject root = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), UTF8), Feature.OrderedField);
            Seed.prepare(root);
            store = root;
            calls.clear();
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable: " + f.getAbsolutePath(), e);
        }
    }

    /** The one store: a JSONObject of arrays (users, roads, piles, devices, events ...) and settings. */
    public static JSONObject store() {
        if (store == null) reset();
        return store;
    }

    /** The methodNames of the data calls answered since the last {@link #reset()}, in order. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /** Makes every access token issued so far unknown: the next data call gets the bare body 401. */
    public static void expireTokens() { accessTokens.clear(); }

    /** Ends the lifetime of every access token issued so far: the next data call gets Code "005". */
    public static void lapseTokens() { for (JSONObject t : accessTokens.values()) t.put("expires", 0L); }

    /** Makes every refresh token unknown: a refresh_token grant then answers {"error":"invalid_grant"}. */
    public static void revokeRefreshTokens() { refreshTokens.clear(); }

    /** Sends a push of the given type (1..5) to the WebSocket connections; returns how many got it. */
    public static int push(int type, String jsonArray) {
        return pushServer == null ? 0 : pushServer.push(type, jsonArray);
    }

    /** Per open WebSocket connection: {Token, SystemCode, BusDangerous, InternalVehicle}. */
    public static List<JSONObject> socketSubscriptions() {
        return pushServer == null ? new ArrayList<JSONObject>() : pushServer.subscriptions();
    }

    /** The user a live access token belongs to, or null. */
    public static JSONObject userOf(String accessToken) {
        JSONObject t = accessToken == null ? null : accessTokens.get(accessToken);
        if (t == null || t.getLongValue("expires") < System.currentTimeMillis()) return null;
        return find(store().getJSONArray("users"), "userUID", t.getString("userUID"));
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static HttpServer http(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-" + port); t.setDaemon(true); return t; }));
        s.createContext("/", Backend::handle);
        s.start();
        return s;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int port = ex.getLocalAddress().getPort();
            if ("GET".equals(ex.getRequestMethod()) && port == API_PORT && path.startsWith("/api/File/")) {
                serveFile(ex, path.substring("/api/File/".length()));
            } else if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "method not allowed");
            } else if (port == TOKEN_PORT && path.equalsIgnoreCase("/OAuth/Token")) {
                send(ex, 200, "application/json", token(readForm(ex)));
            } else if (port == API_PORT && path.toLowerCase().startsWith("/api/")) {
                Req r = readForm(ex);
                r.path = path.substring(5);
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
                r.user = userOf(token);
                r.token = token;
                calls.add(r.form.get("methodName"));
                if (r.user == null && !Methods.PUBLIC.contains(r.form.get("methodName"))) {
                    // a token the store knows but whose lifetime is over: the app's "005" (refresh the token)
                    if (token != null && accessTokens.containsKey(token)) send(ex, 200, "application/json", envelope("005", "token expired", ""));
                    else send(ex, 401, "text/plain", "401");
                } else {
                    send(ex, 200, "application/json", Methods.answer(r));
                }
            } else if (port == API_PORT && path.startsWith("/device/")) {
                send(ex, 200, "application/json", DeviceFeed.answer(path.substring(8), readForm(ex).form));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "application/json", envelope("006", String.valueOf(t), ""));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=utf-8", body.getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** The answer envelope, Code/Message/DataValue as the app reads them (case-sensitive). */
    static String envelope(String code, String message, Object dataValue) {
        JSONObject env = new JSONObject(true);
        env.put("Code", code);
        env.put("Message", message);
        env.put("DataValue", dataValue == null ? "" : dataValue);
        return JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect);
    }

    // ------------------------------------------------------------------ token endpoint

    private static String token(Req r) {
        JSONObject out = new JSONObject(true);
        if ("refresh_token".equals(r.form.get("grant_type"))) {
            String userUID = r.form.get("refresh_token") == null ? null : refreshTokens.remove(r.form.get("refresh_token"));
            if (userUID == null) { out.put("error", "invalid_grant"); return out.toJSONString(); }
            return issue(userUID);
        }
        synchronized (store()) {
            for (JSONObject u : list("users")) {
                if (u.getString("loginName").equals(r.form.get("LoginName")) && u.getString("password").equals(r.form.get("PassWord"))) {
                    return issue(u.getString("userUID"));
                }
            }
        }
        out.put("error", "invalid_client");
        out.put("error_description", "用户名或密码错误");
        return out.toJSONString();
    }

    private static String issue(String userUID) {
        long seconds = store().getJSONObject("settings").getLongValue("tokenSeconds");
        String access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        JSONObject t = new JSONObject();
        t.put("userUID", userUID);
        t.put("expires", System.currentTimeMillis() + seconds * 1000);
        accessTokens.put(access, t);
        refreshTokens.put(refresh, userUID);
        JSONObject out = new JSONObject(true);
        out.put("access_token", access);
        out.put("token_type", "bearer");
        out.put("expires_in", seconds);
        out.put("refresh_token", refresh);
        return out.toJSONString();
    }

    // ------------------------------------------------------------------ requests

    /** One data request: form fields, the dataValue pairs, uploaded file URLs and the caller. */
    static final class Req {
        String path, token;
        JSONObject user;
        final Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<String> files = new ArrayList<>();

        /** A dataValue parameter, "" when absent. */
        String get(String... keys) {
            for (String k : keys) if (p.get(k) != null) return p.get(k);
            return "";
        }

        int num(String key, int def) {
            try { return Integer.parseInt(get(key).trim()); } catch (NumberFormatException e) { return def; }
        }

        /** A parameter holding a whole object as JSON text. */
        JSONObject json(String key) {
            String v = get(key);
            return v.isEmpty() ? new JSONObject() : JSON.parseObject(v, Feature.OrderedField);
        }
    }

    private static Req readForm(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1), r);
        } else {
            for (String pair : new String(body, UTF8).split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                r.form.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        dataValue(r.form.get("dataValue"), r.p);
        return r;
    }

    /** The app sends dataValue as the JSON of its List&lt;ParamModel&gt;: [{"name":...,"value":...}], values as strings. */
    static void dataValue(String text, Map<String, String> out) {
        if (text == null || text.trim().isEmpty()) return;
        for (Object o : JSON.parseArray(text)) {
            JSONObject e = (JSONObject) o;
            out.put(e.getString("name"), e.getString("value"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(ISO), sep = "\r\n\r\n".getBytes(ISO);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start), head = indexOf(body, sep, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, UTF8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            if (filename != null) r.files.add(saveFile(filename, data));
            else if (name != null) r.form.put(name, new String(data, UTF8));
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (a[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ files

    /** Keeps an upload and returns the absolute URL it is served at. */
    static String saveFile(String filename, byte[] data) {
        String name = UUID.randomUUID().toString().substring(0, 8) + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, data);
        return FILE_URL + name;
    }

    /** Bytes of an uploaded file by its URL, or null (for tests). */
    public static byte[] uploadedFile(String url) {
        return url == null ? null : files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * Uploads first. Every other picture name stands in for one a device would have taken, as one small PNG; an .apk
     * name is answered with bytes that are not a signed package.
     */
    private static void serveFile(HttpExchange ex, String name) throws IOException {
        String l = name.toLowerCase();
        byte[] data = files.get(name);
        if (data != null) send(ex, 200, l.endsWith(".mp4") ? "video/mp4" : l.endsWith(".png") ? "image/png" : "image/jpeg", data);
        else if (l.matches(".*\\.(png|jpg|jpeg)")) send(ex, 200, "image/png", PNG);
        else if (l.endsWith(".apk")) send(ex, 200, "application/vnd.android.package-archive", ("PK lggs " + name).getBytes(UTF8));
        else send(ex, 404, "text/plain", "not found");
    }

    /** A 1x1 grey PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg==");

    // ------------------------------------------------------------------ store helpers

    /** The objects of a top-level store array (live, not copies). */
    static List<JSONObject> list(String name) {
        JSONArray a = store().getJSONArray(name);
        if (a == null) store().put(name, a = new JSONArray());
        return a.toJavaList(JSONObject.class);
    }

    /** Appends to a top-level store array. */
    static JSONObject add(String name, JSONObject o) {
        list(name);
        store().getJSONArray(name).add(o);
        return o;
    }

    static JSONObject find(JSONArray a, String key, Object value) {
        if (a == null || value == null) return null;
        for (int i = 0; i < a.size(); i++) {
            JSONObject o = a.getJSONObject(i);
            if (String.valueOf(value).equalsIgnoreCase(o.getString(key))) return o;
        }
        return null;
    }

    static JSONObject find(String array, String key, Object value) {
        return find(store().getJSONArray(array), key, value);
    }

    /** A shallow copy without the given keys. */
    static JSONObject view(JSONObject o, String... drop) {
        if (o == null) return null;
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        for (String k : drop) c.remove(k);
        return c;
    }

    static String uid() { return UUID.randomUUID().toString(); }

    static String now() { return fmt(new Date()); }

    static String fmt(Date d) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d); }

    /**
     * Any time the app or the seed writes (yyyy-MM-dd HH:mm:ss, ISO, yyyy年MM月dd日, epoch millis, /Date(ms)/)
     * as "yyyy-MM-dd HH:mm:ss"; "" for nothing, the text itself when it holds no date.
     */
    static String norm(Object v) {
        if (v == null) return "";
        if (v instanceof Number) return fmt(new Date(((Number) v).longValue()));
        if (v instanceof Date) return fmt((Date) v);
        String s = v.toString().trim();
        List<String> g = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(s);
        while (m.find()) g.add(m.group());
        if (g.size() == 1 && g.get(0).length() >= 12) return fmt(new Date(Long.parseLong(g.get(0))));
        if (g.size() < 3 || g.get(0).length() != 4) return s;
        int[] f = new int[6];
        for (int i = 0; i < 6 && i < g.size(); i++) f[i] = Integer.parseInt(g.get(i));
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", f[0], f[1], f[2], f[3], f[4], f[5]);
    }

    /** The date part (yyyy-MM-dd) of a time. */
    static String day(Object v) {
        String n = norm(v);
        return n.length() >= 10 ? n.substring(0, 10) : n;
    }

    /** "yyyy-MM-dd" of today plus the given days. */
    static String dayOffset(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Newest first by a time key (normalized), ties by the key's natural text order. */
    static Comparator<JSONObject> newestFirst(String timeKey) {
        return (a, b) -> norm(b.get(timeKey)).compareTo(norm(a.get(timeKey)));
    }

    /** Cursor paging as the app does it: the rows after the one whose uidKey equals cursor ("" = from the top). */
    static JSONArray page(List<JSONObject> rows, String uidKey, String cursor, int size) {
        int from = 0;
        if (cursor != null && !cursor.isEmpty()) {
            for (int i = 0; i < rows.size(); i++) if (cursor.equals(rows.get(i).getString(uidKey))) from = i + 1;
        }
        JSONArray out = new JSONArray();
        for (int i = from; i < rows.size() && out.size() < (size <= 0 ? 10 : size); i++) out.add(rows.get(i));
        return out;
    }
}
