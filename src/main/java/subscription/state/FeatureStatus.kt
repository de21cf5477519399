/*
 * Either NotChecked, or a map of string keys to flags that equals any other FeatureStatusMap
 * holding an equal map.
 */
package subscription.state

sealed class FeatureStatus {
    object NotChecked : FeatureStatus()
    class FeatureStatusMap(val statuses: Map<String, Boolean>) : FeatureStatus() {
        override fun equals(other: Any?): Boolean {
            return other is FeatureStatusMap && other.statuses == statuses
        }

        override fun hashCode(): Int = statuses.hashCode()
    }
}
