/*
 * Declares an empty final class with no fields or methods.
 */
package app.discover.events;

public final class EventDefaults {

}
