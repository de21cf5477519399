/*
 * Provides the league schedule view-model class name as a String. get() and the static getKey()
 * return the same value, checked for null.
 */
package app.league.schedule;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LeagueScheduleViewModelKey implements Provider<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        // checkNotNullFromProvides throws if the name is null, so callers never receive a null
        // key.
        return Preconditions.checkNotNullFromProvides(LeagueScheduleViewModelName.getClassName());
    }
}
