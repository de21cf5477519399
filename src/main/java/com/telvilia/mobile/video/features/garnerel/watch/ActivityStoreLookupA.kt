/*
 * Returns the activity's ViewModelStore when invoked, so the store is read at call time, not
 * construction.
 */
package com.telvilia.mobile.video.features.garnerel.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreLookupA(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
