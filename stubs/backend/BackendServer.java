/*
 * Stand-in backend: the app's servers in one small program, for runs and tests on this machine only.
 * Listens on 127.0.0.1 only:
 *   6600  AAA (device register, login, user info, single-content authorisation), EPG (slides, categories, search,
 *         details, related, channels, schedules), favourites/bookmarks; also /img/*.png placeholders, the vendor's
 *         /static/img/app_isps.jpg (a placeholder PNG) and /subtitle/*.srt
 *   8283  billing gateway (/loginsamfony/ and /samfonyAPI, dispatched on the form field "action")
 *   8081  CRM client id (/oss/rest/crm/accountManagement/getAccountInfo)
 *   801   CRM payment enquiry (/MainService2.svc/GetPaymentEnquiry2)
 *   8112  rr streams (/hls/...: HLS playlists of known content, 404 for any other)
 *   8080  Retrofit base URL (/appversion), the bank's /1/Verify and the payment SDK's /payment (answers unpaid)
 * State is kept in memory; the catalogue is read from stubs/backend/catalogue.json (relative to the working directory).
 * Billing answers unpaid: no active service, orders make unpaid invoices, authorisation refuses (1036), payment
 * verification fails. Only test code may mark a user paid (markPaid); a paid user's active services are the products of
 * that user's paid invoices. The gateway's API user is apiadmin with the placeholder password YOUR_API_PASSWORD; the guest
 * logs in as guest/guest; the header hmac is described at hmacError.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.Collator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    public static final int PORT_AAA_EPG_FAV = 6600, PORT_GATEWAY = 8283, PORT_CRM = 8081, PORT_CRM_ENQUIRY = 801,
            PORT_RR = 8112, PORT_BASE = 8080;
    public static final String CATALOGUE = "stubs/backend/catalogue.json";
    static final String API_USER = "apiadmin", API_PASSWORD = "YOUR_API_PASSWORD", GUEST = "guest";
    static final long TOKEN_LIFETIME_MS = 24L * 3600 * 1000;
    static final String IMG = "http://epg.tvservice.example:6600/img/", RR = "http://rr.tvservice.example:8112";
    static final String AAA = "/aaa/services/rest/V2/AAA/", EPG = "/epg/rest/";
    /** The variants of every title's stream: bandwidth, width, height. */
    static final int[][] VARIANTS = {{2200000, 1280, 720}, {1200000, 854, 480}, {600000, 640, 360}};
    /**
     * An ended media playlist with no segments, served for every variant and for live,
     * time-shifted and catch-up requests; players get a valid playlist but no video, where a real
     * HLS stream lists media segments.
     */
    static final String MEDIA_PLAYLIST = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-ENDLIST\n";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    interface Router { Object route(Req r, HttpExchange ex) throws Exception; }

    static class Account {
        final String cell; String password; final String clientId; boolean paid;
        Account(String cell, String password, String clientId) { this.cell = cell; this.password = password; this.clientId = clientId; }
    }

    static class Token {
        final String user, device; final long expires; boolean revoked;
        Token(String user, String device, long expires) { this.user = user; this.device = device; this.expires = expires; }
    }

    /** One request: path, decoded query and form fields, headers, raw body. */
    static class Req {
        String method, path, body; HttpExchange ex;
        Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        String header(String name) { String v = ex.getRequestHeaders().getFirst(name); return v == null ? "" : v; }
        String param(String k, String def) { String v = query.get(k); return v == null || v.isEmpty() ? def : v; }
        String field(String k) { String v = form.get(k); return v == null ? "" : v; }
        int intParam(String k, int def) { try { return Integer.parseInt(param(k, "" + def)); } catch (NumberFormatException e) { return def; } }
        JsonObject json() {
            try { JsonElement e = JsonParser.parseString(body); return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }
            catch (RuntimeException e) { return new JsonObject(); }
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject catalogue;
    private final Map<String, JsonObject> titles = new LinkedHashMap<>(), parts = new HashMap<>(), channels = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>(), clients = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> invoices = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Long> gatewayTokens = new HashMap<>();
    private final Map<String, List<JsonObject>> lists = new HashMap<>();   // "favorite|user" / "bookmark|user"
    private final Map<String, String> sent = new HashMap<>();              // cell -> last password "sent" by SMS
    private final List<HttpServer> servers = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();              // "METHOD /path?query", in arrival order
    private final SecureRandom random = new SecureRandom();
    private ExecutorService executor;
    private int nextClient = 101, nextInvoice = 5001, nextOrder = 7001;
    private int appVersion = 1, appForce = 0;                               // what /appversion announces

    BackendServer(String cataloguePath) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(cataloguePath)), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : catalogue.getAsJsonArray("titles")) {
            JsonObject t = e.getAsJsonObject();
            titles.put(str(t, "contentId"), t);
            JsonArray ps = t.has("episodes") ? t.getAsJsonArray("episodes") : t.getAsJsonArray("tracks");
            for (int i = 0; ps != null && i < ps.size(); i++) {
                JsonObject p = ps.get(i).getAsJsonObject();
                p.addProperty("index", i + 1);
                p.addProperty("parent", str(t, "contentId"));
                parts.put(str(p, "contentId"), p);
            }
        }
        for (JsonElement e : catalogue.getAsJsonArray("channels")) channels.put(str(e.getAsJsonObject(), "contentId"), e.getAsJsonObject());
        accounts.put(GUEST, new Account(GUEST, GUEST, null));
    }

    // ------------------------------------------------------------------ entry points and test API

    /** Starts every port on 127.0.0.1 with the catalogue at {@link #CATALOGUE}. */
    public static BackendServer start() {
        try {
            BackendServer b = new BackendServer(CATALOGUE);
            b.open();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start: " + e, e);
        }
    }

    public synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        if (executor != null) executor.shutdownNow();
    }

    /** The last password the server "sent" by SMS to this cell number (sign-up or forgotten password), or null. */
    public synchronized String sentPassword(String cellNumber) { return sent.get(cell(cellNumber)); }

    /** Test only: marks the account of this cell number as paid (authorisation gives play URLs, its invoices so far
     *  paid, an active service for each). */
    public synchronized void markPaid(String cellNumber) {
        Account a = accounts.get(cell(cellNumber));
        if (a == null || GUEST.equals(a.cell)) throw new IllegalArgumentException("no account for " + cellNumber);
        a.paid = true;
        for (JsonObject inv : invoices.values()) if (str(inv, "userid").equals(a.clientId)) inv.addProperty("status", "Paid");
    }

    /** Test only: announces app version {@code version} on /appversion; builds older than {@code force} must update. */
    public synchronized void setAppVersion(int version, int force) { appVersion = version; appForce = force; }

    /** Test only: the requests received so far ("METHOD /path?query", raw query), oldest first. */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[backend] stand-in backend on 127.0.0.1: " + PORT_AAA_EPG_FAV + " aaa/epg/favorite, " + PORT_GATEWAY
                + " gateway, " + PORT_CRM + " crm client id, " + PORT_CRM_ENQUIRY + " crm enquiry, " + PORT_RR + " rr streams, "
                + PORT_BASE + " appversion + bank verify (runs until killed)");
        Thread.currentThread().join();
    }

    private void open() throws IOException {
        executor = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "stand-in-backend"); t.setDaemon(true); return t; });
        try {
            serve(PORT_AAA_EPG_FAV, this::aaaEpgFav);
            serve(PORT_GATEWAY, this::gatewayPort);
            serve(PORT_CRM, this::crm);
            serve(PORT_RR, this::rr);
            serve(PORT_BASE, this::basePort);
            try {
                serve(PORT_CRM_ENQUIRY, this::crmEnquiry);
            } catch (IOException e) {   // privileged port: needs root
                System.out.println("[backend] port " + PORT_CRM_ENQUIRY + " not served: " + e);
            }
        } catch (IOException e) {
            stop();
            throw e;
        }
    }

    private void serve(int port, Router router) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", ex -> respond(ex, router));
        s.setExecutor(executor);
        s.start();
        servers.add(s);
    }

    private void respond(HttpExchange ex, Router router) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        r.body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        decode(ex.getRequestURI().getRawQuery(), r.query);
        if (r.header("Content-Type").toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) decode(r.body, r.form);
        Object out;
        int status = 200;
        try {
            synchronized (this) { requests.add(r.method + " " + ex.getRequestURI()); out = router.route(r, ex); }
        } catch (Exception e) {
            e.printStackTrace();
            out = base("-1", "خطا در اجرای درخواست: " + e);
            status = 500;
        }
        if (out == null) { status = 404; out = base("-1", "not found: " + r.method + " " + r.path); }
        byte[] bytes;
        String type;
        if (out instanceof byte[]) { bytes = (byte[]) out; type = r.path.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8"; }
        else if (out instanceof String) { bytes = ((String) out).getBytes(StandardCharsets.UTF_8); type = "application/vnd.apple.mpegurl"; }
        else { bytes = gson.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8); type = "application/json; charset=utf-8"; }
        System.out.println("[backend] " + ex.getLocalAddress().getPort() + " " + r.method + " " + ex.getRequestURI() + " -> " + status
                + (out instanceof JsonElement ? " " + abbreviate(gson.toJson((JsonElement) out)) : ""));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
    }

    // ------------------------------------------------------------------ 6600: AAA, EPG, favourites

    private Object aaaEpgFav(Req r, HttpExchange ex) throws Exception {
        String p = r.path;
        Matcher m;
        if (p.startsWith("/img/") && p.endsWith(".png") || p.equals("/static/img/app_isps.jpg")) return png(p.hashCode());   // vendor image (ISPS) too
        if (p.startsWith("/subtitle/")) return "1\n00:00:01,000 --> 00:00:04,000\nزیرنویس نمونه\n".getBytes(StandardCharsets.UTF_8);
        JsonObject bad = hmacError(r);
        if (bad != null) return bad;
        if (is(r, "POST", p, AAA + "Device/Register")) {
            JsonObject b = r.json(), known = devices.get(str(b, "deviceId"));   // a device keeps its authCode when it registers again
            b.addProperty("authCode", known == null ? UUID.randomUUID().toString() : str(known, "authCode"));
            devices.put(str(b, "deviceId"), b);
            return obj("resultCode", 0, "description", "موفقیت آمیز", "deviceGroup", "default", "authCode", str(b, "authCode"));
        }
        if (is(r, "POST", p, AAA + "User/Login")) return login(r);
        if (is(r, "GET", p, AAA + "UserInfo")) return userInfo(r);
        if (is(r, "POST", p, AAA + "Content/Single/Authentication")) return authorise(r);
        if (is(r, "GET", p, EPG + "V2/AD/Scene/ISM_HOME_BG")) return slides();
        if ((m = match(r, "GET", p, EPG + "V3/Media/Category/(-?\\d+)")) != null) return category(r, m.group(1));
        if (match(r, "GET", p, EPG + "V2/Search/MediaType/\\d+") != null) return search(r);
        if ((m = match(r, "GET", p, EPG + "V2/Media/MediaType/([^/]+)/Content/([^/]+)")) != null) return details(m.group(2));
        if ((m = match(r, "GET", p, EPG + "V2/Recommend/MediaType/([^/]+)/Content/([^/]+)")) != null) return related(r, m.group(2));
        if (match(r, "GET", p, EPG + "V2/Channel/List/?") != null) return channelList();
        if (match(r, "GET", p, EPG + "V2/Schedule/ScheduleType/\\d+") != null) return schedule(r);
        if ((m = match(r, "GET", p, "/favorite/v1/favorite/check/([^/]+)/content/([^/]+)")) != null) return checkFavourite(r, m.group(1), m.group(2));
        if ((m = match(r, "GET", p, "/favorite/v1/(favorite|bookmark)/([^/]+)/list")) != null) return userList(r, m.group(1), m.group(2));
        if ((m = match(r, "POST", p, "/favorite/v1/(favorite|bookmark)/([^/]+)/add")) != null) return addToList(r, m.group(1), m.group(2));
        if ((m = match(r, "DELETE", p, "/favorite/v1/favorite/([^/]+)/remove/([^/]+)")) != null) return removeFavourite(r, m.group(1), m.group(2));
        return null;
    }

    /** Header hmac: Base64(HmacSHA256(SHA-256(userToken), payload|deviceId|random|terminalType|timestamp|timezone)). */
    private JsonObject hmacError(Req r) throws GeneralSecurityException {
        String sent = r.header("hmac");
        if (sent.isEmpty()) return base("2205", "عبارت شناسایی HMAC کاربر پیدا نشد");
        String payload = r.body.isEmpty() ? "{}" : r.body;
        String data = payload + "|" + r.header("deviceId") + "|" + r.header("random") + "|" + r.header("terminalType") + "|" + r.header("timestamp") + "|" + r.header("timezone");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(r.header("userToken").getBytes(StandardCharsets.UTF_8)), "HmacSHA256"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        return expected.equals(sent.trim()) ? null : base("2201", "مشخصات درخواست نامعتبر است");
    }

    private JsonObject login(Req r) {
        JsonObject b = r.json();
        String user = str(b, "userId");
        String id = GUEST.equals(user) ? GUEST : cell(user);
        Account a = accounts.get(id);
        if (a == null) return base("2001", "کاربر یافت نشد!");
        if (!a.password.equals(str(b, "password"))) return base("2210", "کلمه عبور اشتباه است");
        String device = r.header("deviceId");
        if (!GUEST.equals(id)) {
            boolean elsewhere = false;
            for (Token t : tokens.values()) elsewhere |= live(t) && t.user.equals(id) && !t.device.equals(device);
            if (elsewhere && !"1".equals(str(b, "force"))) return base("2013", "کاربر در دستگاه دیگری وارد شده است");
            for (Token t : tokens.values()) if (t.user.equals(id) && !t.device.equals(device)) t.revoked = true;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Token t = new Token(id, device, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        tokens.put(token, t);
        JsonObject res = base("0", "موفقیت آمیز");
        put(res, "userId", id, "userToken", token, "expiration", "" + t.expires, "group", "default", "sp", "", "isTestUser", 0,
                "channelList", new JsonArray(), "entryList", new JsonArray());
        return res;
    }

    private static boolean live(Token t) { return t != null && !t.revoked && t.expires > System.currentTimeMillis(); }

    /** Null when the request's userToken is live, else the reply the app maps to log-out (2011 invalid, 2012 expired). */
    private JsonObject tokenError(Req r) {
        Token t = tokens.get(r.header("userToken"));
        if (t == null || t.revoked) return base("2011", "کلید احراز هویت کاربر نامعتبر است");
        if (!live(t)) return base("2012", "کلید احراز هویت کاربر منقضی شده است");
        return null;
    }

    private JsonObject userInfo(Req r) {
        JsonObject bad = tokenError(r);
        if (bad != null) return bad;
        Account a = accounts.get(tokens.get(r.header("userToken")).user);
        JsonObject c = a.clientId == null ? new JsonObject() : clients.get(a.clientId);
        JsonObject res = base("0", "موفقیت آمیز");
        put(res, "balance", 0, "status", "1", "paymentType", "0", "firstName", GUEST.equals(a.cell) ? "مهمان" : str(c, "firstname"),
                "lastName", str(c, "lastname"), "telephone", GUEST.equals(a.cell) ? "" : a.cell, "email", str(c, "email"), "nickName", a.cell);
        return res;
    }

    private JsonObject authorise(Req r) {
        JsonObject bad = tokenError(r);
        if (bad != null) return bad;
        String id = str(r.json(), "contentId");
        JsonArray urls = playUrls(id);
        if (urls == null) return base("-1", "محتوا یافت نشد");
        Account a = accounts.get(tokens.get(r.header("userToken")).user);
        if (!a.paid) {
            JsonObject res = base("1036", "برای تماشای این محتوا باید اشتراک خریداری کنید");
            JsonArray orders = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!"on".equals(str(p, "hidden")))
                    orders.add(obj("productId", str(p, "pid"), "productName", str(p, "name"), "fee", p.get("monthly").getAsInt(),
                            "purchaseType", 0, "listPrice", p.get("monthly").getAsInt(), "rentalTerm", 30));
            }
            put(res, "contentId", id, "orderList", orders);
            return res;
        }
        JsonObject res = base("0", "موفقیت آمیز");
        put(res, "contentId", id, "playUrl", urls);
        return res;
    }

    /** Play URLs of a title (one per episode/track), an episode/track (its title's list), a channel (live) or a programme (catch-up). */
    private JsonArray playUrls(String id) {
        JsonArray urls = new JsonArray();
        JsonObject t = titles.get(id);
        if (t == null && parts.containsKey(id)) t = titles.get(str(parts.get(id), "parent"));
        if (t != null) {
            JsonArray ps = t.has("episodes") ? t.getAsJsonArray("episodes") : t.getAsJsonArray("tracks");
            if (ps == null) urls.add(playInfo(str(t, "contentId"), 1, RR + "/hls/vod/" + str(t, "contentId") + ".m3u8"));
            else for (JsonElement e : ps) {
                String pid = str(e.getAsJsonObject(), "contentId");
                urls.add(playInfo(pid, e.getAsJsonObject().get("index").getAsInt(), RR + "/hls/vod/" + pid + ".m3u8"));
            }
            return urls;
        }
        if (channels.containsKey(id)) { urls.add(playInfo(id, 0, RR + "/hls/" + id)); return urls; }
        Matcher m = Pattern.compile("(\\d+)-(\\d{8})-(\\d+)").matcher(id);   // programme id: channel-yyyyMMdd-index
        if (m.matches() && channels.containsKey(m.group(1))) {
            JsonArray prog = channels.get(m.group(1)).getAsJsonArray("programmes");
            int i = Integer.parseInt(m.group(3));
            if (i >= prog.size()) return null;
            LocalDate day = LocalDate.parse(m.group(2), DateTimeFormatter.BASIC_ISO_DATE);
            urls.add(playInfo(id, 0, RR + "/hls/" + m.group(1) + "?starttime=" + epoch(day, prog.get(i).getAsJsonArray().get(0).getAsString())
                    + "&endtime=" + epoch(day, prog.get(i).getAsJsonArray().get(1).getAsString())));
            return urls;
        }
        return null;
    }

    private static JsonObject playInfo(String id, int episode, String url) {
        return obj("contentId", id, "episode", episode, "playUrl", url, "urlType", "hls", "format", 0, "is3D", 0, "bitrate", "1200000");
    }

    private static long epoch(LocalDate day, String time) {
        return LocalDateTime.of(day, LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private JsonObject slides() {
        JsonArray ads = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("slides")) {
            JsonObject sl = e.getAsJsonObject();
            String intent = str(sl, "intent");
            ads.add(obj("arId", sl.get("id").getAsInt(), "id", sl.get("id").getAsInt(), "name", str(sl, "name"), "type", 1, "timeout", 4,
                    "content", IMG + "slide-" + intent + ".png",
                    "relatedContent", obj("style", "detail", "params", obj("id", intent), "contentType", "1", "intent", intent)));
        }
        JsonObject res = base("0", "موفقیت آمیز");
        put(res, "ads", ads, "adrule", 0, "totalTime", 4 * ads.size());
        return res;
    }

    private JsonObject category(Req r, String id) {
        if (!catalogue.getAsJsonArray("categories").contains(new JsonPrimitive(Integer.parseInt(id)))) return base("-1", "دسته‌بندی یافت نشد");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : titles.values()) if (("," + str(t, "categories") + ",").contains("," + id + ",")) list.add(t);
        sort(list, r.param("sortBy", "Last_released"));
        JsonObject res = base("0", "موفقیت آمیز");
        put(res, "identifier", id, "categoryId", id, "metadataList", page(list, r.intParam("begin", 0), r.intParam("pageSize", 20)));
        return res;
    }

    private static void sort(List<JsonObject> list, String by) {
        Comparator<JsonObject> published = Comparator.comparing(t -> str(t, "published"));
        switch (by) {
            case "Last_released": list.sort(Comparator.<JsonObject>comparingInt(t -> t.get("release").getAsInt()).thenComparing(published).reversed()); break;
            case "Last_published": list.sort(published.reversed()); break;
            case "Most_rated": list.sort(Comparator.<JsonObject>comparingDouble(t -> Double.parseDouble(str(t, "score"))).reversed()); break;
            case "Alphabet": final Collator c = Collator.getInstance(new Locale("fa", "IR")); list.sort((a, b) -> c.compare(str(a, "name"), str(b, "name"))); break;
            default:
        }
    }

    private static JsonArray page(List<JsonObject> list, int begin, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(begin, 0); i < list.size() && i < begin + size; i++) out.add(mini(list.get(i)));
        return out;
    }

    private static JsonObject mini(JsonObject t) {
        return obj("mediaType", str(t, "mediaType"), "contentId", str(t, "contentId"), "name", str(t, "name"), "subName", str(t, "subName"),
                "thumbnailUrl", IMG + str(t, "contentId") + ".png", "score", str(t, "score"));
    }

    private JsonObject search(Req r) {
        String k = r.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : titles.values()) {
            String text = (str(t, "name") + " " + str(t, "subName") + " " + str(t, "director") + " " + str(t, "actor") + " " + str(t, "singer")).toLowerCase(Locale.ROOT);
            if (!k.isEmpty() && text.contains(k)) list.add(t);
        }
        JsonObject res = base("0", "موفقیت آمیز");
        put(res, "count", "" + list.size(), "metadataList", page(list, r.intParam("begin", 0), r.intParam("pageSize", 150)));
        return res;
    }

    private JsonObject details(String id) {
        JsonObject t = titles.get(id);
        if (t == null) return null;   // unknown content: HTTP 404
        String kind = str(t, "kind");
        double score = Double.parseDouble(str(t, "score"));
        JsonObject c = obj("code", id, "contentId", id, "name", str(t, "name"), "subName", str(t, "subName"), "description", str(t, "description"),
                "categories", str(t, "categories"), "release", t.get("release").getAsInt(), "score", (int) Math.round(score),
                "posterUrl", IMG + id + "-poster.png", "thumbnailUrl", IMG + id + ".png", "mediaType", str(t, "mediaType"),
                "length", str(t, "length"), "language", "fa", "area", "ایران", "labels", "", "playCount", 0);
        if (t.has("stills")) {
            StringBuilder u = new StringBuilder();
            for (int i = 1; i <= t.get("stills").getAsInt(); i++) u.append(i > 1 ? "," : "").append(IMG).append(id).append("-still").append(i).append(".png");
            JsonArray st = new JsonArray();
            st.add(obj("name", str(t, "name"), "url", u.toString()));
            c.addProperty("extendStills", gson.toJson(st));
        }
        if (t.has("trailer")) {
            JsonArray rates = new JsonArray();
            rates.add(obj("urlType", "hls", "contentId", id, "episode", "0", "bitrate", "1200000", "playUrl", RR + "/hls/trailer/" + id + ".m3u8"));
            JsonArray tr = new JsonArray();
            tr.add(obj("sequence", 1, "name", "پیش‌نمایش " + str(t, "name"), "trailerType", "1", "thumbnailUrl", IMG + id + ".png", "multirate", rates));
            c.add("trailers", tr);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : t.has("episodes") ? t.getAsJsonArray("episodes") : t.has("tracks") ? t.getAsJsonArray("tracks") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            items.add(obj("contentId", str(p, "contentId"), "name", str(p, "name"), "index", p.get("index").getAsInt(),
                    "type", "series".equals(kind) ? 0 : 1, "length", p.has("length") ? str(p, "length") : null));
        }
        if ("music".equals(kind)) {
            put(c, "composer", str(t, "composer"), "singerName", str(t, "singer"), "albumTitle", str(t, "name"), "trackList", items, "rating", score);
        } else {
            put(c, "director", str(t, "director"), "actor", str(t, "actor"), "imdb", score, "rating", (int) Math.round(score));
            if ("series".equals(kind)) put(c, "episodeList", items, "totalEpisodes", items.size());
            if (t.has("subtitle")) {
                JsonArray subs = new JsonArray();
                subs.add(obj("id", "fa", "url", "http://epg.tvservice.example:6600/subtitle/" + id + ".srt", "isDefault", 1));
                c.add("subtitles", subs);
            }
        }
        JsonObject res = base("0", "موفقیت آمیز");
        res.add("metadata", obj(kind, c));
        return res;
    }

    private JsonObject related(Req r, String id) {
        JsonObject t = titles.get(id);
        if (t == null) return base("-1", "محتوا یافت نشد");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : titles.values()) {
            if (other == t) continue;
            for (String cat : str(t, "categories").split(","))
                if (("," + str(other, "categories") + ",").contains("," + cat + ",")) { list.add(other); break; }
        }
        JsonObject res = base("0", "موفقیت آمیز");
        res.add("metadataList", page(list, r.intParam("begin", 0), r.intParam("pageSize", 20)));
        return res;
    }

    private JsonObject channelList() {
        JsonArray list = new JsonArray();
        for (JsonObject ch : channels.values()) {
            String id = str(ch, "contentId");
            list.add(obj("contentId", id, "mediaType", "18", "name", str(ch, "name"), "subName", str(ch, "subName"), "description", str(ch, "description"),
                    "thumbnailUrl", IMG + id + ".png", "score", "", "channelNum", ch.get("channelNum").getAsInt(), "channelType", 1, "cpId", "1",
                    "supportTimeShift", 1, "timeShiftDuration", 43200, "supportPlayback", 1, "playBackDuration", 7 * 86400,
                    "playUrl", RR + "/hls/" + id, "timeShiftUrl", RR + "/hls/" + id + "?starttime="));
        }
        return obj("resultCode", 0, "description", "موفقیت آمیز", "channelList", list);
    }

    /** Programmes of one channel on the `days` days that end with `date` (default today), in ascending date order. */
    private JsonObject schedule(Req r) {
        JsonObject ch = channels.get(r.param("channelId", ""));
        if (ch == null) return obj("resultCode", -1, "description", "شبکه یافت نشد", "scheduleList", new JsonArray());
        LocalDate last;
        try { last = LocalDate.parse(r.param("date", LocalDate.now().format(DAY)), DAY); }
        catch (RuntimeException e) { return obj("resultCode", -1, "description", "تاریخ نامعتبر است", "scheduleList", new JsonArray()); }
        int days = Math.min(Math.max(r.intParam("days", 7), 1), 28);
        String cid = str(ch, "contentId");
        JsonArray list = new JsonArray();
        for (int d = days - 1; d >= 0; d--) {
            LocalDate day = last.minusDays(d);
            JsonArray prog = ch.getAsJsonArray("programmes");
            for (int i = 0; i < prog.size(); i++) {
                JsonArray pr = prog.get(i).getAsJsonArray();
                String id = cid + "-" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + i;
                list.add(obj("id", id, "scheduleId", id, "scheduleName", pr.get(2).getAsString(), "posterUrl", IMG + cid + ".png",
                        "date", day.format(DAY), "startTime", pr.get(0).getAsString(), "endTime", pr.get(1).getAsString(),
                        "description", pr.get(3).getAsString(), "playUrl", RR + "/hls/" + cid + "?starttime=" + epoch(day, pr.get(0).getAsString())
                                + "&endtime=" + epoch(day, pr.get(1).getAsString())));
            }
        }
        return obj("resultCode", 0, "description", "موفقیت آمیز", "scheduleList", list, "metadataList", new JsonArray());
    }

    private List<JsonObject> list(String kind, String user) {
        return lists.computeIfAbsent(kind + "|" + user, k -> new ArrayList<>());
    }

    private JsonObject checkFavourite(Req r, String user, String contentId) {
        JsonObject bad = tokenError(r);
        if (bad != null) return bad;
        int found = 0;
        for (JsonObject f : list("favorite", user)) if (str(f, "contentId").equals(contentId)) found = 1;
        JsonObject res = base("0", "موفقیت آمیز");
        res.addProperty("isFavorited", found);
        return res;
    }

    private JsonObject userList(Req r, String kind, String user) {
        JsonObject bad = tokenError(r);
        if (bad != null) return bad;
        String type = r.param("programtype", "");
        int begin = Math.max(r.intParam("begin", 0), 0), size = r.intParam("pagesize", 20);
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject e : list(kind, user)) {
            if (!type.isEmpty() && !type.equals(str(e, "programType"))) continue;
            if (i++ >= begin && out.size() < size) out.add(e);
        }
        JsonObject res = base("0", "موفقیت آمیز");
        res.add("favorite".equals(kind) ? "favoriteList" : "bookMarkList", out);
        return res;
    }

    /** Favourites and bookmarks of a user, newest first; one entry per content and programme type (a bookmark is updated). */
    private JsonObject addToList(Req r, String kind, String user) {
        JsonObject bad = tokenError(r);
        if (bad != null) return bad;
        if (GUEST.equals(tokens.get(r.header("userToken")).user)) return base("2204", "کاربر وارد نشده است");
        JsonObject b = r.json();
        String id = str(b, "contentId"), type = str(b, "programType");
        JsonObject t = titles.containsKey(id) ? titles.get(id) : channels.get(id);
        JsonObject e = obj("programType", type, "contentId", id, "mediaType", str(b, "mediaType"),
                "name", str(b, "name").isEmpty() && t != null ? str(t, "name") : str(b, "name"),
                "thumbnailUrl", str(b, "thumbnailUrl").isEmpty() && t != null ? IMG + id + ".png" : str(b, "thumbnailUrl"));
        if ("favorite".equals(kind)) put(e, "subName", t == null ? "" : str(t, "subName"), "score", t == null || !t.has("score") ? "" : str(t, "score"));
        else put(e, "createTime", LocalDateTime.now().format(STAMP), "pContentId", str(b, "pContentId"), "episodeName", str(b, "episodeName"),
                "index", intOrNull(b, "index"), "time", intOrNull(b, "time"), "length", intOrNull(b, "length"));
        List<JsonObject> l = list(kind, user);
        for (Iterator<JsonObject> it = l.iterator(); it.hasNext(); ) {
            JsonObject old = it.next();
            if (str(old, "contentId").equals(id) && str(old, "programType").equals(type)) it.remove();
        }
        l.add(0, e);
        return base("0", "موفقیت آمیز");
    }

    private JsonObject removeFavourite(Req r, String user, String contentId) {
        JsonObject bad = tokenError(r);
        if (bad != null) return bad;
        if (GUEST.equals(tokens.get(r.header("userToken")).user)) return base("2204", "کاربر وارد نشده است");
        String type = r.param("programtype", "");
        boolean removed = false;
        for (Iterator<JsonObject> it = list("favorite", user).iterator(); it.hasNext(); ) {
            JsonObject f = it.next();
            if (str(f, "contentId").equals(contentId) && (type.isEmpty() || type.equals(str(f, "programType")))) { it.remove(); removed = true; }
        }
        return removed ? base("0", "موفقیت آمیز") : base("-1", "این محتوا در فهرست علاقه‌مندی‌ها نیست");
    }

    // ------------------------------------------------------------------ 8283: billing gateway

    private Object gatewayPort(Req r, HttpExchange ex) throws GeneralSecurityException {
        if (!"POST".equals(r.method)) return null;
        if (r.path.matches("/loginsamfony/?")) {
            if (!"login".equals(r.field("action")) || !API_USER.equals(r.field("username")) || !API_PASSWORD.equals(r.field("password")))
                return gwError(1, "Authentication Failed");
            String token = UUID.randomUUID().toString();
            gatewayTokens.put(token, System.currentTimeMillis());
            ex.getResponseHeaders().set("token", token);
            return obj("result", "success");
        }
        if (!r.path.matches("/samfonyAPI/?")) return null;
        if (!gatewayTokens.containsKey(r.header("token"))) return obj("Result_wso2", "Invalid or missing gateway token");
        if (!API_USER.equals(r.field("username")) || !API_PASSWORD.equals(r.field("password"))) return gwError(1, "Authentication Failed");
        String action = r.field("action");
        switch (action) {
            case "addClient": return addClient(r);
            case "iseemaOpenaccount": return openAccount(r);
            case "getClientsDetails": {
                JsonObject c = clients.get(r.field("clientid"));
                if (c == null) return gwError(1, "مشتری یافت نشد");
                JsonObject res = c.deepCopy();
                res.remove("password2");
                res.addProperty("result", "success");
                return res;
            }
            case "UpdateClient": {
                JsonObject c = clients.get(r.field("clientid"));
                if (c == null) return gwError(1, "مشتری یافت نشد");
                for (String k : new String[]{"firstname", "lastname", "email", "state", "city", "national_code"})
                    if (r.form.containsKey(k)) c.addProperty(k, r.field(k));
                c.addProperty("fullname", str(c, "firstname") + " " + str(c, "lastname"));
                return gwOk();
            }
            case "GetInvoices": {
                JsonArray list = new JsonArray();
                for (JsonObject inv : invoices.values()) if (str(inv, "userid").equals(r.field("userid"))) list.add(inv);
                return gwOk("totalresults", "" + list.size(), "startnumber", 0, "numreturned", list.size(), "success", true,
                        "invoices", obj("invoice", list));
            }
            case "GetInvoice": {
                JsonObject inv = null;
                try { inv = invoices.get(Integer.parseInt(r.field("invoiceid"))); } catch (NumberFormatException ignored) { }
                if (inv == null) return gwError(1, "صورتحساب یافت نشد");
                JsonArray items = new JsonArray();
                items.add(obj("id", str(inv, "id"), "type", "Hosting", "relid", str(inv, "pid"), "description", str(inv, "description"),
                        "amount", str(inv, "total"), "taxed", "0"));
                return gwOk("invoiceid", str(inv, "id"), "invoicenum", str(inv, "id"), "userid", str(inv, "userid"), "date", str(inv, "date"),
                        "duedate", str(inv, "duedate"), "datepaid", "", "subtotal", str(inv, "total"), "total", str(inv, "total"),
                        "balance", str(inv, "total"), "credit", "0", "tax", "0", "taxrate", "0", "status", str(inv, "status"),
                        "paymentmethod", str(inv, "paymentmethod"), "ccgateway", false, "items", obj("item", items),
                        "transactions", obj("transaction", new JsonArray()));
            }
            case "getservices": {   // a JSON array with no envelope: the active services of a user, one per paid invoice
                JsonArray list = new JsonArray();
                Account a = byClientOrCell(r.field("userid"));
                if (a != null && (r.field("serviceStatus").isEmpty() || "Active".equals(r.field("serviceStatus"))))
                    for (JsonObject inv : invoices.values()) {
                        if (!str(inv, "userid").equals(a.clientId) || !"Paid".equals(str(inv, "status"))) continue;
                        LocalDate from = LocalDate.parse(str(inv, "date"), DAY);
                        list.add(obj("id", str(inv, "orderid"), "userid", a.clientId, "products_name", str(inv, "description"),
                                "status", "Active", "billingcycle", "monthly", "regdate", str(inv, "date"), "nextduedate", from.plusMonths(1).format(DAY),
                                "group_name", "iseema", "domain", "", "username", a.cell));
                    }
                return list;
            }
            case "GetProducts": {
                JsonArray list = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!r.field("pid").isEmpty() && !r.field("pid").equals(str(p, "pid"))) continue;
                    JsonObject price = obj("prefix", "", "suffix", "ریال", "monthly", p.get("monthly").getAsFloat());
                    list.add(obj("pid", str(p, "pid"), "gid", "1", "type", "other", "name", str(p, "name"), "description", str(p, "name"),
                            "module", "", "paytype", "recurring", "hidden", str(p, "hidden"), "retired", "0", "pricing", obj("ریال", price)));
                }
                return gwOk("totalresults", list.size(), "products", obj("product", list));
            }
            case "addOrder": return addOrder(r);
            case "createHash": {
                byte[] d = MessageDigest.getInstance(r.field("type").isEmpty() ? "md5" : r.field("type")).digest(r.field("string_hash").getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte x : d) hex.append(String.format("%02x", x));
                return gwOk("hash", hex.toString());
            }
            case "iseemachangepass": case "changepassword": {
                Account a = byClientOrCell(r.field("userid"));
                if (a == null) return gwError(1, "کاربر یافت نشد!");
                if (r.field("newpw").isEmpty()) return gwError(1, "کلمه عبور جدید خالی است");
                a.password = r.field("newpw");
                return gwOk();
            }
            case "iseemaforgotpass": {
                Account a = byClientOrCell(r.field("userid"));
                if (a == null || a.clientId == null) return gwError(1, "کاربر یافت نشد!");
                a.password = "" + (random.nextInt(900000) + 100000);
                sms(a.cell, a.password);
                return gwOk("message", "رمز عبور جدید پیامک شد");
            }
            default: return gwError(1, "Unknown action: " + action);
        }
    }

    private JsonObject addClient(Req r) {
        String phone = cell(r.field("phonenumber"));
        if (phone.isEmpty()) return gwError(1, "شماره همراه وارد نشده است");
        for (JsonObject c : clients.values()) if (str(c, "phonenumber").equals(phone)) return gwError(2, "این شماره همراه قبلا ثبت شده است");
        String id = "" + nextClient++;
        JsonObject c = obj("id", id, "userid", id, "phonenumber", phone, "phonenumberformatted", "+98." + phone.substring(1), "phonecc", 98,
                "firstname", r.field("firstname"), "lastname", r.field("lastname"), "fullname", r.field("firstname") + " " + r.field("lastname"),
                "email", r.field("email"), "state", r.field("state"), "city", "", "national_code", r.field("national_code"), "country", "IR",
                "countryname", "Iran", "status", "Active", "credit", "0", "twofaenabled", false, "language", "farsi",
                "registrationDate", LocalDate.now().format(DAY), "password2", r.field("password2"));
        clients.put(id, c);
        return gwOk("clientid", id);
    }

    /** Opens the AAA account of a client: the cell number logs in with the temporary password, which is "sent" by SMS. */
    private JsonObject openAccount(Req r) {
        JsonObject c = clients.get(r.field("userId"));
        if (c == null) return gwError(1, "مشتری یافت نشد");
        String phone = str(c, "phonenumber");
        if (!r.field("clientPassword").equals(str(c, "password2"))) return gwError(1, "کلمه عبور موقت نادرست است");
        if (!r.field("mobilenumber").isEmpty() && !cell(r.field("mobilenumber")).equals(phone)) return gwError(2, "شماره همراه با مشتری یکی نیست");
        if (accounts.containsKey(phone)) return gwError(2, "حساب این شماره قبلا باز شده است");
        accounts.put(phone, new Account(phone, r.field("clientPassword"), str(c, "id")));
        sms(phone, r.field("clientPassword"));
        return gwOk("data", "success");
    }

    private JsonObject addOrder(Req r) {
        JsonObject c = clients.get(r.field("clientid"));
        if (c == null) return gwError(1, "مشتری یافت نشد");
        JsonObject product = null;
        for (JsonElement e : catalogue.getAsJsonArray("products")) if (str(e.getAsJsonObject(), "pid").equals(r.field("pid"))) product = e.getAsJsonObject();
        if (product == null) return gwError(1, "محصول معتبر نیست!");
        int invoiceId = nextInvoice++, orderId = nextOrder++;
        invoices.put(invoiceId, obj("id", "" + invoiceId, "userid", str(c, "id"), "pid", str(product, "pid"), "description", str(product, "name"),
                "date", LocalDate.now().format(DAY), "duedate", LocalDate.now().plusDays(7).format(DAY),
                "total", String.format(Locale.ROOT, "%.2f", product.get("monthly").getAsDouble()), "status", "Unpaid",
                "paymentmethod", r.field("paymentmethod"), "promocode", r.field("promocode"), "orderid", "" + orderId));
        return gwOk("orderid", orderId, "invoiceid", invoiceId, "productids", str(product, "pid"), "addonids", "", "domainids", "");
    }

    private Account byClientOrCell(String id) {
        Account a = accounts.get(cell(id));
        if (a != null && !GUEST.equals(a.cell)) return a;
        for (Account x : accounts.values()) if (id.equals(x.clientId)) return x;
        return null;
    }

    /**
     * No message leaves the machine here: the password is only stored for sentPassword and printed
     * to standard output, where a real backend would text it to the cell number.
     */
    private void sms(String cell, String password) {
        sent.put(cell, password);
        System.out.println("[backend] SMS to " + cell + ": password " + password + " (رمز عبور شما: " + password + ")");
    }

    private static JsonObject gwOk(Object... kv) { JsonObject res = obj("result", "success"); put(res, kv); return res; }

    private static JsonObject gwError(int code, String message) { return obj("result", "error", "code", code, "message", message); }

    // ------------------------------------------------------------------ 8081 / 801: CRM;  8112: rr;  8080: base URL and bank

    private Object crm(Req r, HttpExchange ex) {
        if (!is(r, "POST", r.path, "/oss/rest/crm/accountManagement/getAccountInfo")) return null;
        String user = str(r.json(), "userId");
        Account a = accounts.get(GUEST.equals(user) ? GUEST : cell(user));
        if (a == null || a.clientId == null) return obj("resultCode", "2001", "description", "کاربر یافت نشد!", "userId", user);
        return obj("resultCode", "0", "description", "موفقیت آمیز", "accountId", a.clientId, "userId", user);
    }

    private Object crmEnquiry(Req r, HttpExchange ex) {
        if (!is(r, "GET", r.path, "/MainService2.svc/GetPaymentEnquiry2")) return null;
        Account a = byClientOrCell(r.param("userID", ""));
        boolean paid = a != null && a.paid;
        return obj("Error", paid ? "" : "پرداختی با این مشخصات یافت نشد", "RequestID", UUID.randomUUID().toString(),
                "ResponseCode", paid ? "1" : "-1", "Signature", "",
                "PaymentEnquiryInfo", obj("BankGatewayStatus", paid ? "0" : "-1", "UserFinanceID", r.param("userFinanceID", ""),
                        "newCredit", "0", "referenceNumber", r.param("authority", "")));
    }

    /** Streams of known content only: a title, episode, track or trailer (a master playlist of {@link #VARIANTS}, and
     *  each variant), a channel live or time-shifted (starttime), or a programme's catch-up (its starttime and endtime). */
    private Object rr(Req r, HttpExchange ex) {
        if (!"GET".equals(r.method)) return null;
        Matcher m = Pattern.compile("/hls/(vod|trailer)/(\\w+)(?:/(\\d+))?\\.m3u8").matcher(r.path);
        if (m.matches()) {
            String id = m.group(2);
            boolean known = "vod".equals(m.group(1)) ? titles.containsKey(id) || parts.containsKey(id) : titles.containsKey(id) && titles.get(id).has("trailer");
            if (!known) return null;
            if (m.group(3) == null) {
                StringBuilder master = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
                for (int[] v : VARIANTS)
                    master.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[0]).append(",RESOLUTION=").append(v[1]).append('x').append(v[2])
                            .append('\n').append(id).append('/').append(v[0]).append(".m3u8\n");
                return master.toString();
            }
            for (int[] v : VARIANTS) if (m.group(3).equals("" + v[0])) return MEDIA_PLAYLIST;
            return null;
        }
        m = Pattern.compile("/hls/(\\w+)").matcher(r.path);
        if (!m.matches() || !channels.containsKey(m.group(1))) return null;
        String start = r.param("starttime", ""), end = r.param("endtime", "");
        if (start.isEmpty() && end.isEmpty()) return MEDIA_PLAYLIST;   // live
        if (!start.matches("\\d+")) return null;
        if (end.isEmpty()) return MEDIA_PLAYLIST;                      // time shift
        LocalDate day = java.time.Instant.ofEpochSecond(Long.parseLong(start)).atZone(ZoneId.systemDefault()).toLocalDate();
        for (JsonElement e : channels.get(m.group(1)).getAsJsonArray("programmes")) {
            JsonArray pr = e.getAsJsonArray();
            if (start.equals("" + epoch(day, pr.get(0).getAsString())) && end.equals("" + epoch(day, pr.get(1).getAsString()))) return MEDIA_PLAYLIST;
        }
        return null;
    }

    private Object basePort(Req r, HttpExchange ex) {
        if (is(r, "GET", r.path, "/appversion")) return obj("version", appVersion, "force", appForce);
        if (is(r, "POST", r.path, "/1/Verify")) return obj("ResponseCode", "-1", "Amount", "0", "SWRefNum", "");   // payment never verifies
        if (is(r, "POST", r.path, "/payment")) return obj("result_code", "-1", "result_message", "پرداخت انجام نشد",   // payment SDK: unpaid
                "user_ref_num", "NA", "merchant_ref_num", "NA");
        return null;
    }

    // ------------------------------------------------------------------ helpers

    private static boolean is(Req r, String method, String path, String expected) { return r.method.equals(method) && path.equals(expected); }

    private static Matcher match(Req r, String method, String path, String regex) {
        if (!r.method.equals(method)) return null;
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static void decode(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) { }
        }
    }

    /** Cell numbers are kept as 09xxxxxxxxx. */
    static String cell(String s) {
        if (s == null) return "";
        s = s.trim().replace(" ", "");
        if (s.startsWith("+98")) return "0" + s.substring(3);
        if (s.startsWith("0098")) return "0" + s.substring(4);
        if (s.startsWith("98") && s.length() == 12) return "0" + s.substring(2);
        return s;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Integer intOrNull(JsonObject o, String k) {
        try {
            long v = Long.parseLong(str(o, k));
            return v >= 0 && v <= Integer.MAX_VALUE ? (int) v : null;   // C.TIME_UNSET and the like are not stored
        } catch (NumberFormatException e) { return null; }
    }

    private static JsonObject base(String code, String description) { return obj("resultCode", code, "description", description); }

    static JsonObject obj(Object... kv) { JsonObject o = new JsonObject(); put(o, kv); return o; }

    static void put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
    }

    private static String abbreviate(String s) { return s.length() > 160 ? s.substring(0, 160) + "..." : s; }

    /** A 32x18 PNG of one colour picked from the seed (placeholder art for thumbnails, posters, slides, stills). */
    private static byte[] png(int seed) throws IOException {
        int[] palette = {0x3F51B5, 0x009688, 0xE91E63, 0xFF9800, 0x607D8B, 0x8BC34A, 0x9C27B0, 0x795548};
        int w = 32, h = 18, rgb = palette[(seed & 0x7fffffff) % palette.length];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { raw.write(rgb >> 16 & 255); raw.write(rgb >> 8 & 255); raw.write(rgb & 255); }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] b = ByteBuffer.allocate(12 + data.length).putInt(data.length).put(t).put(data).putInt((int) crc.getValue()).array();
        out.write(b, 0, b.length);
    }
}
