/*
 * Returns a constant fully qualified class name used as a view model key.
 */
package app.video.league;

public final class LeagueDetailViewModelKey {

    public static String getViewModelName() {
        return "com.telvilia.mobile.video.features.live.league.LeagueDetailViewModel" ;
    }
}
