package com.telvilia.mobile.video;

/**
 * Joins ApplicationInjector with the receiver entry point, the provider, the Hilt builder entry
 * points and GeneratedComponent.
 */
public abstract class ServiceComponentBase implements ApplicationInjector,
        com.telvilia.mobile.video.commons.system.ShareInfoReceiverEntryPoint, app.di2.ComponentProvider, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
