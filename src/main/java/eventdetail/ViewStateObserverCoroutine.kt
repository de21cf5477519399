package eventdetail

/**
 * Collects the view model's content states and passes each one to the fragment.
 */
internal suspend fun EventDetailFragment.viewStateObserverCoroutine(): Unit =
        eventDetailViewModel.states.collect(ViewStateFlowCollector(this@viewStateObserverCoroutine))
