/*
 * Members-injection entry for PrevMatchesTabFragment, reached through BaseInjectedViewFragment's
 * component.
 */
package app.injection;

public interface ViewInjector {
    void inject(PrevMatchesTabFragment prevMatchesTabFragment);
}
