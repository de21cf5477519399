// Stand-in for the Brightcove Player SDK (com.brightcove.player.event): names the events a component listens for.
package com.brightcove.player.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ListensFor {
    String[] events();
}
