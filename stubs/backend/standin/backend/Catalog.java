package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stand-in backend's catalogue, read once from catalog.json: titles with episodes, events, channels, feeds. */
final class Catalog {
    final Instant epoch;
    final JsonObject raw;
    /** Every title by id, episodes included. */
    final Map<String, Title> titles = new LinkedHashMap<>();
    /** Movies and shows in the data file's order. */
    final List<Title> topLevel = new ArrayList<>();
    final Map<String, Event> events = new LinkedHashMap<>();
    final Map<String, Channel> channels = new LinkedHashMap<>();
    final Map<String, JsonObject> leagues = new LinkedHashMap<>();
    final Map<String, JsonObject> teams = new LinkedHashMap<>();
    final Map<String, JsonObject> genres = new LinkedHashMap<>();
    final Map<String, Collection> collections = new LinkedHashMap<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();

    static final class Title {
        String id;
        String type;
        String title;
        String desc;
        String age;
        int year;
        List<String> genres = new ArrayList<>();
        List<String> people = new ArrayList<>();
        long runtime;
        String badge;
        Tvod tvod;
        String channel;
        boolean kids;
        Title parent;
        int season;
        int episode;
        final List<List<Title>> seasons = new ArrayList<>();

        boolean isShow() {
            return "TVSHOW".equals(type);
        }

        boolean isEpisode() {
            return "EPISODE".equals(type);
        }

        /** The movie or show a title belongs to (itself unless an episode). */
        Title top() {
            return parent != null ? parent : this;
        }

        List<Title> episodes() {
            List<Title> all = new ArrayList<>();
            seasons.forEach(all::addAll);
            return all;
        }

        /** Allowed to a profile that shows only content for all ages. */
        boolean forAllAges() {
            return "ALL".equals(top().age);
        }
    }

    record Tvod(String sku, String name, int price, int days) {
        String purchaseType() {
            return days > 0 ? "RENT" : "BUY";
        }
    }

    static final class Event {
        String id;
        String kind;
        String title;
        String league;
        String round;
        String home;
        String away;
        String venue;
        String channel;
        Instant start;
        Instant end;
        int[] score;
        boolean highlight;
        JsonObject vote;

        String status(Instant now) {
            if (now.isBefore(start)) {
                return "UPCOMING";
            }
            return now.isBefore(end) ? "LIVE" : "ENDED";
        }
    }

    record Channel(String id, String title, String intro, int price, int trialDays, List<String> keywords, boolean live) {
    }

    record Collection(String id, String name, List<String> titles) {
    }

    /** A coupon; its type is DISCOUNT (money off) or CINEMA_PROMOTION (a free viewing: it pays a title in full). */
    record Coupon(String code, int value, String type, List<String> titles, Instant from, Instant to) {
    }

    Catalog(Instant epoch) {
        this.epoch = epoch;
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.json")) {
            if (in == null) {
                throw new IllegalStateException("catalog.json is not on the class path beside " + Catalog.class.getName());
            }
            raw = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : J.arr(raw, "genres")) {
            genres.put(J.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : J.arr(raw, "titles")) {
            readTitle(e.getAsJsonObject());
        }
        for (JsonElement e : J.arr(raw, "channels")) {
            JsonObject c = e.getAsJsonObject();
            channels.put(J.str(c, "id"), new Channel(J.str(c, "id"), J.str(c, "title"), J.str(c, "intro"),
                    J.integer(c, "price"), J.integer(c, "trialDays"), strings(J.arr(c, "keywords")),
                    Boolean.TRUE.equals(J.bool(c, "live"))));
        }
        for (JsonElement e : J.arr(raw, "leagues")) {
            leagues.put(J.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : J.arr(raw, "teams")) {
            teams.put(J.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : J.arr(raw, "events")) {
            readEvent(e.getAsJsonObject());
        }
        for (JsonElement e : J.arr(raw, "collections")) {
            JsonObject c = e.getAsJsonObject();
            collections.put(J.str(c, "id"), new Collection(J.str(c, "id"), J.str(c, "name"), strings(J.arr(c, "titles"))));
        }
        for (JsonElement e : J.arr(raw, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            coupons.put(J.str(c, "code"), new Coupon(J.str(c, "code"), J.integer(c, "value"),
                    J.str(c, "type") == null ? "DISCOUNT" : J.str(c, "type"), strings(J.arr(c, "titles")),
                    at(J.str(c, "from")), at(J.str(c, "to"))));
        }
    }

    private void readTitle(JsonObject o) {
        Title t = new Title();
        t.id = J.str(o, "id");
        t.type = J.str(o, "type");
        t.title = J.str(o, "title");
        t.desc = J.str(o, "desc");
        t.age = J.str(o, "age");
        t.year = J.integer(o, "year");
        t.genres = strings(J.arr(o, "genres"));
        t.people = strings(J.arr(o, "people"));
        t.runtime = J.integer(o, "runtime");
        t.badge = J.str(o, "badge");
        t.channel = J.str(o, "channel");
        t.kids = Boolean.TRUE.equals(J.bool(o, "kids"));
        JsonObject tvod = J.obj(o, "tvod");
        if (tvod != null) {
            t.tvod = new Tvod(J.str(tvod, "sku"), J.str(tvod, "name"), J.integer(tvod, "price"), J.integer(tvod, "days"));
        }
        titles.put(t.id, t);
        topLevel.add(t);
        int s = 0;
        for (JsonElement season : J.arr(o, "seasons")) {
            s++;
            List<Title> episodes = new ArrayList<>();
            int n = 0;
            for (JsonElement name : season.getAsJsonArray()) {
                n++;
                Title ep = new Title();
                ep.id = t.id + "-s" + s + "e" + n;
                ep.type = "EPISODE";
                ep.title = name.getAsString();
                ep.desc = t.title + ", season " + s + ", episode " + n + ": " + name.getAsString() + ".";
                ep.age = t.age;
                ep.year = t.year + s - 1;
                ep.genres = t.genres;
                ep.runtime = t.runtime;
                ep.channel = t.channel;
                ep.kids = t.kids;
                ep.parent = t;
                ep.season = s;
                ep.episode = n;
                episodes.add(ep);
                titles.put(ep.id, ep);
            }
            t.seasons.add(episodes);
        }
    }

    private void readEvent(JsonObject o) {
        Event ev = new Event();
        ev.id = J.str(o, "id");
        ev.kind = J.str(o, "kind");
        ev.league = J.str(o, "league");
        ev.round = J.str(o, "round");
        ev.home = J.str(o, "home");
        ev.away = J.str(o, "away");
        ev.venue = J.str(o, "venue");
        ev.channel = J.str(o, "channel");
        ev.start = at(J.str(o, "start"));
        ev.end = at(J.str(o, "end"));
        ev.highlight = Boolean.TRUE.equals(J.bool(o, "highlight"));
        ev.vote = J.obj(o, "vote");
        JsonArray score = J.arr(o, "score");
        if (score.size() == 2) {
            ev.score = new int[]{score.get(0).getAsInt(), score.get(1).getAsInt()};
        }
        String title = J.str(o, "title");
        if (title == null && ev.home != null) {
            title = teamName(ev.home) + " vs " + teamName(ev.away);
        }
        ev.title = title;
        events.put(ev.id, ev);
    }

    String teamName(String id) {
        JsonObject team = teams.get(id);
        return team == null ? id : J.str(team, "name");
    }

    static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsString()));
        return list;
    }

    private static final Pattern OFFSET = Pattern.compile("([+-]?)(\\d+)([dhm])");

    /** A time given as offsets from the server's start, e.g. "+2d2h" or "-40m". */
    Instant at(String offsets) {
        if (offsets == null) {
            return null;
        }
        Instant t = epoch;
        Matcher m = OFFSET.matcher(offsets);
        while (m.find()) {
            long n = Long.parseLong(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
            t = t.plus(switch (m.group(3)) {
                case "d" -> Duration.ofDays(n);
                case "h" -> Duration.ofHours(n);
                default -> Duration.ofMinutes(n);
            });
        }
        return t;
    }

    /** Titles of a feed row or list filter: "MOVIE", "TVSHOW", "TVOD", "ALL"/"" (case-insensitive). */
    static boolean ofType(Title t, String contentType) {
        if (contentType == null || contentType.isEmpty() || contentType.equalsIgnoreCase("ALL")) {
            return true;
        }
        String type = contentType.toUpperCase(Locale.ROOT);
        return switch (type) {
            case "TVOD" -> t.top().tvod != null;
            case "MOVIES" -> "MOVIE".equals(t.type);
            case "TVSHOWS" -> "TVSHOW".equals(t.type);
            case "KIDS" -> t.top().kids;
            default -> type.contains(t.type);
        };
    }
}
