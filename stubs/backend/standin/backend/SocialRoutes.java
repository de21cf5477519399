package standin.backend;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.Catalog.Title;
import standin.backend.StandInBackend.HttpError;
import standin.backend.StandInBackend.Raw;
import standin.backend.StandInBackend.Req;
import standin.backend.State.Account;
import standin.backend.State.Profile;
import standin.backend.State.Review;
import standin.backend.State.Room;

/**
 * Reviews, watch rooms, the player club (scores and ranks), experiment groups and the event-log
 * collector of the stand-in backend (ReviewApi, GarneRelApi, GamificationService, ExperimentService,
 * tracking2's LogClient).
 */
final class SocialRoutes {
    private SocialRoutes() {
    }

    static void register(StandInBackend s) {
        registerReviews(s);
        registerRooms(s);
        registerClub(s);

        // experiment groups: the group a test set for the experiment, else a stable A/B choice per experiment and
        // member; before sign-in only the groups a test set (a device's id is new on every install)
        StandInBackend.Handler groups = r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : StandInBackend.list(r.q("experimentIds"))) {
                int key;
                try {
                    key = Integer.parseInt(id);
                } catch (NumberFormatException e) {
                    continue;
                }
                String option = s.state.experiments.get(key);
                if (option == null && r.account != null) {
                    option = Math.floorMod((r.account.memberSrl + ":" + key).hashCode(), 2) == 0 ? "A" : "B";
                }
                if (option != null) {
                    list.add(J.o("key", key, "option", option));
                }
            }
            return StandInBackend.data(J.a(list));
        };
        s.open("GET", "v1/group", groups);
        s.open("GET", "v1/prelogin/group", groups);

        // event-log collector (LogClient): v1 weblog/{submit,bulksubmit}/{appCode}, v2 api/v2/{submit,bulksubmit}
        StandInBackend.Handler collect = r -> {
            JsonElement body = r.body;
            List<JsonElement> events = new ArrayList<>();
            if (body != null && body.isJsonArray()) {
                body.getAsJsonArray().forEach(events::add);
            } else if (body != null && body.isJsonObject() && body.getAsJsonObject().has("events")) {
                body.getAsJsonObject().getAsJsonArray("events").forEach(events::add);
            } else if (body != null) {
                events.add(body);
            } else {
                throw new HttpError(400, "LOG-4000", "no events");
            }
            for (JsonElement e : events) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : J.o("value", e);
                o.addProperty("_appCode", r.p("appCode"));
                o.addProperty("_receivedAt", J.iso(Instant.now()));
                s.state.loggedEvents.add(o);
            }
            return Raw.empty(204);
        };
        for (String path : new String[]{"submit", "bulksubmit"}) {
            s.open("POST", "weblog/" + path + "/{appCode}", collect);
            s.open("POST", "weblog/" + path, collect);
            s.open("POST", "api/v2/" + path, collect);
        }
    }

    // ---- reviews ----

    private static void registerReviews(StandInBackend s) {
        State st = s.state;
        s.on("GET", "review/v1/reviews/{contentId}", r -> {
            Title t = s.title(r.p("contentId")).top();
            List<Review> list = new ArrayList<>();
            for (Review rv : st.reviews) {
                if (rv.titleId.equals(t.id)) {
                    list.add(rv);
                }
            }
            String sortBy = r.q("sortBy", "LATEST").toUpperCase(Locale.ROOT);
            Comparator<Review> order = sortBy.contains("HELP") ? Comparator.comparingInt((Review x) -> -x.helpful)
                    : sortBy.contains("HIGH") ? Comparator.comparingInt((Review x) -> -x.rating)
                    : sortBy.contains("LOW") ? Comparator.comparingInt((Review x) -> x.rating)
                    : Comparator.comparing((Review x) -> x.postedAt).reversed();
            list.sort(order);
            List<JsonObject> out = new ArrayList<>();
            for (Review rv : list) {
                out.add(review(s, r, rv, out.size()));
            }
            return StandInBackend.pagedList(out, r.qi("page", 1), r.qi("perPage", 20));
        });
        s.on("GET", "review/v1/reviews/me", r -> {
            List<JsonObject> out = new ArrayList<>();
            if ("UNREVIEWED".equalsIgnoreCase(r.q("status"))) {
                // watched titles the profile has not reviewed yet
                for (Title t : DiscoverRoutes.continueWatching(s, r.profile)) {
                    if (mine(st, r.profile, t.id) == null) {
                        out.add(J.o("id", "", "rating", 0, "content", reviewContent(s, t), "itemPosition", out.size()));
                    }
                }
                for (String id : r.profile.progress.keySet()) {
                    Title t = s.catalog.titles.get(id).top();
                    if (mine(st, r.profile, t.id) == null && out.stream().noneMatch(o -> t.id.equals(J.str(J.obj(o, "content"), "id")))) {
                        out.add(J.o("id", "", "rating", 0, "content", reviewContent(s, t), "itemPosition", out.size()));
                    }
                }
            } else {
                for (Review rv : st.reviews) {
                    if (rv.profileId.equals(r.profile.id)) {
                        out.add(review(s, r, rv, out.size()));
                    }
                }
            }
            return StandInBackend.pagedList(out, r.qi("page", 1), r.qi("perPage", 20));
        });
        s.on("GET", "review/v1/reviews/title/status/{contentId}", r -> {
            return StandInBackend.data(reviewStatus(mine(st, r.profile, s.title(r.p("contentId")).top().id)));
        });
        s.on("PATCH", "review/v1/reviews", r -> {
            JsonObject d = r.data();
            Title t = s.title(J.str(d, "contentId")).top();
            Integer rating = J.integer(d, "rating");
            if (rating == null || rating < 1 || rating > 5) {
                throw new HttpError(400, "RV-4000", "a rating is 1 to 5");
            }
            String text = J.str(d, "comment", "review");
            if (AccountRoutes.hasProfanity(s, text)) {
                throw new HttpError(400, "RTG-3002", "the review contains words that are not allowed");
            }
            Review rv = mine(st, r.profile, t.id);
            if (rv == null) {
                rv = new Review();
                rv.id = st.nextId("rv");
                rv.titleId = t.id;
                rv.profileId = r.profile.id;
                st.reviews.add(rv);
            }
            rv.rating = rating;
            rv.text = text;
            rv.spoiler = Boolean.TRUE.equals(J.bool(d, "hasSpoiler"));
            rv.postedAt = Instant.now();
            return StandInBackend.data(null);
        });
        s.on("DELETE", "review/v1/reviews/{reviewId}", r -> {
            Review rv = reviewById(st, r.p("reviewId"));
            if (!rv.profileId.equals(r.profile.id)) {
                throw new HttpError(403, "RV-4030", "not your review");
            }
            st.reviews.remove(rv);
            return StandInBackend.data(null);
        });
        s.on("POST", "review/v1/reviews/reaction", r -> {
            JsonObject d = r.data();
            Review rv = reviewById(st, J.str(d, "reviewId"));
            String action = J.str(d, "reaction", "action");
            String before = r.profile.reactions.get(rv.id);
            if ("HELPFUL".equalsIgnoreCase(before)) {
                rv.helpful--;
            }
            if (action == null || action.isEmpty() || action.equalsIgnoreCase("NONE")) {
                r.profile.reactions.remove(rv.id);
            } else {
                r.profile.reactions.put(rv.id, action);
                if ("HELPFUL".equalsIgnoreCase(action)) {
                    rv.helpful++;
                }
            }
            return StandInBackend.data(null);
        });
        s.on("POST", "review/v1/reports", r -> {
            reviewById(st, J.str(r.data(), "reviewId"));
            st.reports.add(J.o("profileId", r.profile.id, "review", r.data()));
            return StandInBackend.data(null);
        });
        s.on("GET", "review/v1/reports/reason", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : J.arr(s.catalog.raw, "reportReasons")) {
                list.add(J.o("id", list.size() + 1, "reason", e.getAsString()));
            }
            return StandInBackend.pagedList(list, 1, 0);
        });
    }

    /**
     * The profile's review status of a title as the app reads it (ReviewStatus): any signed-in profile may rate; "review"
     * carries the id of the profile's review, which the rating card and the rating nudge save under ("" for a new one).
     */
    static JsonObject reviewStatus(Review mine) {
        return mine == null ? J.o("eligibleToReview", true, "review", "")
                : J.o("id", mine.id, "eligibleToReview", true, "rating", mine.rating, "review", mine.id);
    }

    static Review mine(State st, Profile p, String titleId) {
        for (Review rv : st.reviews) {
            if (rv.titleId.equals(titleId) && rv.profileId.equals(p.id)) {
                return rv;
            }
        }
        return null;
    }

    private static Review reviewById(State st, String id) {
        for (Review rv : st.reviews) {
            if (rv.id.equals(id)) {
                return rv;
            }
        }
        throw new HttpError(404, "RV-4040", "no review " + id);
    }

    private static JsonObject reviewContent(StandInBackend s, Title t) {
        return J.o("id", t.id, "title", t.title, "content_type", t.type, "localized_age_rating", Render.ageLocalized(t.age),
                "running_time_friendly", Render.friendly(t.runtime), "seasons", t.isShow() ? t.seasons.size() : null,
                "release_year", t.year, "images", s.render.images(t.id));
    }

    private static JsonObject review(StandInBackend s, Req r, Review rv, int position) {
        Profile author = s.state.profile(rv.profileId);
        return J.o("id", rv.id, "reviewer", author == null ? "Viewer" : author.name, "review", rv.text, "rating", rv.rating,
                "helpfulCount", rv.helpful, "hasSpoiler", rv.spoiler, "reaction", r.profile.reactions.get(rv.id),
                "isMyReview", rv.profileId.equals(r.profile.id), "createdAt", rv.postedAt, "postedAt", rv.postedAt,
                "content", reviewContent(s, s.catalog.titles.get(rv.titleId)), "itemPosition", position);
    }

    // ---- watch rooms ----

    private static void registerRooms(StandInBackend s) {
        State st = s.state;
        for (String v : new String[]{"v1", "v2"}) {
            s.on("POST", "garnerel/" + v + "/rooms", r -> {
                JsonObject d = r.data();
                Room room = new Room();
                room.id = st.nextId("room");
                room.hostProfileId = r.profile.id;
                room.created = Instant.now();
                room.participants.put(r.profile.id, Instant.now());
                update(s, room, d);
                if (room.titleIds.isEmpty()) {
                    throw new HttpError(400, "GW-3024", "a room needs a title");
                }
                st.rooms.put(room.id, room);
                return StandInBackend.data(room(s, room));
            });
            s.on("PATCH", "garnerel/" + v + "/rooms/{room_id}", r -> {
                Room room = room(st, r.p("room_id"));
                if (!room.hostProfileId.equals(r.profile.id)) {
                    throw new HttpError(403, "GW-4030", "only the host changes the room");
                }
                update(s, room, r.data());
                return StandInBackend.data(room(s, room));
            });
            s.on("POST", "garnerel/" + v + "/rooms/{room_id}/join", r -> {
                Room room = room(st, r.p("room_id"));
                room.participants.putIfAbsent(r.profile.id, Instant.now());
                return StandInBackend.data(J.o("status", "JOINED"));
            });
            s.on("GET", "garnerel/" + v + "/feed/reco", r -> StandInBackend.data(J.o("feeds", J.a(rooms(s, r)),
                    "pagination", J.o("page", 1, "perPage", 20, "totalPages", 1, "totalCount", rooms(s, r).size(), "continuationToken", ""))));
            s.on("GET", "garnerel/" + v + "/rooms", r -> {
                List<JsonObject> list = rooms(s, r);
                int page = r.qi("page", 1);
                int perPage = r.qi("perPage", 20);
                JsonObject pagination = StandInBackend.pagination(page, perPage, list.size());
                pagination.addProperty("continuationToken", "");
                return J.o("data", J.a(StandInBackend.page(list, page, perPage)), "pagination", pagination);
            });
            s.on("GET", "garnerel/" + v + "/grouped-rooms", r -> {
                Map<String, List<JsonObject>> byTitle = new LinkedHashMap<>();
                for (JsonObject room : rooms(s, r)) {
                    String titleId = J.str(J.obj(J.obj(room, "metadata"), "nowPlaying"), "titleId");
                    byTitle.computeIfAbsent(s.catalog.titles.get(titleId).top().id, k -> new ArrayList<>()).add(room);
                }
                List<JsonObject> groups = new ArrayList<>();
                byTitle.forEach((id, list) -> {
                    Title t = s.catalog.titles.get(id);
                    groups.add(J.o("title", J.o("id", t.id, "title", t.title, "assetId", "asset-" + t.id, "region", "KR",
                                    "streamable", true, "downloadable", false, "ageRating", t.age, "shortDescription", t.desc,
                                    "posterUrl", s.render.image("poster", t.id), "backgroundUrl", s.render.image("background", t.id),
                                    "runningTime", (int) t.runtime, "releaseYear", t.year, "as", t.type, "genres", t.genres),
                            "data", J.a(list), "roomCount", list.size()));
                });
                int page = r.qi("page", 1);
                int perPage = r.qi("perPage", 20);
                JsonObject pagination = StandInBackend.pagination(page, perPage, groups.size());
                pagination.addProperty("continuationToken", "");
                return J.o("data", J.a(StandInBackend.page(groups, page, perPage)), "pagination", pagination);
            });
        }
        s.on("GET", "garnerel/v1/rooms/{room_id}", r -> StandInBackend.data(room(s, room(st, r.p("room_id")))));
        s.on("DELETE", "garnerel/v1/rooms/{room_id}", r -> {
            Room room = room(st, r.p("room_id"));
            if (!room.hostProfileId.equals(r.profile.id)) {
                throw new HttpError(403, "GW-4030", "only the host closes the room");
            }
            st.rooms.remove(room.id);
            FirebaseDatabase.handOut(s.baseUrl(), "group_watch/" + room.id, Map.of());
            return StandInBackend.data(J.o("status", true));
        });
        s.on("POST", "garnerel/v1/rooms/{room_id}/sync", r -> {
            Room room = room(st, r.p("room_id"));
            if (!room.hostProfileId.equals(r.profile.id) && !room.shareControl) {
                throw new HttpError(403, "GW-4031", "only the host controls playback");
            }
            JsonObject d = r.data();
            if (J.str(d, "titleId") != null) {
                room.nowPlaying = J.str(d, "titleId");
            }
            room.playerStatus = J.str(d, "playerStatus") == null ? room.playerStatus : J.str(d, "playerStatus");
            Integer position = J.integer(d, "lastPosition");
            room.lastPosition = position == null ? room.lastPosition : position;
            String speed = J.str(d, "playbackSpeed");
            room.playbackSpeed = speed == null ? room.playbackSpeed : Double.parseDouble(speed);
            room.lastSync = Instant.now();
            return StandInBackend.data(J.o("status", "SYNCED"));
        });
        s.on("GET", "garnerel/v1/rooms/{room_id}/participants", r -> {
            Room room = room(st, r.p("room_id"));
            List<JsonObject> list = new ArrayList<>();
            room.participants.forEach((id, at) -> list.add(participant(s, id, at)));
            JsonObject pagination = StandInBackend.pagination(r.qi("page", 1), r.qi("perPage", 50), list.size());
            pagination.addProperty("continuationToken", "");
            return J.o("data", J.a(StandInBackend.page(list, r.qi("page", 1), r.qi("perPage", 50))), "pagination", pagination);
        });
    }

    private static Room room(State st, String id) {
        Room room = st.rooms.get(id);
        if (room == null) {
            throw new HttpError(404, "GW-4040", "no room " + id);
        }
        return room;
    }

    private static void update(StandInBackend s, Room room, JsonObject d) {
        String name = J.str(d, "name");
        if (name != null) {
            if (AccountRoutes.hasProfanity(s, name)) {
                throw new HttpError(400, "GW-4000", "the room name is not allowed");
            }
            room.name = name;
        }
        if (J.bool(d, "isVisible") != null) {
            room.visible = J.bool(d, "isVisible");
        }
        if (J.bool(d, "shareControl") != null) {
            room.shareControl = J.bool(d, "shareControl");
        }
        if (d.has("titleIds")) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : J.arr(d, "titleIds")) {
                Title t = s.title(e.getAsString());
                ids.add(t.isShow() ? t.episodes().get(0).id : t.id);
            }
            room.titleIds = ids;
            if (!ids.isEmpty() && (room.nowPlaying == null || !ids.contains(room.nowPlaying))) {
                room.nowPlaying = ids.get(0);
                room.lastPosition = 0;
            }
        }
        if (room.name == null) {
            room.name = "Watch room";
        }
        room.updated = Instant.now();
    }

    private static List<JsonObject> rooms(StandInBackend s, Req r) {
        String query = r.q("query", "").toLowerCase(Locale.ROOT);
        String titleFilter = r.q("filterTitleId");
        List<JsonObject> list = new ArrayList<>();
        for (Room room : s.state.rooms.values()) {
            boolean mine = room.participants.containsKey(r.profile.id);
            if (!room.visible && !mine) {
                continue;
            }
            Title t = s.catalog.titles.get(room.nowPlaying);
            if (!query.isEmpty() && !room.name.toLowerCase(Locale.ROOT).contains(query)
                    && !t.top().title.toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            if (titleFilter != null && !titleFilter.isEmpty() && !titleFilter.equals(t.top().id) && !titleFilter.equals(t.id)) {
                continue;
            }
            if (!Catalog.ofType(t.top(), r.q("filterContentType"))) {
                continue;
            }
            list.add(room(s, room));
        }
        return list;
    }

    private static JsonObject participant(StandInBackend s, String profileId, Instant joined) {
        Profile p = s.state.profile(profileId);
        return J.o("profileId", profileId, "displayName", p == null ? "Viewer" : p.name,
                "avatarBackgroundUrl", p == null ? "" : s.render.image("avatar", p.avatar), "joinedTimestamp", joined);
    }

    private static JsonObject room(StandInBackend s, Room room) {
        Title now = s.catalog.titles.get(room.nowPlaying);
        long position = room.lastPosition;
        if ("PLAYING".equalsIgnoreCase(room.playerStatus) && room.lastSync != null) {
            position += (long) (Duration.between(room.lastSync, Instant.now()).getSeconds() * room.playbackSpeed);
        }
        position = Math.min(position, now.runtime);
        List<JsonObject> queue = new ArrayList<>();
        for (String id : room.titleIds) {
            Title t = s.catalog.titles.get(id);
            queue.add(J.o("id", t.id, "title", t.title, "assetId", "asset-" + t.id, "dealID", "deal-" + t.top().id, "region", "KR",
                    "ageRating", t.top().age, "posterUrl", s.render.image("poster", t.id), "backgroundUrl", s.render.image("background", t.id),
                    "shortDescription", t.desc, "streamable", true, "downloadable", false, "contentType", t.type,
                    "season", t.isEpisode() ? t.season : null, "episode", t.isEpisode() ? t.episode : null,
                    "runningTime", t.runtime, "as", t.type, "averageUserRating", String.valueOf(s.render.averageRating(t)),
                    "releaseYear", t.year));
        }
        List<JsonObject> preview = new ArrayList<>();
        room.participants.forEach((id, at) -> {
            if (preview.size() < 5) {
                preview.add(participant(s, id, at));
            }
        });
        JsonObject meta = J.o("roomStatus", "STARTED",
                "shareControl", room.shareControl,
                "nowPlaying", J.o("titleId", now.id, "playerStatus", room.playerStatus, "lastPosition", position,
                        "serverTime", System.currentTimeMillis() / 1000, "percentPlayed", now.runtime == 0 ? 0 : position * 100 / now.runtime,
                        "timeRemaining", now.runtime - position, "playbackSpeed", room.playbackSpeed,
                        "startTime", room.lastSync == null ? 0L : room.created.toEpochMilli()),
                "playQueue", queue, "host", participant(s, room.hostProfileId, room.participants.get(room.hostProfileId)),
                "participantsPreview", preview, "participantsCount", room.participants.size(), "bannedParticipants", J.a(),
                "categories", J.a(), "genres", now.top().genres, "contentTypes", J.a(now.top().type),
                "liveChat", s.render.chatChannel("room_" + room.id, room.name, List.of(room.hostProfileId)), "firebaseUrl", s.baseUrl(),
                "isVisible", room.visible, "lastSyncTimestamp", room.lastSync == null ? room.created : room.lastSync,
                "ref", room.id, "name", room.name);
        // the room's state in the realtime database, where the watch room listens to it
        FirebaseDatabase.handOut(s.baseUrl(), "group_watch/" + room.id, new Gson().fromJson(meta, Map.class));
        return J.o("id", room.id, "name", room.name, "isVisible", room.visible, "metadata", meta,
                "createdTimestamp", room.created, "updatedTimestamp", room.updated);
    }

    // ---- player club ----

    /** Club points of a profile: watched minutes, reviews and votes, and a welcome bonus. */
    static int score(StandInBackend s, Profile p) {
        JsonObject club = J.obj(s.catalog.raw, "club");
        long seconds = p.progress.values().stream().mapToLong(pr -> pr.position).sum();
        long reviews = s.state.reviews.stream().filter(rv -> rv.profileId.equals(p.id)).count();
        return (int) (J.integer(club, "welcomePoints") + seconds / 60 / J.integer(club, "watchMinutesPerPoint")
                + reviews * J.integer(club, "reviewPoints") + p.votes.size() * J.integer(club, "votePoints"));
    }

    /** All profiles, best score first. */
    private static List<Profile> ranking(StandInBackend s) {
        List<Profile> all = new ArrayList<>();
        for (Account a : s.state.accounts.values()) {
            all.addAll(a.profiles);
        }
        all.sort(Comparator.comparingInt((Profile p) -> -score(s, p)));
        return all;
    }

    private static JsonObject badge(StandInBackend s, int score) {
        JsonObject best = null;
        for (JsonElement e : J.arr(J.obj(s.catalog.raw, "club"), "badges")) {
            if (score >= J.integer(e.getAsJsonObject(), "min")) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    private static JsonObject scoreRow(StandInBackend s, Profile p) {
        int score = score(s, p);
        JsonObject badge = badge(s, score);
        return J.o("score", score, "nickname", p.name, "iconLabel", p.name.substring(0, 1),
                "iconImage", s.render.image("avatar", p.avatar), "badgeIcon", s.render.image("badge", J.str(badge, "id")));
    }

    /** The welcome points as just earned: reported on the profile's first score request only. */
    private static JsonObject welcome(StandInBackend s, Profile p) {
        if (p.welcomed) {
            return J.o();
        }
        p.welcomed = true;
        return J.o("earnedWelcomeScore", J.integer(J.obj(s.catalog.raw, "club"), "welcomePoints"));
    }

    private static void registerClub(StandInBackend s) {
        s.on("GET", "discover/v1/discover/members/me/score", r -> {
            List<Profile> ranking = ranking(s);
            int index = ranking.indexOf(r.profile);
            int n = r.qi("desiredOneSideNeighborCount", 2);
            List<JsonObject> top = new ArrayList<>();
            List<JsonObject> above = new ArrayList<>();
            List<JsonObject> below = new ArrayList<>();
            for (int i = 0; i < ranking.size(); i++) {
                if (i < 3) {
                    top.add(scoreRow(s, ranking.get(i)));
                }
                if (i < index && i >= index - n) {
                    above.add(scoreRow(s, ranking.get(i)));
                }
                if (i > index && i <= index + n) {
                    below.add(scoreRow(s, ranking.get(i)));
                }
            }
            int score = score(s, r.profile);
            JsonObject badge = badge(s, score);
            List<JsonObject> available = new ArrayList<>();
            for (JsonElement e : J.arr(J.obj(s.catalog.raw, "club"), "badges")) {
                JsonObject b = e.getAsJsonObject();
                available.add(J.o("id", J.str(b, "id"), "icon", s.render.image("badge", J.str(b, "id")), "label", J.str(b, "label"),
                        "requiredMinimumScore", J.integer(b, "min")));
            }
            return J.o("rank", index + 1, "score", score,
                    "scorePosition", J.o("topScores", top, "scoresRightAboveMine", above, "scoresRightBelowMine", below),
                    "extra", welcome(s, r.profile),
                    "badgeInfo", r.qb("includeBadgeInfo") ? J.o("myBadge", J.o("id", J.str(badge, "id"),
                            "icon", s.render.image("badge", J.str(badge, "id")), "label", J.str(badge, "label")), "availableBadges", available) : null,
                    "meta", StandInBackend.meta());
        });
        s.on("GET", "discover/v1/discover/gamification/me/rank", r -> {
            List<Profile> ranking = ranking(s);
            int rank = ranking.indexOf(r.profile) + 1;
            JsonObject badge = badge(s, score(s, r.profile));
            return J.o("rank", rank, "rankPositionChanged", 0, "rankTopPercentage", Math.max(1, rank * 100 / ranking.size()),
                    "extra", J.o(), "memberTier", J.str(badge, "label"),
                    "cta", J.o("text", "Rank " + rank + " of " + ranking.size(), "highlight", J.a("Rank " + rank)),
                    "meta", StandInBackend.meta());
        });
        s.on("GET", "discover/v1/discover/gamification/leaderboard", r -> {
            List<JsonObject> top = new ArrayList<>();
            List<Profile> ranking = ranking(s);
            for (int i = 0; i < Math.min(r.qi("top", 100), ranking.size()); i++) {
                Profile p = ranking.get(i);
                JsonObject row = scoreRow(s, p);
                top.add(J.o("rank", i + 1, "rankPositionChanged", 0, "nickname", p.name, "iconLabel", row.get("iconLabel"),
                        "iconImage", row.get("iconImage"), "badgeIcon", row.get("badgeIcon"),
                        "memberSrl", s.state.accounts.get(p.accountId).memberSrl));
            }
            return J.o("data", J.o("topRanks", top), "meta", StandInBackend.meta());
        });
        s.on("GET", "discover/v1/discover/gamification/hints", r -> {
            JsonObject club = J.obj(s.catalog.raw, "club");
            return J.o("data", J.o("header", "Player club", "title", "How to earn points",
                    "subtitle", "Points add up for each profile",
                    "activities", J.a(
                            J.o("icon", s.render.image("icon", "watch"), "title", "Watch",
                                    "subtitle", "1 point for every " + J.integer(club, "watchMinutesPerPoint") + " minutes"),
                            J.o("icon", s.render.image("icon", "review"), "title", "Review",
                                    "subtitle", J.integer(club, "reviewPoints") + " points a review"),
                            J.o("icon", s.render.image("icon", "vote"), "title", "Vote",
                                    "subtitle", J.integer(club, "votePoints") + " points a match vote"))),
                    "meta", StandInBackend.meta());
        });
    }
}
