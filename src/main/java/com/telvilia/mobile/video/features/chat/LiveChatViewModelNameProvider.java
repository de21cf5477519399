package com.telvilia.mobile.video.features.chat;

import zl.b;

public final class LiveChatViewModelNameProvider implements b<String> {

        public static String provideClassName() {
        // Static, so the name is available without creating a provider.
        return zl.d.d(LiveChatViewModelClassName.getClassName());
    }
}
