/*
 * Declares an empty final class with no declared members.
 */
package app.discover.events;

public final class DiscoverEvent {

}
