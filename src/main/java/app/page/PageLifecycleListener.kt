package app.page

/**
 * A part of a page that works on its own while the page is shown: the page tells it when it stops,
 * and when it resumes or its feed has been refreshed.
 */
interface PageLifecycleListener {
    fun onPageStop()

    fun onPageResumeOrAfterRefresh()
}
