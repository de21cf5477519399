/*
 * A bottom-sheet dialog lists selectable items, optionally with dividers between rows, and passes
 * each tapped position to a SelectionListener. The divider choice is fixed at construction. The
 * listener and items can be set at any time because the adapter is created with the fragment. View
 * creation wires the list and registers a one-shot layout listener that fully expands the sheet,
 * and a landscape resume caps the window at a third of the screen width. Attach and detach call
 * the listener and track isAttached.
 */
package app.bottomsheet2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.telvilia.mobile.video.commons.databinding.LayoutBottomSheetSelectionBinding
import com.telvilia.mobile.video.commons.views.PaddedDividerDecoration
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.selection.ui.SelectionItem
import app.selection.ui.SelectionListAdapter

class SelectionBottomSheet(private val isShowSeparator: Boolean = true) : BottomSheetDialogFragment() {
    private var listener: SelectionListener? = null
    private var attached = false
    val isAttached: Boolean
        get() = attached
    /**
     * Positions come straight from the adapter and go to whichever listener is current; with no
     * listener set, taps are dropped.
     */
    private val adapter = SelectionListAdapter { position -> listener?.onItemSelected(position) }
    private lateinit var binding: LayoutBottomSheetSelectionBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener?.onAttached()
        attached = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutBottomSheetSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        view?.viewTreeObserver
            ?.run { removeOnGlobalLayoutListener(layoutListener) }
        super.onDestroyView()
    }

    /**
     * onDismiss follows fragment detach rather than a dialog event, and it runs before isAttached
     * becomes false.
     */
    override fun onDetach() {
        super.onDetach()
        listener?.onDismiss()
        attached = false
    }

    override fun onResume() {
        super.onResume()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example: a 2400 px wide landscape screen gives an 800 px wide sheet of full height.
            val maxWidth = resources.displayMetrics.widthPixels / 3
            dialog?.window?.setLayout(
                maxWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.selectionList.apply {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            itemAnimator = null
            // With isShowSeparator false, rows are drawn with no divider decoration.
            if (isShowSeparator) {
                addItemDecoration(
                    PaddedDividerDecoration(
                        requireContext(),
                        resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.divider_padding)
                    )
                )
            }
        }.run {
            adapter = this@SelectionBottomSheet.adapter
        }
        view.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first call, so the sheet is expanded once and not on every
                    // later relayout.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    (dialog as BottomSheetDialog).findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let {
                        BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }.also { layoutListener = it })
        this.view = view
    }

    override fun getTheme(): Int {
        return com.telvilia.mobile.play.R.style.AppBottomSheetDialogTheme
    }

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    fun submitSelection(selectionList: List<SelectionItem>) {
        // Can be called before the view exists, since the adapter is already built.
        adapter.setItems(selectionList)
    }
    private var view: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Only onItemSelected must be implemented; onAttached and onDismiss default to doing nothing.
     */
    interface SelectionListener {
        fun onItemSelected(position: Int)
        fun onAttached() {}
        fun onDismiss() {}
    }

    companion object
}
