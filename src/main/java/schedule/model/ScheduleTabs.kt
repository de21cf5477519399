package schedule.model

import com.google.gson.annotations.SerializedName

/**
 * The date tabs of an event schedule response; type tells how the tabs split the schedule
 * ("DAY" or a longer span).
 */
class ScheduleTabs {

    @SerializedName("tabs")
    var tabs: List<ScheduleTab> = emptyList()
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    override fun toString(): String {
        return "ScheduleTabs(tabs=$tabs, type=$type)"
    }
}
