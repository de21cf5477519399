/*
 * A bottom-sheet information dialog that shows one of three layouts, chosen by two boolean
 * arguments that newInstance stores and setupViews reads. Long presses on the default layout and
 * clicks on the external layout's purchase button are passed on to an optional PullUpListener. The
 * same listener hears onAttached when the fragment attaches and onDismiss when it detaches, so it
 * must be set before the dialog is shown. A one-shot layout listener expands the sheet fully after
 * the first layout.
 */
package coupon.details

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentPullUpInformationBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.clicks.ViewClickObservable
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit

class PullUpInformationDialogFragment : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(isShowAlternative: Boolean, isShowNewDesign: Boolean) : PullUpInformationDialogFragment {
            return PullUpInformationDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_alternative", isShowAlternative)
                    putBoolean("show_new_design", isShowNewDesign)
                }
            }
        }

    }

    /**
     * The binding is inflated through the delegate, and onCreateView returns its root.
     */
    private val binding : FragmentPullUpInformationBinding by ViewBindingDelegates.viewBinding(
        this,
        FragmentPullUpInformationBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    private var listener: PullUpListener? = null
    private var isAttached: Boolean = false
    private var rootView: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getTheme() = R.style.AppBottomSheetDialogTheme


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // This runs once, after the first layout, when the sheet container exists, and then
        // unregisters itself.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (this@PullUpInformationDialogFragment.dialog as BottomSheetDialog).findViewById<FrameLayout>(com.karumi.dexter.R.id.design_bottom_sheet)?.let {
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }.also { layoutListener = it })
        rootView = view
    }


    /**
     * interface pull up listener
     */
    interface PullUpListener {
        fun onAttached()
        fun onLongClicked()
        fun onClicked()
        fun onDismiss()
    }

    /**
     * private
     */
    private fun setupViews() {
        ViewClickObservable.clicks(binding.buttonClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe{
                dismissAllowingStateLoss()
            }
        // Missing arguments, or values that are not Boolean, default to false for both flags.
        val isShowAlternative = (arguments?.get("show_alternative") as? Boolean) ?: false
        val isShowNewDesign = (arguments?.get("show_new_design") as? Boolean) ?: false
        // set visibility of alternative, external and default layout
        binding.layoutPullUpAlternative.root.visibility = if (isShowAlternative && !isShowNewDesign) View.VISIBLE else View.GONE
        binding.layoutPullUpExternal.root.visibility = if (isShowNewDesign && !isShowAlternative) View.VISIBLE else View.GONE
        binding.layoutPullUpDefault.root.visibility = if (!isShowAlternative && !isShowNewDesign) View.VISIBLE else View.GONE

        // configure gesture
        if (!isShowAlternative) binding.layoutPullUpDefault.root.setOnLongClickListener { onLongClickAlternative(it) }
        // The long press is attached whenever the alternative flag is false, even if the default
        // layout is hidden because the new design is on. The purchase click is attached only when
        // the new design is shown. Layout choice: alternative alone shows the alternative layout,
        // new design alone shows the external one, neither shows the default, and both true hides
        // all three.
        if (isShowNewDesign) binding.layoutPullUpExternal.purchaseButton.setOnClickListener { onClickExternal(it) }

    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private fun onLongClickAlternative(view: View): Boolean {
        listener?.onLongClicked()
        return true
    }

    private fun onClickExternal(view: View) {
        listener?.onClicked()
    }


    fun isAttached() : Boolean {
        return isAttached
    }


    /**
     * fragment lifecycle methods
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttached reaches the listener only if setListener was called before attach.
        listener?.onAttached()
        isAttached = true
    }


    override fun onResume() {
        super.onResume()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the sheet takes a third of the screen width, for example 800 px on a
            // 2400 px screen.
            val w = resources.displayMetrics.widthPixels / 3
            dialog?.window?.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // onDismiss is sent on detach, whether the sheet was closed with the close button or by
        // any other means.
        listener?.onDismiss()
        isAttached = false
    }


    override fun onDestroyView() {
        // This removes the layout listener in case the view is destroyed before its first layout.
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    fun setListener(listener : PullUpListener) {
        this.listener = listener
    }
}
