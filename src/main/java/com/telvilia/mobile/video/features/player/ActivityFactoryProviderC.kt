/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's default
 * ViewModel factory.
 */
package com.telvilia.mobile.video.features.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory.
 */
internal class ActivityFactoryProviderC(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * The factory is read from the activity on every call rather than stored, so each call gets
     * what the activity holds at that moment.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
