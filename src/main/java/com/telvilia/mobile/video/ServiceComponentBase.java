package com.telvilia.mobile.video;

/**
 * Joins ApplicationInjector with the logging, provider, managers and yl interfaces.
 */
public abstract class ServiceComponentBase implements ApplicationInjector, logging.LoggingRepository,
        app.di2.ComponentProvider, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
