package app.video.upcoming;

import providers.NullChecks;
import providers.Provider;

public final class UpcomingViewModelNameResolver implements Provider<String> {
    /**
     * Wraps the provider's key in a null check; the constant is never null.
     */
    public static String getClassName() {
        return NullChecks.checkNotNull(UpcomingViewModelNameProvider.getClassName());
    }
}
