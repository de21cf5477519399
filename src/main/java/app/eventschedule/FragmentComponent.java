package app.eventschedule;

/**
 * BaseHiltFragment casts its component to this to inject EventScheduleFilterDialog2.
 */
public interface FragmentComponent {
    void injectFragment(EventScheduleFilterDialog2 eventScheduleFilterDialog2);
}
