/*
 * Describes one schedule tab parsed by Gson: its name, date range and whether it is the current
 * one.
 */
package schedule.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class ScheduleTab {

    @SerializedName("tabName")
    var tabName: String? = null
        private set

    /**
     * index has no getter; it feeds only toString.
     */
    @SerializedName("index")
    private var index: Int = 0

    @SerializedName("startDate")
    var startDate: Date? = null
        private set

    @SerializedName("endDate")
    var endDate: Date? = null
        private set

    @SerializedName("current")
    var current: Boolean = false
        private set

    // Tabs are identified by their name only
    override fun equals(other: Any?): Boolean {
        return other is ScheduleTab && tabName == other.tabName
    }

    /**
     * Uses the name alone to stay consistent with equals, so two tabs with null names are equal
     * and hash to 0.
     */
    override fun hashCode(): Int {
        return tabName?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ScheduleTab(tabName=$tabName, index=$index, startDate=$startDate, endDate=$endDate, currentlyActive=$current)"
    }
}
