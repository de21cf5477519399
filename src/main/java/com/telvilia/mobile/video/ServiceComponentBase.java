package com.telvilia.mobile.video;

/**
 * Joins ApplicationInjector with the logging, provider, managers and yl interfaces.
 */
public abstract class ServiceComponentBase implements ApplicationInjector, logging.LoggingRepository,
        app.di2.ComponentProvider, dagger.hilt.android.internal.managers.b.b_2,
        dagger.hilt.android.internal.managers.h_2.a_2, yl.a_2 {
}
