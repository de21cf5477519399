/*
 * Holds one compile-time int constant, viewResId, for callers to read.
 */
package app.ids;

public final class ViewResourceIds {
    public static final int viewResId = 2131364028;
}
