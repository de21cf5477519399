/*
 * Shows a bottom-sheet dialog with a title, a subtitle, a close button and one action button, and
 * reads all three texts from the arguments that the factory fills. A DialogListener given to the
 * factory gets onShow when the fragment attaches, onConfirm after the action button and onDismiss
 * when it detaches. Once the view exists, a one-shot layout listener expands the sheet and clears
 * its background, and onResume narrows the window in landscape. The layout listener and root view
 * are kept in fields so onDestroyView can unhook the listener if layout never fired.
 */
package app.channel.subscription

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.util.isTablet
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import viewbinding.ViewBindingUtils
import com.telvilia.mobile.video.databinding.FragmentInformationWithActionBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R
import java.util.concurrent.TimeUnit
import ui.clicks.ViewClickObservable

class InfoDialogFragment : BottomSheetDialogFragment() {

    companion object InfoDialogFactory {
        /**
         * The texts go into arguments under the same keys the lazy properties read, but the
         * listener is only stored in a field on the new instance.
         */
        fun newInstance(title: String, subTitle: String, ctaText: String, listener: DialogListener): InfoDialogFragment {
            return InfoDialogFragment().apply {
                arguments = bundleOf(
                    "X_TITLE" to title,
                    "X_SUBTITLE" to subTitle,
                    "X_CTA_TEXT" to ctaText
                )
                setDialogListener(listener)
            }
        }
    }

    private val trackViewModel: TrackViewModel by viewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()
    private val binding: FragmentInformationWithActionBinding by viewBinding(
        this,
        FragmentInformationWithActionBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Lazy, so the arguments are read once, on first use in setupViews; a missing key gives null,
     * which the TextView shows as empty text.
     */
    private val titleText: String? by lazy { arguments?.getString("X_TITLE") }
    private val subTitleText: String? by lazy { arguments?.getString("X_SUBTITLE") }
    private val ctaText: String? by lazy { arguments?.getString("X_CTA_TEXT") }
    private var isAttached: Boolean = false
    private var mRootView: View? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var dialogListener: DialogListener? = null
    private var defaultText: String = ""

    private fun setupViews() {
        binding.run {
            textTitle.text = titleText
            textSubTitle.text = subTitleText
            buttonAction.text = ctaText

            // throttleFirst passes the first click and drops any further clicks for 500 ms, so a
            // double tap dismisses only once.
            ViewClickObservable.clicks(buttonClose)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    dismissAllowingStateLoss()
                }

            ViewClickObservable.clicks(buttonAction)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Dismissal is requested before onConfirm runs; the allowing-state-loss form
                    // does not throw if the fragment state was already saved.
                    dismissAllowingStateLoss()
                    dialogListener?.onConfirm()
                }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onShow fires before isAttached turns true, so a listener that calls getIsAttached from
        // onShow sees false.
        dialogListener?.onShow()
        isAttached = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onDestroyView() {
        // Needed when layout never reached a measured size and the listener never removed itself;
        // if it already removed itself, this call changes nothing.
        mRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        globalLayoutListener = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with onAttach: onDismiss runs on detach, whether a button closed the sheet or
        // anything else did.
        dialogListener?.onDismiss()
        isAttached = false
    }

    override fun onResume() {
        super.onResume()
        // 가로 모드에서는 다이얼로그 너비를 화면 너비의 일부로 제한
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val width = resources.displayMetrics.widthPixels
            // Example: a landscape width of 2400 px gives 1200 px on a tablet and 800 px
            // otherwise; in portrait the theme's layout stays as it is.
            val landscapeWidth = if (context?.isTablet() == true) width / 2 else width / 3
            dialog?.window?.setLayout(landscapeWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout can run before the view has a size, so the listener waits for the first
                // pass with both sides above zero, then removes itself so the sheet is set up only
                // once.
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The cast relies on the dialog being the BottomSheetDialog that this base
                    // class creates; the sheet container is found by the Material library's id.
                    val bottomSheetDialog = dialog as BottomSheetDialog
                    val bottomSheet: FrameLayout? =
                        bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
                    if (bottomSheet != null) {
                        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                        // Expanded state shows the whole content at once instead of a peek height,
                        // and the transparent container leaves only the inflated layout's own
                        // background visible.
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        bottomSheet.setBackgroundResource(android.R.color.transparent)
                    }
                }
            }
        }.also { globalLayoutListener = it })
        mRootView = view
        setupViews()
    }

    fun setDialogListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }

    /**
     * True only between onAttach and onDetach.
     */
    fun getIsAttached(): Boolean {
        return isAttached
    }

    override fun getTheme(): Int {
        return com.telvilia.mobile.play.R.style.AppBottomSheetNoFloatingDialogTheme
    }

    interface DialogListener {
        fun onShow()
        fun onConfirm()
        fun onDismiss()
    }
}
