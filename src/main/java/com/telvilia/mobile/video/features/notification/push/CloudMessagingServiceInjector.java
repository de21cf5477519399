package com.telvilia.mobile.video.features.notification.push;

/**
 * Injects the members of a CloudMessagingService.
 */
public interface CloudMessagingServiceInjector {
    /**
     * CloudMessagingServiceBase casts the result of generatedComponent() to this type, so the component must
     * implement it.
     */
    void injectCloudMessagingService(CloudMessagingService cloudMessagingService);
}
