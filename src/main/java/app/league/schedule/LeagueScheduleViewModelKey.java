package app.league.schedule;

import provision.Checks;
import provision.Provider;

public final class LeagueScheduleViewModelKey implements Provider<String> {
    /**
     * The key is exactly the name string, so the two must change together.
     */
    public static String getKey() {
        return Checks.checkNotNull(LeagueScheduleViewModelName.getClassName());
    }
}
