/*
 * Holds one Android resource id as a constant.
 */
package app.player.util;

public final class ThemeResources{

    public static final int REMOTE_CONFIG_DEFAULTS_RES_ID = 2132082700;

}
