/*
 * A bottom-sheet dialog where the user enters a coupon code and claims it through
 * InputCouponViewModel. Typing turns the CTA button on or off. The CTA click and the keyboard Done
 * action both call submitCoupon, which checks the code locally and then asks the view model to
 * claim it. The view model's state LiveData, observed from onCreate, passes each ClaimResult to
 * handleViewState. That method either marks the coupon claimed and dismisses, or shows a mapped
 * error on the input. An optional InputCouponListener hears onReady at attach and onRedeemed at
 * detach, so it must be set before the fragment attaches.
 */
package coupon.details

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.coupon2.TitleCoupon
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentInputCouponBinding
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.tvod.ClaimResult
import com.telvilia.mobile.video.features.tvod.CodeValidationResult
import com.telvilia.mobile.video.features.tvod.InputCouponViewModel
import logging.Logger
import ui.clicks.ViewClickObservable
import video.support.isTablet
import app.util.runIfAttached
import viewbinding.ViewBindingUtils
import android.content.Context
import android.content.res.Configuration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.concurrent.TimeUnit

class InputCouponDialogFragment : InputCouponDialogFragmentBase() {
    companion object {
        /**
         * The arguments Bundle is empty, because this dialog takes no parameters.
         */
        fun newInstance() : InputCouponDialogFragment {
            return InputCouponDialogFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * view model
     */
    private val couponViewModel: InputCouponViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()

    /**
     * view
     */
    private val binding : FragmentInputCouponBinding by ViewBindingDelegates.viewBinding(
        this,
        FragmentInputCouponBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * member
     */
    private var rootView: View? = null
    /**
     * Kept so that onDestroyView can remove the layout callback if the view is destroyed before
     * its first layout pass.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var couponCode: String = ""
    private var dialogListener: InputCouponListener? = null
    /**
     * Set in onAttach and cleared in onDetach, so callers can ask whether the dialog is currently
     * attached.
     */
    private var isAttached: Boolean = false

    override fun getTheme() = R.style.AppBottomSheetNoFloatingDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // This one-shot listener waits for the first layout, when the dialog window and the sheet
        // container exist, and then removes itself so its body runs only once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bs = (this@InputCouponDialogFragment.dialog as BottomSheetDialog)
                // ADJUST_RESIZE shrinks the window so the sheet stays above the keyboard, and
                // ALWAYS_VISIBLE opens the keyboard when the window gets focus.
                bs.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                // Setting the behaviour to expanded opens the sheet fully instead of at its peek
                // height.
                bs.findViewById<FrameLayout>(com.karumi.dexter.R.id.design_bottom_sheet)?.let {
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }.also { layoutListener = it })
        rootView = view
    }

    private fun setupViews() {
        //  close(x) button
        ViewClickObservable.clicks(binding.buttonClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { dismissAllowingStateLoss() }

        // configure input text
        with(binding.inputCodeText) {
            // The visible-password variation together with no-suggestions keeps the keyboard from
            // autocorrecting or predicting code text, while the text stays readable.
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            // disableAutofill is called only on Android O (API 26) and later, where the autofill
            // framework exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                disableAutofill()
            }
            enableAllCaps()

            editText?.run {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // The field's own text is read here, not the editable argument, and a
                        // missing edit text counts as length 0. Deleting the last character
                        // disables the CTA, and typing the first one enables it again. A code made
                        // only of spaces still enables it, because trimming happens later in
                        // submitCoupon.
                        val len = binding.inputCodeText.editText?.text?.toString()?.length ?: 0
                        when {
                            len == 0 -> binding.buttonCta.isEnabled = false
                            !binding.buttonCta.isEnabled -> binding.buttonCta.isEnabled = true
                        }
                    }

                })
            }
        }


        // Only the IME Done action submits, and returning true consumes it. Any other action
        // returns false, so its default handling continues.
        binding.inputCodeText.setOnEditorActionListener { view: TextView, actionId: Int, event: KeyEvent? ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    submitCoupon()
                    true
                }
                else -> false
            }
        }

        // throttleFirst drops any tap that comes within 500 ms of an accepted one, so a double tap
        // sends only one claim.
        ViewClickObservable.clicks(binding.buttonCta).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { _ -> submitCoupon() }
    }

    private fun showError(message: String) {
        binding.inputCodeText.setError(message)
    }

    private fun submitCoupon() {
        // A null text value counts as empty, and trimming means "  ABC " is validated as "ABC".
        val code = (binding.inputCodeText.textValue ?: "").trim()
        // Only a VALID result starts a claim. An invalid code shows an error on the field, and any
        // other validation result is ignored with no feedback.
        when (couponViewModel.validateCode(code)) {
            CodeValidationResult.VALID ->  {
                couponViewModel.claimCoupon(code)
            }
            CodeValidationResult.ERROR_INVALID_CODE -> showError(getString(R.string.coupon_code_input_invalid))
            else -> {}
        }
    }

    private fun handleViewState(result: ClaimResult) {
        // On success, isClaimed is set on the view model, and onDetach later reports that flag to
        // the listener.
        if (result is ClaimResult.SuccessClaim) {
            couponViewModel.isClaimed = true
            dismissAllowingStateLoss()
        }
        else if (result is ClaimResult.ErrorClaim) {
            // getString needs the fragment to have a context, so building the message runs inside
            // runIfAttached.
            runIfAttached {
                // Three known claim error codes map to the redeemed, invalid and nonexistent
                // messages. Any other code is logged and shown with the generic invalid-code
                // message.
                val errorMessage: String = when (result.error.code) {
                    "ORD-2706" ->  getString(R.string.coupon_code_input_redeemed)
                    "ORD-2707" ->  getString(R.string.coupon_code_input_invalid)
                    "ORD-2709" ->  getString(R.string.coupon_code_input_nonexistence)
                    else -> {
                        Logger.error("Failed to claim due error : " + result.error.code)
                        getString(R.string.coupon_code_input_invalid)
                    }
                }
                showError(errorMessage)
            }
        }
    }

    /**
     * fragment lifecycle methods
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onReady reaches the listener only if setDialogListener was called before the fragment
        // attached.
        dialogListener?.onReady()
        isAttached = true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(couponViewModel) {
            // Using the fragment as lifecycle owner means results are delivered only while it is
            // at least started, and null states are skipped.
            state.observe(this@InputCouponDialogFragment, Observer {
                it?.run {
                    this@InputCouponDialogFragment.handleViewState(this)
                }
            })
        }

    }

    override fun onResume() {
        super.onResume()
        // In landscape the sheet is narrowed. For a screen 2400 px wide, a tablet gets 1200 px and
        // other devices get 800 px, and 800 px is also used when the context is null.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val width = resources.displayMetrics.widthPixels
            val w = context?.let {
                if (it.isTablet()) width / 2 else width / 3
            } ?: (width / 3)
            dialog?.window?.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDetach() {
        if (couponCode.isNotEmpty()) {
            System.currentTimeMillis()
        }
        super.onDetach()
        // The claim outcome is sent after super.onDetach. If the dialog closes without a
        // successful claim, the listener receives false together with whatever coupon the view
        // model holds.
        dialogListener?.onRedeemed(couponViewModel.isClaimed, couponViewModel.coupon)
        isAttached = false
    }


    override fun onDestroyView() {
        // This removes the layout listener in case the view is torn down before the listener's
        // first run removed it.
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    /**
     * onRedeemed receives whether the claim succeeded, plus the view model's coupon, which may be
     * null.
     */
    interface InputCouponListener {
        fun onReady()
        fun onRedeemed(result: Boolean, couponOpened: TitleCoupon?)
    }

    fun setDialogListener(dialogListener: InputCouponListener) {
        this.dialogListener = dialogListener
    }

    fun isAttached(): Boolean = isAttached
}
