/*
 * Declares the single injection target, called once by LeagueHiltBaseFragment.injectFragment.
 */
package app.league.schedule;

public interface LeagueFragmentComponent {

    void inject(LeagueDetailScheduleFragment fragment);
}
