package tabs

/**
 * A tab page of the event detail pager that can refresh its own content. The host asks
 * [canRefresh] first and skips the refresh when it answers false.
 */
interface BaseTabFragment {
    fun canRefresh(): Boolean
    fun startRefresh()
}
