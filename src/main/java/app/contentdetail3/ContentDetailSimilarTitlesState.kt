/*
 * Models the similar-titles list as one sealed set of states: a refresh request, loading, nothing
 * found, a loaded list of title groups, or an error carrying its info.
 */
package app.contentdetail3

import app.similar.SimilarTitlesResponse.TitlesData
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ContentDetailSimilarTitlesState {
    object Refresh : ContentDetailSimilarTitlesState()
    object Loading : ContentDetailSimilarTitlesState()
    data class Success(val similarTitlesDataList: List<TitlesData>) : ContentDetailSimilarTitlesState()
    object Empty : ContentDetailSimilarTitlesState()
    data class Error(val errorInfo: ErrorInfo) : ContentDetailSimilarTitlesState()
}
