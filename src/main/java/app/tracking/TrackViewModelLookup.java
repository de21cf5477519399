package app.tracking;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TrackViewModelLookup implements Factory<String> {
    @Override
    public String get() {
        return resolveClassName();
    }

    /**
     * Returns whatever Preconditions.checkNotNullFromProvides produces for that fixed class name string.
     */
    public static String resolveClassName() {
        return Preconditions.checkNotNullFromProvides(TrackViewModelClassName.getClassName());
    }
}
