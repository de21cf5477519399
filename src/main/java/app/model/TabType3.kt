/*
 * Maps tab identifier strings to tab types.
 */
package app.model

enum class TabType3(val value: String) {
    SCHEDULE("schedule"),
    MATCHES("matches"),
    RANKINGS("rankings");

    companion object TabTypeCompanion {
        /**
         * Matches the exact string, so an unknown or differently cased id throws
         * IllegalStateException.
         */
        fun findByValue(id: String): TabType3 {
            return TabType3.values().find { it.value == id }
                ?: throw IllegalStateException("wrong tab type [tabType]$id")
        }
    }
}
