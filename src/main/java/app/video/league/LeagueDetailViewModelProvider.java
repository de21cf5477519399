package app.video.league;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeagueDetailViewModelProvider implements Factory<String> {
    @Override
    public String get() {
        return getViewModelKey();
    }

    /**
     * Returns the name from LeagueDetailViewModelKey after passing it through Preconditions.checkNotNullFromProvides.
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(LeagueDetailViewModelKey.getViewModelName());
    }
}
