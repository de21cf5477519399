package standin.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.backend.Catalog.Title;
import standin.backend.StandInBackend.HttpError;
import standin.backend.StandInBackend.Req;
import standin.backend.State.Profile;
import standin.backend.State.Progress;

/** My list, reminders, watch progress and per-title personal data of the calling profile (MyListApi, personalize). */
final class ListRoutes {
    private ListRoutes() {
    }

    static void register(StandInBackend s) {
        Render render = s.render;

        // my list
        s.on("GET", "v2/mylist", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (Title t : s.visible(r, DiscoverRoutes.myList(s, r.profile))) {
                if (Catalog.ofType(t, r.q("filterContentType"))) {
                    items.add(render.contentItem(r.account, r.profile, t));
                }
            }
            for (String id : r.profile.myList.keySet()) {
                Catalog.Event e = s.catalog.events.get(id);
                if (e != null && r.q("filterContentType", "ALL").equalsIgnoreCase("ALL")) {
                    items.add(render.eventItem(r.account, r.profile, e));
                }
            }
            int page = parsePage(r.q("continuationToken"));
            int perPage = r.qi("perPage", 20);
            JsonObject pagination = StandInBackend.pagination(page, perPage, items.size());
            boolean more = page * perPage < items.size();
            pagination.addProperty("continuationToken", more ? String.valueOf(page + 1) : "");
            pagination.addProperty("nextKey", more ? String.valueOf(page + 1) : "");
            return J.o("data", J.a(StandInBackend.page(items, page, perPage)), "pagination", pagination);
        });
        s.on("POST", "v1/mylist", r -> {
            add(s, r.profile, J.str(r.data(), "titleId"));
            return StandInBackend.data(J.o("count", r.profile.myList.size()));
        });
        s.on("POST", "v2/mylist", r -> {
            for (JsonObject item : r.dataList()) {
                add(s, r.profile, J.str(item, "titleId"));
            }
            return StandInBackend.data(J.o("count", r.profile.myList.size()));
        });
        s.on("DELETE", "v1/mylist/{contentId}", r -> {
            if (r.profile.myList.remove(r.p("contentId")) == null) {
                throw new HttpError(404, "PL-4040", r.p("contentId") + " is not in my list");
            }
            return StandInBackend.data(null);
        });
        s.on("GET", "v1/mylist/status", r -> status(r, r.profile.myList.keySet()));

        // reminders (upcoming events and titles)
        s.on("POST", "v1/reminder", r -> {
            String id = J.str(r.data(), "titleId");
            if (!s.catalog.titles.containsKey(id) && !s.catalog.events.containsKey(id)) {
                throw new HttpError(404, "PL-4041", "nothing to remind of: " + id);
            }
            r.profile.reminders.put(id, Instant.now());
            return StandInBackend.data(null);
        });
        s.on("DELETE", "v1/reminder/{contentId}", r -> {
            if (r.profile.reminders.remove(r.p("contentId")) == null) {
                throw new HttpError(404, "PL-4042", "no reminder for " + r.p("contentId"));
            }
            return StandInBackend.data(null);
        });
        s.on("GET", "v1/reminder/status", r -> status(r, r.profile.reminders.keySet()));

        // watch progress
        s.on("POST", "v1/playlists/watched", r -> {
            for (JsonObject item : r.dataList()) {
                String id = J.str(item, "titleId");
                Title t = s.title(id);
                Progress pr = new Progress();
                pr.titleId = t.id;
                Integer position = J.integer(item, "lastPosition", "position");
                Integer duration = J.integer(item, "duration");
                pr.position = position == null ? 0 : Math.max(0, position);
                pr.duration = duration == null || duration <= 0 ? (int) t.runtime : duration;
                pr.updatedAt = Instant.now();
                r.profile.progress.remove(t.id);
                r.profile.progress.put(t.id, pr);
            }
            return StandInBackend.data(null);
        });
        s.on("GET", "v1/playlists/watched", r -> StandInBackend.data(J.a(watched(s, r, null))));
        s.on("GET", "v1/playlists/channel/{channelId}/watched", r ->
                StandInBackend.pagedList(watched(s, r, r.p("channelId")), 1, 0));
        s.on("DELETE", "v1/playlists/{contentId}", r -> {
            Title t = s.title(r.p("contentId"));
            boolean removed = r.profile.progress.remove(t.id) != null;
            for (Title ep : t.episodes()) {
                removed |= r.profile.progress.remove(ep.id) != null;
            }
            if (!removed) {
                throw new HttpError(404, "PL-4043", "nothing watched of " + t.id);
            }
            return StandInBackend.data(null);
        });

        // personal data of titles
        s.on("GET", "v1/personalize/episodes", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : StandInBackend.list(r.q("id"))) {
                Title t = s.catalog.titles.get(id);
                if (t != null) {
                    list.add(render.playlist(r.account, r.profile, t));
                }
            }
            return StandInBackend.pagedList(list, 1, 0);
        });
        for (String kind : new String[]{"movies", "tvshows"}) {
            StandInBackend.Handler h = r -> StandInBackend.data(personal(s, r, s.title(r.p("contentId"))));
            s.on("GET", "v1/personalize/" + kind + "/{contentId}", h);
            s.on("GET", "personalize/v1/personalize/" + kind + "/{contentId}", h);
        }
        s.on("GET", "personalize/v1/personalize/channels/{channel_id}", r -> {
            if (!s.catalog.channels.containsKey(r.p("channel_id"))) {
                throw new HttpError(404, "DI-4045", "no channel " + r.p("channel_id"));
            }
            return StandInBackend.data(J.o("isEntitled", render.channelEntitled(r.account, r.p("channel_id"))));
        });
    }

    private static int parsePage(String token) {
        try {
            return Math.max(1, Integer.parseInt(token));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static void add(StandInBackend s, Profile p, String id) {
        Title t = s.catalog.titles.get(id);
        if (t == null && !s.catalog.events.containsKey(id)) {
            throw new HttpError(404, "DI-4040", "no title " + id);
        }
        String key = t == null ? id : t.top().id;
        p.myList.remove(key);
        p.myList.put(key, Instant.now());
    }

    private static JsonObject status(Req r, java.util.Set<String> set) {
        JsonObject o = new JsonObject();
        for (String id : StandInBackend.list(r.q("id"))) {
            o.addProperty(id, set.contains(id));
        }
        return StandInBackend.data(o);
    }

    /** Playlist of a title together with the profile's review of it (PersonalizedTitles / PersonalizedMovie). */
    static JsonObject personal(StandInBackend s, Req r, Title t) {
        JsonObject o = s.render.playlist(r.account, r.profile, t);
        State.Review mine = null;
        for (State.Review rv : s.state.reviews) {
            if (rv.titleId.equals(t.top().id) && rv.profileId.equals(r.profile.id)) {
                mine = rv;
            }
        }
        o.add("reviewStatus", SocialRoutes.reviewStatus(mine));
        return o;
    }

    /** WatchedContent rows, newest first; one per movie or show (its latest episode). */
    private static List<JsonObject> watched(StandInBackend s, Req r, String channel) {
        List<Progress> rows = new ArrayList<>(r.profile.progress.values());
        rows.sort(Comparator.comparing((Progress p) -> p.updatedAt).reversed());
        List<JsonObject> out = new ArrayList<>();
        List<Title> seen = new ArrayList<>();
        for (Progress pr : rows) {
            Title t = s.catalog.titles.get(pr.titleId);
            if (t == null || seen.contains(t.top()) || (channel != null && !channel.equals(t.top().channel))) {
                continue;
            }
            if (!Catalog.ofType(t.top(), r.q("filterContentType"))) {
                continue;
            }
            seen.add(t.top());
            out.add(J.o("contentType", t.type, "titleId", t.id, "lastPosition", pr.position, "duration", pr.duration,
                    "data", s.render.content(r.account, r.profile, t),
                    "parent", t.isEpisode() ? s.render.content(r.account, r.profile, t.top()) : null,
                    "updatedAt", J.iso(pr.updatedAt)));
        }
        return out;
    }
}
