/*
 * Shows the episodes of one season as a list, with dividers, for the downloads screen. A
 * `DownloadListAdapter` is built once, and its three callbacks are lambdas that read the listener
 * fields only when an event fires. Listeners set or replaced after construction therefore take
 * effect at once, and events that arrive while a listener is unset are dropped. `showSeason` fills
 * the header and the list, and `setIsEditing` switches the adapter's edit mode.
 */
package video.episode.download

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ticket2.DownloadItem
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutEpisodeDownloadListBinding
import download2.DownloadListAdapter

/**
 * `isNewUIEnabled` is only handed to the adapter; the view itself does not branch on it.
 */
class EpisodeDownloadListView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val isNewUIEnabled: Boolean
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutEpisodeDownloadListBinding =
        LayoutEpisodeDownloadListBinding.inflate(LayoutInflater.from(context), this, true)

    val downloadListAdapter: DownloadListAdapter

    // Props
    private var actionClickListener: ((DownloadItem) -> Unit)? = null
    private var checkboxListener: ((DownloadItem, Boolean) -> Unit)? = null
    private var contentClickListener: ((DownloadItem) -> Unit)? = null

    init {
        // The adapter is created in `init`, before any listener setter can run, which is why it
        // forwards to the nullable fields rather than capturing the listeners directly.
        downloadListAdapter =
            DownloadListAdapter(isNewUIEnabled, onContentClicked = {
                contentClickListener?.invoke(it)
            }, onActionClicked = {
                actionClickListener?.invoke(it)
            }, onCheckboxSelectionChanges = { item, isChecked ->
                checkboxListener?.invoke(item, isChecked)
            })

        with(binding.episodeList) {
            adapter = downloadListAdapter
            // The cast requires the `RecyclerView` to already have a `LinearLayoutManager`, and
            // the divider follows that manager's orientation.
            val verticalDecoration = DividerItemDecoration(context, (layoutManager as LinearLayoutManager).orientation)
            addItemDecoration(verticalDecoration)
        }

        // Parameters are set in code so that the view fills its parent's width and wraps its
        // content height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun showSeason(season: Int, episodes: List<DownloadItem>) {
        // The season number is substituted into the `download_season` format string.
        binding.seasonTitle.text = String.format(context.getString(R.string.download_season), season)
        downloadListAdapter.setDownloads(episodes, true)
    }

    fun setIsEditing(isEditing: Boolean) {
        downloadListAdapter.setEditMode(isEditing)
    }

    // Props
    fun setOnActionClicked(_onActionClicked: ((DownloadItem) -> Unit)) {
        actionClickListener = _onActionClicked
    }

    fun setOnCheckboxCheckedChanged(_onCheckboxChanged: ((DownloadItem, Boolean) -> Unit)) {
        checkboxListener = _onCheckboxChanged
    }

    fun setOnContentClicked(_onContentClicked: ((DownloadItem) -> Unit)) {
        contentClickListener = _onContentClicked
    }

}
