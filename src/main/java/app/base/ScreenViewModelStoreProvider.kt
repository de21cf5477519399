/*
 * Returns the activity's ViewModelStore when invoked, so view models share the activity's scope.
 */
package app.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ScreenViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
