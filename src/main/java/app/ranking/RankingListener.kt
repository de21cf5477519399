package app.ranking

/**
 * Empty default bodies let implementers override only what they need.
 */
interface RankingListener {
    fun onDimensionSelected(dimensionId: String, columnPos: Int) {}
    fun onDimensionIdsChanged(dimensionIds: List<String>) {}
}
