/*
 * Describes the ranking screen's possible states as a closed set: loading, loaded data with its
 * header and dimensions, an error carrying its info, or empty, each holding only its own data.
 */
package features.league

import app.model.RankingDimension
import app.model.RankingHeader
import app.ranking.RankingItem
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class RankingState {
    object Loading : RankingState()

    data class Success(
        val dataList: List<RankingItem>,
        val rankingHeader: RankingHeader.Data,
        val parentDimension: RankingDimension,
        val childDimensionIds: List<String>?,
        val isTableDataNeed: Boolean
    ) : RankingState()

    data class Error(val errorInfo: ErrorInfo) : RankingState()

    object Empty : RankingState()
}
