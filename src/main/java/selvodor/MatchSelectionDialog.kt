/*
 * Bottom sheet that lists tickets passed in through its arguments and lets the user choose one.
 * newInstance stores the list and an optional preselected ticket, which the fragment reads lazily
 * and feeds to a TicketAdapter. Row clicks record the choice in a ticketing view model scoped to
 * this fragment. The choose button reports that stored match to the DialogListener before
 * dismissing, while close only dismisses. A listener set before attachment receives onAttached,
 * and dismissal also reaches it through onDismiss. On first real layout the sheet is forced
 * expanded, and in landscape onResume narrows its width.
 */
package selvodor

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantetor.model.LanteTorTicketInfo
import app.ticket.TicketAdapter
import app.util.isTablet
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentMatchSelectionBinding
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.ticketing.ContentDetailTicketingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingUtils

class MatchSelectionDialog: BottomSheetDialogFragment() {
    private val logTag = ""
    private val binding by viewBinding(
        FragmentMatchSelectionBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )
    private var contentView: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Because viewModels() is scoped to this fragment, each dialog instance keeps its own current
     * match, which starts empty.
     */
    private val viewModel: ContentDetailTicketingViewModel by viewModels()
    /**
     * These keys must match the ones written in newInstance. Missing arguments give an empty list,
     * so the sheet shows no rows instead of failing.
     */
    private val tickets by lazy { arguments?.getParcelableArrayList<LanteTorTicketInfo>("X_TICKETS") ?: emptyList()  }
    /**
     * Null when nothing was preselected. It is handed to the adapter when the adapter is first
     * built.
     */
    private val selectedTicket by lazy { arguments?.getParcelable<LanteTorTicketInfo>("X_SELECTED_TICKET")  }
    private var dialogListener: DialogListener? = null
    private var attached: Boolean = false

    interface DialogListener {
        fun onAttached()
        fun onTicketSelected(ticket: LanteTorTicketInfo)
        fun onDismiss()
    }

    companion object {
        fun newInstance(tickets: List<LanteTorTicketInfo>, selectedTicket: LanteTorTicketInfo?): MatchSelectionDialog {
            return MatchSelectionDialog().apply {
                arguments = bundleOf(
                    "X_TICKETS" to tickets,
                    "X_SELECTED_TICKET" to selectedTicket
                )
            }
        }
    }

    fun isAttached() = attached

    fun setDialogListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }

    override fun getTheme() = R.style.MatchBottomSheetNoFloatingDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }
    /**
     * Selecting a row stores it as the match. Deselecting clears the match only when the row's
     * name equals the stored match's name, so deselecting an unrelated row keeps the current
     * choice.
     */
    private val adapter by lazy {
        TicketAdapter(
            object: TicketAdapter.OnTicketClickListener {
                override fun onTicketClicked(item: LanteTorTicketInfo, isSelected: Boolean) {
                    if (isSelected) {
                        viewModel.updateMatch(item)
                    } else if (item.name == viewModel.match?.name) {
                        viewModel.clearMatch()
                    }
                }
            },
            selectedTicket
        )
    }

    /**
     * The listener is notified before the flag flips, so isAttached called from inside onAttached
     * still returns false.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dialogListener?.onAttached()
        attached = true
    }

    override fun onDetach() {
        if(logTag.isNotEmpty()) {
            System.currentTimeMillis()
        }
        super.onDetach()
        attached = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogListener?.onDismiss()
    }

    /**
     * In landscape, a tablet gets half the screen width and other devices get a third. For
     * example, a 2400 px wide phone gets 800 px. Without a context it falls back to a third.
     */
    override fun onResume() {
        super.onResume()
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val screenWidth = resources.displayMetrics.widthPixels
            context?.apply {
                val width = if (isTablet()) screenWidth / 2 else screenWidth / 3
                dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            } ?: run {
                val width = screenWidth / 3
                dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // This waits for a nonzero measured size, then removes itself so it runs once. The cast
        // relies on BottomSheetDialogFragment supplying a BottomSheetDialog. The sheet is located
        // by the Material design_bottom_sheet id and expanded.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if(view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    (dialog as BottomSheetDialog).let {
                        it.window?.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        val sheet = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                        sheet?.let { s ->
                            BottomSheetBehavior.from(s).state = STATE_EXPANDED
                        }
                    }
                }
            }

        }.also { layoutListener = it })
        contentView = view
        submitTickets()
    }

    private fun submitTickets() {
        adapter.submitList(tickets)
    }

    private fun setupViews() {
        setupRecyclerView()
        binding.textTitle.text = getString(R.string.bluebird_match_selection_header)
        binding.btnChoose.text = getString(R.string.bluebird_match_selection_cta)
        binding.buttonClose.setOnClickListener {
            onCloseClicked(it)
        }
        binding.btnChoose.also { v ->
            v.setOnClickListener {
                onConfirmClicked(it)
            }
        }
    }

    /**
     * With a stored match, the listener receives it and then the dialog closes. With no match, the
     * dialog only closes. The state-loss variant avoids an exception if state was already saved.
     */
    private fun onConfirmClicked(v: View) {
        viewModel.match?.let {
            dialogListener?.onTicketSelected(it)
        } ?: run {
            dismissAllowingStateLoss()
            return
        }
        dismissAllowingStateLoss()
    }

    private fun onCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }

    private fun setupRecyclerView() {
        binding.matchList.adapter = adapter
        binding.matchList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * The listener is removed before the view is torn down, using the view captured in
     * onViewCreated.
     */
    override fun onDestroyView() {
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }
}
