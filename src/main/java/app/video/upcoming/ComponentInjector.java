/*
 * Injection entry point that the base fragment uses to fill an UpcomingFragment's members.
 */
package app.video.upcoming;

public interface ComponentInjector {
    void inject(UpcomingFragment fragment);
}
