/*
 * Loads and holds the club screen's data as LiveData. fetchData starts four requests at once and
 * needs only the gamification info to succeed: it builds a profile section and a list of titled
 * event groups and publishes them in stateLiveData. combinedState derives a filtered copy of that
 * list from stateLiveData and the rewards filter, so both inputs must go through their setters.
 * The leaderboard and how-it-works data load on their own calls, each into its own state.
 */
package com.telvilia.mobile.video.features.gamification.club

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AccountApi
import app.auth.ContentService
import app.auth.GamificationRepository
import app.auth.PlayRepository
import app.base.BaseViewModel
import app.config.AccountManager
import app.di.RewardsFilter
import app.gamification.GamificationInfo
import app.injection.fragment.HowItWorksState
import app.injection.fragment.LeaderBoardState
import app.marketing.SubmittedMarketingEvents
import app.model.ContentV2
import app.model.GamificationProfileSection
import app.profile2.ProfileMapper
import app.zenlevel.Result
import event.LiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import play.section.SectionItem

/**
 * The club screen's view model, shared by its rewards, leaderboard and how-it-works pages. The
 * rank fields are filled by the hosting fragment from its arguments or the profile's rank.
 */
class EvriVelViewModel(
    private val gamificationRepository: GamificationRepository,
    private val playRepository: PlayRepository,
    private val discoverRepository: ContentService,
    private val umsRepository: AccountApi,
    private val accountManager: AccountManager,
) : BaseViewModel() {

    var rank: Int = 0
    var points: Int = 0
    var score: Int = 0
    var profileId: String? = null
    var memberImageUrl: String? = null
    var bannerUrl: String? = null
    var nextCursor: String? = null

    /** The signed-in member, whose row the leaderboard marks. */
    val nickname: String? get() = accountManager.memberSrl

    /**
     * Starts as Empty; fetchData moves it to Loading, then to EvriVelDataList, or back to Empty
     * when the gamification info fails.
     */
    val stateLiveData = MutableLiveData<EvriVelState>(EvriVelState.Empty)
    /**
     * One-off events for the screen; here only the error popup of a failed info request is sent.
     */
    val eventChannel: LiveEvent<EvriVelEvent> = LiveEvent()
    /**
     * Stays Idle until fetchLeaderBoardV2Data runs, then goes to Loading and then to
     * LeaderBoardData with either the rows or the error.
     */
    val leaderBoardV2State = MutableLiveData<LeaderBoardState>(LeaderBoardState.Idle)
    val howItWorksState = MutableLiveData<HowItWorksState>(HowItWorksState.Idle)

    /**
     * Starts at AllFilter, so combinedState shows every event until updateRewardsFilter is called.
     */
    private val rewardsFilter = MutableLiveData<RewardsFilter>(RewardsFilter.AllFilter)

    /** The loaded club data with its event list narrowed to the chosen rewards filter. */
    val combinedState: LiveData<EvriVelState> = MediatorLiveData<EvriVelState>().apply {
        // Reads the current value of both sources, so a change to either one rebuilds the filtered
        // state from scratch.
        val update = { value = filterState(stateLiveData.value, rewardsFilter.value) }
        addSource(stateLiveData) { update() }
        addSource(rewardsFilter) { update() }
    }

    /**
     * Set only after the info succeeds, and used with the state check below to skip reloads.
     */
    private var loadedProfileId: String? = null

    fun updateRewardsFilter(filter: RewardsFilter) {
        rewardsFilter.value = filter
    }

    fun loadEvriVel(profileId: String) {
        fetchData(profileId, false)
    }

    fun refresh(profileId: String, forceRefresh: Boolean) {
        fetchData(profileId, forceRefresh)
    }

    /**
     * Loads the gamification info, the profiles, the lucky draws and the submitted draws together.
     * Without forceRefresh, data already loaded for the same profile is kept.
     */
    fun fetchData(profileId: String, forceRefresh: Boolean) {
        // For example, after profile "p1" has loaded, loadEvriVel("p1") returns without a request.
        // "p2", a forced refresh, or a state still in Loading or Empty starts a new load.
        if (!forceRefresh && loadedProfileId == profileId && stateLiveData.value is EvriVelState.EvriVelDataList) return
        viewModelScope.launch {
            stateLiveData.value = EvriVelState.Loading
            // All four requests start before any await, so they run concurrently; the awaits below
            // only collect the results.
            val infoDeferred = async { playRepository.getGamificationInfo(forceRefresh) }
            val profilesDeferred = async { umsRepository.getAllProfiles(enableV2ForAccountsInfo = false) }
            val drawsDeferred = async { discoverRepository.getGamificationLuckyDraws(true, true, false) }
            val planDeferred = async { umsRepository.getPlanInfo() }

            val infoResult = infoDeferred.await()
            // Without the info there is nothing to show, so the other three results are ignored.
            if (infoResult is Result.Error) {
                stateLiveData.value = EvriVelState.Empty
                eventChannel.value = EvriVelEvent.ShowErrorPopup(infoResult.errorInfo.message)
                return@launch
            }
            // After the Error check, Success is the only case the when below handles.
            val info = (infoResult as Result.Success).data
            // A failed profiles request gives an empty profile list instead of an error.
            val profiles = (profilesDeferred.await() as? Result.Success)?.data?.data.orEmpty()
            val drawsResult = drawsDeferred.await()
            // A failed plan request, or data of another type, leaves this null, so no event is
            // marked submitted.
            val submittedIds = ((planDeferred.await() as? Result.Success)?.data as? SubmittedMarketingEvents)?.ids

            val profileSection = GamificationProfileSection(
                selectedProfileId = profileId,
                profileEntities = profiles.map(ProfileMapper::toEntity),
                score = info.score,
                rank = info.rank,
                myBadge = info.badgeInfo?.myBadge,
            )
            loadedProfileId = profileId
            // A failed draws request still shows the profile section, with an empty event list and
            // the draws error.
            stateLiveData.value = when (drawsResult) {
                is Result.Success -> EvriVelState.EvriVelDataList(
                    profileSection,
                    buildDataList(info, drawsResult.data.data, submittedIds)
                )
                is Result.Error -> EvriVelState.EvriVelDataList(profileSection, emptyList(), drawsResult.errorInfo)
            }
        }
    }

    /**
     * Adds the groups in the order ongoing, upcoming, ended, each as a title followed by its
     * events. For example, 2 ongoing, 0 upcoming and 1 ended give [ONGOING title, event, event,
     * ENDED title, event].
     */
    private fun buildDataList(
        info: GamificationInfo,
        draws: app.gamification.GamificationLuckydraws.Data,
        submittedIds: List<String>?,
    ): List<SectionItem> {
        val list = mutableListOf<SectionItem>()
        fun addGroup(type: SectionItem.TitleSection.TitleSectionType, items: List<ContentV2>) {
            if (items.isEmpty()) return
            list.add(SectionItem.TitleSection(type))
            items.forEach { item ->
                val submitted = submittedIds?.contains(item.heroTitleAction?.id) == true
                list.add(SectionItem.EventBigSection(item, info.rank, submitted, type))
            }
        }
        addGroup(SectionItem.TitleSection.TitleSectionType.ONGOING, draws.ongoing)
        addGroup(SectionItem.TitleSection.TitleSectionType.UPCOMING, draws.upcoming)
        addGroup(SectionItem.TitleSection.TitleSectionType.ENDED, draws.ended)
        return list
    }

    private fun filterState(state: EvriVelState?, filter: RewardsFilter?): EvriVelState {
        // Loading and Empty both come out as Empty, so the filtered view never shows a loading
        // state.
        if (state !is EvriVelState.EvriVelDataList) return EvriVelState.Empty
        // Only events are kept, so the title rows are dropped from the filtered list, even under
        // AllFilter.
        val events = state.dataList.filterIsInstance<SectionItem.EventBigSection>()
        val kept = when (filter) {
            null, RewardsFilter.AllFilter -> events
            RewardsFilter.OngoingFilter -> events.filter { it.sectionType == SectionItem.TitleSection.TitleSectionType.ONGOING }
            RewardsFilter.UpcomingFilter -> events.filter { it.sectionType == SectionItem.TitleSection.TitleSectionType.UPCOMING }
            // Keeps the submitted events from every group, whatever their section type.
            RewardsFilter.RedeemedFilter -> events.filter { it.isSubmitted }
            RewardsFilter.PastFilter -> events.filter { it.sectionType == SectionItem.TitleSection.TitleSectionType.ENDED }
        }
        // The profile section and any draws error carry over unchanged.
        return state.copy(dataList = kept)
    }

    fun fetchLeaderBoardV2Data() {
        viewModelScope.launch {
            leaderBoardV2State.value = LeaderBoardState.Loading
            // A failure is also reported as LeaderBoardData, carrying only the error; there is no
            // guard, so overlapping calls each write their own result.
            leaderBoardV2State.value = when (val result = gamificationRepository.getGamificationLeaderboardData()) {
                is Result.Success -> LeaderBoardState.LeaderBoardData(topRankList = result.data)
                is Result.Error -> LeaderBoardState.LeaderBoardData(errorInfo = result.errorInfo)
            }
        }
    }

    fun fetchHowItWorksData() {
        viewModelScope.launch {
            howItWorksState.value = HowItWorksState.Loading
            // Like the leaderboard, a failure becomes HowItWorksData carrying only the error.
            howItWorksState.value = when (val result = gamificationRepository.getGamificationActivities()) {
                is Result.Success -> HowItWorksState.HowItWorksData(howItWorks = result.data)
                is Result.Error -> HowItWorksState.HowItWorksData(errorInfo = result.errorInfo)
            }
        }
    }
}
