package app.di3;

import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

import account.AccountManager;

import app.download.tracking.DownloadTrackingManager;

import app.analytics6.ModelSink;

/**
 * Supplies DownloadTrackingManager by handing the sink, account manager and screen tracker to
 * provideTrackingHelper.
 */
public final class ProvidesPresenterFactory implements zl.b<DownloadTrackingManager> {
    public static DownloadTrackingManager provide(AppProvidersModule appProvidersModule, ModelSink modelSink, AccountManager accountManager, ScreenNameTracker screenNameTracker) {
        return zl.d.d(appProvidersModule.provideTrackingHelper(modelSink, accountManager, screenNameTracker));
    }
}
