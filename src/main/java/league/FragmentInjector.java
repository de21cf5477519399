package league;

/**
 * Injects dependencies into {@link LeagueDetailPrevMatchesFragment}.
 */
public interface FragmentInjector {
  /**
   * HiltFragment.inject casts its component to this type and calls this once.
   */
  void injectFragment(LeagueDetailPrevMatchesFragment fragment);
}
