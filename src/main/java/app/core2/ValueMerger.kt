package app.core2

import logging.Logger

object ValueMerger {
    /**
     * Returns (A, null), (null, B), (A, B), and (null, null)
     *
     * [manualValA] overwrites [originalValA], but may evaluate to null
     * [manualValB] overwrites [originalValB], but may evaluate to null
     *
     * If both manual values differ from their originals, [manualValA] takes priority and [manualValB] is ignored.
     * If neither differs and both originals are set, [originalValA] takes priority and [originalValB] is dropped.
     */
    fun <A, B> mergeOriginalAndManual(originalValA: A?,
                                      manualValA: A?,
                                      originalValB: B?,
                                      manualValB: B?): Pair<A?, B?> {
        // A side counts as changed when its manual value differs from its original. A manual null
        // over a set original is also a change.
        return if (originalValA != manualValA && originalValB != manualValB) {
            Logger.warn("Ignoring value: $manualValB; overwritten by $manualValA.")
            manualValA to null
        } else if (originalValA != manualValA) {
            manualValA to null
        } else if (originalValB != manualValB) {
            null to manualValB
        } else if (originalValA != null && originalValB != null) {
            // For example, (1, 1, "x", "x") gives (1, null), so at most one side is returned
            // non-null.
            originalValA to null
        } else {
            // At least one original is null here, so the pair never has two non-null values.
            originalValA to originalValB
        }
    }
}
