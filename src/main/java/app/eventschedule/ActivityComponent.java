/*
 * Declares the injection entry point that fills an EventScheduleFilterDialog's members.
 */
package app.eventschedule;

public interface ActivityComponent {
    void injectActivity(EventScheduleFilterDialog eventScheduleFilterDialog);
}
