// Test-only stand-in of the app's backend: an HTTP server answering /fsm/api/* from in-memory state read from stubs/server/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Start one per test: {@code FsmServer s = new FsmServer().start(); ... s.stop();}, and point the app at
 * {@link #url()} through the system property fsm.api.url. The seed file is read from the working directory
 * (the project base dir under Maven) or from the system property fsm.seed.
 */
public class FsmServer {
    interface Api { JsonObject call(Req r); }

    /** A refused operation: answered with success true and code 500 in meta and data. */
    static class Refused extends RuntimeException {
        Refused(String message) { super(message); }
    }

    static class Upload {
        String field, filename, type;
        byte[] bytes;
    }

    static class Req {
        final Map<String, String> q = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        String token, session;
        JsonObject user;

        String p(String key) {
            String v = q.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private static final Gson GSON = new Gson();
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("AppSysPara", "AppStartImages", "AppUserLogin",
            "AppUserMobileLogin", "AppSendVercode", "AppCheckUserCodeExist", "AppUserUpdatePwd"));
    private static final int[] COLOURS = {0x1562BE, 0x11D49F, 0xF5A623, 0xE94B3C, 0x8E44AD, 0x1694CC};

    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<JsonObject> positions = new ArrayList<>();
    JsonObject db;
    private HttpServer http;
    private Orders orders;
    private int seq;

    public FsmServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("fsm.seed", "stubs/server/seed.json"))), UTF_8);
        Matcher m = Pattern.compile("\\$\\{(url|day([+-]\\d+)?)}").matcher(seed);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String v = m.group(1).equals("url") ? url() : LocalDate.now().plusDays(m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""))).toString();
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        db = JsonParser.parseString(m.appendTail(sb).toString()).getAsJsonObject();
        new Accounts(this);
        orders = new Orders(this);
        new Catalog(this);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---- for tests ----

    /** Logs the phone's account in as AppUserLogin would and returns the new access_token. */
    public synchronized String tokenFor(String phone) {
        return sessionFor(phone)[0];
    }

    /** Logs the phone's account in as AppUserLogin would: {access_token, jsessionid}. */
    public synchronized String[] sessionFor(String phone) {
        for (JsonObject e : rows(t("engineers"))) if (phone.equals(s(e, "mobile"))) return issue(e);
        throw new IllegalArgumentException(phone);
    }

    /** The last code AppSendVercode sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Marks the payment of an order waiting for payment (50) as paid: the order moves to 55. */
    public synchronized boolean markPaid(String ouid) {
        return orders.markPaid(ouid);
    }

    /** Approves the order's pending part applications, as the warehouse would: the parts reach the engineer. */
    public synchronized boolean approveParts(String ouid) {
        return orders.approveParts(ouid);
    }

    /** Sets a first-page flag of AppFpSet (FP0202-0001 grab, FP0203-0001 identity check before sign-in). */
    public synchronized void setFlag(String fpno, int isvisible) {
        for (JsonObject f : rows(t("fpset"))) if (fpno.equals(s(f, "fpno"))) f.addProperty("isvisible", isvisible);
    }

    /** A copy of a stored order (wostatus, parts lists, images ...), or null. */
    public synchronized JsonObject order(String ouid) {
        JsonObject o = find("orders", ouid);
        return o == null ? null : o.deepCopy();
    }

    /** A copy of a seed table (orders, messages, tasks, collects, supervises, partrecords, engineers ...). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(t(name))) out.add(o.deepCopy());
        return out;
    }

    /** A seed table itself, for a test to arrange the state (messages, orders ...). */
    public synchronized JsonArray live(String name) {
        return t(name);
    }

    /** The paths of the files uploaded so far. */
    public synchronized Set<String> uploads() {
        return new HashSet<>(files.keySet());
    }

    /** The positions received by AppEngineerUploadPosition, in order. */
    public synchronized List<JsonObject> positions() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : positions) out.add(o.deepCopy());
        return out;
    }

    // ---- plumbing ----

    void route(String name, Api api) {
        routes.put(name, api);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/fsm/api/")) {
            String name = path.substring("/fsm/api/".length());
            if (!routes.containsKey(name)) status = 404;
            try {
                out = dispatch(name, parse(ex)).getBytes(UTF_8);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                out = GSON.toJson(envelope(false, 500, "服务器错误：" + e, null)).getBytes(UTF_8);
            }
        } else {
            Upload f = file(path);
            if (f == null) {
                status = 404;
                out = "not found".getBytes(UTF_8);
                type = "text/plain";
            } else {
                out = f.bytes;
                type = f.type;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private synchronized String dispatch(String name, Req r) {
        Api api = routes.get(name);
        if (api == null) return GSON.toJson(envelope(false, 404, "接口不存在", null));
        if (!OPEN.contains(name)) {
            if (r.token == null) r.token = sessions.get(r.session);
            String uid = tokens.get(r.token);
            if (uid == null) return GSON.toJson(envelope(false, 401, "登录已失效，请重新登录", null));
            r.user = find("engineers", uid);
        }
        try {
            return GSON.toJson(api.call(r));
        } catch (Refused e) {
            return GSON.toJson(envelope(true, 500, e.getMessage(), obj("code", 500, "message", e.getMessage())));
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        byte[] b = body.toByteArray();
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (ctype == null) ctype = "";
        if (ctype.contains("multipart") || (b.length > 2 && b[0] == '-' && b[1] == '-')) multipart(b, ctype, r);
        else if (ctype.contains("urlencoded")) form(new String(b, UTF_8), r);
        r.token = r.q.get("access_token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (r.token == null && auth != null && !auth.trim().isEmpty()) r.token = auth.substring(auth.lastIndexOf(' ') + 1);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (r.token == null && cookie != null) {
            Matcher m = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookie);
            if (m.find()) r.session = m.group(1);
        }
        return r;
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body; the boundary comes from the header or, if a client dropped it, the first line. */
    private static void multipart(byte[] b, String ctype, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        String boundary = m.find() ? m.group(1) : null;
        if (boundary == null) {
            int e = indexOf(b, "\r\n".getBytes(ISO_8859_1), 0);
            if (e < 3) return;
            boundary = new String(b, 2, e - 2, ISO_8859_1);
        }
        byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(b, delim, start);
            int head = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(b, start, head - start, UTF_8);
            byte[] content = Arrays.copyOfRange(b, head + 4, next - 2);
            String name = attr(headers, "(?<![a-z])name"), filename = attr(headers, "filename");
            if (filename == null) {
                r.q.put(name, new String(content, UTF_8));
            } else {
                Upload u = new Upload();
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                u.field = name;
                u.filename = filename;
                u.type = t.find() ? t.group(1) : "";
                u.bytes = content;
                r.files.add(u);
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file under a new path (returned without the leading slash) that GET serves. */
    String store(String dir, Upload u) {
        String name = u.filename == null ? "" : u.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".png";
        String path = "upload/" + dir + "/" + id("f") + ext;
        Upload f = new Upload();
        f.bytes = u.bytes;
        f.type = ext.equals(".mp4") ? "video/mp4" : ext.equals(".png") ? "image/png" : ext.matches("\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        files.put("/" + path, f);
        return path;
    }

    /** An uploaded file, or a placeholder for the paths the seed names under /upload/. */
    private synchronized Upload file(String path) throws IOException {
        Upload f = files.get(path);
        if (f != null || !path.startsWith("/upload/")) return f;
        f = new Upload();
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (ext.matches("png|jpe?g|gif")) {
            f.bytes = png(COLOURS[Math.abs(path.hashCode()) % COLOURS.length]);
            f.type = "image/png";
        } else if (ext.equals("apk")) {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(zip)) {
                z.putNextEntry(new ZipEntry("assets/version.txt"));
                z.write(path.getBytes(UTF_8));
            }
            f.bytes = zip.toByteArray();
            f.type = "application/vnd.android.package-archive";
        } else {
            f.bytes = ("示例附件 " + path.substring(path.lastIndexOf('/') + 1)).getBytes(UTF_8);
            f.type = ext.equals("pdf") ? "application/pdf" : "text/plain;charset=utf-8";
        }
        return f;
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        int n = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < n; y++) {
            raw.write(0);
            for (int x = 0; x < n; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(ISO_8859_1));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- state and replies, shared by the areas ----

    /** Issues a token and a session id for an engineer: {token, jsessionid}. */
    String[] issue(JsonObject e) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        tokens.put(token, s(e, "ouid"));
        sessions.put(session, token);
        return new String[]{token, session};
    }

    void revoke(String token) {
        tokens.remove(token);
        sessions.values().remove(token);
    }

    JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    JsonObject find(String table, String ouid) {
        for (JsonObject o : rows(t(table))) if (s(o, "ouid").equals(ouid)) return o;
        return null;
    }

    JsonObject need(String table, String ouid, String message) {
        JsonObject o = find(table, ouid);
        if (o == null) throw new Refused(message);
        return o;
    }

    String label(String group, Object key) {
        return s(db.getAsJsonObject("labels").getAsJsonObject(group), String.valueOf(key));
    }

    String id(String prefix) {
        return prefix + "-" + System.currentTimeMillis() % 100000000 + "-" + (++seq);
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        return (int) num(s(o, key));
    }

    /** The number in a text, 0 when empty; a text that is no number is refused. */
    static double num(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Refused("数值格式不正确：" + text);
        }
    }

    static boolean has(String text, String part) {
        return part.isEmpty() || text.contains(part);
    }

    static void check(boolean ok, String message) {
        if (!ok) throw new Refused(message);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A JsonObject from key, value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject envelope(boolean success, int code, String message, JsonElement data) {
        JsonObject o = obj("success", success, "meta", obj("code", code, "message", message));
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return envelope(true, 200, "操作成功", data);
    }

    /** A list reply: data {pages {total}, result [...]}. */
    static JsonObject list(Collection<JsonObject> items) {
        return ok(obj("pages", obj("total", items.size()), "result", array(items)));
    }

    /** An action reply: data carries the given fields plus code 200 and the message. */
    static JsonObject done(JsonObject data, String message) {
        data.addProperty("code", 200);
        data.addProperty("message", message);
        return ok(data);
    }
}
