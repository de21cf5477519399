/*
 * Dagger Factory for a MarketingStore: get resolves an Android Context, and provide passes it to
 * ApplicationModule.provideMarketingManager.
 */
package app.di2;

import android.content.Context;

import app.config.MarketingStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MarketingStoreProvider implements Factory<MarketingStore> {
    private final ApplicationModule applicationModule;
    private final javax.inject.Provider<Context> contextProvider;

    public MarketingStoreProvider(ApplicationModule applicationModule, javax.inject.Provider<Context> contextProvider) {
        this.applicationModule = applicationModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public MarketingStore get() {
        // The Context is looked up anew on each call.
        return provide(applicationModule, contextProvider.get());
    }

  public static MarketingStore provide(ApplicationModule applicationModule, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if provideMarketingManager returns
    // null.
    return Preconditions.checkNotNullFromProvides(applicationModule.provideMarketingManager(context));
  }
}
