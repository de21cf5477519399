/*
 * Lets the activity component inject dependencies into a ReviewActivity.
 */
package com.telvilia.mobile.video.features.review;

public interface ReviewActivityInjector {
    void inject(ReviewActivity injectee);
}
