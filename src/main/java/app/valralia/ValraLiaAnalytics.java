/*
 * Declares an empty final class with no fields or methods.
 */
package app.valralia;

public final class ValraLiaAnalytics {
}
