/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package app.analytics2;

public final class PlaceholderEvent {
}
