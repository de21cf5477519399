package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.backend.Catalog.Channel;
import standin.backend.Catalog.Event;
import standin.backend.Catalog.Title;
import standin.backend.StandInBackend.HttpError;
import standin.backend.StandInBackend.Req;
import standin.backend.State.Profile;
import standin.backend.State.Progress;

/** The catalogue as the app browses it: feeds and rails, titles and episodes, collections, categories, search (DiscoverService, DiscoverSearchApi). */
final class DiscoverRoutes {
    private DiscoverRoutes() {
    }

    /** The web page (webview-init destination) where a member enters a lucky draw. */
    static final String LUCKY_DRAW_PAGE = "luckydraw";
    /** The category of the titles most watched, which the remote config names as the top 20 (content_category_ids_json). */
    static final String TOP_20 = "top20";

    static void register(StandInBackend s) {
        Render render = s.render;
        Catalog catalog = s.catalog;

        s.open("GET", "v3/discover/feed", r -> feed(s, r));
        s.open("GET", "v3/discover/feed/reco", r -> recoFeed(s, r));
        s.open("GET", "v1/discover/reco", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (Title t : recommended(s, r, r.q("featureName"))) {
                items.add(render.contentItem(r.account, r.profile, t));
            }
            return trackedList(items, r.qi("page", 1), r.qi("perPage", 20));
        });
        s.open("GET", "v1/discover/feed/custom-reco", r -> {
            List<JsonObject> rows = new ArrayList<>();
            int max = r.qi("maxLength", 20);
            for (String type : StandInBackend.list(r.q("rowTypes"))) {
                List<Title> titles = switch (type.toUpperCase(Locale.ROOT).replace('-', '_')) {
                    case "CONTINUE_WATCHING", "WATCHING" -> continueWatching(s, r.profile);
                    case "MY_LIST", "MYLIST" -> myList(s, r.profile);
                    case "POPULAR" -> popular(s, r);
                    default -> recommended(s, r, type);
                };
                List<JsonObject> contents = new ArrayList<>();
                for (Title t : s.visible(r, titles)) {
                    if (contents.size() < max) {
                        contents.add(render.contentV2(r.account, r.profile, t));
                    }
                }
                rows.add(J.o("groupType", type, "contents", J.a(contents)));
            }
            return StandInBackend.pagedList(rows, 1, 0);
        });

        // titles
        s.open("GET", "v1/discover/titles/{contentId}", r -> catalog.events.containsKey(r.p("contentId"))
                ? J.o("data", render.eventContent(r.profile, s.event(r.p("contentId"))), "extra", J.o("hasSimilarContents", true))
                : titleResponse(s, r, s.title(r.p("contentId"))));
        s.open("GET", "v1/discover/titles", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : StandInBackend.list(r.header("x-titleids"))) {
                Title t = catalog.titles.get(id);
                if (t != null) {
                    list.add(render.content(r.account, r.profile, t));
                }
            }
            return J.o("type", "Continue-Watching", "data", J.a(list));
        });
        s.open("GET", "v1/discover/titles/nextepisode/{contentId}", r -> {
            Title t = s.title(r.p("contentId"));
            Title next = t.isShow() ? render.resumeEpisode(r.profile, t) : render.nextEpisode(t);
            if (next == null) {
                throw new HttpError(404, "DI-4042", "no next episode after " + t.id);
            }
            return titleResponse(s, r, next);
        });
        s.open("GET", "v1/discover/titles/{contentId}/episodes", r -> {
            Title show = show(s, r.p("contentId"));
            int season = r.qi("season", 0);
            List<Title> eps = season > 0 && season <= show.seasons.size() ? show.seasons.get(season - 1) : show.episodes();
            return episodeList(s, r, eps);
        });
        s.open("GET", "v2/discover/titles/{contentId}/episodes", r -> {
            Title show = show(s, r.p("contentId"));
            int season = r.qi("season", 0);
            List<Title> eps = season > 0 && season <= show.seasons.size() ? show.seasons.get(season - 1) : show.episodes();
            return episodeList(s, r, eps);
        });
        s.open("GET", "v1/discover/titles/{contentId}/episodes/groups", r -> {
            Title show = show(s, r.p("contentId"));
            int selected = r.qi("season", 1);
            List<JsonObject> groups = new ArrayList<>();
            for (int i = 1; i <= show.seasons.size(); i++) {
                groups.add(J.o("name", "Season " + i, "key", "season", "value", String.valueOf(i), "selected", i == selected));
            }
            return J.o("data", J.o("episodeGroups", J.a(groups)));
        });
        s.open("GET", "v1/discover/titles/episodes/{contentId}/location", r -> {
            Title ep = s.title(r.p("contentId"));
            if (!ep.isEpisode()) {
                ep = render.resumeEpisode(r.profile, show(s, ep.id));
            }
            List<Title> all = ep.parent.episodes();
            List<Title> season = ep.parent.seasons.get(ep.season - 1);
            boolean desc = "DESC".equalsIgnoreCase(r.q("overrideSortOrder"));
            int index = all.indexOf(ep);
            int inSeason = season.indexOf(ep);
            if (desc) {
                index = all.size() - 1 - index;
                inSeason = season.size() - 1 - inSeason;
            }
            return J.o("data", J.o("location", J.o(
                            "allSeasons", J.o("index", index, "maxIndex", all.size() - 1),
                            "targetSeason", J.o("season", ep.season, "index", inSeason, "maxIndex", season.size() - 1),
                            "targetRange", J.o("index", inSeason, "maxIndex", season.size() - 1)),
                    "sort", desc ? "DESC" : "ASC"), "meta", StandInBackend.meta());
        });
        s.open("GET", "v1/discover/titles/{contentId}/episodes/matching", r -> {
            Title show = show(s, r.p("contentId"));
            String q = r.q("query", "").toLowerCase(Locale.ROOT);
            List<JsonObject> list = new ArrayList<>();
            for (Title ep : sorted(show.episodes(), r)) {
                String number = String.valueOf(ep.episode);
                if (q.isEmpty() || ep.title.toLowerCase(Locale.ROOT).contains(q) || number.equals(q)
                        || ("s" + ep.season + "e" + ep.episode).equals(q)) {
                    list.add(render.content(r.account, r.profile, ep));
                }
            }
            int page = r.qi("page", 1);
            int perPage = r.qi("perPage", 20);
            return J.o("data", J.o("data", J.a(StandInBackend.page(list, page, perPage))),
                    "pagination", StandInBackend.pagination(page, perPage, list.size()), "sortOrder", sortOrder(r));
        });
        s.open("GET", "v1/discover/titles/{contentId}/episodes/popular", r -> {
            Title show = show(s, r.p("contentId"));
            List<Title> eps = new ArrayList<>(show.episodes());
            eps.sort(Comparator.comparingInt((Title ep) -> -watchers(s, ep)));
            List<JsonObject> list = new ArrayList<>();
            for (Title ep : eps.subList(0, Math.min(5, eps.size()))) {
                list.add(render.content(r.account, r.profile, ep));
            }
            return J.o("data", J.o("data", J.a(list)), "pagination", StandInBackend.pagination(1, list.size(), list.size()));
        });
        s.open("GET", "v1/discover/titles/{contentId}/related", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Title t : related(s, r, s.title(r.p("contentId")))) {
                if (!(r.qb("excludeTVOD") && t.tvod != null)) {
                    list.add(render.content(r.account, r.profile, t));
                }
            }
            return trackedList(list, r.qi("page", 1), r.qi("perPage", 20));
        });
        s.open("GET", "v2/discover/titles/{titleId}/related", r -> {
            Title t = s.title(r.p("titleId"));
            List<JsonObject> similar = new ArrayList<>();
            for (Title x : related(s, r, t)) {
                similar.add(render.content(r.account, r.profile, x));
            }
            List<JsonObject> sameCast = new ArrayList<>();
            for (Title x : s.visible(r, catalog.topLevel)) {
                if (x != t.top() && x.people.stream().anyMatch(t.top().people::contains)) {
                    sameCast.add(render.content(r.account, r.profile, x));
                }
            }
            JsonArray groups = J.a(J.o("name", "More like " + t.top().title, "titles", J.a(similar)));
            if (!sameCast.isEmpty()) {
                groups.add(J.o("name", "With the same cast", "titles", J.a(sameCast)));
            }
            return J.o("data", groups, "meta", StandInBackend.meta());
        });
        s.open("GET", "v1/discover/popular/titles", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Title t : popular(s, r)) {
                list.add(render.content(r.account, r.profile, t));
            }
            return trackedList(list, r.qi("page", 1), r.qi("perPage", 20));
        });

        // collections, categories, curation
        s.open("GET", "v1/discover/collections/{collectionId}", r -> {
            Catalog.Collection c = collection(s, r.p("collectionId"));
            return StandInBackend.data(J.o("id", c.id(), "name", c.name(), "region", "KR",
                    "description", c.name() + ": " + c.titles().size() + " titles", "images", render.images(c.id()),
                    "meta", J.o("pagination", StandInBackend.pagination(1, c.titles().size(), c.titles().size())),
                    "tags", J.a(), "label", c.name()));
        });
        s.open("GET", "v1/discover/collections/{collectionId}/titles", r -> {
            Catalog.Collection c = collection(s, r.p("collectionId"));
            List<Title> titles = filterType(s.visible(r, titles(s, c.titles())), r.q("titleType"));
            titles = filterFacets(s, r, titles);
            moveFirst(titles, catalog.titles.get(r.q("targetContentId")));
            List<JsonObject> list = new ArrayList<>();
            titles.forEach(t -> list.add(render.content(r.account, r.profile, t)));
            JsonObject out = StandInBackend.pagedList(list, r.qi("page", 1), r.qi("perPage", 20));
            out.add("facets", facets(s, r, titles));
            return out;
        });
        s.open("GET", "v1/discover/collections/{categoryId}/events", r -> eventList(s, r, false));
        s.open("GET", "v1/discover/categories/{categoryId}/events", r -> eventList(s, r, true));
        s.open("GET", "v1/discover/categories/{categoryId}/titles", r -> {
            String genre = r.p("categoryId");
            List<Title> titles = new ArrayList<>();
            // the top 20 (the remote config's top_20_category_id, the live players' watch-next rail): the titles most watched
            for (Title t : TOP_20.equals(genre) ? popular(s, r) : s.visible(r, catalog.topLevel)) {
                if (TOP_20.equals(genre) || t.genres.contains(genre) || "all".equalsIgnoreCase(genre) || Catalog.ofType(t, genre)) {
                    titles.add(t);
                }
            }
            titles = filterFacets(s, r, filterType(titles, r.q("titleType")));
            List<JsonObject> list = new ArrayList<>();
            titles.forEach(t -> list.add(render.content(r.account, r.profile, t)));
            JsonObject out = trackedList(list, r.qi("page", 1), r.qi("perPage", 20));
            out.add("facets", facets(s, r, titles));
            return out;
        });
        s.open("GET", "v1/discover/categories", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : catalog.genres.values()) {
                boolean kidsOnly = "KIDS".equalsIgnoreCase(r.q("type"));
                if (!kidsOnly || catalog.topLevel.stream().anyMatch(t -> t.kids && t.genres.contains(J.str(g, "id")))) {
                    list.add(J.o("id", J.str(g, "id"), "name", J.str(g, "en"), "label", J.o("en", J.str(g, "en"), "ko", J.str(g, "ko")),
                            "iconName", "ic_genre_" + J.str(g, "id")));
                }
            }
            return StandInBackend.data(J.a(list));
        });
        s.open("GET", "v1/discover/categories/feed", r -> {
            List<String> ids = StandInBackend.list(r.q("ids"));
            if (ids.isEmpty()) {
                ids = new ArrayList<>(catalog.genres.keySet());
            }
            int start = r.qi("continuationToken", 0);
            int perPage = r.qi("perPage", 10);
            List<JsonObject> sections = new ArrayList<>();
            for (String id : ids.subList(Math.min(start, ids.size()), ids.size())) {
                JsonObject g = catalog.genres.get(id);
                List<JsonObject> items = new ArrayList<>();
                for (Title t : s.visible(r, catalog.topLevel)) {
                    if (t.genres.contains(id) && (!"KIDS".equalsIgnoreCase(r.q("type")) || t.kids)) {
                        items.add(render.onboarding(t));
                    }
                }
                if (g != null && items.size() > 0) {
                    sections.add(J.o("id", id, "name", J.str(g, "en"), "label", J.o("en", J.str(g, "en"), "ko", J.str(g, "ko")),
                            "data", J.a(items.subList(0, Math.min(perPage, items.size())))));
                }
            }
            return J.o("data", J.a(sections), "pagination", StandInBackend.pagination(1, sections.size(), sections.size()));
        });
        s.open("GET", "v2/discover/categories/feed", r -> {
            List<String> ids = StandInBackend.list(r.q("ids"));
            List<JsonObject> items = new ArrayList<>();
            for (Title t : s.visible(r, catalog.topLevel)) {
                if (ids.isEmpty() || t.genres.stream().anyMatch(ids::contains)) {
                    items.add(render.onboardingV2(t));
                }
            }
            return trackedList(items, r.qi("page", 1), r.qi("perPage", 20));
        });
        s.open("GET", "v1/discover/onboarding/titles", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (Title t : s.visible(r, catalog.topLevel)) {
                if (t.tvod == null) {
                    items.add(render.onboarding(t));
                }
            }
            JsonObject out = StandInBackend.pagedList(items, r.qi("page", 1), r.qi("perPage", 20));
            out.add("meta", J.o("pagination", out.get("pagination")));
            return out;
        });
        s.open("GET", "v1/discover/curation", r -> {
            List<JsonObject> tags = new ArrayList<>();
            int order = 0;
            for (Catalog.Collection c : catalog.collections.values()) {
                tags.add(J.o("row_id", "tag-" + c.id(), "row_name", c.name(), "obj_id", c.id(), "order", order++));
            }
            return StandInBackend.data(J.a(StandInBackend.page(tags, r.qi("page", 1), r.qi("perPage", 20))));
        });

        // channels
        s.open("GET", "v1/discover/channels/{channelId}", r -> StandInBackend.data(render.channel(channel(s, r.p("channelId")))));
        s.open("GET", "v1/discover/channels/{channelId}/feed", r -> {
            Channel c = channel(s, r.p("channelId"));
            List<JsonObject> rows = new ArrayList<>();
            for (String type : new String[]{"MOVIE", "TVSHOW"}) {
                List<JsonObject> items = new ArrayList<>();
                for (Title t : s.visible(r, catalog.topLevel)) {
                    if (c.id().equals(t.channel) && type.equals(t.type)) {
                        items.add(render.content(r.account, r.profile, t));
                    }
                }
                if (!items.isEmpty()) {
                    rows.add(J.o("row_id", c.id() + "-" + type, "row_name", type.equals("MOVIE") ? "Movies" : "Series",
                            "type", "Title-Rails-Curation", "feedTitle", type.equals("MOVIE") ? "Movies" : "Series",
                            "obj_id", c.id(), "data", J.a(items)));
                }
            }
            return StandInBackend.pagedList(rows, r.qi("page", 1), r.qi("perPage", 20));
        });

        s.open("GET", "v1/discover/feed/upcoming", r -> {
            List<JsonObject> list = new ArrayList<>();
            int order = 0;
            for (Event e : catalog.events.values()) {
                if ("UPCOMING".equals(e.status(Instant.now()))) {
                    JsonObject content = render.live(r.profile, e);
                    list.add(J.o("id", "up-" + e.id, "content_id", e.id, "content_type", "LIVE", "order", order++,
                            "synopsis", J.str(content, "description"), "clip_id", "clip-" + e.id, "content", content,
                            "clip", J.o("id", "clip-" + e.id, "title", e.title + " (preview)", "images", render.images(e.id),
                                    "running_time", 60, "type", "CLIP")));
                }
            }
            return StandInBackend.pagedList(list, r.qi("page", 1), r.qi("perPage", 20));
        });

        s.open("GET", "v1/discover/global/configs", r -> J.o("data", J.o(
                "configs", J.o("FIREBASE_DATABASE_URLS", J.a(), "playback", J.o("concurrentLimit", 4),
                        "telneLia", J.o("clipsUrl", s.baseUrl() + "/web/clips", "showHeroButtons", true),
                        "liveChat", J.o("disclaimer", J.o("en", "Be kind in the chat.", "ko", "채팅 예절을 지켜 주세요.")),
                        "rating", J.o("lowRatingThreshold", 2.5, "lowReviewThreshold", 3)),
                "featureFlags", J.o("showKidsBanner", true, "showBannerAds", false, "showUpcomingFeed", true,
                        "showKidsBannerOnFeed", true, "showNewsFeed", true, "showNewIconOnNewsFeed", false, "showNewIconOnTVOD", false)),
                "meta", J.o("requestId", State.token(), "timeStamp", System.currentTimeMillis(), "variant", "A")));

        // the club's lucky draws (catalog.json club.luckyDraws) by their state now; members enter through webview-init
        s.open("GET", "v1/discover/contents/luckydraw", r -> {
            List<JsonObject> ongoing = new ArrayList<>();
            List<JsonObject> upcoming = new ArrayList<>();
            List<JsonObject> ended = new ArrayList<>();
            Instant now = Instant.now();
            for (JsonElement e : J.arr(J.obj(s.catalog.raw, "club"), "luckyDraws")) {
                JsonObject d = e.getAsJsonObject();
                Instant start = s.catalog.at(J.str(d, "start"));
                Instant end = s.catalog.at(J.str(d, "end"));
                JsonObject action = J.o("type", "LUCKY_DRAW", "customHandler", LUCKY_DRAW_PAGE, "id", J.str(d, "id"),
                        "name", J.str(d, "name"), "luckyDrawDetails", J.o("start_at", start, "end_at", end,
                                "min_rank", J.integer(d, "minRank"), "max_rank", J.integer(d, "maxRank"),
                                "short_description", J.str(d, "description"), "clickAction", "WEBVIEW",
                                "lucky_draw_square_image", s.render.image("luckydraw", J.str(d, "id"))));
                JsonObject item = J.o("id", J.str(d, "id"), "title", J.str(d, "name"), "type", "LUCKY_DRAW",
                        "sub_type", "LUCKY_DRAW", "streamable", false, "titleTreatmentAction", action);
                (now.isBefore(start) ? upcoming : now.isBefore(end) ? ongoing : ended).add(item);
            }
            return J.o("data", J.o("ongoing", J.a(ongoing), "upcoming", J.a(upcoming), "ended", J.a(ended)),
                    "meta", StandInBackend.meta());
        });

        // search
        s.open("GET", "v2/search/groups", r -> {
            String query = r.q("query", "");
            List<JsonObject> groups = new ArrayList<>();
            Set<String> genresFound = new LinkedHashSet<>();
            for (String group : StandInBackend.list(r.q("filterSearchGroupTypes",
                    "CLIPS_PROMO-EVENT_HIGHLIGHTS,TITLES-EVENT_LIVE-EVENT_CHANNELS,TVOD_TITLES"))) {
                List<JsonObject> contents = search(s, r, query, group, genresFound);
                if (!contents.isEmpty()) {
                    groups.add(J.o("group_type", group, "group_row_title", groupTitle(group), "total_count", contents.size(),
                            "contents", J.a(contents), "showSearchCard", false));
                }
            }
            List<JsonObject> facets = new ArrayList<>();
            for (String g : genresFound) {
                facets.add(J.o("key", g, "value", J.str(catalog.genres.get(g), "en"), "selected", false));
            }
            return J.o("data", J.o("psd_id", State.token(), "groups_data", J.a(groups)), "facets", J.a(facets));
        });
        s.open("GET", "v3/search", r -> {
            List<JsonObject> contents = search(s, r, r.q("query", ""),
                    r.q("filterSearchGroupType", "TITLES-EVENT_LIVE-EVENT_CHANNELS"), new LinkedHashSet<>());
            int page = r.qi("page", 1);
            int perPage = r.qi("perPage", 20);
            return J.o("data", J.o("psd_id", State.token(), "contents", J.a(StandInBackend.page(contents, page, perPage)),
                    "showSearchCard", false), "pagination", StandInBackend.pagination(page, perPage, contents.size()));
        });
    }

    // ---- feeds ----

    private static Object feed(StandInBackend s, Req r) {
        Catalog catalog = s.catalog;
        Render render = s.render;
        String category = r.q("category", "ALL").toUpperCase(Locale.ROOT);
        boolean kids = r.qb("filterRestrictedContent") || (r.profile != null && r.profile.kids);
        if (kids && "ALL".equals(category)) {
            category = "KIDS";
        }
        JsonArray spec = J.arr(J.obj(catalog.raw, "feeds"), category);
        if (spec.size() == 0) {
            // a feed the data file does not name: one rail of the titles of that type
            spec = J.a(J.o("type", "Title-Rails-Curation", "title", category, "contentType", category));
        }
        boolean withTvod = !"false".equals(r.q("shouldIncludeTVOD"));
        boolean withChannels = !"false".equals(r.q("includeChannelContents"));
        List<JsonObject> rows = new ArrayList<>();
        int index = 0;
        for (JsonElement e : spec) {
            JsonObject row = e.getAsJsonObject();
            String type = J.str(row, "type");
            String title = J.str(row, "title");
            JsonObject out = J.o("row_id", "row-" + category.toLowerCase(Locale.ROOT) + "-" + index, "row_name", title,
                    "region", "KR", "type", type, "feedType", category, "feedId", "feed-" + category.toLowerCase(Locale.ROOT) + "-" + index,
                    "feedTitle", title, "obj_id", J.str(row, "collection"), "category", category, "order", index);
            index++;
            JsonArray data = new JsonArray();
            switch (type) {
                case "Continue-Watching" -> {
                    for (Title t : continueWatching(s, r.profile)) {
                        data.add(render.content(r.account, r.profile, t));
                    }
                }
                case "My-List" -> {
                    for (Title t : myList(s, r.profile)) {
                        data.add(render.contentItem(r.account, r.profile, t));
                    }
                }
                case "Explores", "Explores-Categories" -> {
                    int order = 0;
                    for (JsonObject g : catalog.genres.values()) {
                        data.add(J.o("id", J.str(g, "id"), "name", J.str(g, "en"), "title_canonical", J.str(g, "id"),
                                "collectionId", J.str(g, "id"), "order", order++));
                    }
                }
                case "Collection-Rails-Curation" -> {
                    // the app opens an item as the collection of its id: each channel's collection of its titles
                    for (Channel c : catalog.channels.values()) {
                        for (Catalog.Collection col : catalog.collections.values()) {
                            if (col.titles().stream().allMatch(id -> c.id().equals(catalog.titles.get(id).top().channel))) {
                                data.add(J.o("id", col.id(), "name", c.title(), "region", "KR", "images", render.images(c.id())));
                            }
                        }
                    }
                }
                case "Live-Events-Curation", "Hero-Live-Event-Curation", "Multi-Hero-Live-Event-Curation", "News-Events-Curation" -> {
                    for (Event ev : catalog.events.values()) {
                        if (!"ENDED".equals(ev.status(Instant.now())) && !kids) {
                            data.add(render.eventAsV2(r.profile, ev));
                        }
                    }
                }
                case "Reco-Feed", "Personalized" -> {
                    // the app fills these slots from v3/discover/feed/reco; the rail still carries a first guess
                    for (Title t : recommended(s, r, null)) {
                        if (data.size() < 10) {
                            data.add(render.contentV2(r.account, r.profile, t));
                        }
                    }
                }
                default -> {
                    // events a hero row names come first, typed by what they open (an event)
                    for (JsonElement id : J.arr(row, "events")) {
                        JsonObject item = render.eventAsV2(r.profile, s.event(id.getAsString()));
                        item.addProperty("type", "EVENT");
                        data.add(item);
                    }
                    List<Title> titles = J.str(row, "collection") != null
                            ? titles(s, collection(s, J.str(row, "collection")).titles())
                            : filterType(catalog.topLevel, J.str(row, "contentType"));
                    for (Title t : s.visible(r, titles)) {
                        if ((withTvod || t.tvod == null) && (withChannels || t.channel == null)) {
                            JsonObject item = render.contentV2(r.account, r.profile, t);
                            if (type.equals("Hero-Curation")) {
                                // hero items are typed by what they open (a title or an event); sub_type keeps MOVIE/TVSHOW
                                item.addProperty("type", "TITLE");
                            }
                            data.add(item);
                        }
                    }
                    out.add("meta", J.o("imageOrientation", type.startsWith("Hero") ? "landscape" : "portrait",
                            "rowUIType", type.startsWith("Hero") ? "HERO" : "RAIL", "showSeeAllButton", data.size() > 4));
                }
            }
            if (data.size() == 0 && !type.equals("Reco-Feed") && !type.equals("Personalized")) {
                continue;
            }
            out.add("data", data);
            rows.add(out);
        }
        return StandInBackend.pagedList(rows, r.qi("page", 1), r.qi("perPage", 20));
    }

    /** Recommendation rails, one per genre the profile likes most; the continuation token is the next rail's index. */
    private static Object recoFeed(StandInBackend s, Req r) {
        List<String> genres = likedGenres(s, r.profile);
        int from = r.qi("continuationToken", 0);
        int count = Math.max(1, r.qi("perPage", 1));
        List<JsonObject> rows = new ArrayList<>();
        int i = from;
        for (; i < genres.size() && rows.size() < count; i++) {
            String genre = genres.get(i);
            List<JsonObject> items = new ArrayList<>();
            for (Title t : filterType(s.visible(r, recommended(s, r, null)), r.q("filterContentType"))) {
                if (t.genres.contains(genre)) {
                    items.add(s.render.contentV2(r.account, r.profile, t));
                }
            }
            if (!items.isEmpty()) {
                String name = "Because you like " + J.str(s.catalog.genres.get(genre), "en");
                rows.add(J.o("row_id", "reco-" + genre, "row_name", name, "type", "Reco-Feed", "feedType", "RECO",
                        "feedId", "reco-" + genre, "feedTitle", name, "obj_id", genre, "data", J.a(items)));
            }
        }
        return J.o("data", J.a(rows), "pagination", J.o("feedCount", rows.size(),
                "continuationToken", i < genres.size() ? String.valueOf(i) : ""));
    }

    /** Genres ordered by how much the profile likes them: chosen at onboarding, then watched or listed. */
    static List<String> likedGenres(StandInBackend s, Profile p) {
        Map<String, Integer> score = new LinkedHashMap<>();
        s.catalog.genres.keySet().forEach(g -> score.put(g, 0));
        if (p != null) {
            p.categories.forEach(g -> score.computeIfPresent(g, (k, v) -> v + 3));
            for (String id : p.progress.keySet()) {
                Title t = s.catalog.titles.get(id);
                if (t != null) {
                    t.top().genres.forEach(g -> score.computeIfPresent(g, (k, v) -> v + 2));
                }
            }
            for (String id : p.myList.keySet()) {
                Title t = s.catalog.titles.get(id);
                if (t != null) {
                    t.top().genres.forEach(g -> score.computeIfPresent(g, (k, v) -> v + 1));
                }
            }
        }
        List<String> genres = new ArrayList<>(score.keySet());
        genres.sort(Comparator.comparingInt((String g) -> -score.get(g)));
        return genres;
    }

    /** Titles the profile has not finished, best match to its liked genres first. */
    static List<Title> recommended(StandInBackend s, Req r, String hint) {
        List<String> liked = likedGenres(s, r.profile);
        List<Title> titles = new ArrayList<>();
        for (Title t : s.visible(r, s.catalog.topLevel)) {
            Progress pr = s.render.progress(r.profile, t);
            if (!Render.finished(pr)) {
                titles.add(t);
            }
        }
        titles.sort(Comparator.comparingInt((Title t) -> t.genres.stream().mapToInt(liked::indexOf).min().orElse(99)));
        return titles;
    }

    static List<Title> continueWatching(StandInBackend s, Profile p) {
        List<Title> list = new ArrayList<>();
        if (p == null) {
            return list;
        }
        List<Progress> rows = new ArrayList<>(p.progress.values());
        rows.sort(Comparator.comparing((Progress x) -> x.updatedAt).reversed());
        for (Progress pr : rows) {
            Title t = s.catalog.titles.get(pr.titleId);
            if (t == null || list.contains(t.top())) {
                continue;
            }
            boolean more = !Render.finished(pr) || (t.isEpisode() && s.render.nextEpisode(t) != null);
            if (more) {
                list.add(t.top());
            }
        }
        return list;
    }

    static List<Title> myList(StandInBackend s, Profile p) {
        List<Title> list = new ArrayList<>();
        if (p != null) {
            List<String> ids = new ArrayList<>(p.myList.keySet());
            java.util.Collections.reverse(ids);
            for (String id : ids) {
                Title t = s.catalog.titles.get(id);
                if (t != null) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    /** How many profiles have watched or listed a title. */
    static int watchers(StandInBackend s, Title t) {
        int n = 0;
        for (State.Account a : s.state.accounts.values()) {
            for (Profile p : a.profiles) {
                boolean watched = p.progress.keySet().stream().anyMatch(id -> id.equals(t.id) || id.startsWith(t.id + "-s"));
                if (watched || p.myList.containsKey(t.id)) {
                    n++;
                }
            }
        }
        return n;
    }

    static List<Title> popular(StandInBackend s, Req r) {
        List<Title> titles = new ArrayList<>(s.visible(r, s.catalog.topLevel));
        titles.sort(Comparator.comparingInt((Title t) -> -watchers(s, t)));
        return titles;
    }

    static List<Title> related(StandInBackend s, Req r, Title title) {
        Title top = title.top();
        List<Title> list = new ArrayList<>();
        for (Title t : s.visible(r, s.catalog.topLevel)) {
            if (t != top && t.genres.stream().anyMatch(top.genres::contains)) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingLong((Title t) -> -t.genres.stream().filter(top.genres::contains).count()));
        return list;
    }

    // ---- helpers ----

    static JsonObject titleResponse(StandInBackend s, Req r, Title t) {
        if (r.profile != null && r.profile.kids && !t.forAllAges()) {
            throw new HttpError(403, "DI-7012", "not available to this profile");
        }
        return J.o("data", s.render.content(r.account, r.profile, t), "extra", J.o("hasSimilarContents", true),
                "meta", J.o("sortOrder", "ASC"));
    }

    private static Title show(StandInBackend s, String id) {
        Title t = s.title(id).top();
        if (!t.isShow()) {
            throw new HttpError(404, "DI-4043", id + " has no episodes");
        }
        return t;
    }

    private static String sortOrder(Req r) {
        return "DESC".equalsIgnoreCase(r.q("overrideSortOrder")) ? "DESC" : "ASC";
    }

    private static List<Title> sorted(List<Title> eps, Req r) {
        List<Title> list = new ArrayList<>(eps);
        if ("DESC".equals(sortOrder(r))) {
            java.util.Collections.reverse(list);
        }
        return list;
    }

    private static JsonObject episodeList(StandInBackend s, Req r, List<Title> eps) {
        List<JsonObject> list = new ArrayList<>();
        for (Title ep : sorted(eps, r)) {
            list.add(s.render.content(r.account, r.profile, ep));
        }
        JsonObject out = StandInBackend.pagedList(list, r.qi("page", 1), r.qi("perPage", 50));
        out.addProperty("sortOrder", sortOrder(r));
        return out;
    }

    /** ResponseListWithTrackId: {"data": {"id": track, "data": [...]}, "pagination": {...}}. */
    static JsonObject trackedList(List<JsonObject> all, int page, int perPage) {
        return J.o("data", J.o("id", State.token(), "data", J.a(StandInBackend.page(all, page, perPage))),
                "pagination", StandInBackend.pagination(page, perPage, all.size()));
    }

    static List<Title> titles(StandInBackend s, List<String> ids) {
        List<Title> list = new ArrayList<>();
        for (String id : ids) {
            Title t = s.catalog.titles.get(id);
            if (t != null) {
                list.add(t);
            }
        }
        return list;
    }

    static List<Title> filterType(List<Title> titles, String type) {
        return titles.stream().filter(t -> Catalog.ofType(t, type)).toList();
    }

    /** Facet filters sent as query keys: genres=drama,thriller. */
    private static List<Title> filterFacets(StandInBackend s, Req r, List<Title> titles) {
        List<String> genres = StandInBackend.list(r.q("genres", r.q("filterGenres")));
        if (genres.isEmpty()) {
            return new ArrayList<>(titles);
        }
        return new ArrayList<>(titles.stream().filter(t -> t.genres.stream().anyMatch(genres::contains)).toList());
    }

    private static JsonObject facets(StandInBackend s, Req r, List<Title> titles) {
        List<String> chosen = StandInBackend.list(r.q("genres", r.q("filterGenres")));
        Set<String> present = new LinkedHashSet<>();
        titles.forEach(t -> present.addAll(t.genres));
        List<JsonObject> genres = new ArrayList<>();
        for (String g : present) {
            genres.add(J.o("key", g, "value", J.str(s.catalog.genres.get(g), "en"), "selected", chosen.contains(g)));
        }
        return J.o("genres", J.a(genres), "audios", J.a(J.o("key", "ko", "value", "Korean", "selected", false)),
                "languages", J.a(J.o("key", "en", "value", "English", "selected", false)), "categories", J.a(),
                "countries", J.a("KR"), "channels", J.a(), "leagues", J.a());
    }

    private static void moveFirst(List<Title> titles, Title t) {
        if (t != null && titles.remove(t)) {
            titles.add(0, t);
        }
    }

    private static Catalog.Collection collection(StandInBackend s, String id) {
        Catalog.Collection c = s.catalog.collections.get(id);
        if (c == null) {
            throw new HttpError(404, "DI-4044", "no collection " + id);
        }
        return c;
    }

    private static Channel channel(StandInBackend s, String id) {
        Channel c = s.catalog.channels.get(id);
        if (c == null) {
            throw new HttpError(404, "DI-4045", "no channel " + id);
        }
        return c;
    }

    /** Events of a kind (SPORTS, NEWS, CONCERT, "all") or of a league, live and upcoming first. */
    private static Object eventList(StandInBackend s, Req r, boolean tracked) {
        String id = r.p("categoryId");
        List<Event> events = new ArrayList<>();
        for (Event e : s.catalog.events.values()) {
            if ("all".equalsIgnoreCase(id) || id.equalsIgnoreCase(e.kind) || id.equals(e.league) || id.equals(e.channel)) {
                events.add(e);
            }
        }
        events.sort(Comparator.comparing((Event e) -> "ENDED".equals(e.status(Instant.now()))).thenComparing(e -> e.start));
        List<JsonObject> list = new ArrayList<>();
        events.forEach(e -> list.add(s.render.live(r.profile, e)));
        int page = r.qi("page", 1);
        int perPage = r.qi("perPage", 20);
        List<JsonObject> leagues = new ArrayList<>();
        for (JsonObject l : s.catalog.leagues.values()) {
            leagues.add(J.o("id", J.str(l, "id"), "name", J.str(l, "name"), "logo", s.render.image("league", J.str(l, "id")),
                    "selected", J.str(l, "id").equals(id)));
        }
        JsonObject facets = J.o("genres", J.a(), "audios", J.a(), "languages", J.a(), "categories", J.a(), "countries", J.a(),
                "channels", J.a(), "leagues", J.a(leagues));
        Object data = tracked ? J.o("id", State.token(), "data", J.a(StandInBackend.page(list, page, perPage)))
                : J.a(StandInBackend.page(list, page, perPage));
        return J.o("data", data, "pagination", StandInBackend.pagination(page, perPage, list.size()), "facets", facets,
                "collectionMeta", J.o("name", id));
    }

    // ---- search ----

    private static String groupTitle(String group) {
        return switch (group) {
            case "CLIPS_PROMO-EVENT_HIGHLIGHTS" -> "Clips and highlights";
            case "TVOD_TITLES", "TVOD_TITLES-CHANNEL_TITLES" -> "Rent or buy";
            default -> "Titles and live";
        };
    }

    /** ContentItems matching the query (title, description, cast, genre), of the types a group code names. */
    private static List<JsonObject> search(StandInBackend s, Req r, String query, String group, Set<String> genresFound) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        Set<String> kinds = Set.of(group.split("-"));
        boolean withChannels = !"false".equals(r.q("includeChannelContents"));
        List<JsonObject> out = new ArrayList<>();
        for (Title t : s.visible(r, s.catalog.topLevel)) {
            if (!matches(s, t, q)) {
                continue;
            }
            boolean wanted = (kinds.contains("TITLES") && t.tvod == null && t.channel == null)
                    || (kinds.contains("TVOD_TITLES") && t.tvod != null)
                    || (kinds.contains("CHANNEL_TITLES") && t.channel != null && withChannels)
                    || (kinds.contains("TITLES") && t.channel != null && withChannels && !kinds.contains("CHANNEL_TITLES"));
            if (wanted) {
                out.add(s.render.searchItem(t));
                genresFound.addAll(t.genres);
            }
            if (kinds.contains("CLIPS_PROMO")) {
                out.add(s.render.searchItem("clip-" + t.id, "CLIP", t.title + " (trailer)", "TRAILER"));
            }
        }
        if (r.profile == null || !r.profile.kids) {
            for (Event e : s.catalog.events.values()) {
                String status = e.status(Instant.now());
                boolean wanted = (kinds.contains("EVENT_LIVE") && !"ENDED".equals(status))
                        || (kinds.contains("EVENT_HIGHLIGHTS") && e.highlight);
                if (wanted && (q.isEmpty() || e.title.toLowerCase(Locale.ROOT).contains(q)
                        || (e.league != null && J.str(s.catalog.leagues.get(e.league), "name").toLowerCase(Locale.ROOT).contains(q)))) {
                    out.add(s.render.searchItem(e));
                }
            }
            if (kinds.contains("EVENT_CHANNELS")) {
                for (Channel c : s.catalog.channels.values()) {
                    if (c.live() && (q.isEmpty() || c.title().toLowerCase(Locale.ROOT).contains(q))) {
                        out.add(s.render.searchItem(c.id(), "CHANNEL", c.title(), "CHANNEL"));
                    }
                }
            }
        }
        return out;
    }

    private static boolean matches(StandInBackend s, Title t, String q) {
        if (q.isEmpty()) {
            return true;
        }
        if (t.title.toLowerCase(Locale.ROOT).contains(q) || (t.desc != null && t.desc.toLowerCase(Locale.ROOT).contains(q))) {
            return true;
        }
        for (String person : t.people) {
            if (person.toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }
        for (String g : t.genres) {
            JsonObject genre = s.catalog.genres.get(g);
            if (g.equals(q) || (genre != null && (J.str(genre, "en").toLowerCase(Locale.ROOT).equals(q) || J.str(genre, "ko").equals(q)))) {
                return true;
            }
        }
        return t.episodes().stream().anyMatch(ep -> ep.title.toLowerCase(Locale.ROOT).contains(q));
    }
}
