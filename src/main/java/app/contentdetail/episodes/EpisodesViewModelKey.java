/*
 * Dagger factory whose get() and static provide() both return the class name from
 * EpisodesViewModelName, failing through checkNotNullFromProvides if that is null.
 */
package app.contentdetail.episodes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpisodesViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(EpisodesViewModelName.getClassName());
    }
}
