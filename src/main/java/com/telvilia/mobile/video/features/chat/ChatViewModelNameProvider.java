/*
 * Dagger factory that yields the ChatViewModel class name string from both get and its static
 * method, passed through checkNotNullFromProvides.
 */
package com.telvilia.mobile.video.features.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatViewModelNameProvider implements Factory<String> {
        @Override
        public String get() {
                return provideClassName();
        }

        public static String provideClassName() {
        return Preconditions.checkNotNullFromProvides(ChatViewModelClassName.getClassName());
    }
}
