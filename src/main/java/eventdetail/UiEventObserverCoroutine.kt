package eventdetail

/**
 * Collects the view model's UI events and passes each one to the fragment.
 */
internal suspend fun EventDetailFragment.uiEventObserverCoroutine(): Unit =
        eventDetailViewModel.sideEffects.collect(UiEventFlowCollector(this@uiEventObserverCoroutine))
