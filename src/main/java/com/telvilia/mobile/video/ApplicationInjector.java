/*
 * BaseMainApplication casts its component to this and calls inject during onCreate.
 */
package com.telvilia.mobile.video;

public interface ApplicationInjector {
    void inject(MainApplication mainApplication);
}
