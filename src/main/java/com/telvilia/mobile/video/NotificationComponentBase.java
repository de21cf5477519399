package com.telvilia.mobile.video;

/**
 * Joins the push messaging service injector with dagger.hilt.android.components.ServiceComponent and dagger.hilt.internal.GeneratedComponent.
 */
public abstract class NotificationComponentBase
        implements com.telvilia.mobile.video.features.notification.push.CloudMessagingServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
