/*
 * Dagger factory that builds a SettingsLogger by calling
 * CpLogTrackerModule.createLiveStatusTracker with a ModelSink and an AccountManager drawn from
 * their providers.
 */
package com.telvilia.mobile.video.features.cpplayer;

import app.analytics6.ModelSink;

import app.config.AccountManager;

import app.player.events.SettingsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerDataSourceProvider implements Factory<SettingsLogger> {
    private final CpLogTrackerModule instance;
    private final javax.inject.Provider<ModelSink> liveSinkProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;

    public CpPlayerDataSourceProvider(CpLogTrackerModule instance, javax.inject.Provider<ModelSink> liveSinkProvider, javax.inject.Provider<AccountManager> accountManagerProvider) {
        this.instance = instance;
        this.liveSinkProvider = liveSinkProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public SettingsLogger get() {
        // Both providers are queried on every call, the sink first, and nothing is cached.
        return provide(instance, liveSinkProvider.get(), accountManagerProvider.get());
    }

  public static SettingsLogger provide(CpLogTrackerModule instance, ModelSink liveSink,
      AccountManager accountManager) {
    // A null result from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createLiveStatusTracker(liveSink, accountManager));
  }
}
