/*
 * Registers the sports and live-event routes on the server passed to register, each reading the
 * shared catalog and building its JSON reply through Render and the backend's paging helpers.
 * Event statuses are worked out against the current time on every call, so the same event can move
 * between the upcoming, live and ended lists between two requests. League standings are rebuilt
 * from ended, scored matches each time they are asked for. Votes, follows and ticket download
 * flags are the only data these routes change; they are kept on the caller's profile, its account
 * or the shared vote counts.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.backend.Catalog.Event;
import standin.backend.StandInBackend.HttpError;
import standin.backend.StandInBackend.Req;

/** Live events and sports of the stand-in backend: event pages, schedules, leagues, standings, votes, tickets (SportsApi, DownloadTicketService). */
final class SportsRoutes {
    private SportsRoutes() {
    }

    static void register(StandInBackend s) {
        Catalog catalog = s.catalog;
        Render render = s.render;

        s.open("GET", "v1/discover/events/{id}", r -> J.o("data", render.live(r.profile, s.event(r.p("id"))),
                "extra", J.o("hasSimilarContents", true), "meta", J.o()));
        s.open("GET", "v1/discover/events/{id}/related", r -> {
            Event e = s.event(r.p("id"));
            List<JsonObject> list = new ArrayList<>();
            for (Event x : catalog.events.values()) {
                if (x != e && (x.kind.equals(e.kind) && (e.league == null || e.league.equals(x.league)))) {
                    list.add(render.live(r.profile, x));
                }
            }
            int page = r.qi("page", 1);
            int perPage = r.qi("perPage", 20);
            return J.o("data", J.o("id", State.token(), "data", J.a(StandInBackend.page(list, page, perPage)),
                    "parentLiveEvent", render.live(r.profile, e)), "pagination", StandInBackend.pagination(page, perPage, list.size()));
        });
        s.open("GET", "v1/discover/events/channels", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Catalog.Channel c : catalog.channels.values()) {
                if (c.live()) {
                    Event now = null;
                    for (Event e : catalog.events.values()) {
                        if (c.id().equals(e.channel) && "LIVE".equals(e.status(Instant.now()))) {
                            now = e;
                        }
                    }
                    list.add(J.o("id", c.id(), "title", c.title(), "description", now == null ? c.intro() : "Now: " + now.title,
                            "images", render.images(c.id()), "type", "LIVE", "sub_type", "CHANNEL", "isLive", now != null,
                            "streamable", now != null, "status", now == null ? "BREAKTIME" : "LIVE",
                            "channels", J.a(render.channel(c)), "playable", now != null));
                }
            }
            return StandInBackend.pagedList(list, 1, 0);
        });
        s.open("GET", "v1/discover/events/schedule", r -> {
            Instant from = day(r.q("startDate"), Instant.now().minusSeconds(86400L * 7));
            Instant to = day(r.q("endDate"), Instant.now().plusSeconds(86400L * 14)).plusSeconds(86400);
            // The schedule's filter sends its league facets' ids as categories: an event matches its kind or its league.
            List<String> kinds = StandInBackend.list(r.q("filterByCategories"));
            List<String> channels = StandInBackend.list(r.q("filterByChannels"));
            List<String> leagues = StandInBackend.list(r.q("filterByLeagues"));
            List<JsonObject> list = new ArrayList<>();
            for (Event e : byStart(catalog)) {
                boolean inRange = !e.start.isBefore(from) && e.start.isBefore(to);
                if (inRange && (kinds.isEmpty() || kinds.contains(e.kind) || kinds.contains(e.league)) && (channels.isEmpty() || channels.contains(e.channel))
                        && (leagues.isEmpty() || leagues.contains(e.league))) {
                    list.add(render.live(r.profile, e));
                }
            }
            JsonObject out = StandInBackend.pagedList(list, 1, 0);
            // One date tab over the whole range, grouped by day (a "DAY" tab would list one day without headers).
            out.add("schedule", J.o("type", "WEEK", "tabs", J.a(J.o("tabName", "All", "index", 0, "startDate", from,
                    "endDate", to.minusSeconds(86400), "current", true))));
            List<JsonObject> leagueFacets = new ArrayList<>();
            for (JsonObject l : catalog.leagues.values()) {
                leagueFacets.add(J.o("id", J.str(l, "id"), "name", J.str(l, "name"), "logo", render.image("league", J.str(l, "id")),
                        "selected", kinds.contains(J.str(l, "id"))));
            }
            out.add("facets", J.o("leagues", leagueFacets));
            return out;
        });

        // event detail pages
        s.open("GET", "v1/sports/edp/events/{eventId}/header", r -> StandInBackend.data(render.eventHeader(s.event(r.p("eventId")))));
        s.open("GET", "v1/sports/edp/events/{eventId}/tabs", r -> {
            Event e = s.event(r.p("eventId"));
            List<String> tabs = new ArrayList<>(List.of("general"));
            if (e.home != null) {
                tabs.add("UPCOMING".equals(e.status(Instant.now())) ? "next-games" : "stats");
                tabs.add("prev-games");
            }
            if (!e.highlight) {
                tabs.add("chat");
            }
            return StandInBackend.data(J.a(tabs));
        });
        s.open("GET", "v1/sports/edp/events/{eventId}/tabs/general", r -> {
            Event e = s.event(r.p("eventId"));
            JsonObject league = catalog.leagues.get(e.league);
            List<JsonObject> performances = new ArrayList<>();
            if (e.home != null) {
                for (JsonObject row : standings(s, e.league)) {
                    if (J.str(row, "id").equals(e.home) || J.str(row, "id").equals(e.away)) {
                        performances.add(J.o("name", J.str(row, "name"), "rank", J.str(row, "rank"),
                                "performances", J.str(row, "won") + "W " + J.str(row, "drawn") + "D " + J.str(row, "lost") + "L",
                                "recentPerformances", row.get("recent")));
                    }
                }
            }
            return StandInBackend.data(J.o("basicGameInfo", J.o("leagueName", league == null ? null : J.str(league, "name"),
                            "weekNumber", e.round, "location", e.venue, "description", e.title),
                    "footballTeamPerformances", performances, "isStatsAvailable", e.score != null));
        });
        s.open("GET", "v1/sports/edp/events/{eventId}/tabs/lineup", r -> {
            Event e = s.event(r.p("eventId"));
            List<JsonObject> teams = new ArrayList<>();
            if (e.home != null) {
                teams.add(J.o("teamName", catalog.teamName(e.home), "lineup", J.a()));
                teams.add(J.o("teamName", catalog.teamName(e.away), "lineup", J.a()));
            }
            return StandInBackend.data(J.o("hasPositions", false, "lineups", teams));
        });
        s.open("GET", "v1/sports/edp/events/{eventId}/scores", r -> {
            Event e = s.event(r.p("eventId"));
            List<Integer> scores = new ArrayList<>();
            if (e.score != null && !"UPCOMING".equals(e.status(Instant.now()))) {
                scores.add(e.score[0]);
                scores.add(e.score[1]);
            }
            return StandInBackend.data(J.o("type", "GOALS", "data", scores,
                    "nextPollWaitTimeInMs", "LIVE".equals(e.status(Instant.now())) ? 30000 : null));
        });
        s.open("GET", "v1/sports/edp/events/{eventId}/stats", r -> {
            Event e = s.event(r.p("eventId"));
            List<JsonObject> stats = new ArrayList<>();
            if (e.score != null) {
                int total = Math.max(1, e.score[0] + e.score[1]);
                stats.add(J.o("key", "Goals", "value", J.o("home", String.valueOf(e.score[0]), "away", String.valueOf(e.score[1])),
                        "widthRatio", J.o("home", e.score[0] / (float) total, "away", e.score[1] / (float) total)));
            }
            return StandInBackend.data(J.o("title", "Match stats", "type", "TEAM", "data", stats));
        });
        s.open("GET", "v1/sports/edp/events/{eventId}/tabs/next-games", r -> teamGames(s, r, s.event(r.p("eventId")), true));
        s.open("GET", "v1/sports/edp/events/{eventId}/tabs/prev-games", r -> teamGames(s, r, s.event(r.p("eventId")), false));

        // leagues
        s.open("GET", "v1/sports/leagues/pills", r -> {
            List<JsonObject> pills = new ArrayList<>();
            for (JsonObject l : catalog.leagues.values()) {
                pills.add(J.o("id", J.str(l, "id"), "logoUrl", render.image("league", J.str(l, "id")), "name", J.str(l, "name")));
            }
            return J.o("data", J.a(pills));
        });
        s.open("GET", "v1/sports/leagues/{leagueId}/header", r -> {
            JsonObject l = league(s, r.p("leagueId"));
            return J.o("data", J.o("league", J.o("name", J.str(l, "name"),
                            "mobileBackgroundImageUrl", render.image("background", J.str(l, "id")),
                            "desktopBackgroundImageUrl", render.image("background", J.str(l, "id")),
                            "logoUrl", render.image("league", J.str(l, "id")), "color", J.str(l, "color")),
                    "tabs", J.a("schedule", "ranking")));
        });
        s.open("GET", "v1/sports/leagues/{leagueId}/schedule/next", r -> leagueSchedule(s, r, true));
        s.open("GET", "v1/sports/leagues/{leagueId}/schedule/previous", r -> {
            String id = league(s, r.p("leagueId")).get("id").getAsString();
            List<JsonObject> matches = new ArrayList<>();
            List<Event> events = byStart(catalog);
            java.util.Collections.reverse(events);
            for (Event e : events) {
                if (id.equals(e.league) && "ENDED".equals(e.status(Instant.now()))) {
                    matches.add(match(s, r, e));
                }
            }
            return J.o("data", J.a(StandInBackend.page(matches, r.qi("page", 1), r.qi("perPage", 20))));
        });
        s.open("GET", "v1/discover/sports/leagues/{leagueId}/ranking/header", r -> {
            JsonObject l = league(s, r.p("leagueId"));
            JsonArray headers = J.a(J.o("key", "played", "name", "P", "maxWidthInChars", 2), J.o("key", "won", "name", "W", "maxWidthInChars", 2),
                    J.o("key", "drawn", "name", "D", "maxWidthInChars", 2), J.o("key", "lost", "name", "L", "maxWidthInChars", 2),
                    J.o("key", "points", "name", "Pts", "maxWidthInChars", 3));
            return J.o("data", J.o("title", J.str(l, "name") + " standings",
                    "dimensions", J.a(J.o("id", "standings", "name", "Standings", "header", headers))), "meta", StandInBackend.meta());
        });
        s.open("GET", "v1/discover/sports/leagues/{leagueId}/ranking/{dimensionId}/data", r -> {
            JsonObject l = league(s, r.p("leagueId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : standings(s, J.str(l, "id"))) {
                if (rows.size() >= r.qi("maxLength", 50)) {
                    break;
                }
                List<JsonObject> props = new ArrayList<>();
                for (String key : new String[]{"played", "won", "drawn", "lost", "points"}) {
                    props.add(J.o("key", key, "value", J.str(row, key)));
                }
                rows.add(J.o("rank", J.o("value", row.get("rank"), "change", J.o("type", "same", "iconUrl", render.image("rank", "same"))),
                        "participant", J.o("id", J.str(row, "id"), "name", J.str(row, "name"), "type", "TEAM",
                                "logoUrl", render.image("team", J.str(row, "id"))),
                        "additionalProperties", props));
            }
            return J.o("data", J.a(rows), "meta", StandInBackend.meta());
        });

        // curated sports schedule and calendar
        s.open("GET", "v1/discover/sports/curated-schedule/league-chips", r -> {
            List<JsonObject> chips = new ArrayList<>();
            Set<String> withEvents = new LinkedHashSet<>();
            catalog.events.values().forEach(e -> withEvents.add(e.league));
            for (JsonObject l : catalog.leagues.values()) {
                chips.add(J.o("league_id", J.str(l, "id"), "league_name", J.str(l, "name"),
                        "highlighted", withEvents.contains(J.str(l, "id"))));
            }
            return J.o("data", J.a(chips));
        });
        s.open("GET", "v1/discover/sports/calendar/event-markers", r -> {
            List<String> dates = new ArrayList<>();
            for (Event e : byStart(catalog)) {
                String date = J.iso(e.start).substring(0, 10);
                if ("SPORTS".equals(e.kind) && (r.q("league_id") == null || r.q("league_id").equals(e.league)) && !dates.contains(date)) {
                    dates.add(date);
                }
            }
            return J.o("data", dates, "pagination", J.o("prevMarker", null, "nextMarker", null));
        });
        s.open("GET", "v1/discover/sports/curated-schedule/events", r -> calendar(s, r, r.q("league_id")));
        s.open("GET", "v1/discover/sports/curated-schedule", r -> {
            JsonObject events = calendar(s, r, null);
            List<JsonObject> curation = new ArrayList<>();
            for (Event e : byStart(catalog)) {
                if ("SPORTS".equals(e.kind) && !"ENDED".equals(e.status(Instant.now())) && curation.size() < r.qi("length", 4)) {
                    curation.add(render.calendarEvent(r.profile, e));
                }
            }
            return J.o("events", events, "curation", J.o("curation", curation));
        });

        // votes and following
        s.open("GET", "v1/discover/votes/{liveEventId}", r -> {
            Event e = s.event(r.p("liveEventId"));
            if (e.vote == null) {
                throw new HttpError(404, "VT-4040", "no vote on " + e.title);
            }
            return StandInBackend.data(render.vote(r.profile, e));
        });
        s.on("PUT", "discover/v1/discover/votes/{liveEventId}", r -> {
            Event e = s.event(r.p("liveEventId"));
            if (e.vote == null || "ENDED".equals(e.status(Instant.now()))) {
                throw new HttpError(409, "VT-4090", "the vote is closed");
            }
            int option = r.qi("myOptionIndex", -1);
            int[] counts = s.state.votes.computeIfAbsent(e.id, k -> new int[J.arr(e.vote, "options").size()]);
            if (option < 0 || option >= counts.length) {
                throw new HttpError(400, "VT-4000", "no option " + option);
            }
            Integer before = r.profile.votes.put(e.id, option);
            if (before != null) {
                counts[before]--;
            }
            counts[option]++;
            return StandInBackend.data(null);
        });
        s.on("PUT", "discover/v1/discover/members/me/following", r -> {
            String key = r.q("followeeType", "TEAM") + ":" + r.q("followeeId");
            if (Boolean.parseBoolean(r.q("follow"))) {
                r.profile.following.add(key);
            } else {
                r.profile.following.remove(key);
            }
            return StandInBackend.data(null);
        });
        s.on("GET", "discover/v1/discover/members/me/following", r -> {
            List<String> ids = new ArrayList<>();
            for (String id : StandInBackend.list(r.q("followeeIds"))) {
                if (r.profile.following.contains(r.q("followeeType", "TEAM") + ":" + id)) {
                    ids.add(id);
                }
            }
            return StandInBackend.data(J.o("followeeIds", ids));
        });

        // event tickets the account holds (given only by StandInBackend.grantTicket)
        s.on("GET", "v1/accounts/marketing/download-ticket", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : r.account.tickets) {
                if (Boolean.TRUE.equals(J.bool(t, "downloaded"))) {
                    list.add(downloaded(s, t));
                }
            }
            return StandInBackend.pagedList(list, 1, 0);
        });
        s.on("POST", "v1/accounts/marketing/download-ticket-init", r -> {
            JsonObject t = ticket(r, J.str(r.data(), "scheduleID", "scheduleId"));
            String web = s.baseUrl() + "/web/ticket-verification";
            return StandInBackend.data(J.o("idVerificationUrl", web + "?ticket=" + J.str(J.obj(t, "ticket"), "id"),
                    "successUrl", web + "/success", "failureUrl", web + "/failure", "headers", J.o()));
        });
        s.on("POST", "v1/accounts/marketing/download-ticket", r -> {
            JsonObject d = r.data();
            JsonObject t = ticket(r, J.str(d, "scheduleID", "scheduleId"));
            boolean download = !"CANCELLED".equalsIgnoreCase(J.str(d, "targetDownloadStatus"));
            t.addProperty("downloaded", download);
            JsonObject details = J.obj(J.obj(t, "ticket"), "ticketDetails");
            details.addProperty("downloaded", download ? 1 : 0);
            details.addProperty("toDownload", download ? 0 : 1);
            return StandInBackend.pagedList(List.of(ticketResponse(s, t)), 1, 0);
        });
    }

    private static Instant day(String date, Instant fallback) {
        try {
            return LocalDate.parse(date.substring(0, 10)).atStartOfDay().toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static List<Event> byStart(Catalog catalog) {
        List<Event> events = new ArrayList<>(catalog.events.values());
        events.sort(Comparator.comparing(e -> e.start));
        return events;
    }

    private static JsonObject league(StandInBackend s, String id) {
        JsonObject l = s.catalog.leagues.get(id);
        if (l == null) {
            throw new HttpError(404, "DI-4047", "no league " + id);
        }
        return l;
    }

    /** Standings of a league from its ended matches: 3 points a win, 1 a draw. */
    static List<JsonObject> standings(StandInBackend s, String leagueId) {
        Map<String, int[]> table = new LinkedHashMap<>();
        Map<String, List<String>> recent = new LinkedHashMap<>();
        for (JsonObject team : s.catalog.teams.values()) {
            if (leagueId != null && leagueId.equals(J.str(team, "league"))) {
                table.put(J.str(team, "id"), new int[5]);
                recent.put(J.str(team, "id"), new ArrayList<>());
            }
        }
        for (Event e : byStart(s.catalog)) {
            if (!leagueId.equals(e.league) || e.score == null || !"ENDED".equals(e.status(Instant.now()))) {
                continue;
            }
            String[] sides = {e.home, e.away};
            for (int i = 0; i < 2; i++) {
                int[] row = table.get(sides[i]);
                int mine = e.score[i];
                int theirs = e.score[1 - i];
                row[0]++;
                String result = mine > theirs ? "W" : mine == theirs ? "D" : "L";
                row[mine > theirs ? 1 : mine == theirs ? 2 : 3]++;
                row[4] += mine > theirs ? 3 : mine == theirs ? 1 : 0;
                recent.get(sides[i]).add(result);
            }
        }
        List<String> order = new ArrayList<>(table.keySet());
        order.sort(Comparator.comparingInt((String id) -> -table.get(id)[4]));
        List<JsonObject> rows = new ArrayList<>();
        int rank = 1;
        for (String id : order) {
            int[] row = table.get(id);
            rows.add(J.o("id", id, "name", s.catalog.teamName(id), "rank", rank++, "played", row[0], "won", row[1],
                    "drawn", row[2], "lost", row[3], "points", row[4], "recent", recent.get(id)));
        }
        return rows;
    }

    private static JsonObject match(StandInBackend s, Req r, Event e) {
        List<JsonObject> teams = new ArrayList<>();
        if (e.home != null) {
            for (String team : new String[]{e.home, e.away}) {
                teams.add(J.o("name", s.catalog.teamName(team), "type", "TEAM", "logoUrl", s.render.image("team", team)));
            }
        }
        List<Integer> scores = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        if (e.score != null && !"UPCOMING".equals(e.status(Instant.now()))) {
            scores.add(e.score[0]);
            scores.add(e.score[1]);
            strings.add(String.valueOf(e.score[0]));
            strings.add(String.valueOf(e.score[1]));
        }
        return J.o("id", e.id, "startsAt", e.start, "endsAt", e.end, "participants", teams, "score", scores, "scoreString", strings,
                "highlights", e.highlight ? J.a(s.render.live(r.profile, e)) : J.a(),
                "isReminderEnabled", r.profile != null && r.profile.reminders.containsKey(e.id));
    }

    /** Next or previous games of each team of an event. */
    private static JsonObject teamGames(StandInBackend s, Req r, Event e, boolean next) {
        List<JsonObject> list = new ArrayList<>();
        if (e.home != null) {
            for (String team : new String[]{e.home, e.away}) {
                List<JsonObject> games = new ArrayList<>();
                for (Event x : byStart(s.catalog)) {
                    boolean plays = team.equals(x.home) || team.equals(x.away);
                    boolean side = next ? "UPCOMING".equals(x.status(Instant.now())) : "ENDED".equals(x.status(Instant.now()));
                    if (x != e && plays && side) {
                        games.add(match(s, r, x));
                    }
                }
                list.add(J.o("teamName", s.catalog.teamName(team), next ? "nextGames" : "prevGames", games));
            }
        }
        return StandInBackend.pagedList(list, 1, 0);
    }

    /** A league's schedule as date headers and events (next: upcoming and live; else ended). */
    private static JsonObject leagueSchedule(StandInBackend s, Req r, boolean next) {
        String id = J.str(league(s, r.p("leagueId")), "id");
        List<JsonObject> items = new ArrayList<>();
        String lastDay = null;
        for (Event e : byStart(s.catalog)) {
            String status = e.status(Instant.now());
            if (!id.equals(e.league) || ("ENDED".equals(status) == next)) {
                continue;
            }
            String dayOf = J.iso(e.start).substring(0, 10);
            if (!dayOf.equals(lastDay)) {
                items.add(J.o("type", "header", "date", day(dayOf, e.start)));
                lastDay = dayOf;
            }
            List<JsonObject> participants = new ArrayList<>();
            String[] sides = {e.home, e.away};
            for (int i = 0; i < 2; i++) {
                participants.add(J.o("type", "TEAM", "id", sides[i], "name", s.catalog.teamName(sides[i]),
                        "logoUrl", s.render.image("team", sides[i]),
                        "score", e.score == null || "UPCOMING".equals(status) ? null : String.valueOf(e.score[i])));
            }
            items.add(J.o("type", "event", "id", e.id, "participants", participants, "startsAt", e.start, "endsAt", e.end,
                    "liveEventStatus", status, "isReminderEnabled", r.profile != null && r.profile.reminders.containsKey(e.id)));
        }
        return J.o("data", J.a(StandInBackend.page(items, r.qi("page", 1), r.qi("perPage", 50))));
    }

    /** SportsCalendar: sports events around base_date (or now), with the dates before and after for paging. */
    private static JsonObject calendar(StandInBackend s, Req r, String leagueId) {
        List<JsonObject> events = new ArrayList<>();
        String prev = null;
        String next = null;
        Instant base = day(r.q("base_date", r.q("startDate")), null);
        for (Event e : byStart(s.catalog)) {
            if (!"SPORTS".equals(e.kind) || (leagueId != null && !leagueId.equals(e.league))) {
                continue;
            }
            if ("false".equals(r.q("includeEndedEvents")) && "ENDED".equals(e.status(Instant.now()))) {
                continue;
            }
            String dayOf = J.iso(e.start).substring(0, 10);
            if (base != null && !dayOf.equals(J.iso(base).substring(0, 10))) {
                if (e.start.isBefore(base)) {
                    prev = dayOf;
                } else if (next == null) {
                    next = dayOf;
                }
                continue;
            }
            events.add(s.render.calendarEvent(r.profile, e));
        }
        return J.o("data", events, "pagination", J.o("prevDate", prev, "nextDate", next));
    }

    private static JsonObject ticket(Req r, String scheduleId) {
        for (JsonObject t : r.account.tickets) {
            JsonObject details = J.obj(J.obj(t, "ticket"), "ticketDetails");
            if (scheduleId != null && scheduleId.equals(J.str(details, "scheduleId"))) {
                return t;
            }
        }
        throw new HttpError(404, "TK-4040", "no ticket for " + scheduleId);
    }

    private static JsonObject ticketResponse(StandInBackend s, JsonObject t) {
        JsonObject ticket = J.obj(t, "ticket");
        JsonObject details = J.obj(ticket, "ticketDetails");
        Event e = s.catalog.events.get(J.str(t, "eventId"));
        List<JsonObject> teams = new ArrayList<>();
        if (e.home != null) {
            for (String team : new String[]{e.home, e.away}) {
                teams.add(J.o("id", team, "name", s.catalog.teamName(team), "image", s.render.image("team", team)));
            }
        }
        return J.o("submissionId", details.get("scheduleId"), "eventName", e.title, "venue", e.venue,
                "purchasedAt", details.get("purchasedAt"), "purchaseId", details.get("purchaseId"),
                "eventStatus", e.status(Instant.now()), "downloadStatus", J.bool(t, "downloaded"),
                "myPageUrl", details.get("myPageUrl"), "reserveTicketCnt", "1", "ticketNo", J.str(t, "ticketNo"),
                "scaleName", "General", "seatInfo", "Stand B, row 4, seat 12", "matchTitle", e.title,
                "scheduleId", details.get("scheduleId"), "gate", "B", "isCancelled", false, "teams", teams, "startAt", e.start,
                "content", J.o("id", e.id, "title", e.title, "images", s.render.images(e.id), "startAt", e.start),
                "isNew", true);
    }

    private static JsonObject downloaded(StandInBackend s, JsonObject t) {
        JsonObject ticket = J.obj(t, "ticket");
        Event e = s.catalog.events.get(J.str(t, "eventId"));
        JsonObject response = ticketResponse(s, t);
        return J.o("id", response.get("submissionId"), "eventId", e.id, "contentType", "LIVE", "content", ticket.get("content"),
                "teams", response.get("teams"), "tickets", J.a(response), "ticketDetails", ticket.get("ticketDetails"),
                "totalDownloadedTicket", 1, "isNew", true);
    }
}
