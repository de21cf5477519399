/*
 * Returns one fixed, fully qualified class name, which LeagueScheduleViewModelKey uses as its key.
 */
package app.league.schedule;

public final class LeagueScheduleViewModelName {
    public static String getClassName() {
        return "com.telvilia.mobile.video.features.live.league.schedule.LeagueScheduleViewModel";
    }
}
