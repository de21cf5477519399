package app.stats2

import app.core2.DateFormatter

sealed class DailyStat(
    private val statType: StatType,
    timestamp: Long
) : Stat(statType, timestamp) {
    // Key is "<yyyyMMdd>_<type>", or empty when the date can't be formatted.
    fun getStatKey() = DateFormatter.formatDate(timestamp, "yyyyMMdd")?.let { "${it}_${statType.value}" }.orEmpty()

    /**
     * Combines two stats that share a key; DailyStatStore saves the result under that key.
     */
    abstract fun merge(stat: DailyStat): DailyStat
}
