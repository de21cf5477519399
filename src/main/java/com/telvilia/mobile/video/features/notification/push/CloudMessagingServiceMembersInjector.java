package com.telvilia.mobile.video.features.notification.push;

import app.auth.NotificationRepository;

import app.notification2.PushNotificationHelper;

import dagger.MembersInjector;

public final class CloudMessagingServiceMembersInjector implements MembersInjector<CloudMessagingService> {
    /**
     * Plain field writes with no checks: a null argument is stored as is, and a later call
     * overwrites the earlier value.
     */
    public static void injectSecondaryDependency(CloudMessagingService instance, PushNotificationHelper notificationChannelManager) {
        instance.notificationChannelManager = notificationChannelManager;
    }

    public static void injectPrimaryDependency(CloudMessagingService instance, NotificationRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }
}
