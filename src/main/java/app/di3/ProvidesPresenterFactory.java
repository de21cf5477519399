package app.di3;

import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

import account.AccountManager;

import app.download.tracking.DownloadTrackingManager;

import app.analytics6.ModelSink;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies DownloadTrackingManager by handing the sink, account manager and screen tracker to
 * provideTrackingHelper.
 */
public final class ProvidesPresenterFactory implements Factory<DownloadTrackingManager> {
    public static DownloadTrackingManager provide(AppProvidersModule appProvidersModule, ModelSink modelSink, AccountManager accountManager, ScreenNameTracker screenNameTracker) {
        return Preconditions.checkNotNullFromProvides(appProvidersModule.provideTrackingHelper(modelSink, accountManager, screenNameTracker));
    }
}
