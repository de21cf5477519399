package app.video.upcoming;

/**
 * Holds the registration key for the reminder view model. Lookups must match it exactly.
 */
public final class ReminderViewModelNameProvider {
    // Key under which the view model is registered.
    public static String getClassName() {
        return "com.telvilia.mobile.video.features.upcoming.ReminderViewModel";
    }
}
