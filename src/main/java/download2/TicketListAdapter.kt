/*
 * Shows purchased e-tickets as a list of TicketView rows, one per DownloadTicketResponse, with
 * seat, venue, a running ticket number and a state of canceled, expired or active. setItems
 * replaces the list, removeItem deletes one ticket by ticketNo, and setEditing switches every row
 * into or out of deletion mode; each of these calls notifyDataSetChanged. Taps and checkbox
 * changes are forwarded to the constructor callbacks, except that canceled tickets ignore taps.
 */
package download2

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.lantetor.model.TicketStatus
import app.ticket2.DownloadTicketResponse
import app.util.isFutureBeyondDay
import com.telvilia.mobile.play.R
import ticket.view.TicketView
import ticket.view.TicketView.TicketState

/**
 * 내가 구매한 E-ticket mode에서의 adapter
 */
internal class TicketListAdapter(private val onContentClicked: (item: DownloadTicketResponse) -> Unit, private val onActionClicked: (item: DownloadTicketResponse) -> Unit, private val onCheckboxSelectionChanges: (item: DownloadTicketResponse, isSelected: Boolean) -> Unit) : RecyclerView.Adapter<TicketListAdapter.TicketViewHolder>() {
    private var isEditing: Boolean = false
    val downloads = arrayListOf<DownloadTicketResponse>()
    /**
     * Marks "not found" in removeItem; every valid index is greater.
     */
    private val noPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val context = parent.context
        val ticketView = TicketView(context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val spacing = ticketView.resources.getDimensionPixelSize(R.dimen.sizing_spacing_150)
        layoutParams.setMargins(0, 0, 0, spacing)
        ticketView.layoutParams = layoutParams
        return TicketViewHolder(ticketView)
    }

    /**
     * 아이템을 삭제 할 때 사용
     */
    fun removeItem(downloadItem: DownloadTicketResponse) {
        // Removes only the first ticket whose ticketNo matches; no match means no change and no
        // redraw.
        var index = noPosition

        for (i in downloads.indices) {
            if (downloads[i].ticketNo == downloadItem.ticketNo) {
                index = i
                break
            }
        }

        if (index > noPosition) {
            downloads.removeAt(index)
            notifyDataSetChanged()
        }
    }

    fun setItems(downloadItems: List<DownloadTicketResponse>) {
        downloads.clear()
        downloads.addAll(downloadItems)
        notifyDataSetChanged()
    }

    fun setEditing(isEditing: Boolean) {
        this.isEditing = isEditing
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(downloads[position], position)
    }

    override fun getItemCount() = downloads.size

    inner class TicketViewHolder(private val ticketView: TicketView) : RecyclerView.ViewHolder(ticketView) {
        fun bind(content: DownloadTicketResponse, position: Int) {
            // Clears any checked state a recycled view carried over before the new ticket is
            // bound.
            ticketView.uncheckDeletion()
            // The label numbers rows by adapter position, so the first row shows 1, and labels
            // shift after a removal because every row is rebound.
            val ticketNo = String.format(itemView.context.getString(R.string.download_number_ticket), position + 1)
            ticketView.setTicketId(ticketNo)
            val rid = content.scaleName.plus(" / ").plus(content.seatInfo)
            ticketView.setSeatInfo(rid)
            ticketView.setVenueInfo(content.venue.orEmpty())
            // Canceled tickets swallow action and row taps, but the checkbox listener below still
            // reports selection changes for them.
            ticketView.setActionListener {
                if (content.isCancelled==true){
                    return@setActionListener
                }
                onActionClicked(content)
            }
            ticketView.rootView.setOnClickListener {
                if (content.isCancelled==true){
                    return@setOnClickListener
                }
                onContentClicked(content)
            }
            ticketView.setCheckboxListener { isChecked ->
                onCheckboxSelectionChanges(content, isChecked)
            }

            // Cancellation takes precedence; otherwise an EXPIRED event status or a date for which
            // isFutureBeyondDay is true shows EXPIRED, and everything else shows ACTIVE.
            if (content.isCancelled==true){
                ticketView.setTicketState(TicketState.CANCELED)
            }else {
                when {
                    (TicketStatus.fromValue(content?.eventStatus.orEmpty()) == TicketStatus.EXPIRED) || (content.eventDate?.isFutureBeyondDay() == true) -> {
                        ticketView.setTicketState(TicketState.EXPIRED)
                    }
                    else -> {
                        ticketView.setTicketState(TicketState.ACTIVE)
                    }
                }
            }
            // Applied last on every bind so each row follows the shared isEditing flag.
            ticketView.setDeletionMode(isEditing)
        }
    }
}
