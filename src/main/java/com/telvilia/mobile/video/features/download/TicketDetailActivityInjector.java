package com.telvilia.mobile.video.features.download;

/** Injects the dependencies of {@link TicketDetailActivity}. */
public interface TicketDetailActivityInjector {
    /**
     * Called once per activity, from HiltTicketDetailActivityBase.inject, on the component from
     * generatedComponent.
     */
    void inject(TicketDetailActivity contextAware);
}
