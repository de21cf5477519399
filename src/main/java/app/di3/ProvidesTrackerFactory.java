package app.di3;

import android.content.Context;

import account.AccountManager;
import app.config.ProfileSettings;

import app.notification2.PushNotificationHelper;

/**
 * Supplies PushNotificationHelper by passing account manager, profile settings and context to
 * provideSessionHelper.
 */
public final class ProvidesTrackerFactory implements zl.b<PushNotificationHelper> {
    public static PushNotificationHelper provide(AppProvidersModule appProvidersModule, AccountManager accountManager, ProfileSettings profileSettings, Context context) {
        return zl.d.d(appProvidersModule.provideSessionHelper(accountManager, profileSettings, context));
    }
}
