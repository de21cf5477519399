package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.backend.StandInBackend.HttpError;
import standin.backend.StandInBackend.Raw;
import standin.backend.StandInBackend.Req;
import standin.backend.State.Account;
import standin.backend.State.Device;
import standin.backend.State.Profile;

/** Accounts, profiles, devices, PIN and consents of the stand-in backend (AccountApi, ChatService). */
final class AccountRoutes {
    static final int MAX_PROFILES = 5;

    private AccountRoutes() {
    }

    static void register(StandInBackend s) {
        State st = s.state;
        Render render = s.render;

        s.on("GET", "v1/accounts/me", r -> StandInBackend.data(render.account(r.account)));
        s.on("GET", "v2/accounts/me", r -> StandInBackend.data(render.account(r.account)));

        s.on("GET", "v1/accounts/{account_id}/profiles", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Profile p : r.account.profiles) {
                if (!p.systemGen || r.qb("includeSystemGenProfile")) {
                    list.add(render.profile(p));
                }
            }
            return J.o("data", J.a(list));
        });

        s.on("POST", "v1/accounts/{account_id}/profiles", r -> {
            Account a = r.account;
            JsonObject d = r.data();
            String name = J.str(d, "displayName");
            if (name == null || name.isBlank()) {
                throw new HttpError(400, "UMS-2201", "a profile needs a name");
            }
            checkProfanity(s, name);
            if (a.profiles.size() >= MAX_PROFILES) {
                throw new HttpError(409, "UMS-2202", "an account has at most " + MAX_PROFILES + " profiles");
            }
            Profile p = new Profile();
            p.id = st.nextId("pr-" + a.memberSrl);
            p.accountId = a.id;
            p.showOnboarding = true;
            apply(p, d);
            a.profiles.add(p);
            if (r.qb("generateDefaultKidsProfile") && a.profiles.stream().noneMatch(x -> x.kids)
                    && a.profiles.size() < MAX_PROFILES) {
                Profile kids = new Profile();
                kids.id = st.nextId("pr-" + a.memberSrl);
                kids.accountId = a.id;
                kids.name = "Kids";
                kids.avatar = firstAvatar(s, true);
                kids.kids = true;
                kids.systemGen = true;
                a.profiles.add(kids);
            }
            return StandInBackend.data(render.profile(p));
        });

        s.on("PATCH", "v1/accounts/{account_id}/profiles/{profile_id}", r -> {
            Profile p = profileOf(r);
            JsonObject d = r.data();
            String name = J.str(d, "displayName");
            if (name != null) {
                checkProfanity(s, name);
            }
            apply(p, d);
            p.showOnboarding = false;
            return StandInBackend.data(render.profile(p));
        });

        s.on("DELETE", "v1/accounts/{account_id}/profiles/{profile_id}", r -> {
            Profile p = profileOf(r);
            if (p.master) {
                throw new HttpError(409, "UMS-2203", "the main profile cannot be deleted");
            }
            r.account.profiles.remove(p);
            st.rooms.values().forEach(room -> room.participants.remove(p.id));
            return StandInBackend.data(J.o("success", true));
        });

        s.on("GET", "v1/accounts/{account_id}/profiles/avatars", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : J.arr(s.catalog.raw, "avatars")) {
                String id = J.str(e.getAsJsonObject(), "id");
                list.add(J.o("avatarBackgroundId", id, "avatarBackgroundUrl", render.image("avatar", id),
                        "kidsMode", Boolean.TRUE.equals(J.bool(e.getAsJsonObject(), "kids"))));
            }
            return J.o("data", J.a(list));
        });

        // PIN of the account (guards leaving a kids profile)
        s.on("GET", "v1/accounts/{account_id}/pin", r -> StandInBackend.data(J.o("status", r.account.pin != null)));
        s.on("PUT", "v1/accounts/{account_id}/pin", r -> {
            String pin = J.str(J.obj(r.data(), "data") != null ? J.obj(r.data(), "data") : r.data(), "pin");
            if (pin == null || pin.isEmpty()) {
                r.account.pin = null;
            } else if (!pin.matches("\\d{4}")) {
                throw new HttpError(400, "UMS-2301", "a PIN is four digits");
            } else {
                r.account.pin = pin;
            }
            return Raw.empty(204);
        });
        s.on("GET", "v1/accounts/{account_id}/pin/reset", r -> {
            r.account.pinResetMails++;
            return Raw.empty(204);
        });
        s.on("POST", "v1/accounts/{account_id}/pin/verify", r -> {
            String pin = J.str(J.obj(r.data(), "data") != null ? J.obj(r.data(), "data") : r.data(), "pin");
            boolean ok = r.account.pin == null || r.account.pin.equals(pin);
            if (!ok) {
                throw new HttpError(400, "UMS-2005", "wrong PIN");
            }
            return StandInBackend.data(J.o("success", true));
        });

        // devices signed in to the account
        s.on("GET", "v1/accounts/{account_id}/devices", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Device d : r.account.devices.values()) {
                list.add(J.o("deviceId", d.id, "deviceSignature", d.signature, "name", d.name == null ? "Device" : d.name,
                        "model", d.model == null ? "" : d.model, "os", d.os == null ? "" : d.os,
                        "osVersion", d.osVersion == null ? "" : d.osVersion, "lastLogin", J.iso(d.lastLogin),
                        "isCurrentDevice", d.signature.equals(r.session.deviceSignature)));
            }
            return StandInBackend.pagedList(list, 1, 0);
        });
        s.on("DELETE", "v1/accounts/{account_id}/devices/{device_signature}", r -> {
            Device d = r.account.devices.remove(r.p("device_signature"));
            if (d == null) {
                throw new HttpError(404, "UMS-9400", "no such device");
            }
            st.sessions.values().removeIf(x -> x.deviceSignature.equals(d.signature));
            st.byRefreshToken.values().removeIf(x -> x.deviceSignature.equals(d.signature));
            return StandInBackend.data(J.o("status", "REMOVED"));
        });
        s.on("DELETE", "v1/accounts/{account_id}/devices", r -> {
            String keep = r.session.deviceSignature;
            r.account.devices.keySet().removeIf(sig -> !sig.equals(keep));
            st.sessions.values().removeIf(x -> x.accountId.equals(r.account.id) && !x.deviceSignature.equals(keep));
            st.byRefreshToken.values().removeIf(x -> x.accountId.equals(r.account.id) && !x.deviceSignature.equals(keep));
            return StandInBackend.data(J.o("status", "REMOVED"));
        });
        s.on("PUT", "v1/accounts/{account_id}/devices/{device_signature}/notification", r -> {
            Device d = r.account.devices.get(r.p("device_signature"));
            if (d == null) {
                throw new HttpError(404, "UMS-9400", "no such device");
            }
            d.pushId = J.str(r.data(), "pushId");
            r.account.pushId = d.pushId;
            return Raw.empty(204);
        });
        // a signed-in phone enters the code a TV shows (see DeviceLinkServer)
        s.on("POST", "v1/accounts/{account_id}/device-verify", r -> {
            String code = J.str(r.data(), "code", "loginCode", "activationCode", "pinCode");
            JsonObject device = s.deviceLinkApprove(r.account, code);
            if (device == null) {
                throw new HttpError(404, "UMS-1026", "no device shows the code " + code);
            }
            return StandInBackend.data(J.o("status", true, "device", device));
        });
        s.on("POST", "v1/accounts/{account_id}/chromecast-init", r -> {
            // a cast receiver gets its own session of the account
            JsonObject d = r.data();
            return StandInBackend.data(AuthRoutes.signIn(s, r.account, J.obj(d, "device"), J.str(d, "pcId")));
        });

        // consents and settings
        s.on("POST", "v1/accounts/{account_id}/tnc", r -> {
            JsonObject d = r.data();
            for (JsonElement e : J.arr(d, "payload")) {
                JsonObject item = e.getAsJsonObject();
                r.account.tnc.put(J.str(item, "agreedName"), Boolean.TRUE.equals(J.bool(item, "agreed")));
            }
            if (J.str(d, "version") != null) {
                r.account.tncVersion = J.str(d, "version");
            }
            r.account.tncUpdatedAt = Instant.now();
            return Raw.empty(204);
        });
        s.on("PUT", "v1/accounts/{account_id}/notification-option", r -> {
            JsonObject d = r.data();
            for (String key : new String[]{"appPush", "nightAppPush", "email", "nightEmail"}) {
                Boolean v = J.bool(d, key);
                if (v != null) {
                    r.account.notificationOpt.addProperty(key, v);
                }
            }
            r.account.notificationOpt.addProperty("hasConsentedAppPush", true);
            r.account.notificationOpt.addProperty("hasConsentedEmail", true);
            return Raw.empty(204);
        });
        s.on("POST", "v1/accounts/{account_id}/loyalty/consent", r -> {
            r.account.loyaltyConsent = r.data().deepCopy();
            return Raw.empty(204);
        });
        s.on("GET", "v1/accounts/{account_id}/age-verification-status", r -> {
            Instant until = r.account.ageVerifiedUntil;
            boolean ok = until != null && until.isAfter(Instant.now());
            return StandInBackend.data(J.o("status", ok, "expires", ok ? until : Instant.now()));
        });
        s.on("GET", "v1/accounts/{account_id}/age-verification", r -> {
            String web = s.baseUrl() + "/web/age-verification";
            return StandInBackend.data(J.o("ageVerificationUrl", web + "?account=" + r.account.id,
                    "successUrl", web + "/success", "failureUrl", web + "/failure", "headers", J.o()));
        });
        s.on("GET", "v1/accounts/webview-init", r -> {
            String destination = r.q("destination", "home").toLowerCase(Locale.ROOT);
            if (DiscoverRoutes.LUCKY_DRAW_PAGE.equals(destination) && !r.q("customId", "").isEmpty()) {
                // the lucky draw's entry page signs the member up for the draw it is opened for
                r.account.submittedMarketingEvents.add(r.q("customId"));
            }
            String url = s.baseUrl() + "/web/" + destination + "?customId=" + r.q("customId", "") + "&account=" + r.account.id;
            return StandInBackend.data(J.o("webviewUrl", url,
                    "expiredAt", Instant.now().plus(Duration.ofMinutes(10)).toEpochMilli()));
        });
        s.on("GET", "v1/accounts/me/marketing/events/submitted", r ->
                J.o("ids", J.a(new ArrayList<>(r.account.submittedMarketingEvents))));
        s.on("GET", "v1/accounts/tickets", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : r.account.tickets) {
                list.add(J.obj(t, "ticket"));
            }
            return StandInBackend.pagedList(list, r.qi("page", 1), r.qi("perPage", 20));
        });
        s.open("POST", "v1/public/profanityfilter", r ->
                StandInBackend.data(J.o("hasProfanity", hasProfanity(s, J.str(r.data(), "text")))));
        s.on("POST", "v1/polls/auth", r -> StandInBackend.data(J.o("votingUrl",
                s.baseUrl() + "/web/poll?source=" + J.str(r.data(), "source") + "&profile=" + r.profile.id)));

        // chat of live events
        s.on("GET", "v1/accounts/me/profiles/{profile_id}/chats/token", r -> {
            Profile p = r.account.profile(r.p("profile_id"));
            if (p == null) {
                throw new HttpError(404, "UMS-2113", "no such profile");
            }
            return StandInBackend.data(J.o("token", "chat-" + p.id + "-" + State.token().substring(0, 8),
                    "expiresAt", Instant.now().plus(Duration.ofHours(12)).toEpochMilli()));
        });
        s.on("POST", "v1/accounts/me/profiles/{profile_id}/chats/report", r -> {
            st.reports.add(J.o("profileId", r.p("profile_id"), "report", r.data()));
            return StandInBackend.data(null);
        });
    }

    private static Profile profileOf(Req r) {
        Profile p = r.account.profile(r.p("profile_id"));
        if (p == null) {
            throw new HttpError(404, "UMS-2200", "no such profile");
        }
        return p;
    }

    private static void apply(Profile p, JsonObject d) {
        if (J.str(d, "displayName") != null) {
            p.name = J.str(d, "displayName");
        }
        if (J.str(d, "avatarBackgroundId") != null) {
            p.avatar = J.str(d, "avatarBackgroundId");
        }
        if (J.bool(d, "kidsMode") != null) {
            p.kids = J.bool(d, "kidsMode");
        }
        if (d.has("gender")) {
            p.gender = J.str(d, "gender");
        }
        if (d.has("birthYear")) {
            p.birthYear = J.integer(d, "birthYear");
        }
        if (d.has("onboardingCategoryIds")) {
            p.categories = Catalog.strings(J.arr(d, "onboardingCategoryIds"));
        }
    }

    private static String firstAvatar(StandInBackend s, boolean kids) {
        for (JsonElement e : J.arr(s.catalog.raw, "avatars")) {
            if (kids == Boolean.TRUE.equals(J.bool(e.getAsJsonObject(), "kids"))) {
                return J.str(e.getAsJsonObject(), "id");
            }
        }
        return null;
    }

    /** Whether the text holds a word of the data file's "profanity" list (display names, room names, reviews). */
    static boolean hasProfanity(StandInBackend s, String text) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        return Catalog.strings(J.arr(s.catalog.raw, "profanity")).stream().anyMatch(lower::contains);
    }

    static void checkProfanity(StandInBackend s, String text) {
        if (hasProfanity(s, text)) {
            throw new HttpError(400, "UMS-2204", "the text is not allowed");
        }
    }
}
