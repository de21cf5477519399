/*
 * Returns the activity's default ViewModelProvider factory each time it is invoked, so the read is
 * deferred until then.
 */
package com.telvilia.mobile.video.features.garnerel.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLookupC(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
