/*
 * Shows a bottom-sheet dialog where the user ticks one or more reasons for cancelling a channel
 * subscription, then hands the chosen reason ids to a host listener. The subscription item and
 * refund flag arrive as fragment arguments. onCreate observes the view model's result so fetched
 * reasons reach the adapter, and onViewCreated loads the channel logo, binds the list and asks the
 * view model for reasons. Checkbox changes add or remove ids in the view model's reason
 * collection, which the unsubscribe button reads. The host must call setDialogListener before the
 * fragment attaches, or it misses onAttached.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.purchase2.SubscriptionHistoryItem
import app.content3.PageName
import app.room.summary.RefundReasonDataView
import app.util.isTablet
import app.util.loadImageWithTag
import app.util.runWithContextIfAttached
import app.util.show
import channel.cancel.reason.CancelReasonAdapter
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentChannelUnsubscribeReasonBinding
import com.telvilia.mobile.video.features.channels.cancellation.ChannelUnsubscribeViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.clicks.ViewClickObservable
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit

class ChannelUnsubscribeReasonDialog : BaseChannelUnsubscribeReasonDialog() {
    /**
     * True from onAttach until onDetach and read through isAttached.
     */
    private var attached = false
    /**
     * Kept so onDestroyView can unregister the layout listener from the same view tree it was
     * added to.
     */
    private var rootView: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var dialogListener: DialogListener? = null

    private val channelViewModel: ChannelUnsubscribeViewModel by viewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()

    private val binding: FragmentChannelUnsubscribeReasonBinding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentChannelUnsubscribeReasonBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback(),
    )

    private var selectedReason = ""

    /**
     * Read once from the arguments. On API 33 and up the typed getParcelable is used; older
     * versions cast instead, so a parcel of another type gives null. The value is also null when
     * there are no arguments.
     */
    private val content: SubscriptionHistoryItem? by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("X_CONTENT", SubscriptionHistoryItem::class.java)
            } else {
                args.getParcelable<Parcelable>("X_CONTENT") as? SubscriptionHistoryItem
            }
        }
    }
    /**
     * Null only when arguments are missing, because a missing key reads as false; the unsubscribe
     * path compares with true, so null counts as not eligible.
     */
    private val refundEligible: Boolean? by lazy {
        arguments?.getBoolean("X_REFUND_ELIGIBLE")
    }

    private val reasonAdapter: CancelReasonAdapter by lazy {
        // Null ids are turned into an empty string before they reach the view model.
        CancelReasonAdapter(object : CancelReasonAdapter.ReasonListener {
            override fun onCheckedChanged(itemV2Dto: RefundReasonDataView, v: View, isChekced: Boolean) {
                if (isChekced) {
                    channelViewModel.addReason(itemV2Dto.id ?: "")
                } else {
                    channelViewModel.removeReason(itemV2Dto.id ?: "")
                    // Unchecking also clears the row item's own isChecked flag and redraws that
                    // row, so the list model matches the view model's reasons.
                    updateReasonSelection(itemV2Dto.id ?: "")
                }
            }

        })
    }


    interface DialogListener {
        fun onAttached()
        fun onUnsubscribe(item: SubscriptionHistoryItem?, reasonId: Set<String>, refundYn: Boolean)
        fun onDismiss()
    }

    companion object {

        /**
         * Passes the item and refund flag as arguments so they survive fragment recreation.
         */
        fun newInstance(item: SubscriptionHistoryItem, isRefundEligible: Boolean): ChannelUnsubscribeReasonDialog {
            return ChannelUnsubscribeReasonDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("X_CONTENT", item)
                    putBoolean("X_REFUND_ELIGIBLE", isRefundEligible)
                }
            }
        }

    }

    fun setDialogListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }

    fun isAttached(): Boolean {
        return attached
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener runs before attached becomes true, so isAttached still returns false inside
        // onAttached.
        dialogListener?.onAttached()
        attached = true
    }

    override fun onDetach() {
        super.onDetach()
        // Also runs after dismiss, so a host sees onDismiss after onUnsubscribe.
        dialogListener?.onDismiss()
        attached = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The fragment itself is the lifecycle owner, not the view's, so updates are delivered for
        // the whole fragment lifetime; null states are dropped.
        channelViewModel.result.observe(this, Observer { state ->
            state?.let { renderState(it) }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        // Waits for a layout pass with non-zero size, when the bottom-sheet container can be
        // found, then removes itself so the sheet is expanded only once. The cast fails if the
        // dialog is not a BottomSheetDialog.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    with(dialog as BottomSheetDialog) {
                        val bottomSheet: FrameLayout? = findViewById(R.id.design_bottom_sheet)
                        if (bottomSheet != null) {
                            val behavior = BottomSheetBehavior.from(bottomSheet)
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED // 다이얼로그창 자체를 펼쳐둠
                            bottomSheet.setBackgroundResource(android.R.color.transparent) // 바텀시트 배경은 투명하게
                        }
                    }
                }
            }
        }.also { layoutListener = it })

        rootView = view
    }

    override fun onResume() {
        super.onResume()
        // Only landscape narrows the window. On a phone 2400 px wide it becomes 800 px wide;
        // tablets use the dimension resource instead.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val displayMetrics = resources.displayMetrics
            val width = displayMetrics.widthPixels

            // With no context, as when detached, width / 3 is used as well.
            val maxWidth = context?.let { ctx ->
                if (ctx.isTablet()) {
                    resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.bottom_sheet_tablet_max_width)
                } else {
                    width / 3
                }
            } ?: (width / 3)

            dialog?.window?.setLayout(
                maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDestroyView() {
        // Covers the case where a sized layout never happened and the listener never removed
        // itself.
        rootView?.let {
            it.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        super.onDestroyView()
    }

    /**
     * Also loads the logo and the reason list, so it must run once the binding's views exist.
     */
    private fun setupClickListeners() {
        loadTitleImage()
        setupRecyclerView()

        // throttleFirst passes the first tap and drops further taps for the next 500 ms.
        ViewClickObservable.clicks(binding.buttonClose)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }

        ViewClickObservable.clicks(binding.buttonUnsubscribe)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Does nothing while no reason is ticked. The analytics label joins ids and
                // lowercases them, so A and B become "a,b".
                if (channelViewModel.reasons.isNotEmpty()) {
                    trackViewModel.logScreenSelection(
                        PageName.CHANNEL_CANCELLATION_REASON,
                        "cancel_now",
                        channelViewModel.reasons.joinToString(",").lowercase()
                    )
                    dialogListener?.onUnsubscribe(content, channelViewModel.reasons, refundEligible == true)
                    // Dismissing after the callback means onDismiss follows onUnsubscribe.
                    dismiss()
                }
            }
    }

    /**
     * States other than Success are ignored, and an empty Success list keeps the rows already
     * shown.
     */
    private fun renderState(state: ListResult) {
        if (state is ListResult.Success) {
            if (state.data.isNotEmpty()) {
                reasonAdapter.submitList(state.data)
            }
        }
    }

    // 타이틀 이미지 로드
    private fun loadTitleImage() {
        // Uses the first order item's channel and prefers the white logo over the plain one; if
        // any link in that chain is null the title image is left as it is.
        content?.order?.orderItems?.firstOrNull()?.channel?.let { channel ->
            runWithContextIfAttached { safeContext ->
                val url = channel.images?.whiteLogoUrl ?: channel.images?.logoUrl
                binding.titleImage.loadImageWithTag(safeContext, url, 0)
                binding.titleImage.show()
            }
        }
    }

    // 사유 리스트 RV 설정 및 로드
    private fun setupRecyclerView() {
        binding.reasonList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.reasonList.adapter = reasonAdapter

        loadReasons()
    }

    // 이유 로드
    private fun loadReasons() {
        channelViewModel.getRefundReasonFromApi()
    }

    /**
     * Clears the flag on every row whose id matches, in case ids repeat; a null id returns early.
     */
    private fun updateReasonSelection(reasonId: String?) {
        if (reasonId == null) return
        val items = reasonAdapter.currentList
        items.forEachIndexed { index, item ->
            if (item.id == reasonId) {
                item.isChecked = false
                reasonAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Supplies the bottom-sheet style used for this dialog's window.
     */
    override fun getTheme() = com.telvilia.mobile.play.R.style.AppBottomSheetNoFloatingDialogTheme
}
