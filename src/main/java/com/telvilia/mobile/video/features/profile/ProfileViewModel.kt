/*
 * Backs the profile screens. It loads, switches, creates, updates and deletes profiles through the
 * account API, and publishes each outcome on its own LiveData or LiveEvent. The fetched list lives
 * in profiles, and delete and update edit that list in place before posting it again.
 * selectedProfile is the baseline for the edit form: selectedMenu and selectedRank are compared
 * with it, and two mediators recompute warning and banner flags whenever the form inputs emit.
 * Switching a profile writes the choice to the expirable cache and to AccountManager, and
 * isActiveProfileId reads both of them back.
 */
package com.telvilia.mobile.video.features.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import abtest2.CategoryResolver
import app.analytics6.AnalyticsTracker
import app.analytics6.PlaybackTelemetry
import app.profilesettings.BadgeStatus.BadgeState
import app.base.BaseViewModel
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.config.AccountManager
import app.config.ExpirableCache
import app.config.ProfileSettings
import app.dao.ProfileDao
import cast.status.EndpointStatus
import app.download.ProfileEntity
import event.LiveEvent
import logging.Logger
import app.profile2.ProfileMapper
import app.model.GamificationProfileSection
import app.model.Gender
import app.model.ProfileBasicData
import app.model.ProfileData
import app.model.ProfileUpdateRequest
import app.model.TalraRioPriceAgreement
import profile.ProfileLoadState
import profile.rank.ProfileRank
import app.auth.AccountApi
import app.auth.AppPreferences
import app.auth.GamificationRepository
import app.auth.NotificationRepository
import app.auth.PlayFeedService
import app.auth.PlayRepository
import app.auth.RemoteConfigRepository
import app.requests.AgreedNamePayload
import app.zenlevel.Result
import app.review.api.ReviewApi
import app.selection.ui.SelectionItem
import profile.status.AvatarListStatus
import profile.status.ProfileDataStatus
import profile.status.ProfileListStatus
import profile.status.ProfileUpdateType
import app.bindingadapters.DateUtils2
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(
	private val umsRepository: AccountApi,
	private val playlistRepository: PlayFeedService,
	private val reviewRepository: ReviewApi,
	internal val accountManager: AccountManager,
	internal val profileDao: ProfileDao,
	private val remoteConfigRepository: RemoteConfigRepository,
	private val settingsManager: ProfileSettings,
	private val newrelicTracker: PlaybackTelemetry,
	private val brazeTracker: AnalyticsTracker,
	private val pageSourceNavigator: ScreenNameTracker,
	private val abTestInteractor: CategoryResolver,
	private val expirableCache: ExpirableCache,
	private val playRepository: PlayRepository,
	private val gamificationRepository: GamificationRepository,
	private val settingsRepository: AppPreferences,
	private val notificationRepository: NotificationRepository,
	private val context: Context
) : BaseViewModel() {

	/**
	 * Tag passed to Logger for this class's error lines.
	 */
	internal val classTag = ProfileViewModel::class.simpleName

	/**
	 * Holds the latest list count. Each refreshCounters call replaces the collector on the same
	 * field.
	 */
	internal var newMyListCount = 0
	/**
	 * Read back through getSavedCountValue.
	 */
	internal var unreviewedCount = 0
	/**
	 * Delete and update post a copy of this with entities rebuilt from the current list. While it
	 * is null, ?.copy keeps the posted section null.
	 */
	private var gamificationProfileSection: GamificationProfileSection? = null
	/**
	 * Kept in step with pendingOnboardingData by setVerificationPending. It gates
	 * saveCollectionAndUsageConsent and decides isReadyToSwitch when edits are pending.
	 */
	private var pendingOnboarding = false
	private var firstLaunch = true
	/**
	 * Display name for each Gender. Until setMenuListMap fills it, rebuildMenuItems adds no items
	 * and selectMenuItem emits an empty name.
	 */
	private var menuListMap: Map<Gender, String> = emptyMap()
	/**
	 * Parent of updateBirthYear's delayed writes, so cancelChildren can drop a pending write
	 * without touching other coroutines.
	 */
	private var childJob: Job = SupervisorJob()
	/**
	 * Each counter job is cancelled before it is relaunched, so at most one collector per counter
	 * runs at a time.
	 */
	private var myListCounterJob: Job? = null
	private var myReviewCounterJob: Job? = null
	/**
	 * Baseline for hasPendingProfileName, hasProfileChanged and isDifferentFromCurrentProfile; all
	 * of them return false while it is null. It is set by switchProfile, fetchCurrentProfileInfo
	 * and prepareProfileCreation.
	 */
	var selectedProfile: ProfileData? = null
	/**
	 * Replaced whole by updatePreferences and edited in place by deleteProfile and updateProfile.
	 * The posted ProfileListStatus values carry this same instance.
	 */
	var profiles: ArrayList<ProfileData> = arrayListOf()
	val profileStatusData = MutableLiveData<ProfileListStatus>()

	val profileRankData = MutableLiveData<ProfileRank>()
	val profileSaveData = MutableLiveData<ProfileDataStatus>()
	val profileUpdateData = MutableLiveData<ProfileDataStatus>()
	val pinResultData = MutableLiveData<EndpointStatus>()
	val authResultData = MutableLiveData<EndpointStatus>()
	val avatarListData = LiveEvent<AvatarListStatus>()

	val profileFormState = MutableLiveData<ProfileEntity>()
	val pinResultEvent = LiveEvent<ProfileLoadState>()
	private val _profileListData = MutableLiveData<ProfileListState>()
	val profileListData: LiveData<ProfileListState> get() = _profileListData
	internal val _pageUiState = MutableLiveData<BadgeState>()
	val pageUiState: LiveData<BadgeState> get() = _pageUiState
	internal val _onboardingBannerData = MutableLiveData<Boolean>()
	val onboardingBannerData: LiveData<Boolean> get() = _onboardingBannerData
	private val _wowBannerData = MutableLiveData<Pair<TalraRioPriceAgreement, Boolean>>()
	val wowBannerData: LiveData<Pair<TalraRioPriceAgreement, Boolean>> get() = _wowBannerData
	val menuItems = mutableListOf<SelectionItem>()
	/**
	 * The declaration order of Gender fixes the menu order, so an index passed to selectMenuItem
	 * means the same entry as its position in menuItems.
	 */
	private val menuTypes = Gender.values().toList()
	private val _selectedNameData = MutableLiveData<String>()
	val selectedNameData: LiveData<String> get() = _selectedNameData
	internal val _profileNameInput = MutableLiveData<String>()
	val profileNameInput: LiveData<String> get() = _profileNameInput
	private val _profileEvents = MutableLiveData<ProfileSaveState>()
	val profileEvents: LiveData<ProfileSaveState> get() = _profileEvents
	private val _profileCheckResult = MutableLiveData<NameCheckState>()
	val profileCheckResult: LiveData<NameCheckState> get() = _profileCheckResult
	/**
	 * True when gender or birth year differs from selectedProfile. It is recomputed only when the
	 * selected name or the birth-year input emits.
	 */
	val showWarningMediator = MediatorLiveData<Boolean>()
	/**
	 * Recomputed from isReadyToSwitch when the onboarding flag, the selected name or the
	 * birth-year input emits.
	 */
	val showBannerMediator = MediatorLiveData<Boolean>()

	/**
	 * Carries no state of its own; it exists so that setVerificationPending can trigger
	 * showBannerMediator.
	 */
	private val pendingOnboardingData = MutableLiveData<Boolean>()
	var selectedMenu: Gender? = null
		private set
	var selectedRank: Int? = null
		private set
	/**
	 * Written by publishProfileListState only in the one-kids-profile case; otherwise it keeps its
	 * last value, which starts at -1.
	 */
	var defaultProfileIndex = -1
	/**
	 * While true, shouldShowOnboardingBanner returns false.
	 */
	var isSwitching = false

	/**
	 * Sources are attached in the constructor, so the mediators observe every emission that
	 * happens after construction.
	 */
	init {
		bindProfileSources()
		bindMediatorSources()
	}

	/**
	 * The emitted values are ignored; each source only triggers a fresh read of the fields through
	 * isReadyToSwitch.
	 */
	private fun bindMediatorSources() {
		showBannerMediator.addSource(pendingOnboardingData) {
			showBannerMediator.value = isReadyToSwitch()
		}
		showBannerMediator.addSource(_selectedNameData) {
			showBannerMediator.value = isReadyToSwitch()
		}
		showBannerMediator.addSource(_profileNameInput) {
			showBannerMediator.value = isReadyToSwitch()
		}
	}

	private fun bindProfileSources() {
		showWarningMediator.addSource(_selectedNameData) {
			showWarningMediator.value = hasPendingProfileName() || hasProfileChanged()
		}
		showWarningMediator.addSource(_profileNameInput) {
			showWarningMediator.value = hasPendingProfileName() || hasProfileChanged()
		}
	}

	/**
	 * With no pending gender or birth-year change the result is true. With a pending change it
	 * equals pendingOnboarding, so an edit made while pendingOnboarding is false gives false.
	 */
	private fun isReadyToSwitch(): Boolean {
		val hasPendingData = hasPendingProfileName() || hasProfileChanged()
		return if (hasPendingData) pendingOnboarding else true
	}

	/**
	 * Lists of zero or one entry give -1. Otherwise it is the first index whose systemGenProfile
	 * is true, or -1 if there is none. Example: [A, B with systemGenProfile] gives 1.
	 */
	private fun indexOfDefaultProfile(profiles: List<ProfileData>): Int {
		if (profiles.isEmpty() || profiles.size == 1) return -1
		return profiles.indexOfFirst { it.systemGenProfile == true }
	}

	/**
	 * Classifies only the kidsMode profiles. The Unknown check must come before the plain empty
	 * check, because both match an empty filtered list.
	 */
	private fun publishProfileListState() {
		val filteredProfiles = filterActiveProfiles(profiles)

		val newState = when {
			// Example with a maximum of 5: five profiles with none in kids mode give Unknown, and
			// three such profiles give Hidden.
			filteredProfiles.isEmpty() && profiles.size == getMaxProfileCount() -> ProfileListState.Unknown
			filteredProfiles.isEmpty() -> ProfileListState.Hidden
			// Two or more kids profiles give HaveMultipleKidProfile, and defaultProfileIndex is
			// left as it was.
			filteredProfiles.size > 1 -> ProfileListState.HaveMultipleKidProfile(filteredProfiles)
			filteredProfiles.size == 1 -> {
				// Stores the index of the default profile, or -1. Because the check below is > 0,
				// a default profile at index 0 is treated like no default and yields
				// HaveOneKidProfile. hasDefaultProfileIndex uses the same > 0 rule.
				defaultProfileIndex = indexOfDefaultProfile(profiles)
				when {
					defaultProfileIndex > 0 -> ProfileListState.HaveDefaultKidProfile(
						defaultProfileIndex,
						filteredProfiles.first(),
						pinEnabled = accountManager.isPinEnabled
					)

					else -> ProfileListState.HaveOneKidProfile(filteredProfiles.first())
				}
			}

			else -> return
		}

		_profileListData.value = newState
	}

	/**
	 * The return inside forEach exits the whole method. Example: if the map lacks the second
	 * Gender, menuItems holds only the first one, even when later Genders have names.
	 */
	private fun rebuildMenuItems() {
		menuItems.clear()
		menuTypes.forEach {
			// a missing menu name stops the rebuild
			when (val menuName = menuListMap[it] ?: return) {
				else -> menuItems.add(
					SelectionItem(
						menuName,
						selected = (it == selectedMenu)
					)
				)
			}
		}
	}

	/**
	 * Returns false when no profile is selected, whatever the name.
	 */
	private fun isDifferentFromCurrentProfile(profileName: String): Boolean {
		return (selectedProfile != null && selectedProfile?.displayName != profileName)
	}

	/**
	 * A stored time of 0 or -1 never counts as expired. Example: a time saved at T reads as
	 * expired from T + 1800000 ms onward.
	 */
	private fun isFirstLaunchSessionExpired(): Boolean {
		return settingsManager.run {
			val lastSyncTime = getLastDeliveryTime()
			lastSyncTime > 0 && System.currentTimeMillis() - lastSyncTime >= REFRESH_TIME_INTERVAL // 30 min interval
		}
	}


	private fun filterActiveProfiles(profiles: List<ProfileData>): List<ProfileData>
		= profiles.filter { it.kidsMode }

	fun getMaxProfileCount(): Int = remoteConfigRepository.getProfileCountMax()

	private fun getCurrentYear(): Int = DateUtils2.currentYear()

	/**
	 * Returns null both when the cache has no entry and when the entry is not a ProfileData.
	 */
	private fun loadPersistedProfile(): ProfileData?
		= expirableCache.get(KEY_SELECTED_PROFILE) as? ProfileData

	/**
	 * catch logs the error and ends the collection; counting resumes only on the next
	 * refreshCounters call.
	 */
	private fun loadMyListCounter() {
		myListCounterJob?.cancel()
		myListCounterJob = viewModelScope.launch {
			playlistRepository.observeReminderCount()
				.catch { Logger.debug("getMyListCounter onError " + it.message) }
				.collect { collectCount(it) }
		}
	}

	/**
	 * Builds a new MyReviewCounterCollector for every emitted value.
	 */
	private fun loadMyReviewCounter() {
		myReviewCounterJob?.cancel()
		myReviewCounterJob = viewModelScope.launch {
			reviewRepository.observeReviewChanges(true)
				.catch { Logger.debug("getMyReviewCounter onError " + it.message) }
				.collect { MyReviewCounterCollector(this@ProfileViewModel)(it) }
		}
	}

	fun refreshCounters(withReviews: Boolean) {
		loadMyListCounter()
		if (withReviews) {
			loadMyReviewCounter()
		}
	}

	fun setMenuListMap(menuListMap: Map<Gender, String>) {
		this.menuListMap = menuListMap
		rebuildMenuItems()
	}

	/**
	 * All four conditions must hold. A fresh ABTestViewModel is built for each call.
	 */
	fun shouldShowOnboardingBanner(): Boolean =
		(!ABTestViewModel(abTestInteractor).isConsentToMarketingPushEnabled()
				&& !isSwitching
				&& profiles.isNotEmpty()
				&& !(accountManager.isAppPushConsented && accountManager.isEmailConsented))

	fun shouldShowTermsBanner(): Boolean = !umsRepository.isConsentGiven() &&
		umsRepository.run {!hasSession() } &&
		ABTestViewModel(abTestInteractor).isConsentToMarketingPushEnabled() &&
		!(umsRepository.isAccountLinked() && umsRepository.isSignedIn())

	/**
	 * Suspends on the account status call; only its status flag is returned.
	 */
	suspend fun isPinAvailable(): Boolean{
		val accountResponse = umsRepository.getAccountStatus()
		return accountResponse.status
	}

	/**
	 * Rejects an empty id. It also rejects the already active id, unless the call comes from app
	 * launch. The old id is read before AccountManager is overwritten so that telemetry records
	 * the profile switched away from. Returns true only when the switch was written.
	 */
	fun switchProfile(profile: ProfileData, fromAppLaunch: Boolean = false): Boolean {
		val profileId = profile.profileId
		if (profileId.isEmpty()) return false
		val shouldSkip = isActiveProfileId(profileId) && !fromAppLaunch
		if (shouldSkip) return false
		val oldProfileId = accountManager.profileId
		selectedProfile = profile
		saveProfileLocally(profile)
		accountManager.apply {
			this.profileId = profileId
			isKidMode = profile.kidsMode
		}
		persistProfileSelection(profile)
		newrelicTracker.recordInvestigation(
			"switchProfile",
			oldProfileId,
			pageSourceNavigator.currentScreenName
		)
		return true
	}

	fun resetSessionIfExpired(trackViewModel: TrackViewModel) {
		// Resetting first means the next call returns false until a new sync time is saved, so the
		// session start is logged once per expiry.
		if (isFirstLaunchSessionExpired()) {
			resetLastActiveTime()
			trackViewModel.logSession()
		}
	}

	/**
	 * Does nothing in kid mode, or when lastWowPriceDate is no more than 60000 ms old; for
	 * example, a date 30 s old skips the call.
	 */
	fun checkWowPriceConsentStatus(forcePhase2: Boolean) {
		if (isProfileLocked()) return
		val lastConsentDate = accountManager.lastWowPriceDate.time
		val consentExpired = System.currentTimeMillis() - lastConsentDate > ONE_MIN_IN_MILLIS
		if (!consentExpired) return

		viewModelScope.launch {
			val result = umsRepository.getForcedUpdateStatus(forcePhase2)
			if (result is Result.Success) {
				val (data, isFalconActivated) = result.data
				Logger.debug("checkWowPriceConsentStatus success ${result.data}")
				if (data != null) {
					// The branch changes only the log line; the same pair is posted either way. A
					// null data posts nothing.
					if (forcePhase2 && data.showPhase2Banner) {
						Logger.debug("checkWowPriceConsentStatus showPhase2Banner")
						_wowBannerData.postValue(Pair(data, isFalconActivated))
					} else {
						Logger.debug("checkWowPriceConsentStatus showPhase1Banner")
						_wowBannerData.postValue(Pair(data, isFalconActivated))
					}
				}
			}
			// An error is logged only, and the banner keeps its last value.
			if (result is Result.Error) {
				Logger.debug("checkWowPriceConsentStatus error ${result.errorInfo}")
			}
		}
	}

	/**
	 * Clears only the id. activeProfile and the cached profile stay, so isActiveProfileId can
	 * still match the cached profile's id.
	 */
	fun clearProfileId() {
		val oldId = accountManager.profileId
		accountManager.profileId = ""
		newrelicTracker.recordInvestigation(
			"clearProfileId",
			oldId,
			pageSourceNavigator.currentScreenName
		)
	}

	fun resetSettingsFlags(){
		settingsManager.setWifiOnlyStreaming(true)
		settingsManager.setFirstLaunchDone(true)
	}

	/**
	 * Observers of these two LiveData receive null after this call and must accept it.
	 */
	fun clearPendingResults() {
		profileUpdateData.value = null
		pinResultData.value = null
	}

	/**
	 * Missing values count as 0. Example: birthYear 1990 with selectedRank null compares 1990 with
	 * 0 and reports a change; both missing report none.
	 */
	fun hasProfileChanged(): Boolean {
		val birthYearChanged = (selectedProfile?.birthYear ?: 0) != (selectedRank ?: 0)
		return selectedProfile != null && birthYearChanged
	}

	/**
	 * An empty id is ignored. On success the entry is dropped from profiles and a DELETE_PROFILE
	 * status is posted; on error only a false EndpointStatus is posted.
	 */
	fun deleteProfile(profileId: String) {
		if (profileId.isEmpty()) return

		viewModelScope.launch {
			when (val response = umsRepository.getProfileById(profileId)) {
				is Result.Success -> {
					val payload = response.data
					// The answer's success flag is reported. The profile is removed from the local
					// list either way.
					val status = payload.success
					pinResultData.postValue(EndpointStatus(status))
					profiles.removeAll { it.profileId == profileId }
					// Writes the edited list into the current value, so readers of .value see it
					// before the posted status is dispatched.
					profileStatusData.value?.profileList = profiles
					profileStatusData.postValue(
						ProfileListStatus(
							profileList = profiles,
							updateType = ProfileUpdateType.DELETE_PROFILE,
							gamificationProfileSection = gamificationProfileSection
								?.copy(profileEntities = ProfileMapper.toEntities(profiles))
						)
					)
				}

				is Result.Error -> {
					Logger.tag(classTag).debug("deleteProfile onError " + response.errorInfo.code)
					pinResultData.postValue(EndpointStatus(false))
				}
			}
		}
	}

	/**
	 * Compares the profile's gender with selectedMenu's initial, with null on either side read as
	 * an empty string. Example: gender "F" with no menu selected reports a pending change.
	 */
	fun hasPendingProfileName(): Boolean {
		val baseGender = selectedProfile?.gender ?: ""
		val selectedGender = selectedMenu?.initial ?: ""
		return selectedProfile != null && baseGender != selectedGender
	}

	/**
	 * AccountManager's active profile wins; the cached profile is the fallback.
	 */
	fun getCurrentProfileOrDefault(): ProfileData? {
		return accountManager.activeProfile ?: loadPersistedProfile()
	}

	fun isProfileNameChanged(profileName: String): Boolean {
		return selectedProfile != null && (isDifferentFromCurrentProfile(profileName)
				|| hasPendingProfileName()
				|| hasProfileChanged())
	}

	/**
	 * Returns the url of the first entry named PRIVACY_MARKETING, or null if there is none.
	 */
	suspend fun getPersonalInfoUrl(): String? {
		val profiles = umsRepository.getProfiles()
		val targetProfile = profiles.firstOrNull { it.name == "PRIVACY_MARKETING" }
		return targetProfile?.url
	}

	/**
	 * With an empty profileId nothing runs. Otherwise two independent coroutines start with no
	 * ordering between them, and the second fetches on Dispatchers.IO and stores the result as
	 * both selectedProfile and activeProfile.
	 */
	fun fetchCurrentProfileInfo() {
		if (accountManager.profileId.isNotEmpty()) {
			viewModelScope.launch { currProfileInfoCoroutine() }
			viewModelScope.launch {
				withContext(Dispatchers.IO) {
					when (val response = umsRepository.getProfile(accountManager.profileId)) {
						is Result.Success -> {
							val profile = response.data
							selectedProfile = profile
							persistProfileSelection(profile)
						}

						is Result.Error -> Logger.tag(classTag)
							.debug("fetchCurrentProfileInfo onError " + response.errorInfo.code)
					}
				}
			}
		} else Unit

	}

	/**
	 * Emitting an empty input also re-evaluates both mediators.
	 */
	fun clearPendingAvatar() {
		selectedRank = null
		_profileNameInput.value = ""
	}

	/**
	 * Emitting an empty name also re-evaluates both mediators.
	 */
	fun resetSelectedMenu() {
		selectedMenu = null
		rebuildMenuItems()
		_selectedNameData.value = ""
	}

	/**
	 * Runs only while pendingOnboarding is true. setMarketingConsent(true) is sent before, and
	 * regardless of, the options update.
	 */
	fun saveCollectionAndUsageConsent() {
		if (pendingOnboarding) {
			viewModelScope.launch {
				umsRepository.setMarketingConsent(true)

				val agreedNames = arrayListOf(
					AgreedNamePayload(agreedName = "TERMS_AND_CONDITION", true),
					AgreedNamePayload(agreedName = "PRIVACY", true),
					AgreedNamePayload(agreedName = "PRIVACY_MARKETING", umsRepository.isSignedIn()),
					AgreedNamePayload(
						agreedName = "PROMO_APP_PUSH",
						umsRepository.isAccountLinked()
					),
					AgreedNamePayload(
						agreedName = "NIGHT_PROMO_APP_PUSH",
						umsRepository.isPremium()
					)
				)

				// Only on success are the five agreements also stored locally, all with one shared
				// timestamp; any other result is ignored.
				when (val result = notificationRepository.updateTncV2Options(agreedNames)) {
					is Result.Success -> {
						val consentDate = Date()
						umsRepository.saveProfileConsent("TERMS_AND_CONDITION", true, consentDate)
						umsRepository.saveProfileConsent("PRIVACY", true, consentDate)
						umsRepository.saveProfileConsent(
							"PRIVACY_MARKETING",
							umsRepository.isSignedIn(),
							consentDate
						)
						umsRepository.saveProfileConsent(
							"PROMO_APP_PUSH",
							umsRepository.isAccountLinked(),
							consentDate
						)
						umsRepository.saveProfileConsent(
							"NIGHT_PROMO_APP_PUSH",
							umsRepository.isPremium(),
							consentDate
						)
					}

					else -> {}
				}
			}
		} else Unit
	}

	/**
	 * index must lie within menuTypes, or the lookup throws. Selecting the current item again
	 * changes nothing.
	 */
	fun selectMenuItem(index: Int) {
		val type = menuTypes[index]
		if (type != selectedMenu) {
			selectedMenu = type
			rebuildMenuItems()
			_selectedNameData.value = menuListMap[selectedMenu] ?: ""
		} else Unit

	}

	/**
	 * A year outside isValidBirthYear is ignored. selectedRank changes at once, but the input
	 * emits later; with the delay, calls for 1990 and then 1991 within 500 ms emit only "1991".
	 */
	fun updateBirthYear(year: Int, withDelay: Boolean = false) {
		if (isValidBirthYear(year)) {
			selectedRank = year
			childJob.cancelChildren() // Cancel the previous job
			viewModelScope.launch(childJob) {
				if (withDelay) delay(500)
				_profileNameInput.value = year.toString()
			}
		} else Unit

	}

	/**
	 * An initial that matches no Gender leaves the selection unchanged.
	 */
	fun selectInitialGender(initialGender: String) {
		val initialIndex = menuTypes.indexOfFirst { it.initial == initialGender }
		if (initialIndex > -1) {
			selectMenuItem(initialIndex)
		} else Unit
	}

	/**
	 * The field is set before the LiveData emits, so isReadyToSwitch, run by the mediator, already
	 * reads the new value.
	 */
	fun setVerificationPending(verified: Boolean) {
		pendingOnboarding = verified
		pendingOnboardingData.value = verified
	}

	fun getAccountIdForProfile(): String = accountManager.accountId
	fun getCurrentProfileId(): String = accountManager.profileId
	/**
	 * Locked here means AccountManager's kid mode flag is set.
	 */
	fun isProfileLocked(): Boolean = accountManager.isKidMode
	fun isAdultVerified(): Boolean = accountManager.isPinEnabled

	/**
	 * Only push, promo and canceled reach the request. The profiles flag decides whether the list
	 * state is published after the fetch.
	 */
	fun updatePreferences(
		push: Boolean = true,
		promo: Boolean = false,
		profiles: Boolean = false,
		appPushEnabled: Boolean = false,
		nightPromoEnabled: Boolean = false,
		canceled: Boolean
	) {
		viewModelScope.launch {
			when (val response = umsRepository.getAllProfiles(push, promo, canceled)) {
				is Result.Success -> {
					// The parameter named profiles shadows the field, so the field needs the
					// qualified name here.
					this@ProfileViewModel.profiles = ArrayList(response.data.data)
					profileStatusData.postValue(
						ProfileListStatus(this@ProfileViewModel.profiles, ProfileUpdateType.FETCH_PROFILE, gamificationProfileSection = gamificationProfileSection)
					)
					// publishProfileListState runs only after the list has been replaced, and only
					// when asked.
					if (profiles) {
						publishProfileListState()
					}
				}

				is Result.Error -> {
					// On error the current list is kept, and a status carrying only the error is
					// posted.
					Logger.tag(classTag).debug("getAllProfiles onError " + response.errorInfo.code)
					profileStatusData.postValue(ProfileListStatus(updateType = ProfileUpdateType.FETCH_PROFILE, error = response.errorInfo))
				}
			}
		}
	}

	fun fetchAvatarList() {
		viewModelScope.launch {
			when (val response = umsRepository.getAccountDetails()) {
				is Result.Success -> {
					val avatars = response.data
					avatarListData.postValue(AvatarListStatus(avatars.data))
				}

				is Result.Error -> {
					val errorInfo = response.errorInfo
					Logger.tag(classTag).debug("getAvatarList onError " + errorInfo.code)
					avatarListData.postValue(AvatarListStatus(error = errorInfo))
				}
			}
		}
	}

	/**
	 * On success the A/B test data is refreshed before the result is posted.
	 */
	fun signOut(clear: Boolean) {
		viewModelScope.launch {
			when (val retry = umsRepository.refreshAccount(clear)) {
				is Result.Success -> {
					abTestInteractor.refresh()
					authResultData.postValue(EndpointStatus(status = true))
				}

				is Result.Error -> {
					authResultData.postValue(EndpointStatus(false, retry.errorInfo))
				}
			}
		}
	}

	/**
	 * Always emits Idle first. Then it emits Dismissed when no avatars exist, Prepared with a
	 * random avatar and the PIN flag, or Error. The draft profile takes the account id as its
	 * profileId and has an empty name.
	 */
	fun prepareProfileCreation() {
		viewModelScope.launch {
			_profileEvents.value = ProfileSaveState.Idle
			when (val result = umsRepository.getAccountDetails()) {
				is Result.Success -> {
					val avatars = result.data.data
					if (avatars.isEmpty()) {
						_profileEvents.value = ProfileSaveState.Dismissed
					} else {
						val randomAvatar = avatars.random()
						val isPinEnabled = isPinAvailable()
						selectedProfile = ProfileData(
							accountId = accountManager.accountId,
							profileId = accountManager.accountId,
							displayName = "",
							gender = "",
							avatarBackgroundId = randomAvatar.avatarBackgroundId,
							avatarBackgroundUrl = randomAvatar.avatarBackgroundUrl,
							kidsMode = false,
							showOnboarding = false,
							master = false
						)
						_profileEvents.value = ProfileSaveState.Prepared(randomAvatar, isPinEnabled)
					}
				}

				is Result.Error -> {
					_profileEvents.value = ProfileSaveState.Error(result.errorInfo)
				}
			}
		}
	}

	/**
	 * Runs in GlobalScope, so clearing the view model does not cancel it. Without a current
	 * profile nothing is sent, and the update's result is ignored.
	 */
	fun reportOnboardingBannerExposure() {
		GlobalScope.launch {
			getCurrentProfileOrDefault()?.let {
				val profileBasicData = ProfileBasicData(
					it.displayName,
					it.avatarBackgroundId,
					false,
					checkBanner = true
				)
				val updatePayload = ProfileUpdateRequest(data = profileBasicData)
				umsRepository.updateProfile(updatePayload)
			}
		}
	}


	/**
	 * -1 keeps isFirstLaunchSessionExpired false until markProfileShown stores a new time.
	 */
	fun resetLastActiveTime() {
		settingsManager.setLastDeliveryTime(-1L)
	}

	/**
	 * The current profile is on screen: its time is stored as the session's sync time, from which
	 * resetSessionIfExpired counts the 30-minute interval.
	 */
	fun markProfileShown() {
		settingsManager.setLastDeliveryTime(System.currentTimeMillis())
	}

	fun showEmptyState() {
		_profileListData.value = ProfileListState.NoProfiles
	}

	fun isBadgeVisible(): Boolean {
		return settingsManager.isDataSaverEnabled()
	}

	/**
	 * Fire-and-forget; the call's result is not read.
	 */
	fun sendResetPinEmail() {
		viewModelScope.launch {
			umsRepository.syncAccount()
		}
	}

	/**
	 * Returns the access token, or an empty string when there is none.
	 */
	fun getUserId(): String {
		return umsRepository.getAccessToken().orEmpty()
	}

	fun getSavedCountValue(): Int {
		return unreviewedCount
	}

	/**
	 * Returns the account e-mail from AccountManager.
	 */
	fun getLastSelectedProfileName(): String {
		return accountManager.email
	}

	/**
	 * Publishes the list state after the fetch, using the default push and promo values.
	 */
	fun requestPreferencesRefresh(refresh: Boolean) {
		updatePreferences(profiles = true, canceled = refresh)
	}

	/**
	 * activeProfile is the first source read by getCurrentProfileOrDefault.
	 */
	private fun persistProfileSelection(profile: ProfileData) {
		accountManager.activeProfile = profile
	}

	fun clearStoredProfile() {
		accountManager.activeProfile = null
	}

	fun hasStoredProfile(): Boolean = expirableCache.get(KEY_SELECTED_PROFILE) != null

	fun removeStoredProfile() {
		expirableCache.remove(KEY_SELECTED_PROFILE)
	}

	fun hasDefaultProfileIndex(): Boolean = defaultProfileIndex > 0

	/**
	 * The returned profile's master flag is replaced by the argument. An id not in profiles leaves
	 * the list unchanged, yet an UPDATE_PROFILE status is still posted.
	 */
	fun updateProfile(profileId: String, body: ProfileUpdateRequest, master: Boolean) {
		viewModelScope.launch {
			when (val response = umsRepository.updateProfileById(profileId, body)) {
				is Result.Success -> {
					val profileData = response.data.copy(master = master)
					profileUpdateData.postValue(ProfileDataStatus(profileData))
					_profileEvents.value = ProfileSaveState.Updated(profileData)
					val targetIndex = profiles.indexOfFirst { it.profileId == profileData.profileId }
					if (targetIndex > -1) profiles[targetIndex] = profileData else Unit
					profileStatusData.value?.profileList = profiles
					profileStatusData.postValue(
						ProfileListStatus(
							profileList = profiles,
							updateType = ProfileUpdateType.UPDATE_PROFILE,
							gamificationProfileSection = gamificationProfileSection
								?.copy(profileEntities = ProfileMapper.toEntities(profiles))
						)
					)
				}

				is Result.Error -> {
					val errorInfo = response.errorInfo
					Logger.tag(classTag).debug("updateProfile onError " + errorInfo.code)
					profileUpdateData.postValue(ProfileDataStatus(error = errorInfo))
					_profileEvents.value = ProfileSaveState.Error(errorInfo)
				}
			}
		}
	}

	/**
	 * Setting a copy re-notifies observers with equal content; a null value stays null.
	 */
	fun resetPageUiState() = _pageUiState.run { value = value?.copy() }

	fun clearProfileSetup() {
		accountManager.isKidMode = false
	}

	/**
	 * On success the active profile is cleared and Idle is posted. Error codes map to Retry, to
	 * Loading or attempt counts, or otherwise to Error.
	 */
	fun verifyPin(pin: String) {
		viewModelScope.launch {
			when (val response = umsRepository.verifyPin(pin)) {
				is Result.Success -> {
					clearStoredProfile()
					pinResultEvent.postValue(ProfileLoadState.Idle)
				}

				is Result.Error -> {
					val info = response.errorInfo
					when (info.code) {
						"AN-NET-OFF" -> pinResultEvent.postValue(ProfileLoadState.Retry)
						"UMS-2009" -> {
							// All digits in the message are joined before parsing. For example, "3
							// attempts" gives 3 and TooManyFailedAttempt(3), while a message with
							// no digits, or "0", gives Loading.
							val remainingAttempts =
								info.errorMessage?.filter { it.isDigit() }?.toIntOrNull() ?: -1
							if (remainingAttempts > 0) pinResultEvent.postValue(
								ProfileLoadState.TooManyFailedAttempt(
									remainingAttempts
								)
							)
							else pinResultEvent.postValue(ProfileLoadState.Loading)
						}

						"UMS-2005" -> pinResultEvent.postValue(ProfileLoadState.Loading)
						else -> pinResultEvent.postValue(ProfileLoadState.Error(info))
					}
				}
			}
		}
	}

	/**
	 * Sends the body to createProfile. The outcome goes both to profileSaveData and, as Created or
	 * Error, to profileEvents.
	 */
	fun saveProfileUpdate(body: ProfileUpdateRequest, forceSave: Boolean = false) {
		viewModelScope.launch {
			when (val response = umsRepository.createProfile(body)) {
				is Result.Success -> {
					profileSaveData.postValue(ProfileDataStatus(response.data))
					_profileEvents.value = ProfileSaveState.Created(response.data)
				}

				is Result.Error -> {
					val errorInfo = response.errorInfo
					Logger.tag(classTag).debug("createProfile onError " + errorInfo.code)
					profileSaveData.postValue(ProfileDataStatus(error = errorInfo))
					_profileEvents.value = ProfileSaveState.Error(errorInfo)
				}
			}
		}
	}

	/**
	 * Matches either AccountManager's id or the cached profile's id, so a profile counts as active
	 * while either store holds it.
	 */
	fun isActiveProfileId(profileId: String): Boolean =
		(profileId == accountManager.profileId || profileId == loadPersistedProfile()?.profileId)

	/**
	 * Returns the current profile's showOnboarding flag, or false when no profile is found.
	 */
	fun isPrimaryProfile(): Boolean {
		return getCurrentProfileOrDefault()?.showOnboarding ?: false
	}

	/**
	 * Checks selectedProfile's stored name, not the form input. An empty name ends the check
	 * without emitting anything.
	 */
	fun checkProfileName() {
		viewModelScope.launch {
			val profileName = selectedProfile?.displayName ?: ""
			if (profileName.isEmpty()) return@launch else Unit
			when (val response = umsRepository.lookupAccount(profileName)) {
				is Result.Success -> {
					val filterOutput = response.data
					_profileCheckResult.value = NameCheckState.Updated(filterOutput.hasProfanity)
				}

				is Result.Error -> {
					val errorInfo = response.errorInfo
					Logger.tag(classTag)
						.debug("checkProfileName onError ${errorInfo.code}")
					_profileCheckResult.value = NameCheckState.Error(errorInfo)
				}
			}
		}
	}

	fun isNotLoggedIn(): Boolean {
		return !umsRepository.isSignedIn()
	}

	/** The account state screens read: signed in, member, and the active profile. */
	val isLoggedIn: Boolean get() = !isNotLoggedIn()
	val hasMembership: Boolean get() = umsRepository.isPremium()
	val profileId: String get() = accountManager.profileId

	/**
	 * Inclusive range: if the current year is Y, Y - 100 through Y pass.
	 */
	fun isValidBirthYear(year: Int): Boolean =
		year <= getCurrentYear() && year >= getCurrentYear() - 100

	/**
	 * Only success posts a rank; errors leave profileRankData unchanged.
	 */
	fun fetchProfileRank() {
		viewModelScope.launch {
			val result = gamificationRepository.getGamificationProfileRank()
			if (result is Result.Success) {
				val rankData: ProfileRank = result.data
				profileRankData.postValue(rankData)
			} else Unit
		}
	}

	fun setNotificationStatus(status: Boolean) {
		settingsManager.setAnalyticsEnabled(status)
	}

	fun saveProfileLocally(selectedProfile: ProfileData) {
		expirableCache.put(KEY_SELECTED_PROFILE, selectedProfile)
	}

	/**
	 * The update's result is not read.
	 */
	fun setPin(pin: String) {
		viewModelScope.launch {
			umsRepository.updatePin(pin)
		}
	}

	/**
	 * No job is kept here, so each call adds its own collector for as long as viewModelScope
	 * lives.
	 */
	fun loadMyListNotifStatus() {
		viewModelScope.launch {
			playlistRepository.observeLoading()
				.catch { Logger.tag(classTag).debug("getMyListNotifStatus onError " + it.message) }
				.collect { _onboardingBannerData.postValue(it) }
		}
	}

	companion object {
		private const val REFRESH_TIME_INTERVAL = 1800000 // 30 minutes in milliseconds
		/**
		 * Minimum age in ms of lastWowPriceDate before checkWowPriceConsentStatus calls the API.
		 */
		private const val ONE_MIN_IN_MILLIS = 60000L
		/**
		 * Cache key shared by saveProfileLocally, loadPersistedProfile, hasStoredProfile and
		 * removeStoredProfile.
		 */
		private const val KEY_SELECTED_PROFILE = 99
	}
}
