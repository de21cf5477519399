package app.video.league;

import zl.b;
import zl.d;

public final class LeagueDetailViewModelProvider implements b<String> {

    /**
     * Returns the name from LeagueDetailViewModelKey after passing it through d.d.
     */
    public static String getViewModelKey() {
        return d.d(LeagueDetailViewModelKey.getViewModelName());
    }
}
