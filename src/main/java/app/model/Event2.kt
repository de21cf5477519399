/*
 * Holds one sports event read from JSON by Gson, plus a display status string and a reminder flag.
 * The EventFactory companion can also build one from a LeagueScheduleEvent or a MatchDetail. Both
 * factories copy at most the first two participants into TeamInfo entries and turn null fields
 * into empty strings. equals and hashCode cover every constructor property, so two events match
 * only when all of them are equal, including the mutable status and reminder flag.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The liveEventStatus default "UPCOMING" is the same string that eventStatusAt returns before the
 * start time. matchType is private, and both factories pass null for it.
 */
class Event2(
    @SerializedName(value = "event_id") val eventId: String,
    @SerializedName(value = "start_at")
    val startAt: Date? = null,
    @SerializedName(value = "end_at")
    val endAt: Date? = null,
    @SerializedName(value = "league")
    val league: LeagueInfo? = null,
    @SerializedName(value = "teams")
    val teams: List<TeamInfo>? = null,
    @SerializedName(value = "hasHighlights")
    val hasHighlights: Boolean? = null,
    @SerializedName(value = "round")
    val round: String? = null,
    @SerializedName(value = "scores")
    val scores: List<String>? = null,
    var liveEventStatus: String = "UPCOMING",
    var isReminderEnabled: Boolean = false,
    private var matchType: ParticipantType? = null,

    ) {

    companion object EventFactory {
        fun fromLeagueEvent(leagueEvent: LeagueScheduleEvent): Event2 {
            // The empty list goes to the constructor first and is filled afterwards. The event
            // keeps this same list object, so the entries added below appear in the returned
            // event's teams.
            val teams: MutableList<TeamInfo> = mutableListOf()
            val livePills = Event2(
                eventId = leagueEvent.id,
                startAt = leagueEvent.startsAt,
                endAt = leagueEvent.endsAt,
                league = null,
                teams = teams,
                hasHighlights = null,
                round = null,
                scores = null,
                liveEventStatus = leagueEvent.liveEventStatus,
                isReminderEnabled = leagueEvent.isReminderEnabled,
                matchType = null
            )

            val participants = leagueEvent.participants
            // Participant 0 fills the first slot and participant 1 the second, and any later
            // participants are dropped. For example, three participants give two teams, one gives
            // one, and a null or empty list leaves teams empty. A null score becomes empty
            // remarks, and a score of 3 becomes "3".
            if (!participants.isNullOrEmpty()) {
                val participant = participants[0]
                teams.add(
                    TeamInfo(
                        id = participant.id ?: "",
                        name = participant.name ?: "",
                        iconImage = participant.imageUrl ?: "",
                        remarks = participant.score?.toString() ?: "",
                    )
                )
            }
            if (participants != null && participants.size > 1) {
                val participant = participants[1]
                teams.add(
                    TeamInfo(
                        id = participant.id ?: "",
                        name = participant.name ?: "",
                        iconImage = participant.imageUrl ?: "",
                        remarks = participant.score?.toString() ?: "",
                    )
                )
            }
            return livePills
        }


        /**
         * Works like fromLeagueEvent, except that a null id becomes an empty eventId, remarks are
         * always empty, and no team id is passed, so TeamInfo's default applies.
         */
        fun fromMatchDetail(matchDetail: MatchDetail): Event2 {
            val list: MutableList<TeamInfo> = mutableListOf();
            // The status is fixed to "UPCOMING" whatever startAt and endAt hold; eventStatusAt is
            // what derives a status from those times.
            val livePills = Event2(
                eventId = matchDetail.id ?: "",
                startAt = matchDetail.startAt,
                endAt = matchDetail.endAt,
                league = null,
                teams = list,
                hasHighlights = null,
                round = null,
                scores = null,
                liveEventStatus = "UPCOMING",
                isReminderEnabled = matchDetail.isReminderEnabled,
                matchType = null
            )
            val participants = matchDetail.teams
            if (!participants.isNullOrEmpty()) {
                val participant = participants[0]
                list.add(
                    TeamInfo(
                        name = participant.name ?: "",
                        iconImage = participant.logoUrl ?: "",
                        remarks = "",
                    )
                )
            }
            if (participants != null && participants.size > 1) {
                val participant = participants[1]
                list.add(
                    TeamInfo(
                        name = participant.name ?: "",
                        iconImage = participant.logoUrl ?: "",
                        remarks = "",
                    )
                )
            }
            return livePills
        }
    }

    /**
     * Compares all eleven constructor properties in turn. Dates compare by millisecond value and
     * lists compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event2) return false

        if (eventId != other.eventId) return false
        if (startAt != other.startAt) return false
        if (endAt != other.endAt) return false
        if (league != other.league) return false
        if (teams != other.teams) return false
        if (hasHighlights != other.hasHighlights) return false
        if (round != other.round) return false
        if (scores != other.scores) return false
        if (liveEventStatus != other.liveEventStatus) return false
        if (isReminderEnabled != other.isReminderEnabled) return false
        if (matchType != other.matchType) return false

        return true
    }

    /**
     * Uses the multiply-by-31 scheme over the same eleven properties, with 0 for null and 1 or 0
     * for the flag. Changing the var status or flag changes the hash of an event already stored in
     * a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + (startAt?.hashCode() ?: 0)
        result = 31 * result + (endAt?.hashCode() ?: 0)
        result = 31 * result + (league?.hashCode() ?: 0)
        result = 31 * result + (teams?.hashCode() ?: 0)
        result = 31 * result + (hasHighlights?.hashCode() ?: 0)
        result = 31 * result + (round?.hashCode() ?: 0)
        result = 31 * result + (scores?.hashCode() ?: 0)
        result = 31 * result + liveEventStatus.hashCode()
        result = 31 * result + (if (isReminderEnabled) 1 else 0)
        result = 31 * result + (matchType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Event(" +
                "id=$eventId, " +
                "startAt=$startAt, " +
                "endAt=$endAt, " +
                "league=$league, " +
                "teams=$teams, " +
                "hasHighlights=$hasHighlights, " +
                "round=$round, " +
                "scores=$scores, " +
                "liveEventStatus=$liveEventStatus, " +
                "isReminderEnabled=$isReminderEnabled, " +
                "matchType=$matchType" +
                ")"
    }

}
