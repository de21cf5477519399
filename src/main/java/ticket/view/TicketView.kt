/*
 * Draws one ticket row whose colors, backgrounds and texts follow a lifecycle state and a view or
 * edit mode. setTicketState stores the state and applies a light styling; EDIT mode applies a dark
 * gray styling that only tells canceled apart from the rest, and VIEW re-runs setTicketState with
 * the stored state. setDeletionMode switches the checkbox and action visibility together with the
 * mode. The action listener reads the stored state at click time, so expired or canceled tickets
 * never invoke it.
 */
package ticket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ViewHorizontalTicketBinding

class TicketView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private val binding: ViewHorizontalTicketBinding = ViewHorizontalTicketBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Defaults to ACTIVE; kept so that returning to VIEW mode and the action click can reuse it.
     */
    private var ticketState = TicketState.ACTIVE
    /**
     * Mirrors the last deletion-mode flag, not the checkbox's checked state.
     */
    private var checked = false

    enum class TicketState {
        ACTIVE,
        EXPIRED,
        CANCELED,
    }

    enum class TicketMode {
        VIEW,
        EDIT,
    }

    init {
        orientation = HORIZONTAL
    }

    fun setTicketId(id: String) {
        binding.textTicketId.text = id
    }

    fun setSeatInfo(title: String) {
        binding.textTicketSeat.text = title
    }

    fun setVenueInfo(title: String) {
        binding.textVenue.text = title
    }

    /**
     * Clears the checkbox without hiding it; if it was checked, this also fires the checkbox
     * listener.
     */
    fun uncheckDeletion() {
        binding.cbDeletion.isChecked = false
    }

    /**
     * In deletion mode the checkbox replaces the action text and the EDIT styling is applied;
     * leaving it restores the action and re-applies the stored state through VIEW mode.
     */
    fun setDeletionMode(deletionMode: Boolean) {
        checked = deletionMode
        binding.cbDeletion.visibility = if (checked) View.VISIBLE else View.GONE
        binding.textAction.visibility = if (checked) View.GONE else View.VISIBLE

        setTicketMode(if (deletionMode) TicketMode.EDIT else TicketMode.VIEW)
    }

    fun setTicketMode(mode: TicketMode) {
        when (mode) {
            // EDIT styling never touches textTicketId's text, so an expired or canceled ticket
            // keeps the status label setTicketState put there.
            TicketMode.EDIT -> {
                when (ticketState) {
                    TicketState.CANCELED -> {
                        binding.ticketFixedContainer.setBackgroundResource(R.drawable.ic_ticket_fixed_dark_gray)
                        binding.ticketInfoContainer.setBackgroundResource(R.drawable.ic_ticket_dark_gray_flexable)
                        binding.textTicketId.setTextColor(ContextCompat.getColor(context, R.color.white35a))
                        binding.textTicketSeat.setTextColor(ContextCompat.getColor(context, R.color.white35a))
                        binding.textVenue.setTextColor(ContextCompat.getColor(context, R.color.white35a))
                        binding.textAction.setTextColor(ContextCompat.getColor(context, R.color.white35a))
                        binding.textAction.text = context.getString(R.string.mydownloads_canceled_ticket)
                        binding.dividerLine.setImageResource(R.drawable.divider_black25)
                    }
                    else -> {
                        binding.ticketFixedContainer.setBackgroundResource(R.drawable.ic_ticket_fixed_dark_gray)
                        binding.ticketInfoContainer.setBackgroundResource(R.drawable.ic_ticket_dark_gray_flexable)
                        binding.textTicketId.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
                        binding.textTicketSeat.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
                        binding.textVenue.setTextColor(ContextCompat.getColor(context, R.color.white65a))
                        binding.textAction.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
                        binding.dividerLine.setImageResource(R.drawable.divider_white15)
                    }
                }
            }
            else -> { // VIEW mode is applied
                setTicketState(ticketState)
            }
        }
    }

    /**
     * Applies the light styling whatever the current mode, so calling it during deletion mode
     * replaces the EDIT colors.
     */
    fun setTicketState(state: TicketState) {
        ticketState = state
        when (state) {
            TicketState.ACTIVE -> {
                applyActiveStyle()
            }
            TicketState.CANCELED,
            TicketState.EXPIRED, -> {
                binding.textTicketId.setTextColor(ContextCompat.getColor(context, R.color.black55a))
                binding.textTicketSeat.setTextColor(ContextCompat.getColor(context, R.color.black55a))
                binding.textVenue.setTextColor(ContextCompat.getColor(context, R.color.black55a))
                binding.textAction.setTextColor(ContextCompat.getColor(context, R.color.black55a))
                binding.textAction.text = if (state == TicketState.CANCELED) context.getString(R.string.mydownloads_canceled_ticket) else context.getString(R.string.purchasehistory_expired)
                // Inactive tickets show the status label in place of the id; applyActiveStyle does
                // not restore it, so setTicketId is needed again after returning to ACTIVE.
                binding.textTicketId.text = if (state == TicketState.CANCELED) context.getString(R.string.mydownloads_canceled_ticket) else context.getString(R.string.purchasehistory_expired)
                binding.ticketFixedContainer.setBackgroundResource(R.drawable.ic_ticket_fixed_light_gray)
                binding.ticketInfoContainer.setBackgroundResource(R.drawable.ic_ticket_light_gray_flexable)
                binding.dividerLine.setImageResource(R.drawable.divider_black25)
            }
            else -> {}
        }
    }

    /**
     * Resets every element the inactive branch changes, including the action text, except
     * textTicketId's text.
     */
    private fun applyActiveStyle() {
        binding.textTicketId.setTextColor(ContextCompat.getColor(context, R.color.black))
        binding.textTicketSeat.setTextColor(ContextCompat.getColor(context, R.color.black))
        binding.textVenue.setTextColor(ContextCompat.getColor(context, R.color.gray400))
        binding.textAction.setTextColor(ContextCompat.getColor(context, R.color.black))
        binding.textAction.text = context.getString(R.string.download_view_ticket)
        binding.ticketFixedContainer.setBackgroundResource(R.drawable.ic_ticket_fixed_white)
        binding.ticketInfoContainer.setBackgroundResource(R.drawable.ic_ticket_white_flexable)
        binding.dividerLine.setImageResource(R.drawable.divider_black25)
    }

    fun setActionListener(listener: () -> Unit) {
        // The state is checked on each click, not when the listener is set, so later state changes
        // apply without re-registering.
        binding.textAction.setOnClickListener {
            if (ticketState == TicketState.CANCELED || ticketState == TicketState.EXPIRED) {
                // Inactive tickets ignore the action
                return@setOnClickListener
            }

            listener.invoke()
        }
    }

    fun setCheckboxListener(listener: (checked: Boolean) -> Unit) {
        // Reports every checked change, including ones made in code by uncheckDeletion.
        binding.cbDeletion.setOnCheckedChangeListener { _, isChecked ->
            listener.invoke(isChecked)
        }
    }
}
