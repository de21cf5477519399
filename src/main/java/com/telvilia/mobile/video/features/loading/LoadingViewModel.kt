/*
 * Drives the loading screen: it checks the device, fetches remote and channel configuration,
 * caches selected config values, then publishes one LoadingState that tells the screen where to
 * go. setupDevice starts the chain, and the remote-config listener either stops at UpdateRequired
 * or applies player settings and calls getGlobalConfigs. Either result of getGlobalConfigs ends in
 * updateState. The screen observes getState, and resendState can replay the last state once after
 * a resume. A one-shot latch lets setupDevice wait briefly for the channel config.
 */
package com.telvilia.mobile.video.features.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics6.AnalyticsTracker
import app.auth.ChannelDataSource
import app.auth.RemoteConfigRepository
import app.auth.VideoAuthService
import app.base.BaseViewModel
import app.bindingadapters.RootChecker
import app.config.AccountManager
import app.config.ExpirableCache
import app.config.LandingPageManager
import app.model.ConfigData
import app.model.ProfileData
import abtest2.CategoryResolver
import abtest2.FeatureFlagRegistry
import abtest2.isCategoryB
import com.telvilia.mobile.video.features.player.helpers.PlayerConfigHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.zenlevel.Result

/**
 * Manages device setup, config fetching, and auth state determination.
 */
class LoadingViewModel(
    private val authRepository: VideoAuthService,
    private val accountManager: AccountManager,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val expirableCache: ExpirableCache,
    private val landingPageManager: LandingPageManager,
    private val configRepository: ChannelDataSource,
    private val abTestInteractor: CategoryResolver,
    private val brazeTracker: AnalyticsTracker
) : BaseViewModel() {

    // When set, device setup waits before fetching the remote config.
    var isReady = false
    /**
     * Set by the first effective resendState call, so later calls do nothing.
     */
    private var finished = false
    /**
     * Only when this is true does resendState replay anything.
     */
    private var resumed = false

    /**
     * Backs getState; every transition in this class is written here, from viewModelScope
     * coroutines or from the fetch listener.
     */
    private val state = MutableLiveData<LoadingState>()

    /**
     * Read by updateState only when there is no valid session; a non-empty value then gives
     * PendingDeepLink instead of Default, so it must be set before the channel fetch finishes.
     */
    var pendingDeepLink: String = ""

    /**
     * Counted down by either result branch of getGlobalConfigs and never reset, so a later
     * setupDevice call no longer waits on it.
     */
    private val configLatch = java.util.concurrent.CountDownLatch(1)

    // Set from the launch extras: whether the splash video plays while loading.
    private var showSplashVideo = false

    fun setShowSplashVideo(show: Boolean) {
        showSplashVideo = show
    }

    fun shouldShowSplashVideo(): Boolean = showSplashVideo

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    fun getState(): LiveData<LoadingState> = state

    fun isAuthenticated(): Boolean = authRepository.isSessionValid()
    fun isLoggedIn(): Boolean = authRepository.isRegistered()

    /**
     * All three checks must pass; the A/B lookup runs last and only when the profile checks pass.
     */
    fun isLoggedInWithProfile(): Boolean {
        return accountManager.isTncAgreed
            && accountManager.activeProfile != null
            && isRememberProfileEnabled()
    }

    fun getLoginProfile(): ProfileData? = accountManager.activeProfile
    fun getUserProfile(): ProfileData? = accountManager.activeProfile

    // The profile kept from the last session, if any.
    fun hasSavedUser(): Boolean = getUserProfile() != null
    fun savedUserId(): String? = getUserProfile()?.profileId

    // Re-emits the current state so observers fire again; a pending Loading state becomes Resumed.
    fun resendState() {
        // Needs a prior setResumed(true); because finished then stays true, the replay happens at
        // most once per view model.
        if (resumed && !finished) {
            finished = true
            val current = state.value
            if (current is LoadingState.Loading) {
                state.value = LoadingState.Resumed
            } else {
                state.value = current
            }
        }
    }

    fun setupDevice() {
        viewModelScope.launch {
            // A rooted device stops here, with no Loading state, no cache clearing and no fetch.
            if (RootChecker.isRooted()) {
                state.value = LoadingState.Blocked
                return@launch
            }
            state.value = LoadingState.Loading
            // Clearing comes before the new config is applied, so after a failed channel fetch the
            // cache holds none of the earlier entries.
            expirableCache.clearAll()

            if (isReady) {
                delay(1500L)
            }

            val task = remoteConfigRepository.fetchRemoteConfig()
            // Runs when the fetch task completes. The update check comes first, and on
            // UpdateRequired neither player nor channel config is applied, so the state stays
            // there.
            task.addOnCompleteListener {
                landingPageManager.checkIfRemoteConfigProvideLandingImages()
                if (remoteConfigRepository.isUpdateRequired("1.100.2-b52307")) {
                    state.value = LoadingState.UpdateRequired
                } else {
                    PlayerConfigHelper.applyRemoteConfig(remoteConfigRepository)

                    getGlobalConfigs()
                }
            }
            // Wait up to three seconds for the global configs.
            withContext(Dispatchers.IO) {
                // Blocks an IO thread, not the main thread, for at most three seconds and returns
                // early once getGlobalConfigs counts down.
                configLatch.await(3, java.util.concurrent.TimeUnit.SECONDS)
            }
        }
    }

    private fun getGlobalConfigs() {
        viewModelScope.launch {
            val result = configRepository.fetchChannelList()
            when (result) {
                is Result.Success -> {
                    val data = result.data.data
                    applyConfigData(data)
                    // Both branches count down before updateState, so an error still releases the
                    // wait in setupDevice and still moves the state on.
                    configLatch.countDown()
                    updateState()
                }
                is Result.Error -> {
                    configLatch.countDown()
                    updateState()
                }
            }
        }
    }

    private fun applyConfigData(configData: ConfigData) {
        // Video badges
        val badges = hashMapOf(
            1 to getConfigValue(configData, "all"),
            2 to getConfigValue(configData, "tvShows"),
            3 to getConfigValue(configData, "movies"),
            4 to getConfigValue(configData, "live"),
            5 to getConfigValue(configData, "education"),
            6 to getConfigValue(configData, "kids"),
            7 to getConfigValue(configData, "educationKids"),
            8 to getConfigValue(configData, "educationKids")
        )
        // Each of the numbers 1 to 8 maps to a category logo URL, which is empty when that
        // category is missing or hides its logo.
        expirableCache.put(6, badges)

        // Playback limits
        configData.configs.playback?.let { pb ->
            expirableCache.put(7, pb.concurrentLimit)
            Logger.log("Max concurrent pb: ${pb.concurrentLimit}")
        }

        // Feature flags
        configData.featureFlags.showBannerAds?.let {
            expirableCache.put(8, it)
        }
        configData.featureFlags.showUpcomingFeed?.let {
            expirableCache.put(9, it)
        }

        // Live quiz
        configData.configs.telneLia?.showHeroButtons?.let {
            expirableCache.put(11, it)
        }

        // Chat disclaimer
        configData.configs.liveChat?.disclaimer?.let {
            expirableCache.put(12, it)
        }

        // Review eligibility thresholds
        configData.configs.ratingConfig?.let { rating ->
            expirableCache.put(14, rating.lowRatingThreshold ?: 0.0)
            // If a rating section exists, a null review threshold is cached as 10 and a null
            // rating threshold as 0.0. If there is no rating section, neither key is written.
            expirableCache.put(15, rating.lowReviewThreshold ?: 10)
        }
    }

    private fun getConfigValue(configData: ConfigData, key: String?): String {
        val guide = configData.featureFlags.gnb?.get(key)
        // Only an explicit showLogo of true returns the URL. A null or false flag, or a missing
        // entry, gives an empty string.
        return if (guide?.showLogo == true) guide.logoUrl else ""
    }

    private fun updateState() {
        // The order decides the result. With a valid session, an unagreed TnC wins over
        // registration, so a registered user without agreement gets LoggedOut. Example: valid
        // session, TnC agreed, not registered, active profile and category B gives ProfileReady;
        // the same with another category gives Home.
        state.value = when {
            authRepository.isSessionValid() -> {
                when {
                    !accountManager.isTncAgreed -> LoadingState.LoggedOut
                    authRepository.isRegistered() -> LoadingState.LoggedIn
                    isLoggedInWithProfile() -> LoadingState.ProfileReady
                    else -> LoadingState.Home
                }
            }
            pendingDeepLink.isNotEmpty() -> LoadingState.PendingDeepLink
            else -> LoadingState.Default
        }
    }

    private fun isRememberProfileEnabled(): Boolean {
        // Category B turns profile remembering on; any other category turns it off.
        val category = abTestInteractor.getCategory(FeatureFlagRegistry.FlagDefinition.LOGIN_REMEMBER_PROFILE)
        return category.isCategoryB
    }
}
