package app.hilt.base

import android.view.View
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.StreamableState
import app.expose.ImpressionData
import app.model.MediaItem2

/**
 * Handles a group type chosen on the search screen.
 */
internal class SearchGroupTypeSelectedAction(private val fragment: SearchFragment) : (String) -> Unit {

    /**
     * "all" resets the screen to its default groups. Any other value narrows the search through
     * selectGroupType.
     */
    override fun invoke(groupType: String) {
        if (groupType == "all") {
            // Choosing "all" clears the keyword and brings back the group placeholder.
            fragment.searchViewModel.setKeyword("")
            fragment.resetSearchInput()
            fragment.setResultVisible(false)
            val root: View = fragment.binding.placeholderSearchGroup.root
            root.visibility = View.VISIBLE
            fragment.searchViewModel.submitGroups(fragment.searchViewModel.defaultGroups)
            fragment.searchViewModel.selectedGroups.clear()
        } else {
            fragment.searchViewModel.selectGroupType(groupType)
        }
        // Tracking runs for every group type, including "all", after the state change.
        fragment.trackViewModel.track(fragment.groupTrackData(groupType))
    }
}

/**
 * Returns the impression's label unchanged.
 */
internal object ImpressionLabelSelector : (ImpressionData) -> CharSequence {
    override fun invoke(it: ImpressionData): CharSequence = it.label
}

internal object ImpressionLabelJoiner : (ImpressionData) -> CharSequence {
    override fun invoke(it: ImpressionData): CharSequence = it.label
}

internal object ImpressionLabelMapper : (ImpressionData) -> CharSequence {
    override fun invoke(it: ImpressionData): CharSequence = it.label
}

internal object ImpressionLabelTransform : (ImpressionData) -> CharSequence {
    override fun invoke(it: ImpressionData): CharSequence = it.label
}

/**
 * Forwards item clicks of the search results to the fragment.
 */
class SearchItemClickListener internal constructor(private val fragment: SearchFragment) :
    ItemClickListener {

    override fun onItemClick(
        content: MediaItem2,
        sourceType: String,
        clickEvent: ClickEvent?,
        url: String?,
        isLive: Boolean
    ) {
        // The click is tracked before content opens.
        fragment.trackContentClick(content, clickEvent)
        fragment.openContent(content, sourceType, clickEvent, url)
    }

    /**
     * Play clicks from search results neither track nor open content.
     */
    override fun onPlayClick(
        content: MediaItem2,
        sourceType: String,
        url: String?,
        position: Int,
        state: StreamableState?,
        isLive: Boolean
    ) {
    }
}
