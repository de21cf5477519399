/*
 * Shows groups of similar titles as rows, each with a header and a nested poster list. The
 * ListAdapter diffs TitlesData lists, using the name for identity and equality for content. Each
 * view holder builds one PosterAdapter on its first bind, reuses it afterwards, and fills it with
 * the group's titles. A header tap calls onTitlesClicked with that row's group, a poster tap calls
 * onContentClicked, and play taps are ignored. trackId must be assigned before the first view
 * holder is created, because onCreateViewHolder reads this lateinit value.
 */
package video.similar.titles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.ProfileSettings
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.StreamableState
import app.model.MediaItem2
import app.similar.SimilarTitlesResponse.TitlesData
import com.telvilia.mobile.video.databinding.ViewholderContentDetailSimilarTitlesBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory
import episodes.PosterAdapter

internal class SimilarTitlesAdapter(
    private val onTitlesClicked: (TitlesData) -> Unit,
    private val onContentClicked: (MediaItem2, ClickEvent?) -> Unit,
    private val settingsManager: ProfileSettings
) :
    ListAdapter<TitlesData, SimilarTitlesAdapter.SimilarTitlesViewHolder>(
        object : DiffUtil.ItemCallback<TitlesData>() {
            /**
             * Rows with the same name count as the same item, so DiffUtil can treat a changed
             * group as an update rather than a removal plus an insertion.
             */
            override fun areItemsTheSame(
                oldItem: TitlesData,
                newItem: TitlesData
            ): Boolean {
                return oldItem.name == newItem.name
            }

            /**
             * Relies on TitlesData equality, so any difference in the data causes the row to be
             * rebound.
             */
            override fun areContentsTheSame(
                oldItem: TitlesData,
                newItem: TitlesData
            ): Boolean {
                return oldItem == newItem
            }
        }
    ) {
    // Reading this before it is set throws UninitializedPropertyAccessException. Each holder
    // copies the value when it is created, so a later change reaches only holders created after
    // it.
    lateinit var trackId: String
    override fun onBindViewHolder(holder: SimilarTitlesViewHolder, position: Int) {
        holder.bindItem(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarTitlesViewHolder {
        val holder = ViewholderContentDetailSimilarTitlesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SimilarTitlesViewHolder(
            holder,
            settingsManager,
            this.trackId,
            onTitlesClicked,
            onContentClicked
        )
    }

    internal class SimilarTitlesViewHolder(
        private val holder: ViewholderContentDetailSimilarTitlesBinding,
        private val settingsManager: ProfileSettings,
        private val trackId: String,
        val onTitlesClicked: (TitlesData) -> Unit,
        val onContentClicked: (MediaItem2, ClickEvent?) -> Unit
    ) :
        RecyclerView.ViewHolder(
            holder.root
        ) {
            /**
             * Created lazily by setupContentList and kept across rebinds of this holder.
             */
            private var contentAdapter: PosterAdapter? = null
        /**
         * Runs at the start of every bind: it blanks the header text and makes sure the poster
         * list is wired up before the new data arrives.
         */
        private fun resetTitle(position: Int) {
            holder.headerView.titleText = ""
            setupContentList(position)
        }

        private fun setupContentList(position: Int) {
            // Only the first bind builds the adapter, so the position given to PosterAdapter stays
            // the one from that bind even when the holder is later reused for another position.
            if (this.contentAdapter == null) {
                val clickListener: ItemClickListener = object : ItemClickListener {
                    // Play taps do nothing here; only item taps are forwarded, through
                    // onItemClicked.
                    override fun onPlayClicked(
                        content: MediaItem2,
                        sourceType: String,
                        sourceName: String?,
                        index: Int,
                        state: StreamableState?,
                        isPlaying: Boolean
                    ) {
                    }

                    override fun onItemClicked(
                        content: MediaItem2,
                        sourceType: String,
                        clickEvent: ClickEvent?,
                        sourceName: String?,
                        isPlaying: Boolean
                    ) {
                        onContentClicked(content, clickEvent)
                    }
                }
                this.contentAdapter = PosterAdapter(clickListener, settingsManager, false, position)
            }
            // The holder's trackId is reapplied on every bind, even though it is fixed for the
            // life of the holder.
            contentAdapter?.trackId = trackId
            holder.recyclerView.adapter = this.contentAdapter
            // A new edge effect factory is assigned on every bind.
            holder.recyclerView.edgeEffectFactory = SpringEdgeEffectFactory()
        }

        fun bindItem(model: TitlesData, position: Int) {
            resetTitle(position)
            holder.headerView.titleText = model.name
            holder.headerView.showSeeAllChevron = true
            holder.headerView.bind()
            // contentAdapter is non-null at this point because resetTitle has just run
            // setupContentList; this replaces the poster items with this group's titles.
            contentAdapter?.setItems(model.titles)
            // The lambda captures this bind's model, and each rebind replaces it, so a header tap
            // reports the group the row currently shows.
            holder.headerView.headerClicked = { onTitlesClicked.invoke(model) }
        }
    }
}
