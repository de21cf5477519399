/*
 * Builds the leaderboard as a flat list of sections and publishes it through uiState. fetchData
 * moves the state from Idle to Loading, loads the gamification info, then fetches the viewer's
 * profile to make the viewer's own score entry. buildTop3Item puts that entry into the podium slot
 * that matches the viewer's rank. buildRankItems places it between the neighbouring scores above
 * and below. The finished list, framed by spacing sections, replaces the Loading state.
 */
package com.telvilia.mobile.video.features.gamification.leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.telvilia.mobile.play.R
import app.gamification.GamificationInfo
import kotlin.math.min
import kotlinx.coroutines.launch
import app.auth.AccountApi
import app.auth.PlayRepository
import app.zenlevel.Result
import play.section.SectionItem

class EvriVelLeaderBoardViewModel(
    private val playRepository: PlayRepository,
    private val umsRepository: AccountApi,
) : BaseViewModel() {
    val uiState = MutableLiveData<LeaderBoardState>(LeaderBoardState.Idle)

    /**
     * Combines the score and badge from the gamification info with the name and avatar of the
     * fetched profile. iconLabel is the first character of the display name, or empty if the name
     * is empty. Any non-success profile result gives null, and then the viewer appears neither on
     * the podium nor in the rank list.
     */
    private suspend fun getProfileScoreData(
        gamificationInfo: GamificationInfo,
        profileId: String
    ): GamificationInfo.ScorePosition.Score? {
        return when (val profileResult = umsRepository.getProfile(profileId)) {
            is Result.Success -> profileResult.data.let { profile ->
                GamificationInfo.ScorePosition.Score(
                    score = gamificationInfo.score,
                    nickname = profile.displayName,
                    iconLabel = profile.displayName.take(1),
                    iconImage = profile.avatarBackgroundUrl,
                    badgeIcon = gamificationInfo.badgeInfo?.myBadge?.icon.orEmpty()
                )
            }
            else -> null
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled with the view model. A non-success result
     * from getGamificationInfo ends the coroutine at the elvis return, before any list is built.
     */
    fun fetchData(profileId: String) = viewModelScope.launch {
        uiState.value = LeaderBoardState.Loading

        val data = when (val gamificationInfoResult =
            playRepository.getGamificationInfo(true, true, 3)) {
            is Result.Success -> gamificationInfoResult.data
            else -> null
        } ?: return@launch

        val uiList = mutableListOf<SectionItem>()

        val scorePosition = data.scorePosition

        // make top3 items
        uiList.add(
            SectionItem.SpacingSection("leaderBoardTop3Top", R.dimen.spacing_sm)
        )
        // Fetched after the gamification info because the viewer's entry reuses that info's score
        // and badge.
        val profileScoreData = getProfileScoreData(
            gamificationInfo = data,
            profileId = profileId,
        )
        buildTop3Item(
            profileScoreData,
            scorePosition,
            data.rank
        )?.let { top3Item ->
            uiList.add(top3Item)
        }

        // make rank items
        val rankItems = buildRankItems(profileScoreData, scorePosition)
        uiList.addAll(rankItems)
        uiList.add(
            SectionItem.SpacingSection("leaderBoardRankBottom", R.dimen.spacing_lg)
        )

        uiState.value = LeaderBoardState.LeaderBoardDataList(uiList)
    }

    private fun buildTop3Item(
        profileScoreData: GamificationInfo.ScorePosition.Score?,
        scorePosition: GamificationInfo.ScorePosition,
        rank: Int?,
    ): SectionItem.LeaderBoardTop3Section? {
        // Fewer than three top scores give no podium section, and any scores beyond the third are
        // ignored. For rank 2, the second slot shows the viewer's entry while the first and third
        // keep their listed entries. A null rank, or any rank above 3, replaces none of them.
        return if (scorePosition.topScores.size >= 3) {
            scorePosition.topScores.take(3).let { list ->
                val first = list[0]
                val second = list[1]
                val third = list[2]

                // a top entry matching the profile is shown with the profile's own data
                if (profileScoreData != null) {
                    // Matching is by the viewer's rank, so a top entry tied with the viewer's
                    // score keeps its own player's data.
                    SectionItem.LeaderBoardTop3Section(
                        firstScoreData = if (rank == 1) profileScoreData else first,
                        secondScoreData = if (rank == 2) profileScoreData else second,
                        thirdScoreData = if (rank == 3) profileScoreData else third
                    )
                } else {
                    SectionItem.LeaderBoardTop3Section(
                        firstScoreData = first,
                        secondScoreData = second,
                        thirdScoreData = third
                    )
                }
            }
        } else {
            null
        }
    }

    private fun buildRankItems(
        profileScoreData: GamificationInfo.ScorePosition.Score?,
        scorePosition: GamificationInfo.ScorePosition,
    ): List<SectionItem> {
        val rankItems = mutableListOf<SectionItem>()
        val scoresRightAboveProfile = scorePosition.scoresRightAboveMine
        val scoresRightBelowProfile = scorePosition.scoresRightBelowMine

        // three on each side; a side may show up to six when the other has fewer than three
        val (numScoresRightAboveProfile, numScoresRightBelowProfile) = when {
            // For example, 8 above and 2 below gives 6 and 2. With 2 above and 1 below the result
            // is 2 and 1, and with 5 and 4 it is 3 and 3.
            scoresRightAboveProfile.size >= 3 && scoresRightBelowProfile.size >= 3 -> Pair(3, 3)
            scoresRightAboveProfile.size >= 3 && scoresRightBelowProfile.size < 3 -> Pair(
                min(6, scoresRightAboveProfile.size),
                scoresRightBelowProfile.size
            )
            scoresRightAboveProfile.size < 3 && scoresRightBelowProfile.size >= 3 -> Pair(
                scoresRightAboveProfile.size,
                min(6, scoresRightBelowProfile.size)
            )
            else -> Pair(scoresRightAboveProfile.size, scoresRightBelowProfile.size)
        }

        // scores right above the profile
        if (scoresRightAboveProfile.isNotEmpty()) {
            // take keeps the first entries of the list in the order they are given.
            scoresRightAboveProfile.take(numScoresRightAboveProfile).let { aboveScores ->
                aboveScores.forEachIndexed { index, score ->
                    if (index == 0) {
                        // One spacing opens the above group, and spacings separate its items. No
                        // spacing follows the last of them, so the viewer's entry comes right
                        // after it.
                        rankItems.add(
                            SectionItem.SpacingSection("leaderBoardAboveRankTop", R.dimen.spacing_xs)
                        )
                    }
                    rankItems.add(
                        SectionItem.LeaderBoardRankSection(
                            scoreData = score,
                            isMine = false
                        )
                    )
                    if (index < aboveScores.lastIndex) {
                        // The index gives each spacing key in the group a different value.
                        rankItems.add(
                            SectionItem.SpacingSection("leaderBoardAboveRankBottom$index", R.dimen.spacing_sm)
                        )
                    }
                }
            }
        }

        // profile score section
        profileScoreData?.run {
            // isMine is true only for this entry, the one built from the viewer's own profile.
            rankItems.add(
                SectionItem.LeaderBoardRankSection(
                    scoreData = this,
                    isMine = true
                )
            )
        }

        // scores right below the profile
        if (scoresRightBelowProfile.isNotEmpty()) {
            scoresRightBelowProfile.take(numScoresRightBelowProfile).let { belowScores ->
                belowScores.forEachIndexed { index, score ->
                    rankItems.add(
                        SectionItem.LeaderBoardRankSection(
                            scoreData = score,
                            isMine = false
                        )
                    )
                    // No spacing follows the last below entry; the bottom spacing added in
                    // fetchData closes the list.
                    if (index < belowScores.lastIndex) {
                        rankItems.add(
                            SectionItem.SpacingSection("leaderBoardBelowRankBottom$index", R.dimen.spacing_sm)
                        )
                    }
                }
            }
        }

        // With no profile and both neighbour lists empty, this returns an empty list, and
        // fetchData still adds its top and bottom spacings around it.
        return rankItems
    }

    companion object
}
