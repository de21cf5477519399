package com.telvilia.mobile.video.features.chat;

import zl.b;

public final class ChatViewModelNameProvider implements b<String> {

        public static String provideClassName() {
        // Static, so callers get the name without a provider instance.
        return zl.d.d(ChatViewModelClassName.getClassName());
    }
}
