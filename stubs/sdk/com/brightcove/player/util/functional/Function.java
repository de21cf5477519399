// Stand-in for the Brightcove Player SDK (com.brightcove.player.util.functional): a mapping from one value to another.
package com.brightcove.player.util.functional;

public interface Function<T, R> {
    R apply(T input);
}
