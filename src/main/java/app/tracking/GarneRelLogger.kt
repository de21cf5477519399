/*
 * Builds analytics events for push-notification opens and for share actions, and hands each one to
 * the ModelSink. Both methods fill the same profile fields, all read at call time: the profile
 * type (empty unless the session is valid), the profile id, the account id and the current screen
 * name.
 */
package app.tracking

import app.analytics6.ModelSink
import app.analytics.event3.AppPushOpenEvent
import app.auth.VideoAuthService
import app.config.AccountManager
import app.logging.ShareAppEvent
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker

class GarneRelLogger(
    private val logInteractor: ModelSink,
    private val accountManager: AccountManager,
    private val authRepository: VideoAuthService,
    private val pageSourceNavigator: ScreenNameTracker
) {

    fun logPlayNotification(
        playNotificationId: String,
        messageId: String,
        deeplink: String?
    ) {
        // The profile type is blanked when the session check fails, while the profile id and
        // account id are sent either way.
        val profileType = if (authRepository.isSessionValid()) accountManager.profileType else ""
        val profileId = accountManager.profileId
        val garneRelLog = AppPushOpenEvent.newBuilder()
            .setProfileId(profileId)
            .setProfileType(profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setNotificationId(playNotificationId)
            .setMessageId(messageId)
            .setDeeplink(deeplink)
            .build()
        // Exactly one event is sent on each call.
        logInteractor.send(garneRelLog)
    }

    fun logShare(shareTarget: String) {
        val profileType = if (authRepository.isSessionValid()) accountManager.profileType else ""
        val profileId = accountManager.profileId
        val shareAppEvent = ShareAppEvent.builder()
            .setProfileId(profileId)
            .setProfileType(profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setShareApp(shareTarget)
            .build()
        logInteractor.send(shareAppEvent)
    }
}
