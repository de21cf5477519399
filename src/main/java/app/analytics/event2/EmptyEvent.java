/*
 * Declares an empty final class with no fields or methods.
 */
package app.analytics.event2;

public final class EmptyEvent {
}
