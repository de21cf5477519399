/*
 * Dagger factory returning the LiveChatViewModel class name string from both get and its static
 * method, passed first through checkNotNullFromProvides.
 */
package com.telvilia.mobile.video.features.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveChatViewModelNameProvider implements Factory<String> {
        @Override
        public String get() {
                return provideClassName();
        }

        public static String provideClassName() {
        return Preconditions.checkNotNullFromProvides(LiveChatViewModelClassName.getClassName());
    }
}
