/*
 * Declares an empty, final class with no fields or methods.
 */
package discover.events;

public final class DiscoverEvents {}
