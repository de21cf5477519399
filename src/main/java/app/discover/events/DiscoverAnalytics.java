/*
 * Declares an empty final class in the discover events package.
 */
package app.discover.events;

public final class DiscoverAnalytics {
}
