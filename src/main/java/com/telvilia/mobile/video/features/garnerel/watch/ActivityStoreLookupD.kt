/*
 * Defers reading the activity's ViewModelStore until invoked, fetching it from the activity again
 * on every call.
 */
package com.telvilia.mobile.video.features.garnerel.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreLookupD(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
