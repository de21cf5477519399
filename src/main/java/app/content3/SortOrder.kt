/*
 * Sort directions with their short string values.
 */
package app.content3

enum class SortOrder(val value: String) {
    ASCENDING("asc"),
    DESCENDING("desc");
    companion object {
        /**
         * A null or unmatched value, including upper-case ASC, falls back to ASCENDING.
         */
        fun fromValue(value: String?): SortOrder = values().find { it.value == value } ?: ASCENDING
    }
}
