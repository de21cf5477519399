/*
 * Lists purchased event tickets, one row per DownloadedTicketListResponse, showing event name,
 * poster, ticket count and start date. setItems replaces the rows together with a list of visited
 * ids, and setSelectedId marks one row as selected; both redraw every row. A row is grayed out for
 * an expired ticket or when its start date passes the isFutureBeyondDay check. Its background
 * highlight depends first on the selection and otherwise on whether its id is among the visited
 * ids. Row and action-button taps go to the two constructor callbacks with the tapped item.
 */
package download2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.lantetor.model.TicketStatus
import app.ticket2.DownloadedTicketListResponse
import app.util.formatHybridDateTime
import app.util.isFutureBeyondDay
import app.util.loadImageWithTransition
import app.util.setSaturation
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutEventDownloadListBinding
import app.util.hide

/**
 * 내가 구매한 Eticket  EPISODE mode에서의 adapter
 */
internal class EventDownloadListAdapter(private val onContentClicked: (item: DownloadedTicketListResponse) -> Unit,
                                        private val onActionClicked: (item: DownloadedTicketListResponse) -> Unit) : RecyclerView.Adapter<EventDownloadListAdapter.EventDownloadViewHolder>() {
    private val downloads = arrayListOf<DownloadedTicketListResponse>()
    private var visitedItems:List<String> = listOf()
    private lateinit var binding:LayoutEventDownloadListBinding
    /**
     * Stays null until a non-null id arrives; while null, bind highlights rows by visitedItems
     * instead.
     */
    private var selectedId:String? = null

    fun setSelectedId(selectedId:String?){
        // A null argument is ignored rather than clearing the selection, so once an id is set,
        // bind keeps using the selection branch.
        if(selectedId!=null) {
            this.selectedId = selectedId
            notifyDataSetChanged()
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventDownloadViewHolder {
        // Each new holder gets its own inflated binding; this field references only the most
        // recently created one, while bind works through the holder's own binding.
        binding = LayoutEventDownloadListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventDownloadViewHolder(binding, parent.resources.getDimensionPixelSize(R.dimen.episode_preview_width))
    }

    fun setItems(downloadItems: List<DownloadedTicketListResponse>, visitedItems:List<String>) {
        downloads.clear()
        downloads.addAll(downloadItems)
        this.visitedItems = visitedItems

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EventDownloadViewHolder, position: Int) {
        holder.bind(downloads[position])
    }

    override fun getItemCount() = downloads.size

    inner class EventDownloadViewHolder(private val binding: LayoutEventDownloadListBinding, val imageWidth: Int) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DownloadedTicketListResponse) {
            val context = itemView.context
            binding.title.text = item.ticketDetails?.eventName
            val eventInfo = item.content
            // Gray-out applies when the ticket status is EXPIRED or isFutureBeyondDay returns true
            // for the start date; a missing start date or missing ticket details alone does not
            // gray out.
            val shouldGrayOut =  (eventInfo?.eventStartDate?.isFutureBeyondDay()==true) || (item.ticketDetails?.getStatusType() == TicketStatus.EXPIRED)
            binding.root.setOnClickListener { onContentClicked(item) }
            binding.action.setOnClickListener { onActionClicked(item) }
            binding.poster.playIcon.hide()

            // First available image kind wins, even when its url is missing
            val posterGlide = eventInfo?.images?.run {
                binding.poster.imagePoster.loadImageWithTransition(context, (horizontalPoster ?: storyArt ?: background ?: poster)?.url, imageWidth)
            }

            // posterGlide is null when content or its images are null, or if the loader itself
            // returns null; only then is the plain imageUrl tried, and an empty one is skipped.
            if (posterGlide == null) {
                eventInfo?.imageUrl?.run {
                    if (isNotEmpty()) {
                        binding.poster.imagePoster.loadImageWithTransition(context, this, imageWidth)
                    }
                }
            }

            val totalDownloadedTicket = item.totalDownloadedTicket
            // getQuantityString picks the plural form for the count, and String.format inserts the
            // same number; for example, 3 selects the plural text and fills it with 3.
            binding.ticketCount.text = String.format(itemView.resources.getQuantityString(R.plurals.download_number_tickets, totalDownloadedTicket), totalDownloadedTicket)
            val matchDate = context.formatHybridDateTime(eventInfo?.eventStartDate)
            binding.matchDate.text = matchDate
            binding.action.visibility = View.VISIBLE
            // Each branch sets the saturation and all three text colors, so a recycled row never
            // keeps the previous item's gray-out; the ticket count color is the same either way.
            if (shouldGrayOut) {
                binding.poster?.imagePoster?.setSaturation(0f)
                binding.ticketCount.setTextColor(ContextCompat.getColor(context, R.color.white65a))
                binding.matchDate.setTextColor(ContextCompat.getColor(context, R.color.white65a))
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.white65a))
            } else {
                binding.poster?.imagePoster?.setSaturation(1F)
                binding.ticketCount.setTextColor(ContextCompat.getColor(context, R.color.white65a))
                binding.matchDate.setTextColor(ContextCompat.getColor(context, R.color.blue300))
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.white_fill))
            }
            if(selectedId!=null){
                // With a selection, only the row whose id equals it is highlighted. All
                // others get a transparent background.
                if(item.id ==selectedId){
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.bluegray900))
                }else{
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.transparent))
                }
            }else {
                // Without a selection, an empty visited list leaves every row transparent;
                // otherwise unvisited rows are highlighted, e.g. visited [a] over rows a and b
                // highlights only b.
                if (visitedItems.isNotEmpty() && visitedItems.contains(item.id).not()) {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.bluegray900))
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.transparent))
                }
            }
        }
    }
}
