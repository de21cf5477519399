package com.telvilia.mobile.video.features.chat;

/**
 * HiltInjectedFragment calls this at most once per fragment instance.
 */
public interface LiveChatFragmentInjector {
    // Injects dependencies into the given fragment
    void injectLiveChatFragment(LiveChatFragment fragment);
}
