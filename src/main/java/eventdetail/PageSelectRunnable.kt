package eventdetail

/**
 * Moves the event detail pager to the given page.
 */
class PageSelectRunnable(private val view: android.view.View, private val fragment: EventDetailFragment, private val index: Int) : Runnable {
    /**
     * The pager is read when this runs, not when it is created.
     */
    override fun run(): Unit =
                fragment.binding.viewPager.setCurrentItem(index)
}
