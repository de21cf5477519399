/*
 * Holds a schedule response parsed by Gson, with content items, pagination, schedule tabs and
 * facets, and gives it value equality over all four fields.
 */
package schedule.model

import com.google.gson.annotations.SerializedName
import app.model.Facet
import app.model.LiveContent
import app.model.Pagination

class EventScheduleList {

    @SerializedName("data")
    var data: List<LiveContent>? = null
        /**
         * The setter is private, so other code only reads the value, while Gson fills the field by
         * reflection.
         */
        private set

    @SerializedName("pagination")
    private var pagination: Pagination? = null

    @SerializedName("schedule")
    var schedule: ScheduleTabs? = null
        private set

    @SerializedName("facets")
    var facets: Facet? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventScheduleList) return false
        if (data != other.data) return false
        if (pagination != other.pagination) return false
        if (schedule != other.schedule) return false
        if (facets != other.facets) return false
        return true
    }

    override fun hashCode(): Int {
        // Starting from 0, each field is folded in with a factor of 31, and a null field counts as
        // 0.
        var result = 0
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (pagination?.hashCode() ?: 0)
        result = 31 * result + (schedule?.hashCode() ?: 0)
        result = 31 * result + (facets?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventScheduleList(data=$data, pagination=$pagination, schedule=$schedule, facets=$facets)"
    }
}
