/*
 * Builds the list of lucky-draw reward cards for a rewards screen. loadMyRewardData fetches plan
 * info, lucky draws and the user's rank at the same time, then sorts each draw into a submitted,
 * eligible or ended card and publishes the list through rewardState. Observers see rewardState go
 * from Initial to Loading to the finished list.
 */
package com.telvilia.mobile.video.features.gamification.myreward

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.AccountApi
import app.auth.ContentService
import app.auth.PlayRepository
import app.base.BaseViewModel
import app.zenlevel.Result
import app.marketing.SubmittedMarketingEvents
import app.gamification.GamificationLuckydraws
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import play.section.SectionItem

class MyRewardViewModel(
    private val umsRepository: AccountApi,
    private val discoverRepository: ContentService,
    private val playRepository: PlayRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Each load sets Loading first and then always ends with a MyRewardDataList.
     */
    val rewardState = MutableLiveData<MyRewardState>(MyRewardState.Initial)

    fun loadMyRewardData() = viewModelScope.launch {
        rewardState.value = MyRewardState.Loading

        val planDeferred = async { umsRepository.getPlanInfo() }
        val luckyDrawsDeferred = async { discoverRepository.getGamificationLuckyDraws(true, true, true) }
        val myRankDeferred =
            async {
                // A rank handed over in the saved state wins; -1 means none was given
                val rankFromIntent = savedStateHandle.get<Any>("KEY_GAMIFICATION_RANK_EXTRA") as? Int ?: -1
                if (rankFromIntent != -1) {
                    rankFromIntent
                } else {
                    val myRankResult = playRepository.getGamificationInfo()
                    if (myRankResult is Result.Success) {
                        myRankResult.data.rank
                    } else {
                        -1
                    }
                }
            }
        // awaitAll returns results in argument order, so indexes 0, 1 and 2 below must match this
        // order or the casts fail.
        val results = awaitAll(myRankDeferred, planDeferred, luckyDrawsDeferred)
        val myRank = results[0] as Int
        val planInfoResult = results[1] as Result<*>
        // Null when the plan call did not succeed, and then no draw counts as submitted.
        val planResultData = ((planInfoResult as? Result.Success)?.data as? SubmittedMarketingEvents)?.ids
        val luckyDrawsResult = results[2] as Result<*>
        val luckyDrawsData = (luckyDrawsResult as? Result.Success)?.data as? GamificationLuckydraws

        val sectionsList = mutableListOf<SectionItem.EventSmallSection>()
        if (luckyDrawsData != null) {
            val luckyDraws = luckyDrawsData.data
            val ongoingList = luckyDraws.ongoing
            val endedList = luckyDraws.ended
            for (item in ongoingList) {
                val details = item.heroTitleAction?.luckyDrawDetails
                when {
                    // Submitted is checked before eligible, and an ongoing draw that matches
                    // neither is left out. Example: rank 5 with minRank 1 and maxRank 10 gives
                    // ELIGIBLE, while an unknown rank of -1 passes only if minRank is -1 or lower.
                    planResultData?.contains(item.heroTitleAction?.id) == true -> {
                        sectionsList.add(SectionItem.EventSmallSection(item, SectionItem.EventSmallSection.EventSubmitState.SUBMITTED))
                    }
                    details != null && myRank <= details.maxRank && details.minRank <= myRank -> {
                        sectionsList.add(SectionItem.EventSmallSection(item, SectionItem.EventSmallSection.EventSubmitState.ELIGIBLE))
                    }
                }
            }
            // Ended draws show up when submitted or when the rank lies in range (missing bounds count as 0)
            for (item in endedList) {
                val details = item.heroTitleAction?.luckyDrawDetails
                // With no details, both bounds become 0, so only rank 0 matches.
                if (planResultData?.contains(item.heroTitleAction?.id) == true ||
                    myRank <= (details?.maxRank ?: 0) && (details?.minRank ?: 0) <= myRank
                ) {
                    sectionsList.add(SectionItem.EventSmallSection(item, SectionItem.EventSmallSection.EventSubmitState.ENDED))
                }
            }
        }
        // Stays empty when the lucky draws call did not succeed.
        rewardState.value = MyRewardState.MyRewardDataList(sectionsList)
    }
}
