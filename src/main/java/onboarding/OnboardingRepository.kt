/*
 * Declares the suspend operations that onboarding uses to load category feeds, categories and
 * onboarding titles, and to save the chosen items to the user's list. Every call returns its
 * payload wrapped in Result.
 */
package onboarding

import app.content.Response
import app.content.ResponseListWithTrackId
import app.model.MediaItem2
import app.model.MyListCount
import app.onboarding.BaseContent
import app.onboarding.BralaRenList
import app.onboarding.OnboardingContentV2
import app.onboarding.OnboardingList
import app.requests.PlaylistV2Request
import app.zenlevel.Result

interface OnboardingRepository {
    suspend fun getCategoriesFeed(profileType: String, categoryIds: String, perPage: Int, continuationToken: String = ""): Result<BralaRenList>
    suspend fun getCategoriesFeedWithoutGenre(categoryIds: String, page: Int, perPage: Int):Result<ResponseListWithTrackId<OnboardingContentV2>>
    suspend fun getCategories(profileType: String): Result<List<BaseContent>>
    suspend fun getOnboardingContent(page: Int, perPage: Int): Result<OnboardingList>
    /**
     * Result carries the count of added items as an Int.
     */
    suspend fun saveOnboardingFeedContents(selectedContents: List<MediaItem2>): Result<Int>
    suspend fun saveOnboardingTitle(playlistRequests: List<PlaylistV2Request>): Result<Response<MyListCount>>
}
