/*
 * Factory methods that build app-wide helpers from the collaborators passed to them. Every method
 * except provideConfig constructs a new object. provideConfig returns whatever
 * ABTestService.getInstance yields, typed as CategoryResolver. The ScreenNameTracker made by
 * providePageSourceNavigator is an input to both provideTrackingHelper and provideAuthFlow, so it
 * has to be obtained before either of them is called.
 */
package app.di3

import abtest2.ABTestService
import abtest2.CategoryResolver
import android.content.Context
import app.analytics6.ModelSink
import app.auth.VideoAuthService
import app.base.ContextStateChecker
import app.config.AccountManager
import app.config.DeviceTypeProvider
import app.config.ProfileSettings
import app.download.tracking.DownloadTrackingManager
import app.notification2.PushNotificationHelper
import app.tracking.GarneRelLogger
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker

class AppProvidersModule {
    fun provideConfig(
    ): CategoryResolver {
        return ABTestService.getInstance()
    }

    fun provideAuthManager(context: Context): DeviceTypeProvider {
        // Callers see the ContextStateChecker only through its DeviceTypeProvider type.
        return ContextStateChecker(context)
    }

    fun provideTrackingHelper(
        logInteractor: ModelSink,
        accountManager: AccountManager,
        pageSourceNavigator: ScreenNameTracker,
    ): DownloadTrackingManager {
        return DownloadTrackingManager(logInteractor, accountManager, pageSourceNavigator)
    }

    fun provideSessionHelper(
        accountManager: AccountManager,
        settingsManager: ProfileSettings,
        context: Context,
    ): PushNotificationHelper {
        return PushNotificationHelper(accountManager, settingsManager, context)
    }

    fun providePageSourceNavigator(
    ): ScreenNameTracker {
        // Each call creates a new tracker. Giving the same instance to both providers that take
        // one is the caller's responsibility.
        return ScreenNameTracker()
    }

    fun provideAuthFlow(
        logInteractor: ModelSink,
        accountManager: AccountManager,
        authRepository: VideoAuthService,
        pageSourceNavigator: ScreenNameTracker,
    ): GarneRelLogger {
        return GarneRelLogger(logInteractor, accountManager, authRepository, pageSourceNavigator)
    }
}
