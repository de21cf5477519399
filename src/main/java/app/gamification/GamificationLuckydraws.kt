/*
 * Gson target for lucky-draw listings split into ongoing, upcoming and ended ContentV2 lists, plus
 * request metadata. It has hand-written equals, hashCode and toString over the same fields. The
 * fields are lateinit with private setters, so only Gson reflection fills them. Touching a field
 * before deserialization, or after a key was absent, throws UninitializedPropertyAccessException,
 * and this includes calls to equals, hashCode and toString.
 */
package app.gamification

import app.model.ContentV2
import com.google.gson.annotations.SerializedName

class GamificationLuckydraws {

    @SerializedName("data")
    lateinit var data: Data
        private set

    @SerializedName("meta")
    private lateinit var meta: GamificationInfo.Meta

    /**
     * Both data and meta must be set, because reading either uninitialized field throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GamificationLuckydraws) return false

        if (data != other.data) return false
        if (meta != other.meta) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + meta.hashCode()
        return result
    }

    override fun toString(): String {
        return "GamificationLuckydraws(data=$data, meta=$meta)"
    }

    class Data {
        @SerializedName("ongoing")
        lateinit var ongoing: List<ContentV2>
            private set
        @SerializedName("upcoming")
        lateinit var upcoming: List<ContentV2>
            private set
        @SerializedName("ended")
        lateinit var ended: List<ContentV2>
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Data) return false

            if (ongoing != other.ongoing) return false
            if (upcoming != other.upcoming) return false
            if (ended != other.ended) return false

            return true
        }

        override fun hashCode(): Int {
            var result = ongoing.hashCode()
            result = 31 * result + upcoming.hashCode()
            result = 31 * result + ended.hashCode()
            return result
        }

        override fun toString(): String {
            // The labels here differ from the JSON keys, so log output won't match the payload
            // names.
            return "Data(ongoingLuckydraws=$ongoing, upcomingLuckydraws=$upcoming, endedLuckydraws=$ended)"
        }
    }
}
