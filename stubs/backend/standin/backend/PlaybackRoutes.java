package standin.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;

import standin.backend.Catalog.Event;
import standin.backend.Catalog.Title;
import standin.backend.StandInBackend.HttpError;
import standin.backend.StandInBackend.Req;
import standin.backend.State.Account;

/**
 * Playback of the stand-in backend (PlaybackApi, DownloadTicketService.getDownload): rights checks,
 * then a Brightcove-style video JSON whose source is an MP4 this server makes.
 */
final class PlaybackRoutes {
    private static final Duration HEARTBEAT_WINDOW = Duration.ofMinutes(2);
    /** The size of a downloaded title's file. */
    static final int DOWNLOAD_SIZE = 8 * 1024;

    private PlaybackRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("GET", "playback/v1/play/{contentId}", r -> {
            Title t = s.title(r.p("contentId"));
            if (t.isShow()) {
                t = s.render.resumeEpisode(r.profile, t);
            }
            checkRights(s, r, t);
            return play(s, r, t.id, t.title, t.runtime * 1000, null);
        });
        s.on("GET", "playback/v1/events/{eventId}", r -> {
            Event e = s.event(r.p("eventId"));
            String status = e.status(Instant.now());
            if ("UPCOMING".equals(status)) {
                throw new HttpError(409, "EVENT-NOT-STARTED", e.title + " has not started");
            }
            if ("ENDED".equals(status) && !e.highlight) {
                throw new HttpError(410, "USR-2100", e.title + " has ended");
            }
            if (r.profile.kids) {
                throw new HttpError(403, "DI-7012", "not available to this profile");
            }
            member(r.account);
            if (e.channel != null && !s.render.channelEntitled(r.account, e.channel)) {
                throw new HttpError(402, "PAYMENT-REQUIRED", "subscribe to " + s.catalog.channels.get(e.channel).title());
            }
            concurrency(s, r);
            long ms = Duration.between(e.start, e.end).toMillis();
            JsonObject out = play(s, r, e.id, e.title, "LIVE".equals(status) ? ms : Math.min(ms, 600_000), "LIVE".equals(status) ? "LIVE" : null);
            // An event's stream comes from a CDN over https, and the app keeps https sources only (BcRawConverter.parseSources):
            // it is named on the stand-in's HTTPS port.
            JsonObject source = J.obj(J.obj(out, "data"), "raw").getAsJsonArray("sources").get(0).getAsJsonObject();
            source.addProperty("src", J.str(source, "src").replace(s.baseUrl(), s.secureUrl()));
            return out;
        });
        s.on("GET", "playback/v1/clips/{clipId}", r -> {
            String id = r.p("clipId");
            String of = id.startsWith("clip-") ? id.substring(5) : id;
            Title t = s.catalog.titles.get(of);
            Event e = s.catalog.events.get(of);
            if (t == null && e == null) {
                throw new HttpError(404, "DI-4046", "no clip " + id);
            }
            return play(s, r, id, (t != null ? t.title : e.title) + " (trailer)", 90_000, null);
        });
        s.on("GET", "playback/v1/download/{contentId}", r -> {
            Title t = s.title(r.p("contentId"));
            if (t.isShow()) {
                throw new HttpError(400, "DL-4000", "download the episodes of " + t.title);
            }
            checkRights(s, r, t);
            if (t.top().tvod != null) {
                throw new HttpError(403, "DL-4030", t.top().title + " cannot be downloaded");
            }
            Account a = r.account;
            a.downloads.values().removeIf(until -> until.isBefore(Instant.now()));
            int limit = J.integer(s.catalog.raw, "downloadLimit");
            if (!a.downloads.containsKey(t.id) && a.downloads.size() >= limit) {
                throw new HttpError(409, "DL-4090", "an account keeps at most " + limit + " downloads");
            }
            Instant until = Instant.now().plus(Duration.ofDays(30));
            a.downloads.put(t.id, until);
            JsonObject out = play(s, r, t.id, t.title, t.runtime * 1000, null);
            // the file to keep is fetched from downloads/, which sends it at a network's pace
            J.obj(J.obj(out, "data"), "raw").getAsJsonArray("sources").get(0).getAsJsonObject()
                    .addProperty("src", s.baseUrl() + "/downloads/" + t.id + ".mp4");
            // the rental licence as the app reads it: Base64 of {absoluteExpiration, playDuration (ms), renewalLimit}
            String licence = J.o("absoluteExpiration", J.iso(until), "playDuration", Duration.ofHours(48).toMillis(), "renewalLimit", 3).toString();
            J.obj(out, "data").addProperty("offlineExpiry", Base64.getEncoder().encodeToString(licence.getBytes(StandardCharsets.UTF_8)));
            return out;
        });
        // a downloaded title's file: 8 KB, sent 512 bytes every 400 ms (about 6 s), so a download can be paused midway
        s.open("GET", "downloads/{file}", r -> {
            String file = r.p("file");
            Title t = s.title(file.endsWith(".mp4") ? file.substring(0, file.length() - 4) : file);
            return new StandInBackend.Paced(new StandInBackend.Raw(200, "video/mp4", Media.download(t.runtime * 1000L, DOWNLOAD_SIZE), java.util.Map.of()), 512, 400);
        });
        s.on("PATCH", "heartbeat/v1/titles", r -> {
            String titleId = null;
            for (JsonObject item : r.dataList()) {
                titleId = J.str(item, "titleId");
            }
            if (titleId == null) {
                s.state.heartbeats.remove(r.session.accessToken);
            } else {
                concurrency(s, r);
                s.state.heartbeats.put(r.session.accessToken, new State.Heartbeat(r.account.id, titleId, Instant.now()));
            }
            return StandInBackend.data(null);
        });
    }

    private static void member(Account a) {
        if (!a.member) {
            throw new HttpError(403, "UMS-1008", "the account has no membership");
        }
    }

    /** Profile, age, purchase and channel rights to play a title; errors carry the codes the app reacts to. */
    static void checkRights(StandInBackend s, Req r, Title t) {
        Title top = t.top();
        member(r.account);
        if (r.profile.kids && !top.forAllAges()) {
            throw new HttpError(403, "DI-7012", "not available to this profile");
        }
        if ("19".equals(top.age)) {
            Instant until = r.account.ageVerifiedUntil;
            if (until == null || until.isBefore(Instant.now())) {
                throw new HttpError(403, "USR-2106", "verify your age to watch " + top.title);
            }
        }
        if (!s.render.playable(r.account, t)) {
            String what = top.tvod != null ? "rent or buy " + top.title
                    : "subscribe to " + s.catalog.channels.get(top.channel).title();
            throw new HttpError(402, "PAYMENT-REQUIRED", what);
        }
        concurrency(s, r);
    }

    /** At most concurrentStreams sessions of an account may play at once (USR-2112, which the app shows as too many devices). */
    static void concurrency(StandInBackend s, Req r) {
        Instant since = Instant.now().minus(HEARTBEAT_WINDOW);
        long others = s.state.heartbeats.entrySet().stream()
                .filter(e -> !e.getKey().equals(r.session.accessToken))
                .filter(e -> e.getValue().accountId().equals(r.account.id) && e.getValue().at().isAfter(since))
                .count();
        if (others >= J.integer(s.catalog.raw, "concurrentStreams")) {
            throw new HttpError(409, "USR-2112", "too many devices are playing on this account");
        }
    }

    private static JsonObject play(StandInBackend s, Req r, String id, String name, long durationMs, String streamType) {
        String media = s.baseUrl() + "/media/" + id;
        JsonObject raw = J.o("id", id, "name", name, "duration", durationMs, "poster", s.render.image("background", id),
                "thumbnail", s.render.image("poster", id),
                "sources", J.a(J.o("src", media + ".mp4", "type", "video/mp4", "container", "MP4", "width", 1280, "height", 720,
                        "duration", durationMs, "avg_bitrate", 2_500_000, "codec", "H264")),
                "text_tracks", J.a(J.o("src", media + ".vtt", "kind", "subtitles", "srclang", "en", "label", "English",
                        "mime_type", "text/vtt", "default", false)),
                "cue_points", J.a(), "custom_fields", J.o("streamType", streamType));
        return StandInBackend.data(J.o("streamId", State.token(), "raw", raw, "offlineExpiry", "", "maxBitrate", 8_000_000));
    }
}
