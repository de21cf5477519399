/*
 * Holds one ranking dimension's id, its header columns and its participant rows, plus a mutable
 * savedState.
 */
package app.prevmatch

import android.os.Parcelable
import app.model.RankingData
import app.model.RankingDimension

data class LeagueRankingTableEntity(
    val dimensionId: String,
    val tableHeaders: List<RankingDimension.Header>,
    val rankingDataInfos: List<RankingData.Info>
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var savedState: Parcelable? = null
}
