package com.telvilia.mobile.video.commons.system;

/**
 * The application component implements this; the receiver's base casts the component to it and
 * injects the receiver once per broadcast.
 */
public interface ShareInfoReceiverEntryPoint {
    void injectReceiver(ShareInfoReceiver receiver);
}
