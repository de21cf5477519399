package discover.fragments

import kotlinx.coroutines.delay

internal suspend fun scrollToRail(fragment: DiscoverFragment) {
    delay(2000L)
    // Needs at least five items; otherwise the flag stays set.
    if ((fragment.binding.discoverFeedList.adapter?.itemCount ?: 0) > 4) {
        // 레일 위치로 스크롤한 뒤 다시 스크롤하지 않도록 표시
        fragment.binding.discoverFeedList.smoothScrollToPosition(4)
        fragment.feedViewModel.setNeedsScrollToRail(false)
    }
}
