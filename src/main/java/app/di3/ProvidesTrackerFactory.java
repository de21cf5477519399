/*
 * Supplies a PushNotificationHelper by resolving an AccountManager, ProfileSettings and Context
 * and passing them to the module's provideSessionHelper. get does the lookups and hands the
 * results to the static provide. provide makes the module call and rejects null with a
 * NullPointerException, so the helper can also be built from objects already at hand.
 */
package app.di3;

import android.content.Context;

import app.config.AccountManager;
import app.config.ProfileSettings;

import app.notification2.PushNotificationHelper;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * The argument order in get must match provide's parameters: account manager, then profile
 * settings, then context.
 */
public final class ProvidesTrackerFactory implements Factory<PushNotificationHelper> {
    private final AppProvidersModule appProvidersModule;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public ProvidesTrackerFactory(AppProvidersModule appProvidersModule, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<Context> contextProvider) {
        this.appProvidersModule = appProvidersModule;
        this.accountManagerProvider = accountManagerProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public PushNotificationHelper get() {
        return provide(appProvidersModule, accountManagerProvider.get(), profileSettingsProvider.get(), contextProvider.get());
    }

    public static PushNotificationHelper provide(AppProvidersModule appProvidersModule, AccountManager accountManager, ProfileSettings profileSettings, Context context) {
        return Preconditions.checkNotNullFromProvides(appProvidersModule.provideSessionHelper(accountManager, profileSettings, context));
    }
}
