/*
 * Members-injection entry for ScheduleTabFragment, reached through BaseInjectedPanelFragment's
 * component.
 */
package app.injection;

public interface ComponentInjector {
    void inject(ScheduleTabFragment scheduleTabFragment);
}
