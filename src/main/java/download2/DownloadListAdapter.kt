/*
 * Shows downloaded titles in a RecyclerView, filling each row from a DownloadItem and sending
 * taps, long presses and remove selections back through the constructor callbacks. The adapter
 * owns the downloads list. setDownloads, updateDownload, removeDownload and setEditMode each
 * change adapter state and then call notifyDataSetChanged, so every visible row is rebound through
 * DownloadViewHolder.bind. bind picks a TV-show layout for TVSHOW items that have episodes and a
 * single-title layout otherwise, then applyLayout shows or hides the remove controls for edit
 * mode. isDownloadDesignRevampEnabled switches between a remove checkbox and a remove button.
 */
package download2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.TimeTextFormatter
import app.ticket2.DataUnit
import app.ticket2.DownloadItem
import app.util.loadImageWithTransition
import app.util.plusMillis
import app.util.toDotDate
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutDownloadListBinding
import com.telvilia.mobile.video.features.download.DownloadStatusCode
import video.support.isTablet
import app.util.hide
import app.util.show

/**
 * onCheckboxSelectionChanges gets the real checkbox state in the revamp design, but always true
 * from the legacy remove button. When onLongPressClicked is null, long presses are still consumed.
 */
class DownloadListAdapter(
        private val isDownloadDesignRevampEnabled: Boolean,
        private val onContentClicked: (DownloadItem) -> Unit,
        private val onActionClicked: (DownloadItem) -> Unit,
        private val onCheckboxSelectionChanges: (item: DownloadItem, checked: Boolean) -> Unit,
        private val onLongPressClicked: ((DownloadItem) -> Unit)? = null
) : RecyclerView.Adapter<DownloadListAdapter.DownloadViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder. It is public and mutable, so edits made outside
     * the adapter do not appear until a notify call.
     */
    val downloads: ArrayList<DownloadItem> = ArrayList()
    private var editMode: Boolean = false

    val isEditMode: Boolean
        get() = editMode
    /**
     * Reassigned on every onCreateViewHolder. Each holder keeps and uses its own binding.
     */
    private lateinit var binding: LayoutDownloadListBinding
    /**
     * Set only by setDownloads and applied to every row. Each setDownloads call resets it to false
     * unless true is passed.
     */
    private var showNumbers = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        binding = LayoutDownloadListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // This pixel width is handed to the image loader for every poster bound by the new holder.
        val imageWidth = parent.resources.getDimensionPixelSize(R.dimen.episode_preview_width)
        return DownloadViewHolder(binding, imageWidth)
    }

    /**
     * Removes only the first item whose title.id matches. With no match or an empty list, nothing
     * changes and no refresh is sent.
     */
    fun removeDownload(downloadItem: DownloadItem) {
        var index = -1
        for (i in downloads.indices) {
            val download = downloads[i]
            if (download.title.id == downloadItem.title.id) {
                index = i
                break
            }
        }
        if (index > -1) {
            downloads.removeAt(index)
            notifyDataSetChanged()
        }
    }

    /**
     * Copies the given items' references into the adapter's own list, so later changes to the
     * caller's list are not seen.
     */
    fun setDownloads(downloadItems: List<DownloadItem>, showNumbers: Boolean = false) {
        downloads.clear()
        downloads.addAll(downloadItems)
        this.showNumbers = showNumbers
        notifyDataSetChanged()
    }

    /**
     * Rebinding every row is what applies the mode, because bind passes isEditMode to applyLayout.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    /**
     * Replaces the first entry with the same title.id. An item with no match is ignored rather
     * than added.
     */
    fun updateDownload(downloadItem: DownloadItem) {
        var index = -1
        for (i in downloads.indices) {
            val download = downloads[i]
            if (download.title.id == downloadItem.title.id) {
                index = i
                break
            }
        }
        if (index > -1) {
            downloads[index] = downloadItem
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return downloads!!.size
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val downloadItem = downloads!![position]
        holder.bind(downloadItem, showNumbers)
    }

    inner class DownloadViewHolder(private val binding: LayoutDownloadListBinding,
                                   val imageWidth: Int) : RecyclerView.ViewHolder(binding.getRoot()) {


        fun bind(content: DownloadItem, showNumbers: Boolean) {
            // With showNumbers set, an item with episodeNumber 3 and title Pilot shows as "3.
            // Pilot".
            binding.title.setText(if (showNumbers) "${content.title.episodeNumber}. ${content.title.title}" else content.title.title)
            binding.poster.playIcon.setOnClickListener { v -> onContentClicked(content) }
            binding.action.setOnClickListener { v -> onActionClicked(content) }


            val imageSet = content.title.images
            if (imageSet != null) {
                binding.poster.imagePoster.loadImageWithTransition(itemView.context, (imageSet.storyArt ?: imageSet.background)?.url, imageWidth)
            }

            // Hidden first because the row may be recycled from an item that showed a status. Only
            // the single-title branch shows it again.
            binding.status.hide()
            // TVSHOW rows with zero episodes fall through to the single-title branch below.
            if (content.title.type == "TVSHOW" && content.getEpisodeCount() > 0) {
                binding.rootContainer.setOnClickListener { v -> onActionClicked(content) }
                binding.downloadAction.setVisibility(View.GONE)
                binding.action.setVisibility(if (isDownloadDesignRevampEnabled) View.VISIBLE else View.INVISIBLE)

                // Above 1000 in getSizeIn's default unit, the size is shown in GB with two
                // decimals, so 1.5 becomes 1.50GB. Otherwise the MB value is truncated, so 512.9
                // becomes 512MB.
                val size = if (content.getSizeIn() > 1000) "%.2f${DataUnit.GB.name}".format(content.getSizeIn(DataUnit.GB)) else "${content.getSizeIn(DataUnit.MB).toLong()}${DataUnit.MB.name}"

                binding.metadata.setText(itemView.context.resources
                        .getQuantityString(R.plurals.download_tv_show_meta, content.getEpisodeCount(), content.getEpisodeCount(), size))
                binding.poster.playIcon.hide()
            } else {
                // Cleared so that a row recycled from a TV show no longer opens actions when
                // tapped.
                binding.rootContainer.setOnClickListener(null)
                binding.downloadAction.setOnClickListener { v -> onActionClicked(content) }
                // The duration is multiplied by 1000 before formatting, so 90 becomes 90000. A
                // null duration is formatted as 0.
                val runtime = TimeTextFormatter.formatDuration(itemView.context, 1000 * (content.title.duration ?: 0L))
                val size = if (content.getSizeIn() > 1000) "%.2f${DataUnit.GB.name}".format(content.getSizeIn(DataUnit.GB)) else "${content.getSizeIn(DataUnit.MB).toLong()}${DataUnit.MB.name}"

                binding.metadata.setText(String.format(itemView.context.getString(R.string.download_movie_meta), runtime, size))

                // DOWNLOAD_EXPIRED and status 7 show the expired label instead of an expiry date.
                if (content.downloadStatus == DownloadStatusCode.DOWNLOAD_EXPIRED || content.downloadStatus == 7) {
                    binding.status.setText(itemView.context.getString(R.string.download_expired))
                    binding.status.show()
                } else {
                    // An expiry computed from playbackDate plus playbackExpiryDuration takes
                    // precedence over the stored expiry. When both are null, no date text is
                    // produced.
                    val expiryDateString = content.playbackDate?.plusMillis(content.playbackExpiryDuration)?.toDotDate()
                            ?: content.expiry?.toDotDate() ?: ""
                    val expiry = DateTextFormatter.format2(itemView.context,
                            DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                            content.playbackDate?.plusMillis(content.playbackExpiryDuration) ?: content.expiry,
                            expiryDateString
                    )
                    // A blank result leaves status hidden, as set by the reset at the start of
                    // bind.
                    if (!expiry.isBlank()) {
                        binding.status.setText(String.format(itemView.context.getString(R.string.download_expiry), expiry))
                        binding.status.show()
                    }
                }
                // For single titles, only download status 4 shows the play icon. TV-show rows
                // always hide it.
                if (content.downloadStatus == 4) {
                    binding.poster.playIcon.show()
                } else {
                    binding.poster.playIcon.hide()
                }
                binding.downloadAction.setVisibility(View.VISIBLE)
                binding.action.setVisibility(View.INVISIBLE)
                // The action view receives the raw status code, plus progress converted to Int.
                binding.downloadAction.state = content.downloadStatus
                binding.downloadAction.setProgress(content.progress.toInt())
            }
            if (isDownloadDesignRevampEnabled) {
                // This listener is set before applyLayout runs. In edit mode, applyLayout's
                // setChecked(false) therefore reports false for this item if the box was checked.
                binding.removeCheckbox.setOnCheckedChangeListener { cb, c -> onCheckboxSelectionChanges(content, c) }
                binding.removeContainer.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.transparent))
            } else {
                // The legacy remove button has no unchecked state, so it always reports true.
                binding.remove.setOnClickListener { v -> onCheckboxSelectionChanges(content, true) }
                binding.removeContainer.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.greyscales_800))
            }
            binding.removeCheckbox.setVisibility(if (isDownloadDesignRevampEnabled) View.VISIBLE else View.GONE)
            binding.remove.setVisibility(if (isDownloadDesignRevampEnabled) View.GONE else View.VISIBLE)

            // Returning true consumes the long press, so no click follows.
            binding.root.setOnLongClickListener { v ->
                onLongPressClicked?.invoke(content)
                true
            }

            // Runs last because it overrides visibilities set above when edit mode is on.
            applyLayout(isEditMode, content.title.type == "TVSHOW")
        }

        private fun applyLayout(editMode: Boolean, isTvShow: Boolean) {
            // On tablets this only toggles the remove area; their constraints are never changed
            // here.
            if (itemView.context.isTablet()) {
                if (editMode) {
                    binding.removeContainer.show()
                } else {
                    binding.removeContainer.hide()
                }
            } else {
                // On phones, edit mode clears the poster's start anchor and the action container's
                // start anchor. The else branch restores both and re-anchors the detail container.
                if (editMode) {
                    (binding.poster.getRoot().getLayoutParams() as ConstraintLayout.LayoutParams).startToStart = ConstraintSet.UNSET
                    (binding.actionContainer.layoutParams as ConstraintLayout.LayoutParams).startToEnd = ConstraintSet.UNSET

                    if (isDownloadDesignRevampEnabled) {
                        // Every edit-mode bind starts with the checkbox cleared, including rebinds
                        // triggered by updateDownload or removeDownload.
                        binding.removeCheckbox.setChecked(false)
                        binding.removeContainer.show()
                        binding.downloadAction.hide()
                        if (isTvShow) {
                            binding.action.hide()
                        }
                    } else {
                        binding.removeContainer.show()
                    }
                } else {
                    (binding.poster.getRoot().getLayoutParams() as ConstraintLayout.LayoutParams).startToStart = itemView.id

                    (binding.detailContainer.getLayoutParams() as ConstraintLayout.LayoutParams).let {
                        it.startToEnd = binding.poster.getRoot().id
                        // In ConstraintLayout, width 0 means match constraints, so the details
                        // take their size from their anchors.
                        it.width = 0
                    }
                    (binding.actionContainer.layoutParams as ConstraintLayout.LayoutParams).startToEnd = binding.detailContainer.id

                    binding.removeContainer.hide()

                    // TV-show rows keep the action button as bind set it. In the legacy design,
                    // downloadAction keeps whatever visibility bind gave it.
                    if (!isTvShow && isDownloadDesignRevampEnabled) {
                        binding.downloadAction.show()
                    }
                }
            }
        }
    }
}
