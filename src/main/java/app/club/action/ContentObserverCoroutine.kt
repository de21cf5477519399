/*
 * Feeds player side effects to ContentCollector, suspending until cancellation or flow completion.
 */
package app.club.action

suspend fun ContentObserverCoroutine(fragment: LegacyEventDetailFragment) {
    val flow = fragment.playerViewModel.sideEffects
    val collector = ContentCollector(fragment)

    flow.collect(collector)
}
