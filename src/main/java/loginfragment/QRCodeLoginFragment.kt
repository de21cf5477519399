/*
 * Shows a QR code and pin for linking this device to a login, driven by two LiveData streams from
 * a fragment-scoped login view model. Device-link results drive the QR image, the expired overlay,
 * the progress spinner and the dialogs. Account effects either log success and move to the profile
 * screen, or show an error. Listening starts in onResume through checkQrCodeExpiry, and only when
 * isFirePhone is true; it stops in onPause. The refresh buttons and the expired dialog all lead
 * back to checkQrCodeExpiry, and toggleQrCodeViews switches between the pin view and the
 * expired-code views.
 */
package loginfragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics6.LoginEventType
import app.bindingadapters.AnimationHelper
import app.bindingadapters.AppStateHelper
import app.content3.PageName
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentQrcodeLoginBinding
import com.telvilia.mobile.video.features.login.LoginActivity
import com.telvilia.mobile.video.features.login.LoginEffect
import com.telvilia.mobile.video.features.login.LoginResult
import com.telvilia.mobile.video.features.login.LoginViewModel
import com.telvilia.mobile.video.features.profile.ProfileActivity
import com.telvilia.mobile.video.features.track.TrackViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import viewbinding.ViewBindingUtils

import com.jakewharton.rxbinding.view.RxView
class QRCodeLoginFragment : HiltLayoutFragmentBase(R.layout.fragment_qrcode_login) {
    private val binding: FragmentQrcodeLoginBinding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentQrcodeLoginBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * viewModels() scopes this to the fragment, so each new fragment starts with fresh link state;
     * activityViewModels() below shares the tracking model with the host activity.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()

    override fun onPause() {
        super.onPause()
        // Pairs with the restart in onResume, so link updates are only requested while the
        // fragment is resumed.
        loginViewModel.stopDeviceLinkListening()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen goes through the expiry check again.
        checkQrCodeExpiry()
    }

    override val screenName: PageName get() = PageName.NO_NAME

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to the view lifecycle and detach when the view is destroyed;
        // null emissions are ignored.
        loginViewModel.getDeviceLinkStateLiveData().observe(viewLifecycleOwner) {
            it?.let { handleLoginState(it) }
        }
        loginViewModel.getAccountStateLiveData().observe(viewLifecycleOwner) {
            it?.let { handleLoginEvent(it) }
        }
        setupToolbar(view)
        setupInitialState()
    }

    private fun checkQrCodeExpiry() {
        // Returns without changing anything if the fragment has no activity.
        val activity = activity ?: return
        // On the true branch no pin or expired views are shown yet; the pin appears later when a
        // NewCode state arrives in handleLoginState. On the false branch the expired views are
        // shown and no listening starts.
        if (AppStateHelper.isFirePhone(activity)) {
            toggleQrCodeViews(isNewCode = false, isTvCodeExpired = false)
            binding.layoutQrCodeExpired.isVisible = false
            loginViewModel.startDeviceLinkListening()
        } else {
            showErrorDialog(ErrorInfo("AN-NET-OFF"))
            binding.layoutQrCodeExpired.isVisible = true
            toggleQrCodeViews(isNewCode = false, isTvCodeExpired = true)
        }
    }

    private fun finishToProfile() {
        trackViewModel.resetTracking()
        ProfileActivity.newBuilder().withLaunch(true).withAfterSso(true).startFromContext(context)
        requireActivity().finish()
    }

    override fun showError(errorInfo: ErrorInfo) {
        // Null code or message become empty strings, so neither the comparison nor the dialog
        // receives null.
        val errorCode = errorInfo.code ?: ""
        val errorMsg = errorInfo.errorMessage ?: ""
        // The match ignores case, so "ums-9408" also leads to restartLoginActivity instead of a
        // dialog.
        if (errorCode.equals("UMS-9408", ignoreCase = true)) {
            restartLoginActivity()
        } else {
            DialogHelper.showErrorDialog(
                errorCode,
                errorMsg,
                activity = activity
            )
        }
    }

    private fun bindNewCodeButtons() {
        AnimationHelper.setOnClick(binding.layoutQrCodeNewCode) {
            checkQrCodeExpiry()
        }
        AnimationHelper.setOnClick(binding.layoutTvCodeNewCode) {
            checkQrCodeExpiry()
        }
    }

    /**
     * Hides the spinner, the overlay, the pin and the expired trio until the first state arrives.
     */
    private fun setupInitialState() {
        binding.progressLoading.isVisible = false
        binding.layoutQrCodeExpired.isVisible = false
        toggleQrCodeViews(isNewCode = false, isTvCodeExpired = false)
        bindNewCodeButtons()
    }

    private fun loadQRCodeImage(pinCode: String) {
        val context = this.context ?: return
        // The bitmap is generated in a coroutine on the main dispatcher; the view updates below
        // run only after it returns.
        GlobalScope.launch(Dispatchers.Main) {
            val bitmap = loginViewModel.generateQRCodeImage(
                pinCode,
                context.resources.getDimension(R.dimen.login_qrcode_image_height).toInt()
            )
            // The fragment may be removed while waiting, so the binding is not touched after that.
            if (!isAdded || isDetached) return@launch
            // A null bitmap is handled like an expired code: the pin text is cleared and the
            // expired views are shown.
            if (bitmap == null) {
                binding.txtPinCode.text = ""
                binding.layoutQrCodeExpired.isVisible = true
                toggleQrCodeViews(isNewCode = false, isTvCodeExpired = true)
            } else {
                binding.imgQrCode.setImageBitmap(bitmap)
                binding.txtPinCode.text = pinCode
                binding.layoutQrCodeExpired.isVisible = false
                toggleQrCodeViews(isNewCode = true, isTvCodeExpired = false)
                // The impression is logged only when a bitmap was produced.
                trackViewModel.logQrCodeImpression()
            }
        }
    }

    private fun handleLoginEvent(event: LoginEffect) {
        when (event) {
            is LoginEffect.Idle -> {
                // Idle is handled as a successful login: success and attempt events are logged
                // before the activity finishes. Any other effect is ignored.
                trackViewModel.logQrCodeLoginSuccess()
                trackLogEvent(LoginEventType.LOG_IN_QR_CODE)
                finishToProfile()
            }
            is LoginEffect.Error -> {
                showError(event.errorInfo)
            }
            else -> {}
        }
    }

    private fun handleLoginState(result: LoginResult) {
        // Both visibilities are recomputed for every state, so a previous state's spinner or
        // overlay does not linger; e.g. NewCode hides both.
        binding.progressLoading.isVisible = result is LoginResult.Dismissed
        binding.layoutQrCodeExpired.isVisible =
            (result is LoginResult.Error || result is LoginResult.Pending)
        val isSuccess = (result is LoginResult.Success)

        if (result is LoginResult.NewCode) {
            loadQRCodeImage(result.code)
        }
        if (result is LoginResult.Pending) {
            toggleQrCodeViews(isNewCode = false, isTvCodeExpired = true)
            showExpiredDialog(activity)
        }
        if (result is LoginResult.Error) {
            // Whichever branch runs, the failure is logged as code and message joined by ": ",
            // e.g. "E1" and "timeout" give "E1: timeout".
            if (result.errorInfo.code.equals("UMS-9408", ignoreCase = true)) {
                restartLoginActivity()
            } else {
                showConnectFailedDialog(activity)
                toggleQrCodeViews(isNewCode = false, isTvCodeExpired = true)
            }
            trackLogEvent(LoginEventType.LOG_IN_FAIL, result.errorInfo.code + ": " + result.errorInfo.errorMessage)
        }
    }

    private fun setupToolbar(view: View) {
        view.findViewById<AppCompatTextView>(R.id.textTitle).text =
            resources.getString(R.string.login_coupang_app)
        view.findViewById<ImageView>(R.id.buttonLeft).apply {
            isVisible = true
            // Only the first tap in each 500 ms window is passed on, so a quick double tap calls
            // onBackPressed once.
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    requireActivity().onBackPressed()
                }
        }
    }

    private fun showExpiredDialog(activity: Activity?) {
        // With no activity, no dialog is shown; the Refresh action runs the expiry check again.
        activity ?: return
        val dialogInfo = DialogHelper.DialogInfo(
            activity = activity,
            title = activity.resources.getText(R.string.qrcode_code_has_expired).toString(),
            content = activity.resources.getText(R.string.qrcode_refresh_code).toString(),
            action = activity.resources.getText(R.string.button_refresh).toString(),
            actionRunnable = Runnable {
                checkQrCodeExpiry()
            }
        )
        DialogHelper.createInfoDialog(dialogInfo)
    }

    private fun showConnectFailedDialog(activity: Activity?) {
        // This dialog has only an OK action and no runnable, so dismissing it triggers nothing
        // here.
        activity ?: return
        val dialogInfo = DialogHelper.DialogInfo(
            activity = activity,
            title =
            activity.resources.getText(R.string.qrcode_connect_failed_dialog_title).toString(),
            content =
            activity.resources.getText(R.string.qrcode_connect_failed_dialog_content).toString(),
            action = activity.resources.getText(R.string.common_okay).toString()
        )
        DialogHelper.createInfoDialog(dialogInfo)
    }

    /**
     * If isNewCode is true, the pin is shown and the expired trio hidden whatever the second flag
     * is. If it is false, the pin is hidden and the trio is shown only when isTvCodeExpired is
     * true.
     */
    private fun toggleQrCodeViews(isNewCode: Boolean, isTvCodeExpired: Boolean) {
        if (isNewCode) {
            AnimationHelper.hideViews(
                binding.lineTvExpired,
                binding.layoutTvCodeNewCode,
                binding.txtTvCodeExpired
            )
            AnimationHelper.showViews(binding.txtPinCode)
        } else {
            AnimationHelper.hideViews(binding.txtPinCode)
            if (isTvCodeExpired) {
                AnimationHelper.showViews(
                    binding.lineTvExpired,
                    binding.layoutTvCodeNewCode,
                    binding.txtTvCodeExpired
                )
            } else {
                AnimationHelper.hideViews(
                    binding.lineTvExpired,
                    binding.layoutTvCodeNewCode,
                    binding.txtTvCodeExpired
                )
            }
        }
    }

    private fun trackLogEvent(logEventType: LoginEventType, extraParams: String = "") {
        // Sends the event's value, the extra text (empty by default) and the isFirePhone flag;
        // requireContext throws if the fragment is detached.
        trackViewModel.logLoginAttempt(logEventType.value, extraParams, AppStateHelper.isFirePhone(requireContext()))
    }

    /**
     * If the host activity is not a LoginActivity, nothing is called.
     */
    private fun restartLoginActivity() {
        (activity as? LoginActivity)?.promptInstallPlayStore()
    }
}
