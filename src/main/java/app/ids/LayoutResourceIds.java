/*
 * Holds one compile-time int constant, layoutResId, for callers to read.
 */
package app.ids;

public final class LayoutResourceIds {
    public static final int layoutResId = 2131558466;
}
