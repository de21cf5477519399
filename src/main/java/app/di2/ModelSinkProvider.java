/*
 * Dagger Factory for a ModelSink: get resolves an AnalyticsTracker2, and provide hands it to
 * ApplicationModule.provideMollyLogger, whose non-null result becomes the ModelSink.
 */
package app.di2;

import app.analytics6.AnalyticsTracker2;
import app.analytics6.ModelSink;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ModelSinkProvider implements Factory<ModelSink> {
    private final ApplicationModule applicationModule;
    private final javax.inject.Provider<AnalyticsTracker2> analyticsTracker2Provider;

    public ModelSinkProvider(ApplicationModule applicationModule, javax.inject.Provider<AnalyticsTracker2> analyticsTracker2Provider) {
        this.applicationModule = applicationModule;
        this.analyticsTracker2Provider = analyticsTracker2Provider;
    }

    @Override
    public ModelSink get() {
        // The tracker is fetched on every call; whether the same tracker comes back each time
        // depends on its provider's binding.
        return provide(applicationModule, analyticsTracker2Provider.get());
    }

  public static ModelSink provide(ApplicationModule applicationModule,
      AnalyticsTracker2 analyticsTracker2) {
    return Preconditions.checkNotNullFromProvides(applicationModule.provideMollyLogger(analyticsTracker2));
  }
}
