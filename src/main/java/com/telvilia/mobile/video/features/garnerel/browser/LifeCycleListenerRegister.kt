/*
 * Receives exposure lifecycle observers as their views attach to or detach from the window.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import app.lifecycle.ExposureLifecycleObserver

interface LifeCycleListenerRegister {

    fun onHolderAttached(holder: ExposureLifecycleObserver?)

    fun onHolderDetached(holder: ExposureLifecycleObserver?)

}
