package features.league;

import provision.Checks;
import provision.Provider;

public final class EncodedLeagueRankingViewModelName
        implements Provider<String> {

    /**
     * Returns the class name passed through Checks.checkNotNull.
     */
    public static String getName() {
        return Checks.checkNotNull(LeagueRankingViewModelName.getClassName());
    }

}
