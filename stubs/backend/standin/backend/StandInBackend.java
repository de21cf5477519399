package standin.backend;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;

import standin.backend.State.Account;
import standin.backend.State.Profile;
import standin.backend.State.Session;

/**
 * STAND-IN for the app's own backend, which cannot be had here. Not the real service: a small HTTP
 * server (the JDK's com.sun.net.httpserver and Gson) on this machine's loopback address that answers
 * the app's Retrofit services (app/api), the event-log collector of app/tracking2, the web sign-in,
 * terms, age-verification and checkout pages the app opens, poster images and short MP4 files for
 * the player, and, on a second port, the device-link WebSocket of auth/socket/DeviceLinkSocket. A third port answers
 * the same routes over HTTPS (a certificate made at start by the JDK's keytool, which this JVM's HttpsURLConnection
 * trusts), for the streams the app takes only from https sources.
 *
 * <p>Everything it answers comes from in-memory state seeded by catalog.json beside this file
 * (titles with seasons and episodes, live and sports events, channels, collections and feeds,
 * accounts with profiles) and changed by the calls it gets: sign-in checks the password of the data
 * file's accounts, my list, reminders, watch progress, profiles, reviews, rooms and downloads are
 * kept per profile or account. Purchases, rentals and channel subscriptions stay unpaid: an order is
 * created but never paid, and only a test's own call to {@link #grantTitle} or {@link #grantChannel}
 * gives an entitlement (no HTTP route does).
 *
 * <p>Tests and the run command call {@link #start()}, point the app's environment setting at
 * {@link #baseUrl()} and {@link #webSocketUrl()} (the LOCAL environment of app.model.Environment reads
 * the system properties this sets), and call {@link #stop()} at the end.
 */
public final class StandInBackend {
    /** System properties the app's LOCAL environment reads its URLs from. */
    public static final String URL_PROPERTY = "local.backend.url";
    public static final String WEB_SOCKET_PROPERTY = "local.backend.ws";

    /** First path segments the app's base URLs add (…/playlist/, …/abtest/); routes are matched without them. */
    private static final Set<String> MOUNTS = Set.of("playlist", "abtest", "centaurs", "mercury");

    final Catalog catalog;
    final State state = new State();
    final Render render;
    private final HttpServer http;
    private final HttpsServer https;
    /** The TLS of the HTTPS port, made once per JVM. */
    private static SSLContext tls;
    private final DeviceLinkServer deviceLink;
    private final ExecutorService executor;
    private final String host;
    private final List<Route> routes = new ArrayList<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, String[] segments, boolean signedIn, Handler handler) {
    }

    /** A reply other than a JSON body: bytes of a type, or an empty body with a status. */
    record Raw(int status, String contentType, byte[] body, Map<String, String> headers) {
        static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), Map.of());
        }

        static Raw redirect(String location) {
            return new Raw(302, "text/plain", new byte[0], Map.of("Location", location));
        }

        static Raw empty(int status) {
            return new Raw(status, "application/json", new byte[0], Map.of());
        }
    }

    /** A reply sent [chunk] bytes at a time, [delayMs] apart, as a download from a slow network comes. */
    record Paced(Raw raw, int chunk, long delayMs) {
    }

    /** An error reply in the app's error shape: {"error": {"status", "code", "detail"}}. */
    static final class HttpError extends RuntimeException {
        final int status;
        final String code;

        HttpError(int status, String code, String detail) {
            super(detail);
            this.status = status;
            this.code = code;
        }
    }

    /** One request, with the caller's session, account and profile when it sent a valid token. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        Headers headers;
        String rawBody = "";
        JsonElement body;
        Session session;
        Account account;
        Profile profile;

        String p(String name) {
            return params.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        String q(String name, String fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        int qi(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        boolean qb(String name) {
            return Boolean.parseBoolean(query.get(name));
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** The body's "data" object (the app's DataRequest), or the body itself. */
        JsonObject data() {
            if (body == null || !body.isJsonObject()) {
                return new JsonObject();
            }
            JsonObject o = body.getAsJsonObject();
            JsonElement d = o.get("data");
            return d != null && d.isJsonObject() ? d.getAsJsonObject() : o;
        }

        /** The "data" array of the body (a DataRequest of a list), or the body when it is an array. */
        List<JsonObject> dataList() {
            List<JsonObject> list = new ArrayList<>();
            JsonElement d = body;
            if (d != null && d.isJsonObject() && d.getAsJsonObject().has("data")) {
                d = d.getAsJsonObject().get("data");
            }
            if (d != null && d.isJsonArray()) {
                d.getAsJsonArray().forEach(e -> {
                    if (e.isJsonObject()) {
                        list.add(e.getAsJsonObject());
                    }
                });
            } else if (d != null && d.isJsonObject()) {
                list.add(d.getAsJsonObject());
            }
            return list;
        }

        /** Form fields of an HTML form post. */
        Map<String, String> form() {
            return parseQuery(rawBody);
        }
    }

    private StandInBackend(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        host = loopback.getHostAddress();
        catalog = new Catalog(Instant.now());
        state.seed(catalog);
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(host)));
        https.setExecutor(executor);
        https.createContext("/", this::exchange);
        render = new Render(this, catalog, state);
        deviceLink = new DeviceLinkServer(this, loopback);
        AuthRoutes.register(this);
        AccountRoutes.register(this);
        DiscoverRoutes.register(this);
        ListRoutes.register(this);
        PlaybackRoutes.register(this);
        OrderRoutes.register(this);
        SportsRoutes.register(this);
        SocialRoutes.register(this);
        WebPages.register(this);
    }

    /** Starts a server on a free port of the loopback address and sets the system properties the app's LOCAL environment reads. */
    public static StandInBackend start() {
        return start(0);
    }

    public static StandInBackend start(int port) {
        try {
            StandInBackend b = new StandInBackend(port);
            b.http.start();
            b.https.start();
            b.deviceLink.start();
            b.handOutEventStatuses();
            FirebaseRemoteConfig.handOut("content_category_ids_json",
                    "{\"top_20_category_id\":\"" + DiscoverRoutes.TOP_20 + "\",\"top_20_category_id_dev\":\"" + DiscoverRoutes.TOP_20 + "\"}");
            System.setProperty(URL_PROPERTY, b.baseUrl());
            System.setProperty(WEB_SOCKET_PROPERTY, b.webSocketUrl());
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    /** Each event's status goes to the realtime database (live_events/<id>), where the app follows it. */
    private void handOutEventStatuses() {
        Instant now = Instant.now();
        for (Catalog.Event e : catalog.events.values()) {
            FirebaseDatabase.handOut(baseUrl(), "live_events/" + e.id, eventStatus(e.id, e.status(now)));
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        deviceLink.stop();
        executor.shutdownNow();
        if (baseUrl().equals(System.getProperty(URL_PROPERTY))) {
            System.clearProperty(URL_PROPERTY);
            System.clearProperty(WEB_SOCKET_PROPERTY);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://&lt;loopback&gt;:&lt;port&gt;, without a trailing slash. */
    public String baseUrl() {
        return "http://" + hostForUrl() + ":" + port();
    }

    /** https://&lt;loopback&gt;:&lt;port&gt; of the HTTPS port, without a trailing slash. */
    public String secureUrl() {
        return "https://" + hostForUrl() + ":" + https.getAddress().getPort();
    }

    /**
     * A self-signed certificate for the loopback address, made by the JDK's keytool into a temporary key store; this
     * JVM's HttpsURLConnection (the player's http data source) trusts it alone. Conscrypt does the TLS: Robolectric puts
     * it first among the security providers, where the JDK's own TLS no longer starts (its EC curves fail there).
     */
    private static synchronized SSLContext tls(String host) throws IOException {
        if (tls != null) {
            return tls;
        }
        try {
            Path store = Files.createTempDirectory("stand-in-tls").resolve("stand-in.p12");
            char[] password = "stand-in".toCharArray();
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stand-in", "-keyalg", "EC", "-dname", "CN=" + host, "-ext", "san=ip:" + host,
                    "-validity", "30", "-storetype", "PKCS12", "-keystore", store.toString(),
                    "-storepass", "stand-in", "-keypass", "stand-in").redirectErrorStream(true).start();
            String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + out);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, password);
            }
            Files.delete(store);
            Files.delete(store.getParent());
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, password);
            X509Certificate mine = (X509Certificate) keys.getCertificate("stand-in");
            X509TrustManager trustMine = new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    throw new CertificateException("no client certificates");
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    if (!mine.equals(chain[0])) {
                        throw new CertificateException("not the stand-in's certificate");
                    }
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[]{mine};
                }
            };
            SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            context.init(km.getKeyManagers(), new TrustManager[]{trustMine}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            tls = context;
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("no TLS for the stand-in", e);
        }
    }

    /** ws://&lt;loopback&gt;:&lt;port&gt; of the device-link socket, without a trailing slash. */
    public String webSocketUrl() {
        return "ws://" + hostForUrl() + ":" + deviceLink.port();
    }

    private String hostForUrl() {
        return host.contains(":") ? "[" + host + "]" : host;
    }

    // ---- test-only calls (no HTTP route reaches them) ----

    /** Gives the account of this e-mail the title (a rental of the title's terms, or a purchase). For tests only. */
    public void grantTitle(String email, String titleId) {
        synchronized (state) {
            OrderRoutes.grantTitle(this, account(email), titleId);
        }
    }

    /** Subscribes the account of this e-mail to the channel for a month. For tests only. */
    public void grantChannel(String email, String channelId) {
        synchronized (state) {
            OrderRoutes.grantChannel(this, account(email), channelId);
        }
    }

    /** Gives the account of this e-mail a ticket of the event, ready to download. For tests only. */
    public void grantTicket(String email, String eventId) {
        synchronized (state) {
            OrderRoutes.grantTicket(this, account(email), eventId);
        }
    }

    /** The statuses of the account's orders of a title (PENDING_PAYMENT, PAID, REFUND_REQUESTED), oldest first. */
    public List<String> orderStatuses(String email, String titleId) {
        synchronized (state) {
            List<String> list = new ArrayList<>();
            account(email).orders.stream().filter(o -> titleId.equals(o.titleId)).forEach(o -> list.add(o.status));
            return list;
        }
    }

    /** The status of the account's subscription to the channel (COMPLETED, CANCELED), or null without one. */
    public String subscriptionStatus(String email, String channelId) {
        synchronized (state) {
            State.Subscription sub = account(email).subscriptions.get(channelId);
            return sub == null ? null : sub.status;
        }
    }

    /** Puts the catalogue's coupon with this code in the account's coupons, as claimed while it was valid (an expired one too). For tests only. */
    public void giveCoupon(String email, String code) {
        synchronized (state) {
            account(email).claimedCoupons.add(catalog.coupons.get(code).code());
        }
    }

    /** The coupon codes the account has redeemed, oldest first. */
    public List<String> redeemedCoupons(String email) {
        synchronized (state) {
            return new ArrayList<>(account(email).claimedCoupons);
        }
    }

    /** Puts the app in a group (A, B...) of the experiment with this key, as the experiment service would. For tests only. */
    public void setExperiment(int key, String option) {
        synchronized (state) {
            state.experiments.put(key, option);
        }
    }

    /** The terms and opt-ins the account of this e-mail has answered, by name. */
    public Map<String, Boolean> terms(String email) {
        synchronized (state) {
            return new LinkedHashMap<>(account(email).tnc);
        }
    }

    /** A profile's club points, as the club's score routes report them. */
    public int clubScore(String profileId) {
        synchronized (state) {
            return SocialRoutes.score(this, state.profile(profileId));
        }
    }

    /** The lucky draws the account of this e-mail has entered, oldest first. */
    public List<String> luckyDrawEntries(String email) {
        synchronized (state) {
            return new ArrayList<>(account(email).submittedMarketingEvents);
        }
    }

    /** The names of the watch rooms the stand-in holds (a test checks a room it created). */
    public List<String> roomNames() {
        synchronized (state) {
            return state.rooms.values().stream().map(r -> r.name).toList();
        }
    }

    /** A profile joins a watch room, as the join route does for its app (a second member, for tests). */
    public void joinRoom(String roomId, String profileId) {
        synchronized (state) {
            state.rooms.get(roomId).participants.putIfAbsent(profileId, Instant.now());
        }
    }

    /**
     * A profile opens a watch room of one title, listed in the room browser, whose host has synced it as playing from
     * [position] seconds just now (for tests: a room another profile made); returns the room's id.
     */
    public String playingRoom(String hostProfileId, String name, String titleId, long position) {
        synchronized (state) {
            State.Room room = new State.Room();
            room.id = state.nextId("room");
            room.name = name;
            room.visible = true;
            room.titleIds.add(titleId);
            room.nowPlaying = titleId;
            room.hostProfileId = hostProfileId;
            room.created = room.updated = room.lastSync = Instant.now();
            room.participants.put(hostProfileId, room.created);
            room.playerStatus = "PLAYING";
            room.lastPosition = position;
            state.rooms.put(room.id, room);
            return room.id;
        }
    }

    /**
     * A watch room's playback as its host last synced it: the title playing, the player's status (PLAYING, PAUSED) and
     * its position (seconds).
     */
    public Map<String, Object> roomPlayback(String roomId) {
        synchronized (state) {
            State.Room room = state.rooms.get(roomId);
            return Map.of("titleId", room.nowPlaying, "playerStatus", room.playerStatus, "lastPosition", room.lastPosition);
        }
    }

    /** The chat-message reports profiles sent, oldest first: the reporting profile's id and the report as sent. */
    public List<JsonObject> chatReports() {
        synchronized (state) {
            return state.reports.stream().filter(r -> r.has("report")).toList();
        }
    }

    /** The account of this e-mail has agreed to marketing (PRIVACY_MARKETING), as on the web. For tests only. */
    public void agreeToMarketing(String email) {
        synchronized (state) {
            account(email).tnc.put("PRIVACY_MARKETING", true);
        }
    }

    /** The numbers of the event tickets the account of this e-mail holds (grantTicket), oldest first. */
    public List<String> ticketNumbers(String email) {
        synchronized (state) {
            return account(email).tickets.stream().map(t -> J.str(t, "ticketNo")).toList();
        }
    }

    /** The size in bytes of the file a download of a title fetches. */
    public int downloadSize() {
        return PlaybackRoutes.DOWNLOAD_SIZE;
    }

    /** The events the app's event logger posted, oldest first. */
    public List<JsonObject> loggedEvents() {
        synchronized (state) {
            return new ArrayList<>(state.loggedEvents);
        }
    }

    /** The title ids in a profile's my list, oldest first. */
    public List<String> myList(String profileId) {
        synchronized (state) {
            Profile p = state.profile(profileId);
            return p == null ? List.of() : new ArrayList<>(p.myList.keySet());
        }
    }

    /** The profiles of the account of this e-mail, as the profile list answers them (all, system-made too). */
    public List<JsonObject> profiles(String email) {
        synchronized (state) {
            List<JsonObject> list = new ArrayList<>();
            account(email).profiles.forEach(p -> list.add(render.profile(p)));
            return list;
        }
    }

    /** The names of the devices signed in to the account of this e-mail. */
    public List<String> deviceNames(String email) {
        synchronized (state) {
            List<String> list = new ArrayList<>();
            account(email).devices.values().forEach(d -> list.add(d.name));
            return list;
        }
    }

    /** How many sessions of the account of this e-mail are open: its sign-ins that are not signed out. */
    public int sessionCount(String email) {
        synchronized (state) {
            String id = account(email).id;
            return (int) state.sessions.values().stream().filter(x -> x.accountId.equals(id)).count();
        }
    }

    /** The ids of the events and titles a profile set a reminder on, oldest first. */
    public List<String> reminders(String profileId) {
        synchronized (state) {
            Profile p = state.profile(profileId);
            return p == null ? List.of() : new ArrayList<>(p.reminders.keySet());
        }
    }

    /**
     * An event's status node as the backend writes it to the realtime database (live_events/<id>): the status (LIVE,
     * UPCOMING, ENDED, BREAKTIME or BLACKOUT) and the images the app shows for a break, a blackout, an upcoming and an
     * ended event. A test writes it there to change an event's status.
     */
    public Map<String, Object> eventStatus(String eventId, String status) {
        return Map.of("status", status, "ads_type", "IMAGE",
                "breaktime_image_url", render.image("breaktime", eventId), "blackout_image_url", render.image("blackout", eventId),
                "upcoming_image_url", render.image("upcoming", eventId), "ended_image_url", render.image("ended", eventId));
    }

    /**
     * Whether the app's remote config names the players' pre-roll (player_preroll_url: media/preroll.mp4 here, a clip of
     * prerollSeconds), which the app downloads when a player first asks for it; the app reads it at its next start.
     */
    public void publishPreroll(boolean published) {
        FirebaseRemoteConfig.handOut("player_preroll_url", published ? baseUrl() + "/media/preroll.mp4" : null);
    }

    /** Where a profile stopped a title it played (seconds), as the watch progress the stand-in holds; null if none. */
    public Integer watchedPosition(String profileId, String titleId) {
        synchronized (state) {
            Profile p = state.profile(profileId);
            State.Progress pr = p == null ? null : p.progress.get(titleId);
            return pr == null ? null : pr.position;
        }
    }

    /** The votes counted for each option of an event's poll, in the options' order. For tests only. */
    public List<Integer> votes(String eventId) {
        synchronized (state) {
            int[] counts = state.votes.get(eventId);
            List<Integer> list = new ArrayList<>();
            if (counts != null) {
                for (int c : counts) {
                    list.add(c);
                }
            }
            return list;
        }
    }

    /** The notification options (app push, night push, e-mail, night e-mail) the account of this e-mail holds. */
    public JsonObject notificationOption(String email) {
        synchronized (state) {
            return account(email).notificationOpt.deepCopy();
        }
    }

    /** How many PIN reset e-mails the account of this e-mail asked for. */
    public int pinResetMails(String email) {
        synchronized (state) {
            return account(email).pinResetMails;
        }
    }

    /** The review reports profiles sent, oldest first: the reporting profile's id and the report as sent. */
    public List<JsonObject> reviewReports() {
        synchronized (state) {
            return new ArrayList<>(state.reports);
        }
    }

    /** Approves a device-link code shown by a device, for the account of this e-mail (what a signed-in phone does). */
    public boolean approveDeviceLink(String email, String code) {
        synchronized (state) {
            return deviceLink.approve(account(email), code) != null;
        }
    }

    /** A one-time sign-in token of the account of this e-mail, as the web sign-in hands it out (a login link carries it). */
    public String oneTimeToken(String email) {
        synchronized (state) {
            return AuthRoutes.oneTimeToken(this, account(email));
        }
    }

    /** The device shown the code, signed in to the account; null when no device shows it. */
    JsonObject deviceLinkApprove(Account account, String code) {
        return deviceLink.approve(account, code);
    }

    private Account account(String email) {
        Account a = state.accountByEmail(email);
        if (a == null) {
            throw new IllegalArgumentException("no account " + email + " in catalog.json");
        }
        return a;
    }

    // ---- routing ----

    /** A route that needs a signed-in caller. */
    void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.split("/"), true, h));
    }

    /** A route open to anyone; the caller's session is still attached when it sent one. */
    void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.split("/"), false, h));
    }

    /** The route of the method and path with the most literal segments (so reviews/me wins over reviews/{id}). */
    private Route match(String method, List<String> segments, Req r, boolean[] pathFound) {
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route route : routes) {
            if (route.segments.length != segments.size()) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < segments.size() && ok; i++) {
                String s = route.segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), segments.get(i));
                } else {
                    ok = s.equals(segments.get(i));
                }
            }
            if (!ok) {
                continue;
            }
            pathFound[0] = true;
            if (route.method.equals(method) && (best == null || params.size() < bestParams.size())) {
                best = route;
                bestParams = params;
            }
        }
        if (best != null) {
            r.params.putAll(bestParams);
        }
        return best;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object result;
        try {
            result = dispatch(ex);
        } catch (HttpError e) {
            result = error(e);
        } catch (Exception e) {
            e.printStackTrace();
            result = error(new HttpError(500, "SERVER-ERROR", String.valueOf(e)));
        }
        try {
            send(ex, result);
        } finally {
            ex.close();
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.headers = ex.getRequestHeaders();
        r.query.putAll(parseQuery(ex.getRequestURI().getRawQuery()));
        try (InputStream in = ex.getRequestBody()) {
            r.rawBody = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String trimmed = r.rawBody.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            r.body = JsonParser.parseString(trimmed);
        }
        String rawPath = ex.getRequestURI().getRawPath();
        List<String> segments = new ArrayList<>();
        for (String s : rawPath.split("/")) {
            if (!s.isEmpty()) {
                segments.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
        }
        r.path = String.join("/", segments);
        boolean[] pathFound = {false};
        Route route = match(r.method, segments, r, pathFound);
        if (route == null && !segments.isEmpty() && MOUNTS.contains(segments.get(0))) {
            route = match(r.method, segments.subList(1, segments.size()), r, pathFound);
        }
        if (route == null) {
            throw pathFound[0] ? new HttpError(405, "METHOD-NOT-ALLOWED", r.method + " " + r.path)
                    : new HttpError(404, "NOT-FOUND", "no such resource: " + r.path);
        }
        synchronized (state) {
            attachSession(r, ex);
            if (route.signedIn && r.session == null) {
                throw new HttpError(401, "UNAUTHORIZED", "sign in first");
            }
            String accountId = r.p("account_id");
            if (accountId != null && (r.account == null || !r.account.id.equals(accountId))) {
                throw new HttpError(403, "FORBIDDEN", "not your account");
            }
            Object out = route.handler.handle(r);
            return out == null ? new JsonObject() : out;
        }
    }

    private void attachSession(Req r, HttpExchange ex) {
        // the app's access token, or the core token (Authorization2) that the discover gateway's clients send:
        // the stand-in gives the session's own token as the core token on each signed-in answer
        for (String name : new String[]{"Authorization", "Authorization2"}) {
            String auth = r.header(name);
            if (r.session == null && auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                r.session = state.sessions.get(auth.substring(7).trim());
                if (r.session != null) {
                    ex.getResponseHeaders().set("Authorization2", auth.substring(7).trim());
                }
            }
        }
        if (r.session == null) {
            return;
        }
        r.account = state.accounts.get(r.session.accountId);
        String profileId = r.header("x-profileid");
        r.profile = profileId == null ? null : r.account.profile(profileId);
        if (r.profile == null) {
            r.profile = r.account.master();
        }
    }

    private static Raw error(HttpError e) {
        JsonObject body = J.o("error", J.o("status", e.status, "code", e.code, "detail", e.getMessage()));
        return new Raw(e.status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8), Map.of());
    }

    private static void send(HttpExchange ex, Object result) throws IOException {
        if (result instanceof Paced p) {
            ex.getResponseHeaders().set("Content-Type", p.raw().contentType());
            ex.sendResponseHeaders(p.raw().status(), p.raw().body().length);
            try (OutputStream out = ex.getResponseBody()) {
                for (int at = 0; at < p.raw().body().length; at += p.chunk()) {
                    out.write(p.raw().body(), at, Math.min(p.chunk(), p.raw().body().length - at));
                    out.flush();
                    Thread.sleep(p.delayMs());
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        Raw raw = result instanceof Raw x ? x
                : new Raw(200, "application/json; charset=utf-8",
                J.el(result).toString().getBytes(StandardCharsets.UTF_8), Map.of());
        ex.getResponseHeaders().set("Content-Type", raw.contentType());
        raw.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean noBody = raw.body().length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status(), noBody ? -1 : raw.body().length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body());
            }
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Items of a comma-separated list, blanks dropped. */
    static List<String> list(String csv) {
        if (csv == null || csv.isBlank()) {
            return List.of();
        }
        return Arrays.stream(csv.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
    }

    // ---- shared reply shapes ----

    static JsonObject pagination(int page, int perPage, int total) {
        int pages = perPage <= 0 ? 1 : Math.max(1, (total + perPage - 1) / perPage);
        return J.o("page", page, "perPage", perPage, "totalPages", pages, "totalCount", total);
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int perPage) {
        if (perPage <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * perPage);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + perPage));
    }

    static JsonObject meta() {
        return J.o("requestId", State.token(), "timestamp", System.currentTimeMillis() / 1000, "variant", "A");
    }

    /** {"data": x} */
    static JsonObject data(Object x) {
        return J.o("data", x);
    }

    /** A ResponseList: {"data": [...page...], "pagination": {...}}. */
    static JsonObject pagedList(List<?> all, int page, int perPage) {
        return J.o("data", J.a(page(all, page, perPage)), "pagination", pagination(page, perPage, all.size()));
    }

    Account requireAccount(Req r) {
        if (r.account == null) {
            throw new HttpError(401, "UNAUTHORIZED", "sign in first");
        }
        return r.account;
    }

    Catalog.Title title(String id) {
        Catalog.Title t = catalog.titles.get(id);
        if (t == null) {
            throw new HttpError(404, "DI-4040", "no title " + id);
        }
        return t;
    }

    Catalog.Event event(String id) {
        Catalog.Event e = catalog.events.get(id);
        if (e == null) {
            throw new HttpError(404, "DI-4041", "no event " + id);
        }
        return e;
    }

    /** Titles a profile may see: kids profiles and filterRestrictedContent see only titles for all ages. */
    List<Catalog.Title> visible(Req r, List<Catalog.Title> titles) {
        boolean restricted = (r.profile != null && r.profile.kids) || r.qb("filterRestrictedContent");
        if (!restricted) {
            return titles;
        }
        return titles.stream().filter(Catalog.Title::forAllAges).toList();
    }
}
