/*
 * Members-injection entry for EventDetailLineupTabFragment, reached through
 * BaseInjectedSheetFragment's component.
 */
package app.injection;

public interface DialogInjector {
    void inject(EventDetailLineupTabFragment eventDetailLineupTabFragment);
}
