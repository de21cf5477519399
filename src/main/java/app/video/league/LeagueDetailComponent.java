package app.video.league;

/**
 * HiltLeagueDetailFragment casts its generated component to this type before calling inject.
 */
public interface LeagueDetailComponent {

    /** Injects the members of LeagueDetailFragment. */
    void inject(LeagueDetailFragment fragment);
}
