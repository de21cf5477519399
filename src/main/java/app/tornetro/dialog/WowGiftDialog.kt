/*
 * Shows a non-cancelable promotional dialog with an animated artwork, a line of text about rental
 * expiry or no expiry, and close and action buttons. The two factory methods put the content,
 * coupon data, flow flag and (in one case) the artwork URL into the arguments, and lazy properties
 * read them back on first use. onAttach runs the show callback, onCreateView inflates the binding
 * when isActiveFragment() holds, and onViewCreated sizes the window, loads the image, fills the
 * text and wires the buttons. The action button dismisses and hands the content to onConfirmClick,
 * and every dismissal runs the dismiss callback.
 */
package app.tornetro.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.bindingadapters.AnimationHelper
import app.coupon2.TitleCoupon
import app.coupon2.TitleCouponAndSku
import logging.Logger
import app.model.Content
import app.util.isActiveFragment
import app.util.loadAnimatedImage
import app.util.runIfAttached
import app.util.toKoreanOrEnglishDateWeekday
import app.util.toTimeOfDay
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.DialogTvodWowGiftBinding
import com.telvilia.mobile.video.features.tvod.PurchaseType
import java.util.Date

/**
 * The defaults give the no-argument constructor that the fragment manager recreates the dialog with
 * after a process restore; such a copy keeps its arguments but has no callbacks.
 */
class WowGiftDialog(
    private val onConfirmClick: (Content) -> Unit = {},
    private val onShowCallback: () -> Unit = {},
    private val onDismissCallback: () -> Unit = {},
) : BaseHiltDialogFragmentC() {

	// Stays null when inflation is skipped or throws, so bindContent and the button wiring then do
	// nothing.
	private var binding: DialogTvodWowGiftBinding? = null

	private val content: Content? by lazy { arguments?.getParcelable(X_CONTENT) as? Content }
	private val coupon: TitleCouponAndSku? by lazy { arguments?.getParcelable(X_COUPON) as? TitleCouponAndSku }
	private val titleCoupon: TitleCoupon? by lazy { arguments?.getParcelable(X_TITLE_COUPON) as? TitleCoupon }
	// A missing key reads as false, which selects the older text and button label.
	private val newFlow: Boolean by lazy { arguments?.getBoolean(X_NEW_FLOW) as Boolean }

	private val artworkUrl: String by lazy {
		// The fallback is what newCouponInstance dialogs show, since that factory stores no
		// artwork URL.
		arguments?.getString(X_ARTWORK) ?: "https://img.media.example//marketing-page/PopUp-Banner_motion_Re.gif"
	}

	private fun bindContent(content: Content) {
		val binding = binding ?: return
		binding.run {
			// The coupon's own SKU wins; otherwise the first SKU of the content's TVOD detail is
			// used, or null when it has none.
			val sku = coupon?.skuDetail ?: content.tvodDetail?.skus?.firstOrNull()
			// Only one source is filled per factory: newCouponInstance stores just the coupon and
			// newInstance just the title coupon.
			val titleCoupon = coupon?.coupon ?: this@WowGiftDialog.titleCoupon

			val purchaseType = PurchaseType.fromValue(sku?.purchaseType ?: "")
			contentMetadataTextView.text = if (purchaseType == PurchaseType.RENT) {
				// For example, rentExpiryInDays 3 adds 3 × 86,400,000 = 259,200,000 ms to now, and
				// a missing value counts as 1 day. The new flow instead uses the coupon's end
				// time, or now if it has none.
				val endAt =
					if (newFlow) {
						titleCoupon?.endAt ?: Date()
					} else {
						// Rental expiry is counted in days from now
						Date(Date().time + (sku?.rentExpiryInDays ?: 1) * 24L * 60 * 60 * 1000)
					}
				val rentalDateText = DateTextFormatter.format2(
					context,
					DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD_DAY,
					endAt,
					endAt.toKoreanOrEnglishDateWeekday()
				)
				val rentalTimeText =
					DateTextFormatter.format2(
						context,
						DateTextFormatter.DateFormatType2.COMPACT_TIME_HH_MM,
						endAt,
						endAt.toTimeOfDay()
					)
				// The new-flow string takes the date and time as two format arguments, and the
				// older string takes them joined by a space as one.
				if(newFlow) {
					getString(R.string.weekly_promotion_new_popup_sub_android).format(
						rentalDateText,
						rentalTimeText
					)
				} else {
					getString(R.string.tvod_purchasepage_rent_expiry).format("$rentalDateText $rentalTimeText")
				}
			} else {
				// Reached for every purchase type other than RENT, including when no SKU is found.
				getString(R.string.tvod_expiry_banner_noexpiry)
			}

			actionButton.text = if (newFlow) {
				getString(R.string.weekly_promotion_new_popup_cta)
			} else {
				getString(R.string.weekly_promotion_success_dialog_cta)
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Runs before any view exists, and on a restored copy this is the empty default.
		onShowCallback.invoke()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return try {
			// A null view leaves the dialog without content and the binding null.
			if (isActiveFragment()) {
				binding = DialogTvodWowGiftBinding.inflate(inflater, container, false)
				binding!!.root
			} else {
				return null
			}
		} catch (e: Exception) {
			Logger.d(e)
			return null
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		onDismissCallback.invoke()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Width comes from the dialog dimension; height wraps the content.
		applyDialogWidth()
		// Back press and outside taps no longer dismiss, so only the two buttons close the dialog.
		setCancelable(false)

		try {
			runIfAttached {
				// Exceptions from loading are logged and swallowed, so the rest of setup still
				// runs.
				binding?.artworkImageView?.loadAnimatedImage(requireContext(), artworkUrl, resources.getDimensionPixelSize(R.dimen.dialog_default_width))
			}
		} catch (e: Exception) {
			Logger.d(e)
		}

		content?.let { bindContent(it) }
		binding?.run {
			AnimationHelper.setOnClick(closeButton) { dialog?.dismiss() }
			AnimationHelper.setOnClick(actionButton) {
				dialog?.dismiss()
				// With no content the dialog still closes but the confirm callback is not called.
				content?.let(onConfirmClick)
			}
		}
	}

	private fun applyDialogWidth() {
		dialog?.window?.setLayout(
			resources.getDimensionPixelSize(R.dimen.dialog_default_width),
			WindowManager.LayoutParams.WRAP_CONTENT
		)
	}

	companion object Factory {
		private const val X_CONTENT = "X_CONTENT"
		private const val X_COUPON = "X_COUPON"
		private const val X_TITLE_COUPON = "X_TITLE_COUPON"
		private const val X_NEW_FLOW = "X_NEW_FLOW"
		private const val X_ARTWORK = "X_ARTWORK"

		/**
		 * The only factory that stores an artwork URL.
		 */
		fun newInstance(
			content: Content,
			titleCoupon: TitleCoupon?,
			newFlow: Boolean,
			artWorkUrl: String,
			onConfirmClick: (Content) -> Unit,
			onShowCallback: () -> Unit,
			onDismissCallback: () -> Unit,
		): WowGiftDialog {
			return WowGiftDialog(
				onConfirmClick,
				onShowCallback,
				onDismissCallback
			).apply {
				arguments = Bundle().apply {
					putParcelable(X_CONTENT, content)
					putParcelable(X_TITLE_COUPON, titleCoupon)
					putBoolean(X_NEW_FLOW, newFlow)
					putString(X_ARTWORK, artWorkUrl)
				}
			}
		}

		fun newCouponInstance(
			content: Content,
			coupon: TitleCouponAndSku?,
			newFlow: Boolean,
			onConfirmClick: (Content) -> Unit,
			onShowCallback: () -> Unit,
			onDismissCallback: () -> Unit,
		): WowGiftDialog {
			return WowGiftDialog(
				onConfirmClick,
				onShowCallback,
				onDismissCallback
			).apply {
				arguments = Bundle().apply {
					putParcelable(X_CONTENT, content)
					putParcelable(X_COUPON, coupon)
					putBoolean(X_NEW_FLOW, newFlow)
				}
			}
		}
	}

}
