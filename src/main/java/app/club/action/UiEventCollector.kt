/*
 * Passes each ScreenEventState from a flow to the fragment's handleEffect, one at a time in
 * emission order.
 */
package app.club.action

import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(private val fragment: LegacyEventDetailFragment) : FlowCollector<ScreenEventState> {

    suspend fun handleEvent(event: ScreenEventState) {
        fragment.handleEffect(event)
    }

    override suspend fun emit(value: ScreenEventState) {
        handleEvent(value)
    }
}
