package app.contentdetail.episodes;

import zl.b;
import zl.d;

public final class EpisodesViewModelKey implements b<String> {
    /**
     * Holds no state, so each call recomputes the key from the class name.
     */
    public static String provide() {
        return d.d(EpisodesViewModelName.getClassName());
    }
}
