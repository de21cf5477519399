/*
 * Members-injection entry for EventDetailGeneralTabFragment, reached through
 * BaseInjectedFragment's component.
 */
package app.injection;

public interface ActivityInjector {

    void inject(EventDetailGeneralTabFragment eventDetailGeneralTabFragment);
}
