/*
 * Runs the login screen: an email/password form, a button that signs in through an external app,
 * and an optional QR-code entry, all driven by two LiveData streams from LoginViewModel. The
 * sign-in stream (handleUiEvent) goes from initiate, through LoginHelper's external sign-in, to a
 * token exchange, after which refreshSession asks the view model for the account. The account
 * stream (handleLoginState) then opens the profile, shows an error, or asks for terms consent by a
 * bottom sheet or a popup web view whose answer returns in onActivityResult. Screen entry and exit
 * are logged with the seconds spent between them.
 */
package loginfragment

import app.analytics7.AnalyticsEvent
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.telvilia.mobile.auth.internal.AuthorizationException
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentLoginBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.login.EnvironmentViewModel
import com.telvilia.mobile.video.features.login.LoginActivity
import com.telvilia.mobile.video.features.login.LoginEffect
import com.telvilia.mobile.video.features.login.LoginViewModel
import com.telvilia.mobile.video.features.login.SsoLoginState
import com.telvilia.mobile.video.features.profile.ProfileActivity
import com.telvilia.mobile.video.features.tncv2.TncV2ViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.web.views.PopupWebViewActivity
import com.google.android.material.snackbar.Snackbar
import app.bindingadapters.AppStateHelper
import video.support.isTablet
import logging.Logger
import app.model.Deeplink
import app.model.SsoTnc
import app.model.TnCAgreement
import app.legal.PrivacyPolicyFragment
import app.content3.PageName
import app.info.PackageNameResolver
import app.login.LoginHelper
import app.viewmodel.TncV2BottomSheetDialogFragment
import app.analytics6.LoginEventType
import app.util.allowMultiLine
import app.util.toRelativeDayLabel
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.util.expandTouchArea
import app.util.hideKeyboard

import com.jakewharton.rxbinding.view.RxView
/**
 * Build instances through create so an optional deeplink is stored in the arguments under
 * "deeplink", the key openProfile reads back.
 */
class LoginFragment : BaseLoginFragment(R.layout.fragment_login) {

    private val binding: FragmentLoginBinding by viewBinding()

    /**
     * loginViewModel and environmentViewModel are scoped to this fragment; the tnc, track and A/B
     * test view models are activity-scoped, so other fragments of the same activity get the same
     * instances.
     */
    private val loginViewModel by viewModels<LoginViewModel>()
    private val tncViewModel by activityViewModels<TncV2ViewModel>()
    private val environmentViewModel by viewModels<EnvironmentViewModel>()
    private val trackViewModel by activityViewModels<TrackViewModel>()
    private val abTestViewModel by activityViewModels<ABTestViewModel>()

    /**
     * Must be assigned before the view is set up or a sign-in starts; isPackageInstalled and
     * signInWithFragment read it and a lateinit read before assignment throws.
     */
    lateinit var appSignHelper: PackageNameResolver

    /**
     * Set by the LoginHelper success callback and reset to "" once the token exchange succeeds.
     */
    private var authToken: String = ""

    override val screenName: PageName
        get() = PageName.LOGIN

    /**
     * True only when the email holds at least one non-whitespace character, e.g. "  " trims to
     * empty and gives false; password content is not considered.
     */
    private fun isEmailInputValid(): Boolean {
        val email = binding.emailInput.text
        return email.trim().isNotEmpty() && email.isNotEmpty()
    }

    /**
     * Used as the call-to-action of the dialog built in showNonWowPopup.
     */
    private fun onJoinPlayClicked() {
        joinWow()
        trackViewModel.logScreenEvent(AnalyticsEvent.EVENT_CLICK_JOIN_PLAY.eventName)
    }

    /**
     * The view tag holds the current state; setupViews seeds "pass.hidden", so the first tap
     * reveals the password and the next hides it.
     */
    private fun togglePasswordVisibility() {
        if (binding.changePasswordVisibility.tag == "pass.hidden") {
            binding.changePasswordVisibility.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye_on))
            binding.passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.changePasswordVisibility.tag = "pass.shown"
        } else {
            binding.changePasswordVisibility.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye_close))
            binding.passwordInput.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            binding.changePasswordVisibility.tag = "pass.hidden"
        }
        // The text appearance is reapplied after each inputType change so both states share the
        // same style.
        binding.passwordInput.setTextAppearance(R.style.TextAppearance_App_Body2)
    }

    /**
     * True when the package manager has a launch intent for the package named by appSignHelper; a
     * detached fragment (null context) counts as not installed.
     */
    private val isPackageInstalled: Boolean
        get() {
            val packageName = appSignHelper.getPackageName()
            val context = context ?: return false
            return context.packageManager.getLaunchIntentForPackage(packageName) != null
        }

    /**
     * Refreshes A/B tests, then starts the profile with the deeplink from the arguments (null when
     * absent or of another type, because of as?) and the consent text, and finishes the host
     * activity so back does not return to login.
     */
    private fun openProfile(tncResult: String?) {
        abTestViewModel.refreshAbTests()
        val deepLink = arguments?.getSerializable("deeplink") as? Deeplink
        ProfileActivity.newBuilder()
            .withLaunch(true)
            .withDeeplink(deepLink)
            .withConsentMessage(tncResult)
            .startFromContext(context)
        requireActivity().finish()
    }

    /**
     * Request code 1002 must match the check in onActivityResult, where the popup's agreement is
     * read.
     */
    private fun openPopupWebView(tncUrl: String) {
        trackViewModel.logEmptyAgreement()
        PopupWebViewActivity.newIntentBuilder()
            .setUrl(tncUrl)
            .setHidden(false)
            .setAnimate(false)
            .startFragmentForResult(this, 1002)
    }

    /**
     * The sheet cannot be cancelled, so the user has to answer; only the first emission of the
     * shared TncV2ViewModel state flow is taken, so handleConsent runs once per dialog.
     */
    private fun showTermsDialog(ssoTnc: List<SsoTnc>) {
        val tncDialog = TncV2BottomSheetDialogFragment.createWithData(ssoTnc)
        tncDialog.isCancelable = false
        tncDialog.show(childFragmentManager, TncV2BottomSheetDialogFragment::class.java.simpleName)
        lifecycleScope.launch {
            val termResult = tncViewModel.getStateFlow().first()
            handleConsent(termResult)
        }
    }

    /**
     * Proceeds only when isAllSelectedChecked is true; otherwise nothing happens and the user
     * stays here. The triple's first value is the daytime opt-in and the second the night-time
     * one, e.g. (true, false, x) picks the daytime message with today's date formatted as
     * year-month-day.
     */
    private fun handleConsent(termResult: Triple<Boolean, Boolean, Boolean>) {
        if (tncViewModel.isAllSelectedChecked()) {
            val dayTimeOptIn = termResult.first
            val nightTimeOptIn = termResult.second
            val currentDate = DateTextFormatter.format2(
                context,
                DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                Date(),
                Date().toRelativeDayLabel()
            )
            val tncResult: String = when {
                dayTimeOptIn && nightTimeOptIn -> resources.getString(R.string.consent_feedback_agree_general, currentDate)
                dayTimeOptIn -> resources.getString(R.string.consent_feedback_agree_daytime, currentDate)
                nightTimeOptIn -> resources.getString(R.string.consent_feedback_agree_nighttime, currentDate)
                else -> resources.getString(R.string.consent_feedback_disagree_general, currentDate)
            }
            openProfile(tncResult)
        }
    }

    /**
     * Null code or message become "". Example: "UMS-1023" gets both a title and a message,
     * "UMS-1033" only a message, any other code empty strings, so the dialog gets just the code
     * and server message. Two codes skip the dialog: "UMS-9408" (case-insensitive) opens account
     * help and "UMS-1038" shows a multi-line snackbar. Every path logs the error and tracks a
     * failure as "code: message".
     */
    private fun showLoginError(errorInfo: ErrorInfo, functionName: String) {
        val code = errorInfo.code.orEmpty()
        val errorMessage = errorInfo.errorMessage.orEmpty()

        val title = if (code == "UMS-1023") getString(R.string.header_popup_loginfail_email_password) else ""
        val message = when (code) {
            "UMS-1033" -> getString(R.string.b2b_account_login_error_message)
            "UMS-1023" -> getString(R.string.label_please_check_again)
            else -> ""
        }

        if (code.equals("UMS-9408", ignoreCase = true)) {
            openAccountHelp()
        } else if (code == "UMS-1038") {
            val snackbar = Snackbar.make(binding.root, getString(R.string.error_msg_ums_1038), Snackbar.LENGTH_LONG)
            snackbar.allowMultiLine().show()
        } else {
            DialogHelper.showErrorDialog(code, errorMessage, title, message, activity = activity)
        }
        ErrorLogger.logLoginError(TAG, code, errorMessage, functionName)
        trackLogin(LoginEventType.LOG_IN_FAIL, "$code: $errorMessage")
    }

    /**
     * Shows a dialog whose action button runs onJoinPlayClicked, then logs the activation as
     * ineligible with "credential" for email login or the app scheme otherwise.
     */
    private fun showNonWowPopup(isLoginByEmail: Boolean, errorInfo: ErrorInfo) {
        val code = errorInfo.code.orEmpty()
        val errorMessage = errorInfo.errorMessage.orEmpty()
        val title = getString(R.string.prelogin_non_wow_popup_android_title)
        val message = getString(R.string.prelogin_non_wow_popup_android_description)
        val prefilledText = getString(R.string.prelogin_non_wow_popup_android_cta)
        DialogHelper.showErrorDialog(code, errorMessage, title, message, prefilledText, { onJoinPlayClicked() }, R.drawable.bg_rectangle_blue_gradient_corner_4, activity)
        val scheme = if (isLoginByEmail) "credential" else "examplemall"
        trackViewModel.logActivationIneligible(loginViewModel.getActivationId(), scheme)
        trackLogin(LoginEventType.LOG_IN_FAIL, "$code: $errorMessage")
    }

    private fun setupViews() {
        val binding = binding
        setupHeader()
        // Both text watchers recompute the login button's clickability from the email alone.
        binding.emailInput.doAfterTextChanged {
            binding.buttonLoginByID.isClickable = isEmailInputValid()
        }
        binding.emailInput.setOnFocusChangeListener { view, hasFocus ->
            onEmailFocusChanged(view, hasFocus)
        }
        binding.emailInput.requestFocus()
        // throttleFirst passes the first tap and drops further taps for 500 ms, guarding against
        // double submits; every button here uses the same window.
        RxView.clicks(binding.clearEmailButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { binding.emailInput.text.clear() }
        binding.passwordInput.doAfterTextChanged {
            binding.buttonLoginByID.isClickable = isEmailInputValid()
        }
        binding.passwordInput.setOnFocusChangeListener { view, hasFocus ->
            onPasswordFocusChanged(view, hasFocus)
        }
        // Seeded so togglePasswordVisibility starts from the hidden state.
        binding.changePasswordVisibility.tag = "pass.hidden"
        RxView.clicks(binding.changePasswordVisibility)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { togglePasswordVisibility() }
        // The button stays enabled; whether it reacts is controlled through isClickable instead.
        binding.buttonLoginByID.isEnabled = true
        RxView.clicks(binding.buttonLoginByID)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The email is trimmed before submitting while the password is sent exactly as
                // typed.
                loginViewModel.getAuthenticationKey(binding.emailInput.text.trim().toString(), binding.passwordInput.text.toString())
                trackViewModel.logScreenEvent(AnalyticsEvent.EVENT_CLICK_LOGIN_BY_COUPANG_ID.eventName)
            }
        binding.buttonLoginByID.isClickable = isEmailInputValid()

        // With the external app installed, postSsoInitiate starts the sign-in flow whose
        // SsoInitiated state reaches signInWithCoupangId; without it the store listing opens.
        RxView.clicks(binding.buttonLoginByApp)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (isWowAppInstalled) {
                    loginViewModel.postSsoInitiate()
                } else {
                    openCoupangApp()
                }
                trackViewModel.logScreenEvent(AnalyticsEvent.EVENT_CLICK_LOGIN_BY_COUPANG_APP.eventName)
            }
        // Phones always show this button; large screens show it only when the external app is
        // installed.
        binding.buttonLoginByApp.visibility = (if (!loginViewModel.isLargeScreen() || loginViewModel.isLargeScreen() && isWowAppInstalled) View.VISIBLE else View.GONE)

        // The binding exposes this button as nullable, so it exists only in some layouts; it
        // appears on large screens without the external app, the exact opposite of the app
        // button's large-screen rule.
        binding.buttonLoginByQrCode?.run {
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                this@LoginFragment.addFragment(QRCodeLoginFragment())
            }
            visibility = if (loginViewModel.isLargeScreen() && !isWowAppInstalled) View.VISIBLE else View.GONE
        }

        binding.privacyPolicyText.run {
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                this@LoginFragment.addFragment(PrivacyPolicyFragment())
            }
            // Posted so the touch area is expanded after the view is attached and laid out.
            post {
                applyTouchExtraSpace(this)
            }
        }
        // The logo is hidden on tablets and shown otherwise, including when the context is null.
        binding.loginLogo.visibility = (if (context?.run { isTablet() } == true) View.GONE else View.VISIBLE)
    }

    /**
     * Opens the remote-config deeplink when the external app is installed and the link is
     * non-empty; an empty link, no activity to handle it, or a missing app all fall back to the
     * store listing.
     */
    private fun joinWow() {
        context ?: return
        context?.let {
            val isAppInstalled = isWowAppInstalled
            if (isAppInstalled) {
                val deeplink = loginViewModel.remoteConfigUrl
                if (deeplink.isEmpty()) {
                    openCoupangApp()
                    return
                }
                Logger.info("Join WOW deeplink: $deeplink")
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(deeplink)
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    openCoupangApp()
                }
            } else {
                openCoupangApp()
            }
        } ?: openCoupangApp()
    }

    private fun trackScreenEvent(eventType: String) {
        // Time spent on the screen is only reported when leaving it
        val spentTime = if (eventType == "exit") (System.currentTimeMillis() - screenStartTime) / 1000 else 0L
        trackViewModel.logPageView(screenName.pageName, domain = "user", position = spentTime, pvAction = eventType)
    }

    /**
     * A null or empty token ends here with nothing shown. startLogin returns whether the external
     * flow could start; if not, the store listing opens instead.
     */
    private fun signInWithFragment(ssoToken: String?) {
        if (ssoToken.isNullOrEmpty()) return
        val isSignedWithFragment = LoginHelper.startLogin(
            this,
            ssoToken,
            "Example Video",
            "play",
            loginViewModel.remoteConfigInterval,
            environmentViewModel.getActiveEnvironment(),
            appSignHelper.isMockEnvironment(),
            null,
            object : LoginHelper.LoginCallback {
                // Keeps the token, logs the activation as granted, and asks the view model to
                // exchange it; the result comes back as SsoTokenExchanged or an error state.
                override fun onSuccess(token: String, state: Bundle) {
                    authToken = token
                    trackViewModel.logActivationGranted(
                        loginViewModel.getActivationId(),
                        "examplemall"
                    )
                    loginViewModel.postSsoExchange(token)
                }

                // The dialog shows the exception text; the tracked code stays "SSO-UNK" unless the
                // exception is an AuthorizationException with a message, whose trimmed text
                // replaces it.
                override fun onError(exception: Exception) {
                    var errorCode = "SSO-UNK"
                    Logger.info("AuthManager onError ")
                    DialogHelper.showErrorDialog(exception.toString(), "", activity = activity)
                    try {
                        (exception as? AuthorizationException)?.message?.trim()?.toString()?.let {
                            errorCode = it
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                        ErrorLogger.logException(e)
                    }
                    trackLogin(LoginEventType.LOG_IN_FAIL, errorCode)
                }

                // Cancelling only logs; no dialog or state change follows.
                override fun onCancel() {
                    Logger.info("AuthManager onCancel")
                }
            })
        Logger.info("AuthManager signWithFragment $isSignedWithFragment")
        if (!isSignedWithFragment) {
            openCoupangApp()
        }
    }

    /**
     * Error shows the login error; Idle tracks success and opens the profile; NeedAgreeTnc uses
     * the bottom sheet when the A/B flag is on and tncV2 is non-null, otherwise the popup with
     * tncUrl. Other effects return before hideLoading, so the loading state is left as it was.
     */
    private fun handleLoginState(baseUiEvent: LoginEffect) {
        when (baseUiEvent) {
            is LoginEffect.Error -> showLoginError(baseUiEvent.errorInfo, baseUiEvent.functionName)
            is LoginEffect.Idle -> {
                // isSsoChecked was set to isLoginByEmail in handleLoginSuccess, so true here picks
                // the ID-login event type and false the app-login one.
                trackLogin(if (loginViewModel.isSsoChecked()) LoginEventType.LOG_IN_COUPANG_ID else LoginEventType.LOG_IN_COUPANG_APP)
                openProfile(null)
            }
            is LoginEffect.NeedAgreeTnc -> {
                if (isSsoEnabled) {
                    val tncList = baseUiEvent.tncV2
                    if (tncList != null) {
                        showTermsDialog(tncList)
                    }
                } else {
                    openPopupWebView(baseUiEvent.tncUrl)
                }
            }
            else -> return
        }
        hideLoading()
    }

    /**
     * Logs completion under the scheme used, records that scheme, and refreshes the session; the
     * account result arrives on the account stream and is handled by handleLoginState.
     */
    private fun handleLoginSuccess(isLoginByEmail: Boolean) {
        val loginScheme = if (isLoginByEmail) "credential" else "examplemall"
        trackViewModel.logActivationComplete(loginViewModel.getActivationId(), loginScheme)
        loginViewModel.setSsoChecked(isLoginByEmail)
        refreshSession()
        authToken = ""
    }

    /**
     * Logs the app-scheme preparation step before handing the token to signInWithFragment.
     */
    private fun signInWithCoupangId(ssoToken: String) {
        trackViewModel.logActivationPrepare(loginViewModel.getActivationId(), "examplemall")
        signInWithFragment(ssoToken)
    }

    /**
     * Started shows loading; every other state is routed below. After routing, loading is hidden
     * for all states except SsoTokenExchanged, which keeps it while the account is fetched, and
     * Unknown. Example: an Error state shows the error and then hides loading.
     */
    private fun handleUiEvent(event: SsoLoginState) {
        val isLoading = event is SsoLoginState.Started
        if (isLoading) {
            showLoading()
        } else when (event) {
            is SsoLoginState.Unknown -> loginWithCredential()
            is SsoLoginState.SsoInitiated -> signInWithCoupangId(event.ssoToken)
            is SsoLoginState.SsoTokenExchanged -> handleLoginSuccess(event.loginByCoupangId)
            is SsoLoginState.AccountIsNonWowMember -> showNonWowPopup(event.loginByCoupangId, event.errorInfo)
            is SsoLoginState.Error -> showLoginError(event.errorInfo, event.functionName)
            else -> hideLoading()
        }

        if (!isLoading && event !is SsoLoginState.SsoTokenExchanged && event !is SsoLoginState.Unknown) {
            hideLoading()
        }
    }
    /**
     * Reads the A/B flag that selects the bottom sheet over the web popup and is passed on to
     * getAccountMe.
     */
    private val isSsoEnabled get() = abTestViewModel.isConsentToMarketingPushEnabled()

    private val isWowAppInstalled get() = isPackageInstalled

    /**
     * Works only when hosted by LoginActivity; any other host makes this a no-op.
     */
    private fun openCoupangApp() {
        (activity as? LoginActivity)?.openPlayStore("com.examplemall.mobile")
    }

    /**
     * Sets the header title and style and makes the left button trigger the activity's back
     * handling.
     */
    private fun setupHeader() = binding.topActionBar.buttonLeft.apply {
        with(binding.topActionBar.title) {
            text = getString(R.string.header_login)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_Header3)
        }
        visibility = View.VISIBLE
        RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Like openCoupangApp, acts only when hosted by LoginActivity.
     */
    private fun openAccountHelp() {
        (activity as? LoginActivity)?.promptInstallPlayStore()
    }

    /**
     * The extra size comes from the integer resource touch_extra_space_large.
     */
    private fun applyTouchExtraSpace(textView: TextView) {
        textView.expandTouchArea(textView.resources.getInteger(R.integer.touch_extra_space_large))
    }

    /**
     * Losing focus hides the soft keyboard; gaining focus does nothing.
     */
    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            view.hideKeyboard()
        }
    }

    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            view.hideKeyboard()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        Logger.info("onActivityResult requestCode=$requestCode resultCode=$resultCode")
        // Result of the terms popup opened by openPopupWebView
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // A missing "input" extra ends handling silently; JSON that does not parse logs a
            // dismissal and shows the failure dialog with a terms refetch.
            val data = result?.getStringExtra("input") ?: return
            val tnCAgreement = JsonParser.fromJson(data, TnCAgreement::class.java)
            if (tnCAgreement == null) {
                trackViewModel.logAgreementDismiss()
                showTncFailedDialog(true)
            }
            tnCAgreement?.run {
                val errorCode = this.errorCode.orEmpty()
                // An accepted agreement always opens the profile; an error code containing
                // "UMS-2302" is tracked as a dismissal rather than an agreement, but the flow
                // still continues.
                if (this.agreementStatus) {
                    if (errorCode.contains("UMS-2302")) {
                        trackViewModel.logAgreementDismiss()
                    } else {
                        trackViewModel.logTncAgree()
                    }
                    trackLogin(if (loginViewModel.isSsoChecked()) LoginEventType.LOG_IN_COUPANG_ID else LoginEventType.LOG_IN_COUPANG_APP)
                    openProfile(null)
                } else {
                    trackViewModel.logAgreementDismiss()
                    // A rejected agreement refetches terms from the failure dialog only for codes
                    // containing "UMS-1022" or "UMS-9402"; other codes show the dialog without
                    // refetching.
                    if (errorCode.contains("UMS-1022") || errorCode.contains("UMS-9402")) {
                        showTncFailedDialog(true)
                    } else {
                        showTncFailedDialog(false)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers use the fragment itself as lifecycle owner, so they live from onCreate to
        // onDestroy across view recreations; null values are ignored.
        loginViewModel.setLargeScreen(context?.run { isTablet() } == true)
        loginViewModel.getLoginStateLiveData().observe(this) { event ->
            event?.run { handleUiEvent(this) }
        }
        loginViewModel.getAccountStateLiveData().observe(this) { state ->
            state?.run { handleLoginState(this) }
        }
    }

    override fun onDestroyView() {
        // Exit is tracked before the view is torn down, using screenStartTime from onViewCreated.
        trackScreenEvent("exit")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The start time is set after the views are wired and before the entry event, so the exit
        // event measures from this point.
        screenStartTime = System.currentTimeMillis()
        trackScreenEvent("entry")
    }

    private fun refreshSession() {
        // Requests the account with both boolean options on and the A/B flag; the result drives
        // handleLoginState.
        loginViewModel.getAccountMe(true, true, isSsoEnabled)
    }

    private fun showTncFailedDialog(needFetchTnc: Boolean) {
        val activity = activity
        val title = resources.getText(R.string.agree_tnc_failed_title).toString()
        val message = resources.getText(R.string.agree_tnc_failed_content).toString()
        // The dialog's action refetches the session only when needFetchTnc is true; otherwise it
        // just closes.
        val runnable = Runnable {
            if (needFetchTnc) refreshSession()
        }
        val textResId = resources.getText(R.string.common_okay).toString()

        val dialogInfo = DialogHelper.DialogInfo(activity = activity, title = title, content = message, action = textResId, actionRunnable = runnable)
        DialogHelper.createInfoDialog(dialogInfo)
    }

    /**
     * Only logs the credential preparation step; the actual login is started by the login button.
     */
    private fun loginWithCredential() = trackViewModel.logActivationPrepare(loginViewModel.getActivationId(), "credential")

    /**
     * requireContext throws if the fragment is no longer attached when this runs.
     */
    private fun trackLogin(eventType: LoginEventType, message: String = "") {
        trackViewModel.logLoginAttempt(eventType.value, message, AppStateHelper.getPlatformInfo(requireContext()))
    }


    companion object {
        private val TAG = LoginFragment::class.java.simpleName

        /**
         * A null deeplink still gets an empty argument bundle, so arguments is never null for
         * instances made here.
         */
        fun create(deeplink: Deeplink?): LoginFragment {
            val fragment = LoginFragment()
            val bundle = Bundle()
            deeplink?.also {
                bundle.putSerializable("deeplink", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
