package com.telvilia.mobile.video;

/**
 * Joins the push messaging service injector with tl.d and yl.a_2.
 */
public abstract class NotificationComponentBase
        implements com.telvilia.mobile.video.features.notification.push.CloudMessagingServiceInjector, tl.d, yl.a_2 {
}
