/*
 * A bottom sheet dialog that shows a selectable list under an optional title and a close button,
 * and reports attach, each item tap and detach to one optional listener. The adapter exists from
 * construction, so items can be set before the view does, but setTitle needs the binding made in
 * onCreateView. Once the root view first has a nonzero size, a one-shot layout listener fully
 * expands the sheet. In landscape, each resume narrows the window.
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
import com.telvilia.mobile.play.R
import app.selection.ui.SelectionItem
import app.selection.ui.SelectionListAdapter
import app.util.isTablet
import com.telvilia.mobile.video.commons.databinding.LayoutBottomSheetSelectionWithTitleBinding
import com.telvilia.mobile.video.commons.views.PaddedDividerDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.concurrent.TimeUnit
import ui.clicks.ViewClickObservable

import rx.functions.Action1
/**
 * A null or empty title hides the title row; showSeparator decides whether rows get a padded
 * divider.
 */
class TitledSelectionSheet(
    private val showSeparator: Boolean = true,
    private val title: String? = null
) : BottomSheetDialogFragment() {

    private var listener: SelectionListener? = null

    /**
     * True from onAttach until onDetach and read through isAttached().
     */
    private var isAttached = false

    /**
     * Set at the end of onViewCreated so that onDestroyView can unregister layoutListener from the
     * same tree.
     */
    private var view: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Assigned in onCreateView; any read before that, such as an early setTitle, throws.
     */
    private lateinit var binding: LayoutBottomSheetSelectionWithTitleBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener?.onShown()
        isAttached = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutBottomSheetSelectionWithTitleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Needed only if the view never got a nonzero size, since the listener otherwise removes
        // itself.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Fires on every detach, whether the close button, a swipe or the host ended the sheet.
        listener?.onDismiss()
        isAttached = false
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onResume() {
        super.onResume()
        // Portrait keeps the default width; in landscape a phone 2400 px wide gets an 800 px
        // sheet, while tablets use a fixed dimension.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val screenWidth = resources.displayMetrics.widthPixels
            val dialogWidth = if (context?.isTablet() == true)
                resources.getDimensionPixelSize(R.dimen.tablet_landscape_sheet_width)
            else
                screenWidth / 3
            dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(title ?: "")

        // Visibility is decided only here, so a later setTitle does not reveal a hidden title.
        binding.titleText.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.selectionList.apply {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            // With no animator, list changes from setSelectionList appear at once.
            itemAnimator = null
            if (showSeparator) {
                addItemDecoration(
                    PaddedDividerDecoration(
                        requireContext(),
                        resources.getDimensionPixelSize(R.dimen.separator_padding)
                    )
                )
            }
            // The label is needed because inside apply the bare name would be the RecyclerView's
            // own adapter.
            adapter = this@TitledSelectionSheet.adapter
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(ExpandOnLayoutListener(view, this).also { layoutListener = it })

        // Taps within 500 ms of the first are dropped; the state-loss variant lets dismissal run
        // even after the host saved its state.
        ViewClickObservable.clicks(binding.buttonClose)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(object : Action1<Void> {
                override fun call(t: Void?) {
                    dismissAllowingStateLoss()
                }
            })

        this.view = view
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun isAttached() = isAttached

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    fun setSelectionList(selectionList: List<SelectionItem>) {
        adapter.setItems(selectionList)
    }

    /**
     * Built at construction; a tap with no listener set is dropped.
     */
    private val adapter = SelectionListAdapter { selectedPosition ->
        listener?.onItemSelected(selectedPosition)
    }

    class ExpandOnLayoutListener(private val view: View, private val sheet: TitledSelectionSheet) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The measured size is checked before anything else, and the listener removes itself,
            // so the expansion runs once.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = sheet.dialog as BottomSheetDialog
                val bottomSheetView = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

                bottomSheetView?.let {
                    // Expanding skips the collapsed peek height; the transparent background lets
                    // the inflated layout's own background show.
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }
        }
    }

    /**
     * Calls arrive as onShown on attach, onItemSelected per tap, then onDismiss on detach.
     */
    interface SelectionListener {
        fun onShown()
        fun onItemSelected(position: Int)
        fun onDismiss()
    }

    companion object
}
