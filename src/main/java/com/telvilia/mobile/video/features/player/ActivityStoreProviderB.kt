/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's ViewModelStore.
 */
package com.telvilia.mobile.video.features.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore.
 */
internal class ActivityStoreProviderB(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * The store is looked up on each call and is not cached, so each call returns what the
     * activity holds then.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
