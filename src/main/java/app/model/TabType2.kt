/*
 * Maps tab types to string ids and looks one up by id, throwing on unknown input.
 */
package app.model

enum class TabType2(val id: String) {
    DATE("header"), EVENT("event"), EVENT_LIST("event_list"), LOADING("loading"), FOOTER("footer"), SEE_MORE_SCHEDULE("see_more_schedule");
    companion object {
        /**
         * The lookup compares against id, not name, so "header" returns DATE while "date" throws
         * IllegalStateException.
         */
        fun fromLabel(id: String): TabType2 = values().firstOrNull { it.id == id }
                ?: throw IllegalStateException("wrong type [tabType]$id")
    }
}
