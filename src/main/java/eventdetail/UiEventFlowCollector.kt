/*
 * Bridges a PlayerAction flow to the fragment: emit delegates to collectUiEvent, which hands each
 * action to handleEvent in emission order, without suspending.
 */
package eventdetail

/**
 * Forwards each collected UI event to [EventDetailFragment.handleEvent].
 */
internal class UiEventFlowCollector(private val fragment: EventDetailFragment) : kotlinx.coroutines.flow.FlowCollector<PlayerAction> {
    override suspend fun emit(value: PlayerAction) {
        collectUiEvent(value)
    }

    internal fun collectUiEvent(it: PlayerAction): Unit =
                        fragment.handleEvent(it)
}
