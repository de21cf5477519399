package app.di3;

import android.content.Context;

import account.AccountManager;
import app.config.ProfileSettings;

import app.notification2.PushNotificationHelper;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies PushNotificationHelper by passing account manager, profile settings and context to
 * provideSessionHelper.
 */
public final class ProvidesTrackerFactory implements Factory<PushNotificationHelper> {
    public static PushNotificationHelper provide(AppProvidersModule appProvidersModule, AccountManager accountManager, ProfileSettings profileSettings, Context context) {
        return Preconditions.checkNotNullFromProvides(appProvidersModule.provideSessionHelper(accountManager, profileSettings, context));
    }
}
