package eventdetail

/**
 * Collects the view model's content states and passes each one to the fragment.
 */
internal suspend fun EventDetailFragment.viewStateObserverCoroutine(): Unit =
        getEventDetailViewModelOf().contentStateFlow.collect(ViewStateFlowCollector(this@viewStateObserverCoroutine))
