/*
 * Bridges a ContentRequest flow to the fragment: emit delegates to collectViewState, which passes
 * each value to handleContentState in emission order, without suspending.
 */
package eventdetail

/**
 * Forwards each collected content state to [EventDetailFragment.handleContentState].
 */
internal class ViewStateFlowCollector(private val fragment: EventDetailFragment) : kotlinx.coroutines.flow.FlowCollector<ContentRequest> {
    override suspend fun emit(value: ContentRequest) {
        collectViewState(value)
    }

    internal fun collectViewState(it: ContentRequest): Unit =
                        fragment.handleContentState(it)
}
