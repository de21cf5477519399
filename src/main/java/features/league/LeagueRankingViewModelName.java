/*
 * Returns a fixed, fully qualified class-name string; EncodedLeagueRankingViewModelName reads it.
 */
package features.league;

public final class LeagueRankingViewModelName {

    public static String getClassName() {
        return "com.telvilia.mobile.video.features.live.league.ranking.LeagueRankingViewModel";
    }

}
