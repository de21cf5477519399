/*
 * Injection entry point that LeagueComponentFragment calls on its generated component for
 * LeagueRankingFragment.
 */
package features.league;

public interface LeagueFragmentInjector {

    void inject(LeagueRankingFragment fragment);

}
