package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The stand-in backend's in-memory state: accounts, profiles, sessions and what each of them changed. */
final class State {
    /** The terms an account must have agreed to (the names the app's consent sheet reads); the others are opt-ins. */
    static final Set<String> REQUIRED_TERMS = Set.of("TERMS_AND_CONDITION", "PRIVACY");

    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Experiment groups by experiment key (A, B...), as the experiment service answers them; a key not here gets no answer. */
    final Map<Integer, String> experiments = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> byRefreshToken = new HashMap<>();
    /** One-time sign-in tokens from the web sign-in page, chromecast init and device links. */
    final Map<String, String> oneTimeTokens = new HashMap<>();
    /** Web sign-ins under way by activation id: the one-time token once the page signed in, else "". */
    final Map<String, String> activations = new HashMap<>();
    final List<Review> reviews = new ArrayList<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final List<JsonObject> loggedEvents = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    /** Votes by event id: option index to count. */
    final Map<String, int[]> votes = new HashMap<>();
    /** The last heartbeat of each session (by access token) that is playing. */
    final Map<String, Heartbeat> heartbeats = new HashMap<>();
    int sequence = 1000;

    static final class Account {
        String id;
        String email;
        String password;
        String memberSrl;
        String country;
        boolean member;
        boolean sports;
        String pin;
        /** PIN reset e-mails asked for (the stand-in sends none). */
        int pinResetMails;
        final List<Profile> profiles = new ArrayList<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final Map<String, Entitlement> titles = new LinkedHashMap<>();
        final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final Set<String> claimedCoupons = new LinkedHashSet<>();
        final List<JsonObject> tickets = new ArrayList<>();
        /** Offline copies by title id: when their licence ends. */
        final Map<String, Instant> downloads = new LinkedHashMap<>();
        final Set<String> submittedMarketingEvents = new LinkedHashSet<>();
        final Map<String, Boolean> tnc = new LinkedHashMap<>();
        String tncVersion = "1";
        Instant tncUpdatedAt;
        JsonObject notificationOpt;
        String pushId;
        JsonObject loyaltyConsent;
        Instant ageVerifiedUntil;

        /** Whether every required term is agreed. */
        boolean termsAgreed() {
            return REQUIRED_TERMS.stream().allMatch(name -> Boolean.TRUE.equals(tnc.get(name)));
        }

        Profile profile(String profileId) {
            for (Profile p : profiles) {
                if (p.id.equals(profileId)) {
                    return p;
                }
            }
            return null;
        }

        Profile master() {
            for (Profile p : profiles) {
                if (p.master) {
                    return p;
                }
            }
            return profiles.get(0);
        }
    }

    static final class Profile {
        String id;
        String accountId;
        String name;
        String avatar;
        boolean kids;
        boolean master;
        boolean systemGen;
        String gender;
        Integer birthYear;
        List<String> categories = new ArrayList<>();
        boolean showOnboarding;
        /** Title id to the time it was added, newest last. */
        final LinkedHashMap<String, Instant> myList = new LinkedHashMap<>();
        final LinkedHashMap<String, Instant> reminders = new LinkedHashMap<>();
        /** Watch progress by played title (episode or movie) id. */
        final LinkedHashMap<String, Progress> progress = new LinkedHashMap<>();
        /** "type:id" of what the profile follows (teams, leagues). */
        final Set<String> following = new LinkedHashSet<>();
        /** Chosen vote option by event id. */
        final Map<String, Integer> votes = new HashMap<>();
        final Map<String, String> reactions = new HashMap<>();
        /** Whether the profile has had the club's welcome points (they are earned once; new profiles have not). */
        boolean welcomed;
    }

    static final class Device {
        String id;
        String signature;
        String name;
        String model;
        String os;
        String osVersion;
        String type;
        String pushId;
        Instant lastLogin;
    }

    static final class Session {
        String accessToken;
        String refreshToken;
        String accountId;
        String deviceSignature;
        String pcId;
    }

    static final class Progress {
        String titleId;
        int position;
        int duration;
        Instant updatedAt;
    }

    record Heartbeat(String accountId, String titleId, Instant at) {
    }

    static final class Entitlement {
        String titleId;
        String sku;
        String type;
        Instant expiresAt;
        String orderId;
    }

    static final class Subscription {
        String id;
        String channelId;
        String status;
        Instant startedAt;
        Instant expiresAt;
        Instant cancelledAt;
    }

    static final class Order {
        String id;
        String shortId;
        String status;
        Instant createdAt;
        String titleId;
        String sku;
        String type;
        int price;
        Instant expiresAt;
        boolean hidden;
        String refundReason;
        Instant refundRequestedAt;
    }

    static final class Review {
        String id;
        String titleId;
        String profileId;
        int rating;
        String text;
        boolean spoiler;
        Instant postedAt;
        int helpful;
    }

    static final class Room {
        String id;
        String name;
        boolean visible;
        boolean shareControl;
        List<String> titleIds = new ArrayList<>();
        String hostProfileId;
        final LinkedHashMap<String, Instant> participants = new LinkedHashMap<>();
        String playerStatus = "PAUSED";
        long lastPosition;
        double playbackSpeed = 1.0;
        String nowPlaying;
        Instant created;
        Instant updated;
        Instant lastSync;
    }

    String nextId(String prefix) {
        return prefix + "-" + (++sequence);
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Account accountByEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    Profile profile(String profileId) {
        for (Account a : accounts.values()) {
            Profile p = a.profile(profileId);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** Accounts, with their profiles and signed-in devices, of the data file. */
    void seed(Catalog catalog) {
        for (JsonElement e : J.arr(catalog.raw, "accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = J.str(o, "id");
            a.email = J.str(o, "email");
            a.password = J.str(o, "password");
            a.memberSrl = J.str(o, "memberSrl");
            a.country = J.str(o, "country");
            a.member = !Boolean.FALSE.equals(J.bool(o, "member"));
            a.sports = Boolean.TRUE.equals(J.bool(o, "sports"));
            a.pin = J.str(o, "pin");
            boolean termsPending = Boolean.TRUE.equals(J.bool(o, "termsPending"));
            a.tnc.put("TERMS_AND_CONDITION", !termsPending);
            a.tnc.put("PRIVACY", !termsPending);
            a.tncUpdatedAt = catalog.epoch.minusSeconds(86400L * 90);
            a.notificationOpt = J.o("appPush", true, "nightAppPush", false, "email", true, "nightEmail", false);
            for (JsonElement pe : J.arr(o, "profiles")) {
                JsonObject po = pe.getAsJsonObject();
                Profile p = new Profile();
                p.id = J.str(po, "id");
                p.accountId = a.id;
                p.name = J.str(po, "name");
                p.avatar = J.str(po, "avatar");
                p.kids = Boolean.TRUE.equals(J.bool(po, "kids"));
                p.master = Boolean.TRUE.equals(J.bool(po, "master"));
                p.gender = J.str(po, "gender");
                p.birthYear = J.integer(po, "birthYear");
                p.categories = Catalog.strings(J.arr(po, "genres"));
                p.welcomed = !Boolean.TRUE.equals(J.bool(po, "newToClub"));
                a.profiles.add(p);
            }
            for (JsonElement de : J.arr(o, "devices")) {
                JsonObject d = de.getAsJsonObject();
                Device dev = new Device();
                dev.id = J.str(d, "id");
                dev.signature = token();
                dev.name = J.str(d, "name");
                dev.model = J.str(d, "model");
                dev.os = J.str(d, "os");
                dev.osVersion = J.str(d, "osVersion");
                dev.type = J.str(d, "type");
                dev.lastLogin = catalog.at(J.str(d, "lastLogin"));
                a.devices.put(dev.signature, dev);
            }
            accounts.put(a.id, a);
        }
        for (JsonElement e : J.arr(catalog.raw, "reviews")) {
            JsonObject o = e.getAsJsonObject();
            Review r = new Review();
            r.id = nextId("rv");
            r.titleId = J.str(o, "title");
            r.profileId = J.str(o, "profile");
            r.rating = J.integer(o, "rating");
            r.text = J.str(o, "text");
            r.spoiler = Boolean.TRUE.equals(J.bool(o, "spoiler"));
            r.postedAt = catalog.at(J.str(o, "ago"));
            reviews.add(r);
        }
    }
}
