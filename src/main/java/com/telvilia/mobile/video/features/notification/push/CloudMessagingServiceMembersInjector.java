/*
 * Sets the two dependencies of a CloudMessagingService from Dagger providers. injectMembers pulls
 * a PushNotificationHelper and then a NotificationRepository, and hands each one to a static
 * setter that writes the matching field directly.
 */
package com.telvilia.mobile.video.features.notification.push;

import app.auth.NotificationRepository;

import app.notification2.PushNotificationHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CloudMessagingServiceMembersInjector implements MembersInjector<CloudMessagingService> {
    /**
     * Supplies the value stored in the notificationChannelManager field.
     */
    private final Provider<PushNotificationHelper> secondaryDependencyProvider;
    private final Provider<NotificationRepository> primaryDependencyProvider;

    public CloudMessagingServiceMembersInjector(Provider<PushNotificationHelper> secondaryDependencyProvider, Provider<NotificationRepository> primaryDependencyProvider) {
        this.secondaryDependencyProvider = secondaryDependencyProvider;
        this.primaryDependencyProvider = primaryDependencyProvider;
    }

    @Override
    public void injectMembers(CloudMessagingService instance) {
        // Each provider's get() runs once per injectMembers call; whether the same object comes
        // back on every call depends on the provider.
        injectSecondaryDependency(instance, secondaryDependencyProvider.get());
        injectPrimaryDependency(instance, primaryDependencyProvider.get());
    }

    public static void injectSecondaryDependency(CloudMessagingService instance, PushNotificationHelper notificationChannelManager) {
        // A direct field write, so the field must be accessible from this package.
        instance.notificationChannelManager = notificationChannelManager;
    }

    public static void injectPrimaryDependency(CloudMessagingService instance, NotificationRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }
}
