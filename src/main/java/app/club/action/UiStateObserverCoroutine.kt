/*
 * Feeds legacy view model states to UiStateCollector until cancellation or flow completion.
 */
package app.club.action

suspend fun UiStateObserverCoroutine(fragment: LegacyEventDetailFragment) {
    val flow = fragment.legacyViewModel.states
    val collector = UiStateCollector(fragment)

    flow.collect(collector)
}
