/*
 * Binds a paged list of purchase history items into RecyclerView rows, each showing a title,
 * price, order number, a rent-expiry or refund line, the order date and a poster. The paging
 * library feeds items through DIFF_CALLBACK, onCreateViewHolder inflates a row holder, and
 * ItemViewHolder.bind derives all text and colours from the item's first order item and first
 * refund request. Taps on the row's content areas go to Listener.onItemClicked, the menu button
 * goes to onDetailClicked, and HeaderViewHolder forwards taps to onHeaderClicked. The listener
 * given to the constructor is handed to every holder on each bind.
 */
package app.room.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brightcove.player.R as BrightcoveR
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.databinding.ItemPurchaseHistoryBinding
import com.telvilia.mobile.video.databinding.LayoutPurchaseHistoryHeaderBinding
import com.telvilia.mobile.video.features.tvod.PurchaseStatus
import com.telvilia.mobile.video.features.tvod.PurchaseType
import com.telvilia.mobile.video.features.tvod.RefundStatus
import app.coupon2.PurchaseHistoryItem
import app.util.formatInt
import app.util.isPast
import app.util.isToday
import app.util.loadImageWithPlaceholder
import app.util.toDotDate
import app.util.toDotDateTimeAt
import app.util.toDotDateTimeLocalized
import java.util.Locale

class PurchaseHistoryAdapter(private val listener: Listener) : PagedListAdapter<PurchaseHistoryItem, RecyclerView.ViewHolder>(
	DIFF_CALLBACK) {
	
	/**
	 * Every position reports type 1, so onCreateViewHolder takes its ItemViewHolder branch; only
	 * viewType 0 would build a HeaderViewHolder.
	 */
	override fun getItemViewType(position: Int): Int {
		return 1
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == 0) {
			HeaderViewHolder(LayoutPurchaseHistoryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		} else ItemViewHolder(ItemPurchaseHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is HeaderViewHolder) {
			holder.bind(listener)
		} else if (holder is ItemViewHolder) {
			holder.bind(getItem(position), listener)
		}
	}
	
	/**
	 * Counts the current paged list, or returns 0 while currentList is still null before any list
	 * has been submitted.
	 */
	override fun getItemCount(): Int {
		return currentList?.size ?: 0
	}
	
	interface Listener {
		fun onHeaderClicked()
		fun onItemClicked(item: PurchaseHistoryItem)
		fun onDetailClicked(item: PurchaseHistoryItem)
	}
	
	inner class HeaderViewHolder(private val binding: LayoutPurchaseHistoryHeaderBinding) : RecyclerView.ViewHolder(
		binding.root) {
		fun bind(listener: Listener) {
			binding.root.setOnClickListener { listener.onHeaderClicked() }
		}
	}
	
	inner class ItemViewHolder(private val binding: ItemPurchaseHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
		/**
		 * item is null for a paged placeholder; nothing is updated then, and the recycled row
		 * keeps whatever the last bind left in it.
		 */
		fun bind(item: PurchaseHistoryItem?, listener: Listener) {
			item?.let {
				val isKorean = Locale.getDefault().language == Locale.KOREAN.language
				// currency is the first order item, not a unit; type and status are read from it,
				// and an empty string goes to fromValue when it or its field is missing.
				val currency = item.orderItems?.firstOrNull()
				val type = PurchaseType.fromValue(currency?.type ?: "")
				val status = PurchaseStatus.fromValue(currency?.status ?: "")
				
				val date = item.createdAt
				// With a Korean default language the price shows currencyUnitName, otherwise
				// currency; a null unit becomes an empty string appended to the formatted amount.
				val currencyUnit = (if (isKorean) item.currencyUnitName else item.currency) ?: ""
				val dateFormatted = DateTextFormatter.format2(binding.root.context,
					DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
					date,
					date?.toDotDate()
				)

				// Title
				binding.textContentTitle?.text = currency?.content?.slug ?: currency?.content?.backgroundIdValue ?: ""
				
				// Price
				binding.textContentPrice?.text = "${item.amount.formatInt()}${currencyUnit}"
				
				// Order Number
				binding.textContentRentId?.text = "${binding.root.context.getString(R.string.purchasehistory_orderID)} ${item.shortId?.uppercase(Locale.getDefault())}"
				
				// Expiry Days
				binding.textContentExpired?.let {
					val expiresAt = currency?.expiresAt
					val expiresAtFormatted = DateTextFormatter.format2(binding.root.context,
						DateFormatType2.HYBRID_STANDARD_DATE_YYYY_MM_DD_COMPACT_TIME_HH_MM,
						expiresAt,
						expiresAt?.toDotDateTimeLocalized()
					)
					// Rentals have three cases: expiring later today gives the yellow expiry text,
					// an already past expiresAt gives the grey expired label, and anything else,
					// including a null expiresAt, gives the white expiry text. Non-rentals show
					// the no-expiry label in white. A colour is set in every branch because rows
					// are recycled.
					val text =
						if (type == PurchaseType.RENT) {
							if (expiresAt?.isToday() == true && expiresAt?.isPast() == false) {
								it.setTextColor(ContextCompat.getColor(binding.root.context, R.color.yellow_expiry_today))
								String.format(
									binding.root.context.getString(R.string.tvod_purchasepage_rent_expiry),
									expiresAtFormatted,
								) + " "
							} else if (expiresAt?.isPast() == true) {
								it.setTextColor(ContextCompat.getColor(binding.root.context, R.color.greyscales_500))
								binding.root.context.getString(R.string.purchasehistory_expired)
							} else {
								it.setTextColor(ContextCompat.getColor(binding.root.context, BrightcoveR.color.white))
								String.format(
									binding.root.context.getString(R.string.tvod_purchasepage_rent_expiry),
									expiresAtFormatted,
								) + " "
							}
						} else {
							it.setTextColor(ContextCompat.getColor(binding.root.context, BrightcoveR.color.white))
							binding.root.context.getString(R.string.tvod_expiry_banner_noexpiry)
						}
					it.text = text
				}
				
				// Date Ordered
				binding.textContentRented?.let {
					val text =
						if (type == PurchaseType.RENT) {
							"${String.format(
								binding.root.context.getString(R.string.purchasehistory_rented_date),
								dateFormatted
							)}"
						} else {
							"${String.format(
								binding.root.context.getString(R.string.purchasehistory_purchased_date),
								dateFormatted
							)}"
						}
					it.text = text
				}
				
				// Title and price turn grey once expiresAt is past, whatever the purchase type.
				// They are reset to white otherwise, so a recycled row does not stay grey.
				val isExpired = currency?.expiresAt?.isPast() == true
				if (isExpired) {
					binding.textContentTitle?.setTextColor(ContextCompat.getColor(binding.root.context, R.color.greyscales_500))
					binding.textContentPrice?.setTextColor(ContextCompat.getColor(binding.root.context, R.color.greyscales_500))
				} else {
					binding.textContentTitle?.setTextColor(ContextCompat.getColor(binding.root.context, BrightcoveR.color.white))
					binding.textContentPrice?.setTextColor(ContextCompat.getColor(binding.root.context, BrightcoveR.color.white))
				}
				binding.btnMenu?.isEnabled = true
				
				// Clicks
				binding.textContentTitle?.setOnClickListener {
					onItemRowClicked(listener, item)
				}
				binding.textContentPrice?.setOnClickListener {
					onItemRowClicked(listener, item)
				}
				binding.textContentExpired?.setOnClickListener {
					onItemRowClicked(listener, item)
				}
				binding.imagePoster.setOnClickListener {
					onItemRowClicked(listener, item)
				}
				binding.root.setOnClickListener {
					onItemRowClicked(listener, item)
				}
				
				// Refund Request
				val refundStatus = item.refundRequests?.firstOrNull()
				// Only the first refund request counts, and only for REFUNDED, REFUND_REQUESTED or
				// PAID purchases. Because this block runs after the expiry block, it overwrites
				// that line's text, and its colour for the grouped refund states.
				if (refundStatus != null) {
					if (status == PurchaseStatus.REFUNDED || status == PurchaseStatus.REFUND_REQUESTED || status == PurchaseStatus.PAID) {
						val refString = refundStatus.processedBy ?: ""
						// The refund status is parsed from processedBy. A REQUESTED status dates
						// the line by the request's createdAt and any other status by processedAt;
						// the same choice feeds both the fallback string and the formatter.
						val refundStatusEnum = RefundStatus.fromValue(refString)
						val refundDate = if (refundStatusEnum == RefundStatus.REQUESTED) {
							refundStatus.getCreatedAt()?.toDotDateTimeAt()
						} else {
							refundStatus.getProcessedAt()?.toDotDateTimeAt()
						}
						val refundDateFormatted = DateTextFormatter.format2(binding.root.context,
							DateFormatType2.HYBRID_STANDARD_DATE_YYYY_MM_DD_COMPACT_TIME_HH_MM,
							if (refundStatusEnum == RefundStatus.REQUESTED) refundStatus.getCreatedAt()  else refundStatus.getProcessedAt(),
							refundDate
						)
							
						// A non-null reason is shown in place of the status label: a reason R with
						// formatted date D reads "R (D)".
						binding.textContentExpired?.text = refundStatus.reason?.let { "$it (${refundDateFormatted})" } ?: "${binding.root.context.getString(refundStatusEnum.labelResId)} (${refundDateFormatted})"
						// Statuses outside these two groups keep the colour set by the expiry
						// block.
						when (refundStatusEnum) {
							RefundStatus.AUTO_APPROVED,
							RefundStatus.REQUESTED,
							RefundStatus.APPROVED -> {
								binding.textContentExpired?.setTextColor(ContextCompat.getColor(binding.root.context, R.color.green_400))
							}
							RefundStatus.AUTO_DENIED,
							RefundStatus.DENIED_PROMO,
							RefundStatus.DENIED -> {
								binding.textContentExpired?.setTextColor(ContextCompat.getColor(binding.root.context, R.color.red_400))
							}
							else -> {}
						}
					}
				} else {
					binding.root.context.getString(RefundStatus.REQUESTED.labelResId)
				}
				
				binding.btnMenu?.setOnClickListener {
					onDetailClicked(listener, item)
				}
				
				// Imaging
				binding.imagePoster.loadImageWithPlaceholder(binding.root.context, currency?.content?.player?.poster?.url ?: "", binding.root.context.resources.getDimension(
					R.dimen.width_img_purchase_history).toInt())
			}
		}
		
		private fun onItemRowClicked(listener: Listener, item: PurchaseHistoryItem) {
			listener.onItemClicked(item)
		}
		
		private fun onDetailClicked(listener: Listener, item: PurchaseHistoryItem) {
			listener.onDetailClicked(item)
		}
	}
	
	companion object {
		private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PurchaseHistoryItem>() {
			// Rows are matched by id, and a matched row is redrawn only when equals reports a
			// change.
			override fun areItemsTheSame(oldItem: PurchaseHistoryItem, newItem: PurchaseHistoryItem): Boolean = oldItem.id == newItem.id
			override fun areContentsTheSame(oldItem: PurchaseHistoryItem, newItem: PurchaseHistoryItem): Boolean = oldItem == newItem
		}
	}
}
