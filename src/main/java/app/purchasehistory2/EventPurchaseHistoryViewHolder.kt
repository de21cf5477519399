/*
 * Binds one event purchase row in the purchase history list: title, due and purchase dates, ticket
 * count, order id, poster, background highlight, action button and overflow menu. bind derives two
 * flags from the item: whether the ticket status is EXPIRED and whether the event date lies beyond
 * a day ahead. These flags drive the dimmed styling, the menu icon and whether menu clicks reach
 * the listener. Through shouldShowActionButton, the constructor flags decide whether the button
 * shows download progress or is hidden and handed to bindTicketAction.
 */
package app.purchasehistory2

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.lantetor.model.TicketStatus
import app.purchase.PurchaseData
import app.purchasehistory.PurchaseHistoryAdapter
import app.util.formatCompactDate
import app.util.formatHybridDateTime
import app.util.hide
import app.util.isFutureBeyondDay
import app.util.loadCroppedRoundedImage
import app.util.setSaturation
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.PlayActionButton
import com.telvilia.mobile.video.databinding.ItemEventPurchaseHistoryBinding
import ui.clicks.ViewClickObservable
import java.util.Locale
import java.util.concurrent.TimeUnit

class EventPurchaseHistoryViewHolder(
        private val binding: ItemEventPurchaseHistoryBinding
        , private val isDownloadEnabled: Boolean
        , private val isTicketEnabledByPassed: Boolean): RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs after the button has been hidden. With downloads enabled it reappears only when the
     * item has an awareness message, showing that text with the issue-ticket icon.
     */
    private fun bindTicketAction(item: PurchaseData) {
        if (!isDownloadEnabled) {
            return
        }

        binding.actionButton.visibility = if (item.awareness == null) View.GONE else View.VISIBLE
        binding.actionButton.text = item.awareness?.message ?: ""
        binding.actionButton.setIconResource(R.drawable.ic_issue_ticket)
    }

    /**
     * Shows how many tickets are still to download. With 3 tickets and 1 downloaded, diff is 2, so
     * the plural string is formatted with 2 and the download icon is used. With 3 downloaded, diff
     * is 0 and the downloaded text is shown with the issue-ticket icon.
     */
    private fun bindDownloadAction(item: PurchaseData, downloadedCount: Int) {
        binding.actionButton.visibility = View.VISIBLE
        val diff = item.getTicketCount() - downloadedCount
        val actionText = if (diff > 0) {
            itemView.context.resources.getQuantityString(R.plurals.mypurchase_download_tickets, diff).format(diff)
        } else {
            itemView.context.getString(R.string.mypurchase_downloaded_tickets)
        }
        val actionIcon = if (diff > 0) {
            R.drawable.ic_ticket_download
        } else {
            R.drawable.ic_issue_ticket
        }
        binding.actionButton.text = actionText
        binding.actionButton.setIconResource(actionIcon)
    }

    @SuppressLint("CheckResult")
    fun bind(purchaseData: PurchaseData?, listener: PurchaseHistoryAdapter.Listener
             , submissionId: String?, downloadedCount: Int) {
        // A null purchaseData binds nothing, so the views keep whatever a previous item set.
        purchaseData?.let { item ->
            val dueDate = itemView.context.formatHybridDateTime(item.expiredOrEventDate)
            val historyDate = itemView.context.formatCompactDate(item.transactionDate)

            binding.textContentTitle.text = purchaseData.title
            binding.textContentExpired.text = dueDate
            // A missing event date counts as not a future event.
            val isFutureEvent = purchaseData.expiredOrEventDate?.let { it.isFutureBeyondDay() }
                    ?: false
            binding.textContentNoTicket.apply {
                val ticketCount = item.getTicketCount()
                text = (itemView.context.resources.getQuantityString(R.plurals.mypurchase_purchase_tickets, ticketCount)
                        .format(ticketCount))
                show()
            }
            // Rows that are not dimmed keep this blue due date, because the else branch below
            // leaves its colour untouched.
            binding.textContentExpired.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.blue300))
            binding.textContentRented.text = itemView.context
                    .getString(R.string.mypurchase_purchase)
                    .format(historyDate)
            binding.textContentRentId.text = "${itemView.context.getString(R.string.purchasehistory_orderID)} ${purchaseData.transactionId?.uppercase(Locale.ROOT)}"

            // A missing ticket status is looked up as an empty string.
            val ticketStatus = TicketStatus.fromValue(item.eventTicketDetails?.status?: "")
            // Expired or future events are drawn dimmed, with the poster turned grey by zero
            // saturation. Saturation is set back to 1 otherwise, because recycled rows keep the
            // previous item's state.
            if (ticketStatus == TicketStatus.EXPIRED || isFutureEvent) {
                val unavailableColor = ContextCompat.getColor(itemView.context, R.color.white65a)
                binding.textContentExpired?.setTextColor(unavailableColor)
                binding.textContentTitle?.setTextColor(unavailableColor)
                binding.textContentNoTicket?.setTextColor(unavailableColor)
                binding.textContentRented?.setTextColor(unavailableColor)
                binding.textContentRentId?.setTextColor(unavailableColor)
                binding.imagePoster.setSaturation(0F)
            } else {
                val disabledColor = ContextCompat.getColor(itemView.context, R.color.white_75_percent)
                val titleColor = ContextCompat.getColor(itemView.context, com.brightcove.player.R.color.white)
                binding.textContentTitle?.setTextColor(titleColor)
                binding.textContentNoTicket?.setTextColor(disabledColor)
                binding.textContentRented?.setTextColor(disabledColor)
                binding.textContentRentId?.setTextColor(disabledColor)
                binding.imagePoster.setSaturation(1F)
            }

            binding.imagePoster.loadCroppedRoundedImage(itemView.context, purchaseData.posterUrl
                    , itemView.context.resources.getDimension(R.dimen.width_img_event_purchase_history).toInt()
                    , R.dimen.sizing_radius_s)

            // With a submissionId, only the row whose id or transactionId matches it is
            // highlighted, and without one, new items are highlighted. Every branch sets a colour
            // so that recycled rows lose old highlights.
            if (submissionId != null) {
                if (submissionId == purchaseData.id || submissionId == purchaseData.transactionId) {
                    val background = ContextCompat.getColor(itemView.context, R.color.bluegray900)
                    itemView.setBackgroundColor(background)
                } else {
                    val background = ContextCompat.getColor(itemView.context
                            , android.R.color.transparent)
                    itemView.setBackgroundColor(background)
                }
            } else {
                if (purchaseData.isNew && (ticketStatus != TicketStatus.EXPIRED || !isFutureEvent)) {
                    val background = ContextCompat.getColor(itemView.context, R.color.bluegray900)
                    itemView.setBackgroundColor(background)
                } else {
                    val background = ContextCompat.getColor(itemView.context
                            , android.R.color.transparent)
                    itemView.setBackgroundColor(background)
                }
            }

            // Size and type are set on every bind, before choosing between the download action and
            // the ticket action.
            binding.actionButton.setActionSize(PlayActionButton.ActionSize.SMALL)
            binding.actionButton.setActionType(PlayActionButton.ActionType.PRIMARY)
            if (shouldShowActionButton(purchaseData)) {
                bindDownloadAction(purchaseData, downloadedCount)
                binding.actionButton.setOnActionClickListener {
                    // The second argument is true only when some tickets are still undownloaded
                    // and the event is not a future event.
                    listener.onItemAction(item, item.getTicketCount() > downloadedCount && !isFutureEvent)
                }
            } else {
                binding.actionButton.hide()
                bindTicketAction(item)
            }
            if (isFutureEvent) {
                binding.btnMenu.setImageResource(R.drawable.ic_menu_more_disabled)
            } else {
                binding.btnMenu.setImageResource(R.drawable.ic_history_menu)
            }

            // Clicks that follow the first within 500 ms are ignored. Any menu click clears the
            // row highlight, but only non-future items are passed to onItemClick.
            ViewClickObservable.clicks(binding.btnMenu)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        val background = ContextCompat.getColor(itemView.context
                                , android.R.color.transparent)
                        itemView.setBackgroundColor(background)
                        if (!isFutureEvent) {
                            listener?.onItemClick(item)
                        }
                    }
        }
    }

    /**
     * Evaluates as (ticketAwareness set and downloads enabled) or (isTicketEnabledByPassed and the
     * event date present and not beyond a day ahead), since && binds tighter than ||.
     */
    private fun shouldShowActionButton(item: PurchaseData): Boolean {
        return item.ticketAwareness != null && isDownloadEnabled || (isTicketEnabledByPassed && item.expiredOrEventDate?.let { !it.isFutureBeyondDay() } ?: false)
    }
}
