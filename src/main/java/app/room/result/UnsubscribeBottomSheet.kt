/*
 * Shows a bottom-sheet dialog that asks the user to confirm cancelling a channel subscription or
 * to go and watch the content instead. newInstance stores the history item and the refund flag in
 * the fragment arguments. Lazy properties read them back, and setupViews uses them to fill in the
 * text, the poster, the logo and the button labels. Each action button logs a click through the
 * activity-scoped TrackViewModel, passes the item to the DialogListener, then dismisses. Attach
 * and detach events reach the listener only if setDialogListener was called before them.
 */
package app.room.result

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.channel3.highlightOrange
import app.content3.PageName
import app.purchase2.SubscriptionHistoryItem
import app.util.isTablet
import app.util.loadImageWithTag
import app.util.runWithContextIfAttached
import app.util.setTopCornersRadius
import app.util.toLocalizedSlashDate
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentChannelUnsubscribeBinding
import com.telvilia.mobile.video.features.channels.cancellation.ChannelUnsubscribeViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.clicks.ViewClickObservable
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit
import app.util.show

class UnsubscribeBottomSheet : BaseUnsubscribeBottomSheet() {

    private val unsubscribeViewModel: ChannelUnsubscribeViewModel by viewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()

    private val binding: FragmentChannelUnsubscribeBinding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentChannelUnsubscribeBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Kept so onDestroyView can remove the layout listener from the same view's tree observer it
     * was added to.
     */
    private var contentView: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var dialogListener: DialogListener? = null
    /**
     * Set only after the listener has been told about the attach or detach, and read through
     * isAttached().
     */
    private var isAttached = false

    /**
     * Read from the arguments once, on first access. On API 33+ the typed getParcelable is used.
     * Older versions cast the result and yield null if it is another type. The value is null when
     * there are no arguments or when newInstance was given a null item.
     */
    private val contentItem: SubscriptionHistoryItem? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(X_CONTENT, SubscriptionHistoryItem::class.java)
            } else {
                it.getParcelable<Parcelable>(X_CONTENT) as? SubscriptionHistoryItem
            }
        }
    }
    /**
     * Null only when arguments are absent. getBoolean returns false for a missing key. Callers
     * test == true, so null behaves like false.
     */
    private val refundEligible: Boolean? by lazy {
        arguments?.getBoolean(X_REFUND_ELIGIBLE)
    }

    fun isAttached(): Boolean = isAttached

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Waits until the view has a non-zero size, then removes itself so it runs once. It then
        // forces the dialog's design_bottom_sheet container to STATE_EXPANDED and makes that
        // container's background transparent.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(
                        R.id.design_bottom_sheet
                    )
                    if (bottomSheet != null) {
                        val behavior = BottomSheetBehavior.from(bottomSheet)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        bottomSheet.setBackgroundResource(android.R.color.transparent)
                    }
                }
            }
        }.also { layoutListener = it })
        contentView = view
    }

    override fun onResume() {
        super.onResume()
        // Only in landscape: tablets use the fixed max-width dimension, and phones use a third of
        // the screen width, e.g. 2400 px wide gives 800 px. The height wraps the content, and
        // portrait is left to the theme.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val metrics = resources.displayMetrics
            val screenWidth = metrics.widthPixels

            val isTablet = context?.isTablet() ?: false
            val targetWidth = if (isTablet) {
                resources.getDimensionPixelSize(R.dimen.bottom_sheet_tablet_max_width)
            } else {
                screenWidth / 3
            }
            dialog?.window?.setLayout(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The listener hears onDismiss before the flag is cleared.
        dialogListener?.onDismiss()
        isAttached = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dialogListener?.onAttached()
        isAttached = true
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetNoFloatingDialogTheme
    }

    override fun onDestroyView() {
        // Needed when the one-shot listener never fired, because the view was never measured with
        // a non-zero size.
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    fun setDialogListener(listener: DialogListener) {
        dialogListener = listener
    }

    private fun setupViews() {
        //header & body text
        bindHeaderAndBody()

        //poster image
        loadPosterImage()

        //title image
        loadTitleImage()

        val buttonClose = binding.buttonClose
        // throttleFirst ignores further taps within 500 ms of an accepted one, so a double tap
        // triggers dismiss only once.
        ViewClickObservable.clicks(buttonClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }

        // A refund-eligible subscription gets the refund wording; false or missing arguments get
        // the plain cancel label.
        val firstTitle = if (refundEligible == true) {
            getString(R.string.cancel_refund_module_cta)
        } else {
            getString(R.string.cancel_now_module_cta)
        }

        binding.buttonUnsubscribe.text = firstTitle
        binding.buttonUnsubscribe.setOnActionClickListener(::onCancelClick)
        binding.buttonWatch.setOnActionClickListener(::onWatchClick)
    }

    private fun onCancelClick(view: View) {
        trackViewModel.logScreenButtonClick(
            screen = PageName.CHANNEL_CANCELLATION_CONFIRMATION,
            buttonText = if (refundEligible == true) "cancel_now_refund" else "cancel_now"
        )
        // refundEligible ?: false sends false when the flag could not be read.
        dialogListener?.onConfirmCancel(contentItem, refundEligible ?: false)
        dismiss()
    }

    private fun onWatchClick(view: View) {
        trackViewModel.logScreenButtonClick(
            PageName.CHANNEL_CANCELLATION_CONFIRMATION,
            "watch_the_content"
        )
        dialogListener?.onWatchContent(contentItem)
        dismiss()
    }

    private fun loadTitleImage() {
        // The channel comes from the first order item. If any link in that chain is null, the
        // method returns and leaves the title image as the layout defines it. show() is called
        // only once a load has been requested.
        val channel = contentItem?.order?.orderItems?.firstOrNull()?.channel ?: return
        runWithContextIfAttached { safeContext ->
            binding.titleImage.loadImageWithTag(
                context = safeContext,
                imageUrl = channel.images?.whiteLogoUrl ?: channel.images?.logoUrl,
                width = 0,
            )
            binding.titleImage.show()
        }
    }

    private fun loadPosterImage() {
        // Uses the same first-item channel lookup as loadTitleImage, with the same early return
        // when any link is null.
        val channel = contentItem?.order?.orderItems?.firstOrNull()?.channel ?: return
        runWithContextIfAttached { safeContext ->
            binding.posterImage.loadImageWithTag(
                context = safeContext,
                imageUrl = channel.images?.backgroundUrl ?: channel.images?.logoUrl,
                width = 0,
            )
            // Only the top corners are rounded, using the spacing dimension as the radius.
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.spacing)
            binding.posterImage.setTopCornersRadius(cornerRadius)
        }
    }

    private fun bindHeaderAndBody() {
        runWithContextIfAttached { safeContext ->
            binding.textSubPlansTitle.text = getString(R.string.cancel_module_header)
            val item = contentItem
            val item1 = item?.order?.orderItems?.firstOrNull()

            // Free trial, refund eligibility or grace period each select the instant-cancel body.
            // Otherwise the body is formatted with the expiry date, and that date is highlighted
            // in orange. A missing expiry formats and highlights an empty string.
            if (item1?.freeTrial == true ||
                refundEligible == true ||
                item?.gracePeriod == true
            ) {
                binding.textSubPlansSubtitle.text = getString(R.string.cancel_instant_module_body)
            } else {
                val itemAnnualBillDate = item1?.expiresAt?.toLocalizedSlashDate().orEmpty()
                // The resource string is formatted with the localized date as its single argument.
                val text = getString(R.string.cancel_subscription_module_body).format(itemAnnualBillDate)
                val spanned = highlightOrange(text, safeContext, itemAnnualBillDate)
                binding.textSubPlansSubtitle.text = spanned
            }
        }
    }

    /**
     * Implemented by the host to hear attach and detach events and to act on the two buttons. Both
     * item callbacks may receive null.
     */
    interface DialogListener {
        fun onAttached()
        fun onDismiss()
        fun onWatchContent(item: SubscriptionHistoryItem?)
        fun onConfirmCancel(item: SubscriptionHistoryItem?, isRefundNeeded: Boolean)
    }

    companion object {
        /**
         * The argument keys are private, so newInstance is the only way to build matching
         * arguments.
         */
        private const val X_CONTENT = "X_CONTENT"
        private const val X_REFUND_ELIGIBLE = "X_REFUND_ELIGIBLE"

        /**
         * Putting the values in the arguments lets them survive fragment recreation, where the
         * lazy properties read them again.
         */
        fun newInstance(item: SubscriptionHistoryItem?, isRefundEligible: Boolean): UnsubscribeBottomSheet {
            val fragment = UnsubscribeBottomSheet()
            fragment.arguments = Bundle().apply {
                putParcelable(X_CONTENT, item)
                putBoolean(X_REFUND_ELIGIBLE, isRefundEligible)
            }
            return fragment
        }
    }
}
