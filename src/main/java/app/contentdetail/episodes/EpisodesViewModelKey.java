package app.contentdetail.episodes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpisodesViewModelKey implements Factory<String> {
    /**
     * Holds no state, so each call recomputes the key from the class name.
     */
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(EpisodesViewModelName.getClassName());
    }
}
