/*
 * Entry point the layout component implements to inject LeaderboardFragment instances.
 */
package app.layout;

public interface LayoutEntryPoint {

    void inject(LeaderboardFragment injectable);
}
