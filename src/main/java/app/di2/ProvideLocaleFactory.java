package app.di2;

import android.content.Context;
import app.config.EnvironmentStore;

public final class ProvideLocaleFactory implements zl.b<EnvironmentStore> {
    public static EnvironmentStore create(AppModule appModule, Context context) {
        // EnvironmentStore needs only Context; both Environment resolvers read from it.
        return zl.d.d(appModule.provideEnvironmentManager(context));
    }
}
