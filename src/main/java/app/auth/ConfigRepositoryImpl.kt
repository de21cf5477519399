/*
 * Fetches the global configuration for the device's category and copies parts of a successful
 * response into the network and profile settings stores. It also picks one stored badge guide by a
 * group-name string and publishes that guide's per-language badge categories as a locale map.
 * removeChannel reads guides through the same settingsManager that fetchChannelList writes to, so
 * what it finds depends on what an earlier fetch stored.
 */
package app.auth

import app.api.DiscoverService
import app.config.DeviceStore
import app.config.NetConfigStore
import app.config.ProfileSettings
import app.model.BadgePostprocessGuide
import app.model.ExperimentalBadgeGroups
import app.model.GlobalConfigResponse
import app.network3.Provider
import app.zenlevel.Result
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import video.support.safeApiCall

class ConfigRepositoryImpl(
    private val discoverService: Provider<DiscoverService>,
    private val networkManager: NetConfigStore,
    private val deviceManager: DeviceStore,
    private val settingsManager: ProfileSettings
) : ChannelDataSource {

    override suspend fun fetchChannelList(): Result<GlobalConfigResponse> {
        return safeApiCall(Dispatchers.IO) {
            discoverService.get().getGlobalConfigs(deviceManager.deviceCategory)

        }.also { response ->
            if (response is Result.Success) {
                // The side effects below run only on Result.Success; any other result is returned
                // unchanged and no store is written.
                val data = response.data.data
                // A null firebaseDbUrls or telneLia skips its setter, so that store is not
                // written. If telneLia is present but its clipsUrl is null, an empty string is
                // stored instead.
                data.configs.firebaseDbUrls?.let { firebaseDbUrl ->
                    networkManager.setFirebaseDbUrls(firebaseDbUrl)
                }
                data.configs.telneLia?.let { telneLia ->
                    networkManager.setClipsCollectionUrl(telneLia.clipsUrl.orEmpty())
                }
                // A flag missing from the response is written as false rather than skipped, so a
                // response without marketingOptIn turns a stored true into false.
                data.featureFlags.apply {
                    settingsManager.setNotificationsEnabled(notificationsEnabled ?: false)
                    settingsManager.setMarketingOptIn(marketingOptIn ?: false)
                    settingsManager.setDataSaverEnabled(dataSaverEnabled ?: false)
                    settingsManager.setShowIntroEnabled(showIntro ?: false)
                }
                // removeChannel later reads guides back through getPlayerSettings and
                // getThemeSettings.
                settingsManager.setPlayerSettings(data.badgePostprocessGuide)
                settingsManager.setThemeSettings(data.experimentalBadgePostprocessGuides)
            }
        }
    }

    override fun removeChannel(badgeGroup: String) {
        // Groups A, B and C each switch the theme mode before picking a guide. Group A and any
        // unmatched name both use the player settings guide, but only A changes the mode. For
        // example, KEY_GROUP_C's name selects groupC, or null when getThemeSettings returns null.
        val themeGroup = when (badgeGroup) {
            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A.groupName ->{
                settingsManager.setThemeMode(ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A)
                settingsManager.getPlayerSettings()
            }
            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B.groupName ->{
                settingsManager.setThemeMode(ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B)
                settingsManager.getThemeSettings()?.groupB
            }
            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C.groupName ->{
                settingsManager.setThemeMode(ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C)
                settingsManager.getThemeSettings()?.groupC
            }
            else -> settingsManager.getPlayerSettings()
        }
        // Only Korean and English entries are ever added. If the chosen guide is null or has
        // neither category, an empty map goes to setLocaleMap, and toMap hands over a read-only
        // copy.
        val localeMap = mutableMapOf<Locale, BadgePostprocessGuide.BadgeCategories>()
        themeGroup?.apply {
            koreanBadgeCategories?.let { localeMap[Locale.KOREAN] = it }
            englishBadgeCategories?.let { localeMap[Locale.ENGLISH] = it }
        }
        settingsManager.setLocaleMap(localeMap.toMap())
    }
}
