/*
 * Builds the Gson JSON objects for titles, episodes, live events, channels, profiles and accounts
 * from the Catalog and State it is given, with image and terms links made from the server's base
 * URL. The per-profile fields (progress, my list, reminders, votes and rights) are read from the
 * Account and Profile passed in, and a null profile gives null or default personal data. playlist
 * feeds personalizeData, which content and contentV2 embed. live is the base for eventContent and
 * eventAsV2, which copy its fields, and on every call it registers its chat URL through
 * StandInChatServer.handOut. Event status, rental and subscription expiry, and whether a vote is
 * open are all checked against Instant.now(), and vote adds a zeroed count array to state.votes
 * the first time an event is asked for.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sendbird.android.StandInChatServer;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.Catalog.Channel;
import standin.backend.Catalog.Event;
import standin.backend.Catalog.Title;
import standin.backend.State.Account;
import standin.backend.State.Entitlement;
import standin.backend.State.Profile;
import standin.backend.State.Progress;

/**
 * The JSON shapes the app's models read (their @SerializedName keys), built from the catalogue and
 * the state of the calling profile.
 */
final class Render {
    private final StandInBackend server;
    private final Catalog catalog;
    private final State state;

    Render(StandInBackend server, Catalog catalog, State state) {
        this.server = server;
        this.catalog = catalog;
        this.state = state;
    }

    String image(String kind, String id) {
        return server.baseUrl() + "/img/" + kind + "/" + id + ".png";
    }

    /** ContentImages: {"poster": {"url": ...}, ...}. */
    /** The chat channel at {@code url}, made known to the chat SDK stand-in as it is handed out. */
    JsonObject chatChannel(String url, String name, List<String> operatorProfileIds) {
        StandInChatServer.handOut(url, name, operatorProfileIds);
        return J.o("channel_url", url, "provider", "CHAT");
    }

    JsonObject images(String id) {
        JsonObject o = new JsonObject();
        for (String kind : new String[]{"poster", "background", "story-art", "hero", "logo", "title-treatment",
                "hero-largescreen", "background-mobile", "title-card", "horizontalPoster"}) {
            o.add(kind, J.o("url", image(kind, id)));
        }
        return o;
    }

    /** ContentImageUrls: {"poster_url": ..., ...}. */
    JsonObject imageUrls(String id) {
        JsonObject o = new JsonObject();
        for (String kind : new String[]{"poster", "background", "story_art", "hero", "logo", "title_treatment",
                "hero_largescreen", "background_mobile", "title_card"}) {
            o.addProperty(kind + "_url", image(kind.replace('_', '-'), id));
        }
        return o;
    }

    static String friendly(long seconds) {
        long m = seconds / 60;
        return m >= 60 ? (m / 60) + "h " + (m % 60) + "m" : m + "m";
    }

    JsonArray tags(Title t) {
        JsonArray a = new JsonArray();
        for (String g : t.top().genres) {
            JsonObject genre = catalog.genres.get(g);
            a.add(J.o("tag", g, "label", genre == null ? g : J.str(genre, "en"), "genre", true));
        }
        return a;
    }

    JsonObject badge(String key) {
        if (key == null) {
            return null;
        }
        String text = switch (key) {
            case "NEW_EP" -> "New episode";
            case "TVOD" -> "Rent";
            default -> key.charAt(0) + key.substring(1).toLowerCase(Locale.ROOT);
        };
        return J.o("backgroundColor", "#1F6FEB", "text", J.a(J.o("text", text, "color", "#FFFFFF")));
    }

    JsonObject tvodDetail(Title t) {
        Catalog.Tvod tv = t.top().tvod;
        if (tv == null) {
            return null;
        }
        return J.o("skus", J.a(J.o("id", tv.sku(), "name", tv.name(), "description", tv.name() + " of " + t.top().title,
                "type", tv.purchaseType(), "purchaseType", tv.purchaseType(),
                "originalSalesPrice", tv.price(), "originalRoundingAdjustedPrice", tv.price(),
                "finalSalesPrice", tv.price(), "finalRoundingAdjustedPrice", tv.price(),
                "rentExpiryInDays", tv.days() > 0 ? tv.days() : null, "currency", "KRW", "currencyUnitName", "won",
                "discountPrice", 0)));
    }

    JsonObject channel(Channel c) {
        int movies = 0;
        int shows = 0;
        for (Title t : catalog.topLevel) {
            if (c.id().equals(t.channel)) {
                if (t.isShow()) {
                    shows++;
                } else {
                    movies++;
                }
            }
        }
        JsonObject plan = J.o("id", "plan-" + c.id(), "name", "Monthly", "price", c.price(), "adjustedPrice", c.price(),
                "finalSalesPrice", c.price(), "finalRoundingPrice", c.price(), "currency", "KRW", "currencyUnitName", "won",
                "discountPrice", 0, "subscriptionPeriod", J.o("period", 1, "unit", 2),
                "freeTrialPeriod", c.trialDays() > 0 ? J.o("period", c.trialDays(), "unit", 0) : null,
                "ctaTextEnglish", c.trialDays() > 0 ? "Start " + c.trialDays() + "-day free trial" : "Subscribe",
                "nonFreeTrialCtaTextEnglish", "Subscribe");
        return J.o("id", c.id(), "title", c.title(), "introduction", c.intro(),
                "introductionWithFreeTrial", c.trialDays() > 0 ? c.intro() + " First " + c.trialDays() + " days free." : null,
                "contentTypes", J.a(1, 2), "keywords", c.keywords(), "isLive", c.live(), "isInternal", false,
                "removeAgeRating", false, "licensor", J.o("id", "lic-" + c.id(), "name", c.title()),
                "priceInformations", J.a(J.o("skuId", "sku-" + c.id(), "pricePlan", plan)),
                "publishedAt", catalog.epoch.minusSeconds(86400L * 200), "createdAt", catalog.epoch.minusSeconds(86400L * 200),
                "updatedAt", catalog.epoch.minusSeconds(86400L),
                "images", J.o("logo_url", image("channel-logo", c.id()), "white_logo_url", image("channel-logo-white", c.id()),
                        "background_url", image("background", c.id()), "logo_widescreen_url", image("channel-logo-wide", c.id()),
                        "white_logo_vertical_url", image("channel-logo-vertical", c.id())),
                "contentCounts", J.o("total", movies + shows, "movie", movies, "tvshow", shows, "sports", 0, "news", 0));
    }

    boolean channelEntitled(Account a, String channelId) {
        if (a == null || channelId == null) {
            return false;
        }
        State.Subscription s = a.subscriptions.get(channelId);
        return s != null && s.expiresAt.isAfter(Instant.now());
    }

    Entitlement entitlement(Account a, Title t) {
        if (a == null) {
            return null;
        }
        Entitlement e = a.titles.get(t.top().id);
        if (e == null || (e.expiresAt != null && e.expiresAt.isBefore(Instant.now()))) {
            return null;
        }
        return e;
    }

    /** Whether the account may play the title now: a member, and owning it when it is sold or on a channel. */
    boolean playable(Account a, Title t) {
        if (a == null || !a.member) {
            return false;
        }
        if (t.top().tvod != null) {
            return entitlement(a, t) != null;
        }
        if (t.top().channel != null) {
            return channelEntitled(a, t.top().channel);
        }
        return true;
    }

    /** The progress row of a title, or for a show the newest of its episodes. */
    Progress progress(Profile p, Title t) {
        if (p == null) {
            return null;
        }
        if (!t.isShow()) {
            return p.progress.get(t.id);
        }
        Progress newest = null;
        for (Title ep : t.episodes()) {
            Progress pr = p.progress.get(ep.id);
            if (pr != null && (newest == null || pr.updatedAt.isAfter(newest.updatedAt))) {
                newest = pr;
            }
        }
        return newest;
    }

    static boolean finished(Progress pr) {
        return pr != null && pr.duration > 0 && pr.position >= pr.duration * 0.95;
    }

    /** The episode after the given one, across seasons, or null at the end of the show. */
    Title nextEpisode(Title ep) {
        if (ep == null || !ep.isEpisode()) {
            return null;
        }
        List<Title> all = ep.parent.episodes();
        int i = all.indexOf(ep);
        return i >= 0 && i + 1 < all.size() ? all.get(i + 1) : null;
    }

    /** The episode a show resumes at: the last one played, or the next when that one is finished, else the first. */
    Title resumeEpisode(Profile p, Title show) {
        Progress pr = progress(p, show);
        if (pr == null) {
            return show.episodes().isEmpty() ? null : show.episodes().get(0);
        }
        Title last = catalog.titles.get(pr.titleId);
        if (finished(pr)) {
            Title next = nextEpisode(last);
            return next != null ? next : last;
        }
        return last;
    }

    /** Playlist (also the PersonalizeData numbers): progress, my list, reminder, rights. */
    JsonObject playlist(Account a, Profile p, Title t) {
        Title top = t.top();
        Progress pr = t.isEpisode() ? (p == null ? null : p.progress.get(t.id)) : progress(p, top);
        Title played = pr == null ? null : catalog.titles.get(pr.titleId);
        Title next = played == null ? null : nextEpisode(played);
        boolean endOfSeries = top.isShow() && finished(pr) && next == null;
        Entitlement e = entitlement(a, top);
        String mainCta = top.tvod != null && e == null ? "PURCHASE" : pr != null && !finished(pr) ? "CONTINUE_WATCHING" : "PLAY";
        return J.o("titleId", played != null ? played.id : t.id,
                "lastPosition", pr == null ? 0 : pr.position,
                "duration", pr == null ? t.runtime : pr.duration,
                "nextEpisodeId", next == null ? null : next.id,
                "endOfSeries", endOfSeries,
                "passedEndingThreshold", finished(pr),
                "myList", p != null && p.myList.containsKey(top.id),
                "reminder", p != null && p.reminders.containsKey(top.id),
                "updatedAt", J.iso(pr == null ? catalog.epoch : pr.updatedAt),
                "tvod", e == null ? null : J.o("id", e.orderId, "skuId", e.sku, "type", e.type, "expiresAt", e.expiresAt),
                "computed", J.o("mainCta", mainCta, "showExpiry", e != null && e.expiresAt != null),
                "channel", top.channel == null ? null : J.o("isEntitled", channelEntitled(a, top.channel)));
    }

    JsonObject personalizeData(Account a, Profile p, Title t) {
        if (p == null) {
            return null;
        }
        JsonObject pl = playlist(a, p, t);
        Title played = catalog.titles.get(J.str(pl, "titleId"));
        Progress pr = played == null ? null : p.progress.get(played.id);
        return J.o("position", pr == null ? 0 : pr.position, "length", pr == null ? t.runtime : pr.duration,
                "continueWatching", pr != null && !finished(pr), "isWatchLater", pl.get("myList"),
                "hasReminder", pl.get("reminder"), "endOfMovie", !t.top().isShow() && finished(pr),
                "season", played != null && played.isEpisode() ? played.season : 0,
                "episode", played != null && played.isEpisode() ? played.episode : 0,
                "episodeId", played != null && played.isEpisode() ? played.id : null,
                "nextEpisodeId", pl.get("nextEpisodeId"), "endOfSeries", pl.get("endOfSeries"),
                "tvod", pl.get("tvod"), "computed", pl.get("computed"), "channel", pl.get("channel"),
                "updatedAt", pr == null ? J.iso(catalog.epoch) : J.iso(pr.updatedAt));
    }

    String subType(Title t) {
        Title top = t.top();
        if (top.tvod != null) {
            return "TVOD";
        }
        if (top.channel != null) {
            return "CHANNEL";
        }
        return top.kids ? "KIDS" : "SVOD";
    }

    double averageRating(Title t) {
        int sum = 0;
        int n = 0;
        for (State.Review r : state.reviews) {
            if (r.titleId.equals(t.top().id)) {
                sum += r.rating;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum * 10.0 / n) / 10.0;
    }

    long ratingCount(Title t) {
        return state.reviews.stream().filter(r -> r.titleId.equals(t.top().id)).count();
    }

    /** The v1 Content model (discover titles, episodes, related, collections). */
    JsonObject content(Account a, Profile p, Title t) {
        Title top = t.top();
        JsonObject o = J.o("id", t.id, "title", t.title, "title_canonical", canonical(t.title), "region", "KR",
                "description", t.desc, "short_description", t.desc, "images", images(t.id),
                "asset_id", "asset-" + t.id, "deal_id", "deal-" + top.id,
                "age_rating", top.age, "age_rating_localized", ageLocalized(top.age),
                "rating", J.o("age", top.age, "category", top.genres.isEmpty() ? null : top.genres.get(0)),
                "languages", J.a("ko", "en"), "audios", J.a("ko"), "as", t.type, "subType", subType(t),
                "availability", "WATCHNOW", "tags", tags(t),
                "people", J.a(top.people.stream().map(n -> J.o("name", n, "role", "cast")).toList()),
                "meta", J.o("releaseYear", t.year, "contentRating", top.age,
                        "user_rating_summary", J.o("average", averageRating(t), "total", ratingCount(t))),
                "clips", J.a(clip(top)), "streamable", true, "downloadable", top.tvod == null,
                "running_time", t.runtime, "running_time_player", friendly(t.runtime), "running_time_friendly", friendly(t.runtime),
                "badge", badge(top.badge), "badges", top.badge == null ? null : J.a(badge(top.badge)), "badgeKey", top.badge,
                "order", 0, "support_live", false, "averageUserRating", averageRating(t), "totalUserRating", ratingCount(t),
                "updatedAt", J.iso(catalog.epoch), "tvod", tvodDetail(t),
                "personalizeData", personalizeData(a, p, t),
                "channels", top.channel == null ? null : J.a(channel(catalog.channels.get(top.channel))),
                "extra", J.o("hasSimilarContents", true));
        if (top.isShow()) {
            List<Integer> seasons = new ArrayList<>();
            for (int i = 1; i <= top.seasons.size(); i++) {
                seasons.add(i);
            }
            o.addProperty("seasons", top.seasons.size());
            o.add("seasonList", J.a(seasons));
        }
        if (t.isEpisode()) {
            o.addProperty("parent_id", top.id);
            o.addProperty("season", t.season);
            o.addProperty("episode", t.episode);
            o.addProperty("order", t.episode);
            o.add("parent", content(a, null, top));
        }
        return o;
    }

    JsonObject clip(Title t) {
        return J.o("id", "clip-" + t.id, "title", t.title + " (trailer)", "description", "Trailer of " + t.title,
                "asset_id", "asset-clip-" + t.id, "images", images(t.id), "title_canonical", canonical(t.title + " (trailer)"),
                "running_time", 90, "running_time_friendly", "1m", "type", "CLIP");
    }

    /** The v2 content model of feed rails and recommendations. */
    JsonObject contentV2(Account a, Profile p, Title t) {
        Title top = t.top();
        JsonObject o = J.o("id", t.id, "title", t.title, "title_canonical", canonical(t.title), "type", t.type,
                "sub_type", subType(t), "badge", badge(top.badge), "badgeKey", top.badge, "images", imageUrls(t.id),
                "running_time", t.runtime, "running_time_friendly", friendly(t.runtime), "description", t.desc,
                "shortDescription", t.desc, "ageRating", top.age, "ageRatingLocalized", ageLocalized(top.age),
                "tags", tags(t), "clips", J.a(clip(top)), "streamable", true, "availability", "WATCHNOW",
                "supportLive", false, "averageUserRating", averageRating(t), "totalUserRating", ratingCount(t),
                "tvod", tvodDetail(t), "releaseYear", String.valueOf(t.year),
                "channels", top.channel == null ? null : J.a(channel(catalog.channels.get(top.channel))),
                "personalizeData", personalizeData(a, p, t), "isGarneRel", false);
        if (top.isShow()) {
            List<Integer> seasons = new ArrayList<>();
            for (int i = 1; i <= top.seasons.size(); i++) {
                seasons.add(i);
            }
            o.add("seasonList", J.a(seasons));
        }
        return o;
    }

    /** ContentItem as my list and search read it: the kind, id, title, images and the whole content under "data". */
    JsonObject contentItem(Account a, Profile p, Title t) {
        return J.o("contentType", t.type, "titleId", t.id, "title", t.title, "images", images(t.id),
                "subType", subType(t), "data", content(a, p, t), "tvod", tvodDetail(t));
    }

    /** A search result (the flat ContentItem of search groups): a title. */
    JsonObject searchItem(Title t) {
        Title top = t.top();
        return J.o("id", t.id, "type", t.type, "sub_type", subType(t), "title", t.title, "title_canonical", canonical(t.title),
                "images", imageUrls(t.id), "badge", badge(top.badge), "running_time_friendly", friendly(t.runtime),
                "airing_date_friendly", String.valueOf(t.year), "availability", "WATCHNOW",
                "badges", top.badge == null ? null : J.a(badge(top.badge)), "description", t.desc, "ageRating", top.age,
                "releaseYear", String.valueOf(t.year), "averageUserRating", String.valueOf(averageRating(t)),
                "totalUserRating", ratingCount(t), "seasonList", top.isShow() ? J.a(seasonNumbers(top)) : null,
                "channels", top.channel == null ? null : J.a(channel(catalog.channels.get(top.channel))));
    }

    /** A search result: an event, live, upcoming or a highlight. */
    JsonObject searchItem(Event e) {
        return J.o("id", e.id, "type", liveType(e), "sub_type", e.kind, "title", e.title, "title_canonical", canonical(e.title),
                "images", imageUrls(e.id), "startAt", e.start, "endAt", e.end,
                "airing_date_friendly", J.iso(e.start).substring(0, 10), "availability", "LIVE".equals(e.status(Instant.now()))
                        ? "WATCHLIVENOW" : "UPCOMING".equals(e.status(Instant.now())) ? "COMINGSOON" : "WATCHNOW",
                "description", e.title, "ageRating", "ALL");
    }

    /** A search result: a live channel or a trailer. */
    JsonObject searchItem(String id, String type, String title, String subType) {
        return J.o("id", id, "type", type, "sub_type", subType, "title", title, "title_canonical", canonical(title),
                "images", imageUrls(id), "availability", "WATCHNOW", "description", title, "ageRating", "ALL");
    }

    List<Integer> seasonNumbers(Title show) {
        List<Integer> seasons = new ArrayList<>();
        for (int i = 1; i <= show.seasons.size(); i++) {
            seasons.add(i);
        }
        return seasons;
    }

    JsonObject eventItem(Account a, Profile p, Event e) {
        return J.o("contentType", e.highlight ? "HIGHLIGHT" : "EVENT", "titleId", e.id, "title", e.title,
                "images", images(e.id), "subType", e.kind, "data", live(p, e));
    }

    /** OnboardingContent (v1 onboarding and category feeds). */
    JsonObject onboarding(Title t) {
        return J.o("id", t.id, "type", t.type, "sub_type", subType(t), "title", t.title, "title_canonical", canonical(t.title),
                "images", imageUrls(t.id), "badge", badge(t.badge), "running_time_friendly", friendly(t.runtime),
                "airing_date_friendly", String.valueOf(t.year));
    }

    JsonObject onboardingV2(Title t) {
        return J.o("id", t.id, "as", t.type, "subType", subType(t), "title", t.title, "title_canonical", canonical(t.title),
                "images", images(t.id), "badge", badge(t.badge), "running_time_friendly", friendly(t.runtime),
                "airing_date_friendly", String.valueOf(t.year));
    }

    /** The app shows title_canonical as the title's name (detail page, event page, player metadata, purchases). */
    static String canonical(String title) {
        return title;
    }

    static String ageLocalized(String age) {
        return "ALL".equals(age) ? "All ages" : age + "+";
    }

    // ---- live events ----

    JsonObject sportsMeta(Event e) {
        if (!"SPORTS".equals(e.kind)) {
            return null;
        }
        JsonObject league = catalog.leagues.get(e.league);
        JsonArray teams = new JsonArray();
        String[] sides = {e.home, e.away};
        for (int i = 0; i < 2; i++) {
            teams.add(J.o("name", catalog.teamName(sides[i]), "score", e.score == null ? "" : String.valueOf(e.score[i])));
        }
        return J.o("leagueInfo", J.o("league", J.str(league, "name"), "leagueId", e.league), "teamInfo", teams,
                "round", e.round, "venue", e.venue, "league", J.str(league, "name"), "league_id", e.league,
                "league_canonical", canonical(J.str(league, "name")), "color", J.str(league, "color"),
                "icon", image("league", e.league));
    }

    JsonObject liveMeta(Event e) {
        JsonObject meta = sportsMeta(e);
        return meta == null ? null : J.o("ko", J.o("sports", meta), "en", J.o("sports", meta));
    }

    String liveType(Event e) {
        return e.highlight ? "HIGHLIGHT" : "LIVE";
    }

    /** LiveContent: an event, live now, upcoming or ended. */
    JsonObject live(Profile p, Event e) {
        Instant now = Instant.now();
        String status = e.status(now);
        boolean isLive = "LIVE".equals(status);
        long seconds = e.end.getEpochSecond() - e.start.getEpochSecond();
        return J.o("id", e.id, "title", e.title, "title_canonical", canonical(e.title), "region", "KR",
                "description", e.title + (e.venue == null ? "" : " at " + e.venue), "shortDescription", e.title,
                "images", images(e.id), "asset_id", "asset-" + e.id, "ageRating", "ALL", "ageRatingLocalized", "All ages",
                "running_time_friendly", friendly(seconds), "running_time", seconds, "type", liveType(e), "sub_type", e.kind,
                "badgeKey", isLive ? "LIVE" : null, "channels", e.channel == null ? null : J.a(channel(catalog.channels.get(e.channel))),
                "meta", liveMeta(e), "liveStartAt", e.start, "liveEndAt", e.end,
                "vodStartAt", e.highlight ? e.end : null, "streamable", isLive || e.highlight,
                "availability", isLive ? "WATCHLIVENOW" : "UPCOMING".equals(status) ? "COMINGSOON" : "WATCHNOW",
                "playState", isLive ? "WATCHLIVENOW" : null, "airing_date_friendly", J.iso(e.start).substring(0, 10),
                "badge", isLive ? badge("LIVE") : null, "isLive", isLive,
                "upcoming_text", "UPCOMING".equals(status) ? "Starts " + J.iso(e.start).substring(0, 16).replace('T', ' ') + " UTC" : null,
                "personalizeData", p == null ? null : J.o("hasReminder", p.reminders.containsKey(e.id), "isWatchLater", p.myList.containsKey(e.id),
                        "position", 0, "length", seconds, "updatedAt", J.iso(catalog.epoch)),
                "voteInfo", e.vote == null ? null : J.o("vote", vote(p, e)),
                "sportsHeroExtraInfo", "SPORTS".equals(e.kind) ? J.o("sportsVote", e.vote == null ? null : vote(p, e),
                        "eventDetailHeader", eventHeader(e)) : null,
                "status", status, "playable", isLive || e.highlight,
                "live_chat", chatChannel("live_" + e.id, e.title, List.of()));
    }

    /**
     * An event from the titles route, which the event pages load it by: "as" makes the app read it as a live event
     * (LiveContent, with live()'s fields), and it carries the v1 Content names too.
     */
    JsonObject eventContent(Profile p, Event e) {
        JsonObject o = live(p, e);
        JsonObject c = J.o("id", e.id, "title", e.title, "title_canonical", o.get("title_canonical"), "region", "KR",
                "description", o.get("description"), "short_description", o.get("shortDescription"), "images", images(e.id),
                "asset_id", "asset-" + e.id, "age_rating", "ALL", "age_rating_localized", "All ages", "as", liveType(e),
                "subType", e.kind, "availability", o.get("availability"), "streamable", o.get("streamable"), "downloadable", false,
                "running_time", o.get("running_time"), "running_time_friendly", o.get("running_time_friendly"),
                "badge", o.get("badge"), "badgeKey", o.get("badgeKey"), "live_start_at", e.start, "live_end_at", e.end,
                "vod_start_at", o.get("vodStartAt"), "stream_type", e.highlight ? "VOD" : "LIVE", "support_live", true,
                "upcoming_text", o.get("upcoming_text"), "live_chat", o.get("live_chat"), "playState", o.get("playState"),
                "airing_date", o.get("airing_date_friendly"), "channels", o.get("channels"),
                "personalizeData", o.get("personalizeData"));
        o.entrySet().forEach(kv -> { if (!c.has(kv.getKey())) c.add(kv.getKey(), kv.getValue()); });
        return c;
    }

    JsonObject eventAsV2(Profile p, Event e) {
        JsonObject o = live(p, e);
        JsonObject v2 = J.o("id", e.id, "title", e.title, "title_canonical", J.str(o, "title_canonical"), "type", liveType(e),
                "sub_type", e.kind, "images", imageUrls(e.id), "running_time", o.get("running_time"),
                "running_time_friendly", o.get("running_time_friendly"), "description", o.get("description"),
                "shortDescription", o.get("shortDescription"), "ageRating", "ALL", "streamable", o.get("streamable"),
                "availability", o.get("availability"), "meta", o.get("meta"), "liveStartAt", e.start, "liveEndAt", e.end,
                "supportLive", true, "playState", o.get("playState"), "upcoming_text", o.get("upcoming_text"),
                "airing_date_friendly", o.get("airing_date_friendly"), "badge", o.get("badge"), "badgeKey", o.get("badgeKey"),
                "channels", o.get("channels"), "personalizeData", o.get("personalizeData"),
                "sportsHeroExtraInfo", o.get("sportsHeroExtraInfo"), "isGarneRel", false);
        return v2;
    }

    JsonObject vote(Profile p, Event e) {
        JsonArray options = J.arr(e.vote, "options");
        int[] counts = state.votes.computeIfAbsent(e.id, k -> new int[options.size()]);
        int total = 0;
        for (int c : counts) {
            total += c;
        }
        JsonArray infos = new JsonArray();
        for (int i = 0; i < options.size(); i++) {
            infos.add(J.o("option", options.get(i).getAsString(), "vote", counts[i],
                    "percent", total == 0 ? 0 : Math.round(counts[i] * 100f / total)));
        }
        boolean open = !"ENDED".equals(e.status(Instant.now()));
        // the percentages show once the profile has voted or the vote has closed; until then the app's panel takes a vote
        return J.o("question", J.str(e.vote, "question"), "optionInfos", infos,
                "myOptionIndex", p == null ? null : p.votes.get(e.id), "isVoteOpen", open, "nextPollWaitTimeInMs", 30000,
                "exposePercents", p != null && p.votes.containsKey(e.id) || !open, "hideTotalNumberOfVotes", false, "eventId", e.id, "needToPoll", open,
                "afterVotingAction", false);
    }

    /** The app's EventStatus names for a catalog status. */
    static String matchStatus(String status) {
        return switch (status) {
            case "UPCOMING" -> "BEFORE";
            case "ENDED" -> "AFTER";
            default -> status;
        };
    }

    JsonObject eventHeader(Event e) {
        JsonObject league = catalog.leagues.get(e.league);
        JsonArray participants = new JsonArray();
        if (e.home != null) {
            for (String team : new String[]{e.home, e.away}) {
                participants.add(J.o("name", catalog.teamName(team), "type", "TEAM", "logoUrl", image("team", team)));
            }
        }
        return J.o("matchStatus", matchStatus(e.status(Instant.now())), "matchType", "TEAM", "startsAt", e.start,
                "participants", participants,
                "league", league == null ? null : J.o("logoUrl", image("league", e.league), "name", J.str(league, "name"),
                        "themeColor", J.str(league, "color"), "subThemeColor", J.str(league, "subColor")));
    }

    /** Event2 of the sports calendar. */
    JsonObject calendarEvent(Profile p, Event e) {
        JsonObject league = catalog.leagues.get(e.league);
        JsonArray teams = new JsonArray();
        if (e.home != null) {
            String[] sides = {e.home, e.away};
            for (int i = 0; i < 2; i++) {
                boolean lost = e.score != null && "ENDED".equals(e.status(Instant.now())) && e.score[i] < e.score[1 - i];
                teams.add(J.o("id", sides[i], "name", catalog.teamName(sides[i]), "icon", image("team", sides[i]),
                        "wasLosingTeam", lost));
            }
        }
        List<String> scores = new ArrayList<>();
        if (e.score != null) {
            scores.add(String.valueOf(e.score[0]));
            scores.add(String.valueOf(e.score[1]));
        }
        return J.o("event_id", e.id, "start_at", e.start, "end_at", e.end,
                "league", league == null ? null : J.o("id", e.league, "logo", image("league", e.league), "name", J.str(league, "name")),
                "teams", teams, "hasHighlights", e.highlight, "round", e.round, "scores", scores,
                "liveEventStatus", e.status(Instant.now()), "isReminderEnabled", p != null && p.reminders.containsKey(e.id),
                "matchType", J.o("value", "TEAM"));
    }

    // ---- accounts ----

    JsonObject profile(Profile p) {
        return J.o("accountId", p.accountId, "profileId", p.id, "displayName", p.name, "avatarBackgroundId", p.avatar,
                "avatarBackgroundUrl", image("avatar", p.avatar), "kidsMode", p.kids, "master", p.master,
                "systemGenProfile", p.systemGen, "gender", p.gender, "birthYear", p.birthYear,
                "onboardingCategoryIds", p.categories, "showOnboarding", p.showOnboarding);
    }

    JsonObject account(Account a) {
        boolean agreed = a.termsAgreed();
        JsonArray tncV2 = new JsonArray();
        for (Map.Entry<String, Boolean> e : a.tnc.entrySet()) {
            tncV2.add(J.o("name", e.getKey(), "agreed", e.getValue(), "required", State.REQUIRED_TERMS.contains(e.getKey()),
                    "url", server.baseUrl() + "/web/tnc/" + e.getKey().toLowerCase(Locale.ROOT)));
        }
        return J.o("accountId", a.id, "email", a.email, "memberSrl", a.memberSrl,
                "hashedMemberSrl", Integer.toHexString(a.memberSrl.hashCode()), "country", a.country,
                "tnc", tnc(a, agreed), "tncV2", tncV2, "pushId", a.pushId, "tncV2Version", a.tncVersion,
                "notificationOptIn", a.notificationOpt.deepCopy(), "pinEnabled", a.pin != null,
                // live statuses and polls: the realtime-database stand-in's tree of this URL
                "firebaseDbUrl", server.baseUrl(),
                "segments", J.o("sports", a.sports));
    }

    JsonObject tnc(Account a, boolean agreed) {
        return J.o("agreementStatus", agreed, "agreementUrl", server.baseUrl() + "/web/tnc/terms_of_service");
    }
}
