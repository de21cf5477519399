/*
 * Relays each deeplink handed to escapeKidsProfileModeAndHandleDeepLink into a shared flow that
 * collectors of deeplinks receive. Emission runs in the injected application scope, so the caller
 * never suspends.
 */
package app.auth

import app.model.Deeplink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DeeplinkRepositoryImpl(private val applicationScope: CoroutineScope) : DeeplinkRepository {

    /**
     * No replay is configured, so a collector subscribing after an emit never sees that deeplink.
     */
    private val deeplinkEvents = MutableSharedFlow<Deeplink>()

    override val deeplinks: SharedFlow<Deeplink>
        get() = this.deeplinkEvents.asSharedFlow()

    override fun escapeKidsProfileModeAndHandleDeepLink(deeplink: Deeplink) {
        // launch lets this non-suspending method hand off a suspending emit. The emit waits until
        // every current subscriber takes the value.
        applicationScope.launch {
            deeplinkEvents.emit(deeplink)
        }
    }
}
