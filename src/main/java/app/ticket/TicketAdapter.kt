/*
 * Shows ticket options as MatchSelectionView rows and tracks the row drawn as selected in
 * selectedView. On bind, a row is marked when its ticket has the same name and start time as the
 * selectedTicket given at construction. A tap that selects a row deselects the previously tracked
 * view. Every tap is passed to the listener along with its new selected state.
 */
package app.ticket

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.lantetor.model.LanteTorTicketInfo
import app.matchselection.MatchSelectionView
import app.util.getDimensionPixelSizeCompat
import com.telvilia.mobile.play.R

class TicketAdapter(
    private val listener: OnTicketClickListener,
    private val selectedTicket: LanteTorTicketInfo?
): ListAdapter<LanteTorTicketInfo, TicketAdapter.TicketViewHolder>(diffCallback) {
    interface OnTicketClickListener {
        fun onTicketClicked(ticket: LanteTorTicketInfo, isSelected: Boolean)
    }

    /**
     * Rows are recycled, so bind clears this when a view that was previously selected is rebound
     * to a ticket that does not match.
     */
    private var selectedView: MatchSelectionView? = null

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LanteTorTicketInfo>() {
            override fun areItemsTheSame(oldItem: LanteTorTicketInfo, newItem: LanteTorTicketInfo): Boolean {
                // Items count as the same when both name and url match. Contents are compared only
                // through LanteTorTicketInfo.hashCode, so equal hashes count as unchanged.
                return oldItem.name == newItem.name && oldItem.url == newItem.url
            }

            override fun areContentsTheSame(oldItem: LanteTorTicketInfo, newItem: LanteTorTicketInfo): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketAdapter.TicketViewHolder {
        val ticketView = MatchSelectionView(parent.context)
        // Each row gets a bottom margin of sizing_spacing_200.
        val tmp = ticketView.context.getDimensionPixelSizeCompat(R.dimen.sizing_spacing_200)
        val itemParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        itemParams.setMargins(0, 0, 0, tmp)
        ticketView.layoutParams = itemParams

        return TicketViewHolder(ticketView)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    inner class TicketViewHolder(private val ticketView: MatchSelectionView) : RecyclerView.ViewHolder(ticketView) {
        fun bind(ticket: LanteTorTicketInfo, clickListener: OnTicketClickListener?) {
            ticketView.setMatchTitle(ticket.name ?: "")
            ticketView.setMatchInformation(ticket.eventStartAt ?: "")

            // Matching uses name and eventStartAt, not url. If selectedTicket is null, a ticket
            // whose name and eventStartAt are both null still matches. Taps never change
            // selectedTicket, so a rebind marks the originally given ticket again.
            if (ticket.name == selectedTicket?.name && ticket.eventStartAt == selectedTicket?.eventStartAt) {
                ticketView.select()
                selectedView = ticketView
            } else if (selectedView == ticketView) {
                ticketView.deselect()
                selectedView = null
            }

            // Selecting a row deselects a different tracked view and then records this one.
            // Deselecting does not clear selectedView. The listener is called in both cases.
            ticketView.setOnSelectedListener {
                if (it) {
                    selectedView?.let { view ->
                        if (view != ticketView) {
                            view.deselect()
                            selectedView = null
                        }
                    }
                    selectedView = ticketView
                }
                clickListener?.onTicketClicked(ticket, it)
            }
        }
    }
}
