/*
 * Shows a bottom-sheet dialog with the details of one purchased event ticket, built from a
 * PurchaseData passed in through the fragment arguments. newInstance stores the data,
 * onViewCreated forces the sheet open once it has been measured, and setupContent fills the texts,
 * colours and buttons. Button taps dismiss the sheet and then report the choice through a
 * DialogListener that the host must register with setDialogListener. A separate close button
 * dismisses without calling any choice callback.
 */
package event.ticket

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.lantetor.model.TicketStatus
import app.purchase.PurchaseData
import app.util.applyExpiredStyle
import app.util.formatCompactDate
import app.util.formatCompactDateTime
import app.util.formatHybridDateTime
import app.util.isFutureBeyondDay
import app.util.isTablet
import app.util.loadCroppedRoundedImage
import app.util.runIfAttached
import app.util.setSaturation
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.views.PlayActionButton
import com.telvilia.mobile.video.databinding.FragmentEventTicketDetailsBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class EventTicketDetailsFragment : BaseBottomSheetDialogFragment() {

    /**
     * Callbacks the host implements to react to the sheet; every choice callback receives the same
     * PurchaseData that the sheet displays.
     */
    interface DialogListener {
        fun onPurchaseSelected(purchaseData: PurchaseData)
        fun onDownloadSelected(purchaseData: PurchaseData)
        /**
         * isExpired carries the status computed in setupContent, so the host can tell a deletion
         * action from a plain details view.
         */
        fun onDetailsSelected(purchaseData: PurchaseData, isExpired: Boolean)
        fun onDismiss()
        fun onSheetShown()
    }

    private var rootView: View? = null
    /**
     * Kept so onDestroyView can remove the layout listener if it never fired, for example when the
     * view is torn down before it gets a non-zero size.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val binding by viewBinding(
        this,
        FragmentEventTicketDetailsBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    private val trackViewModel by viewModels<TrackViewModel>()
    private val downloadViewModel by viewModels<DownloadViewModel>()
    private val abTestViewModel by activityViewModels<ABTestViewModel>()

    /**
     * Held only in this field and not in the arguments, so a fragment that the system recreates
     * has no listener until setDialogListener is called again.
     */
    private var dialogListener: DialogListener? = null
    private var trackId = ""
    private var openedAtMillis = 0L
    private var attachedToListener = false
    /**
     * True from onAttach until onDetach.
     */
    val isAttached: Boolean get() = attachedToListener
    /**
     * Lazy, so the Parcelable is read from the arguments once, on first use; it is null when
     * newInstance was not used or the key is missing.
     */
    private val purchaseData: PurchaseData? by lazy { arguments?.getParcelable<PurchaseData>("x_data") as? PurchaseData }

    override fun getTheme(): Int {
        return R.style.DarkBottomSheetNoFloatingDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // if the orientation is landscape, we wanna make the popup smaller.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val screenWidthPixels = resources.displayMetrics.widthPixels
            // Tablets use a fixed maximum width from resources; other devices use a third of the
            // screen, for example 1920 px wide gives a 640 px dialog.
            val dialogWidth: Int = when {
                context?.isTablet() == true -> getResources().getDimensionPixelSize(R.dimen.bottom_sheet_tablet_max_width)
                else -> screenWidthPixels / 3
            }
            dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dialogListener?.onSheetShown()
        attachedToListener = true
    }

    override fun onDetach() {
        if (trackId.isNotEmpty()) {
            val currentMillis = System.currentTimeMillis()
            val watchTime = currentMillis - openedAtMillis
            trackViewModel.logPageView(
                trackId,
                domain = "user",
                position = watchTime,
                pvAction = "exit",
                eventName = "coupon_click"
            )
        }

        super.onDetach()
        // The host hears onDismiss on detach, so it fires for every removal of the sheet,
        // including button taps that already sent a choice callback.
        dialogListener?.onDismiss()
        attachedToListener = false
    }

    override fun onDestroyView() {
        val viewTreeObserver = rootView?.viewTreeObserver
        viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every layout pass until the view has a real size; before that, width or height
        // is 0 and expanding the sheet would have no content to size against.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    // Removed first so the expansion happens only once, even though later layouts
                    // keep occurring.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // The cast requires the dialog built by the base class and theme to be a
                    // BottomSheetDialog; any other type throws ClassCastException here.
                    val bottomSheet = dialog as BottomSheetDialog
                    val mainContainer = bottomSheet.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    if (mainContainer != null) {
                        val bottomSheetBehavior = BottomSheetBehavior.from(mainContainer)
                        // Opens the sheet fully instead of peeking, and clears the container
                        // background so the layout's own background shows.
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        mainContainer.setBackgroundResource(android.R.color.transparent)
                    }
                }
            }
        }.also { layoutListener = it })

        rootView = view
        setupContent()
    }

    private fun setupContent() {
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // does not dismiss twice.
        RxView.clicks(binding.buttonClose).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe { dismissAllowingStateLoss() }

        // Without purchase data, only the close button is wired and all other views keep their
        // layout defaults.
        val data = purchaseData ?: return
        data.eventTicketDetails?.let { ticket ->
            val status = TicketStatus.fromValue(data.eventTicketDetails?.status ?: "")
            // Expired when the status says so or when isFutureBeyondDay returns true for the date;
            // a null date counts as not expired on that second branch.
            val isExpired: Boolean = (status == TicketStatus.EXPIRED) || data.expiredOrEventDate?.isFutureBeyondDay() ?: false

            val posterSize = resources.getDimensionPixelSize(R.dimen.tvod_coupon_details_image_poster_width)
            // The image loads asynchronously, so the overlay is set in the callbacks; it shows
            // only when loading succeeds and the ticket is expired.
            binding.posterImageLast.loadCroppedRoundedImage(
                context = requireContext(),
                imageUrl = data.posterUrl ?: "",
                targetWidth = posterSize,
                cornerRadius = R.dimen.sizing_radius_s,
                onSuccess = { runIfAttached { binding.posterLastOverlay.visibility = if (isExpired) View.VISIBLE else View.INVISIBLE } },
                onFailure = { runIfAttached { binding.posterLastOverlay.visibility = View.INVISIBLE } },
            )
            binding.textContentTitle.text = data.title

            binding.textVenue.text = ticket.venue

            val timeDateText = context?.formatHybridDateTime(data.expiredOrEventDate)
            val transactionDate = context?.formatCompactDate(data.transactionDate)
            val cancelableDatetimeText = context?.formatCompactDateTime(ticket.cancelableDatetime)

            val textColor = when {
                isExpired -> ContextCompat.getColor(requireContext(), R.color.white65a)
                else -> ContextCompat.getColor(requireContext(), R.color.blue300)
            }

            binding.textMatchDate.setTextColor(textColor)
            binding.textMatchDate.text = timeDateText
            binding.textPurchaseDate.text = String.format(getString(R.string.mypurchase_purchase), transactionDate)
            binding.textCancellationDate.text = String.format(getString(R.string.bluebird_ticket_details_cancellation), cancelableDatetimeText)
            binding.textPurchaseId.text = getString(R.string.purchasehistory_orderID) + " " + data.transactionId?.uppercase()
            // A ticket with no cancelable datetime hides this line entirely rather than showing
            // the format with an empty value.
            binding.textCancellationDate.visibility =
                if(ticket.cancelableDatetime == null) View.GONE
                else View.VISIBLE

            val textColor65 = ContextCompat.getColor(requireContext(), R.color.white65a)
            val titleTextColor = when {
                isExpired -> ContextCompat.getColor(requireContext(), R.color.white65a)
                else -> ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
            }
            binding.textContentTitle.setTextColor(titleTextColor)
            binding.textVenue.setTextColor(textColor65)
            binding.textPurchaseDate.setTextColor(textColor65)
            binding.textCancellationDate.setTextColor(textColor65)
            binding.textPurchaseId.setTextColor(textColor65)
            binding.textPurchaseCount.setTextColor(textColor65)

            // With no scheduleId the method returns here, after texts and colours are set but
            // before the count and both buttons are configured.
            val downloadedEvents = downloadViewModel.getDownloadedTicketByScheduleId(data.scheduleId ?: return)
            val totalTicketCount = data.getTicketCount()
            val isTicketAwareness = data.ticketAwareness != null
            binding.textPurchaseCount.text = String.format(resources.getQuantityString(R.plurals.mypurchase_purchase_tickets, totalTicketCount), totalTicketCount)
            binding.buttonCheckDetails.visibility = View.VISIBLE
            // Visible if ticketAwareness exists and the download flag is on, or if the bypass flag
            // is on and isFutureBeyondDay is exactly false; a null date fails the second branch.
            binding.buttonCta.visibility = if ((isTicketAwareness && abTestViewModel.isTicketingDownloadFunctionEnabled()) || (abTestViewModel.isTicketingBypassCheckEnabled() && data.expiredOrEventDate?.isFutureBeyondDay() == false)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Tickets not yet downloaded, for example 4 bought and 1 downloaded gives 3, shown
            // with the plural download label; 4 downloaded gives 0 and the downloaded label.
            val downloadCount = totalTicketCount - downloadedEvents
            binding.buttonCta.text = if (downloadCount > 0)
                String.format(resources.getQuantityString(R.plurals.mypurchase_download_tickets, downloadCount), downloadCount)
            else
                resources.getString(R.string.mypurchase_downloaded_tickets)
            binding.buttonCta.setActionSize(PlayActionButton.ActionSize.LARGE)
            binding.buttonCta.setActionType(PlayActionButton.ActionType.PRIMARY)
            binding.buttonCheckDetails.setActionSize(PlayActionButton.ActionSize.LARGE)
            binding.buttonCheckDetails.setActionType(PlayActionButton.ActionType.SECONDARY)
            // Expired tickets turn this button into the deletion action; the same isExpired is
            // passed to onDetailsSelected.
            binding.buttonCheckDetails.text = if (isExpired)
                getString(R.string.mypurchase_deletion_header)
            else
                getString(R.string.bluebird_ticket_details_cta)

            // Greys out the poster by removing saturation and restyles the details button so the
            // expired state reads visually.
            if (isExpired) {
                binding.posterImageLast.setSaturation(0f)
                binding.buttonCheckDetails.applyExpiredStyle()
            }

            // Dismisses before notifying; a positive downloadCount reports onPurchaseSelected, and
            // zero reports onDownloadSelected.
            binding.buttonCta.setOnActionClickListener {
                dismissAllowingStateLoss()
                if (downloadCount > 0) {
                    dialogListener?.onPurchaseSelected(data)
                } else {
                    dialogListener?.onDownloadSelected(data)
                }
            }

            binding.buttonCheckDetails.setOnActionClickListener {
                dismissAllowingStateLoss()
                dialogListener?.onDetailsSelected(data, isExpired = isExpired)
            }
        }
    }


    /**
     * Must be called before the user taps a button, since every callback is invoked with ?. and is
     * silently skipped when no listener is set.
     */
    fun setDialogListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }

    companion object {
        fun newInstance(data: PurchaseData): EventTicketDetailsFragment {
            return EventTicketDetailsFragment().apply {
                // The key here must match the one read by purchaseData, which is how the data
                // reaches setupContent.
                arguments = Bundle().apply {
                    putParcelable("x_data", data)
                }
            }
        }
    }
}
