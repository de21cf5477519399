/*
 * A bottom-sheet dialog shows a titled menu list and forwards each tapped position to a
 * SelectionListener. The caller sets the title, the listener and the items. The adapter exists
 * from construction, so items may be submitted before the view is made. On view creation the list
 * gets a divider and the adapter, and a one-shot global layout listener expands the sheet after
 * its first layout. In landscape the window width is capped on resume, and attach and detach
 * notify the listener and flip the isAttached flag.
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
import com.telvilia.mobile.video.commons.databinding.LayoutBottomSheetMenuBinding
import com.telvilia.mobile.video.commons.views.PaddedDividerDecoration
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.bottomsheet2.SelectionBottomSheet.SelectionListener
import app.selection.ui.SelectionAdapter
import app.selection.ui.SelectionItem
import app.util.isTablet

class MenuBottomSheet : BottomSheetDialogFragment() {
    private var listener: SelectionListener? = null
    private var text: String = ""
    private var attached = false
    val isAttached: Boolean
        get() = attached
    /**
     * Built with the fragment, so it outlives view recreation; taps reach the listener only if one
     * is set at the time of the tap.
     */
    private val adapter = SelectionAdapter { position -> listener?.onItemSelected(position) }
    private lateinit var binding: LayoutBottomSheetMenuBinding

    /**
     * onAttached fires only for a listener set before attach, and isAttached turns true only after
     * that callback returns.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener?.onAttached()
        attached = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutBottomSheetMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the expand listener in case the first layout never happened, so it cannot run
        // after the view is gone.
        view?.viewTreeObserver
            ?.run { removeOnGlobalLayoutListener(layoutListener) }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onDismiss()
        attached = false
    }

    /**
     * Example with a 2000 px wide landscape screen: a phone gets a 1000 px sheet and a tablet gets
     * 666 px. Portrait leaves the window layout unchanged.
     */
    override fun onResume() {
        super.onResume()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val displayMetrics = resources.displayMetrics
            val choicePx = displayMetrics.widthPixels / 2
            val maxWidth = if (requireContext().isTablet()) {
                displayMetrics.widthPixels / 3
            } else choicePx
            dialog?.window?.setLayout(
                maxWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is read only here, so setText must be called before the view is created for
        // the text to show.
        binding.titleText.text = text
        binding.menuList.apply {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            itemAnimator = null
            addItemDecoration(
                PaddedDividerDecoration(
                    requireContext(),
                    resources.getDimensionPixelSize(com.telvilia.mobile.play.R.dimen.divider_padding)
                )
            )
        }.run {
            adapter = this@MenuBottomSheet.adapter
        }
        view.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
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

    fun setText(text: String) {
        this.text = text
    }

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    fun submitMenu(menuList: List<SelectionItem>) {
        adapter.submitList(menuList)
    }
    private var view: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object
}
