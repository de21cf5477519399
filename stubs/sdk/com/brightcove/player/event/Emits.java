// Stand-in for the Brightcove Player SDK (com.brightcove.player.event): names the events a component emits.
package com.brightcove.player.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Emits {
    String[] events();
}
