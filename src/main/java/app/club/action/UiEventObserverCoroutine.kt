/*
 * Feeds the legacy view model's side effects to UiEventCollector until cancellation or flow
 * completion.
 */
package app.club.action

suspend fun UiEventObserverCoroutine(fragment: LegacyEventDetailFragment) {
    val flow = fragment.legacyViewModel.sideEffects
    val collector = UiEventCollector(fragment)

    flow.collect(collector)
}
