package com.brightcove.player.mediacontroller;

import java.util.List;

/**
 * Returns a list unchanged.
 */
public final class ListPassthrough {

    static {
        // Touches TimedThumbnailFilter so that it is initialized with this class.
        TimedThumbnailFilter filter = TimedThumbnailFilter.NO_FILTER;
    }

    /**
     * Returns the same instance, not a copy, so later changes to it are visible.
     */
    public static List identity(List list) {
        return list;
    }
}
