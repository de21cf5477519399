/*
 * A no-argument function object that yields the default ViewModel factory of the held activity.
 */
package app.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class SecondaryViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
