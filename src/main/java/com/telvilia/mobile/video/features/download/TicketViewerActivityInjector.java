package com.telvilia.mobile.video.features.download;

/** Injects the dependencies of {@link TicketViewerActivity}. */
public interface TicketViewerActivityInjector {
    /**
     * Called once per activity, from HiltTicketViewerActivityBase.inject, on the component from
     * generatedComponent.
     */
    void inject(TicketViewerActivity contextAware);
}
