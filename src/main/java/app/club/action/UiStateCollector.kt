/*
 * Passes each ScreenEventAction from a flow to the fragment's handleState, one at a time in
 * emission order.
 */
package app.club.action

import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(private val fragment: LegacyEventDetailFragment) : FlowCollector<ScreenEventAction> {

    suspend fun handleState(action: ScreenEventAction) {
        fragment.handleState(action)
    }

    override suspend fun emit(value: ScreenEventAction) {
        handleState(value)
    }
}
