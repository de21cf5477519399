// Stand-in for the Brightcove Player SDK (com.brightcove.player.util): argument checks.
package com.brightcove.player.util;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
