package app.di2;

import android.content.Context;
import app.config.EnvironmentStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideLocaleFactory implements Factory<EnvironmentStore> {
    public static EnvironmentStore create(ApplicationModule appModule, Context context) {
        // EnvironmentStore needs only Context; both Environment resolvers read from it.
        return Preconditions.checkNotNullFromProvides(appModule.provideEnvironmentManager(context));
    }
}
