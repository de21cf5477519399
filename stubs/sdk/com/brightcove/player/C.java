// Stand-in for the Brightcove Player SDK (com.brightcove.player): shared constants.
package com.brightcove.player;

public final class C {
    public static final String HTTP_USER_AGENT = "BrightcovePlayerStandIn";

    private C() {
    }
}
