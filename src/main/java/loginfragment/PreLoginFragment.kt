/*
 * Every input reaches the fragment through its arguments bundle, which newInstance fills with an
 * optional deeplink and the token; the two getters read them back on each access. onCreate
 * observes the activity-scoped login state and starts the token sign-in only on a first creation.
 * onViewCreated wires the buttons, shows build details when the flag allows, and asks for the
 * landing image at the screen's width. Login state changes then drive the loading indicator, error
 * handling and the move to the next screen.
 */
package loginfragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.base.BaseActivity
import app.base.BaseFragment
import app.bindingadapters.BuildVariant
import app.content3.PageName
import app.model.Deeplink
import com.bumptech.glide.Glide
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentPreLoginBinding
import com.telvilia.mobile.video.features.login.LoginActivity
import com.telvilia.mobile.video.features.login.LoginViewModel
import com.telvilia.mobile.video.features.login.SsoLoginState
import logging.Logger

/**
 * First screen of the login host: the landing image with the login and join buttons. A one-time
 * token handed over by a login link ("ott") signs in at once and goes back through loading.
 */
class PreLoginFragment : BaseFragment(R.layout.fragment_pre_login) {

    private val binding: FragmentPreLoginBinding by viewBinding()

    private val loginViewModel: LoginViewModel by activityViewModels()

    override val screenName: PageName
        get() = PageName.PRE_LOGIN

    /**
     * Returns null when the key is missing or holds something that is not a Deeplink, because of
     * the safe cast.
     */
    private val deeplink: Deeplink?
        get() = arguments?.getSerializable("deeplink") as? Deeplink

    /**
     * A missing token reads as an empty string, which onCreate treats as no token at all.
     */
    private val ott: String
        get() = arguments?.getString("ott").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The owner is the fragment, not its view, so state changes arrive from onCreate to
        // onDestroy even while no view exists; null states are ignored.
        loginViewModel.getLoginStateLiveData().observe(this) { state ->
            state?.let { handleLoginState(it) }
        }
        // After recreation savedInstanceState is non-null, so the same token is not submitted a
        // second time.
        if (savedInstanceState == null && ott.isNotEmpty()) {
            loginViewModel.autoLogin(ott)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Tied to the view's lifecycle, so the observer stops before the binding's views go away.
        loginViewModel.getLandingImageUrlLiveData().observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrEmpty()) {
                // A null or empty URL leaves the background as the layout set it.
                Glide.with(this).load(url).into(binding.preLoginLayoutB.background)
            }
        }
        // The width is in pixels; the answer comes back through the observer above.
        loginViewModel.fetchLandingImageUrl(resources.displayMetrics.widthPixels)
    }

    private fun setupViews() = with(binding.preLoginLayoutB) {
        labelAppInfo.text = getString(R.string.prelogin_app_info)
        labelSubHeaderAppInfo.text = getString(R.string.prelogin_app_info_sub_header)
        buttonLogin.text = getString(R.string.prelogin_button_login)
        buttonLogin.setOnClickListener { openLogin() }
        buttonJoin.text = getString(R.string.prelogin_button_join)
        buttonJoin.setOnClickListener { openJoin() }
        // Signing in through the partner app is offered on the login screen, next to the e-mail
        // form; here the button leads there when the app is installed.
        buttonLoginByApp.text = getString(R.string.prelogin_button_login_by_app)
        // Checked once per view creation; installing the app while this screen is open changes
        // nothing until the view is rebuilt.
        buttonLoginByApp.visibility = if (isPartnerAppInstalled()) View.VISIBLE else View.GONE
        buttonLoginByApp.setOnClickListener { openLogin() }

        // Build details are shown in QA builds only.
        val showBuildInfo = BuildVariant.isQaBuild()
        // The three build views share one flag, so they are shown or hidden together.
        binding.textDeviceId.visibility = if (showBuildInfo) View.VISIBLE else View.GONE
        binding.textPcid.visibility = if (showBuildInfo) View.VISIBLE else View.GONE
        binding.textAppInfo.visibility = if (showBuildInfo) View.VISIBLE else View.GONE
        if (showBuildInfo) {
            binding.textDeviceId.text = loginViewModel.getDeviceId()
            binding.textPcid.text = loginViewModel.getPcid()
            binding.textAppInfo.text = requireContext().packageName
        }
    }

    private fun openLogin() {
        // The deeplink travels on to the login screen; the back stack entry lets Back return here.
        addFragment(LoginFragment.create(deeplink), animated = true, addToBackStack = true)
    }

    private fun openJoin() {
        // An empty URL goes straight to the store, and so does a URL that no installed app can
        // open.
        val joinUrl = loginViewModel.remoteConfigUrl
        if (joinUrl.isEmpty()) {
            openPartnerAppStore()
            return
        }
        try {
            // Throws ActivityNotFoundException when no activity handles the URL, which the catch
            // below turns into the store fallback.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(joinUrl)))
        } catch (e: ActivityNotFoundException) {
            openPartnerAppStore()
        }
    }

    /**
     * Does nothing when the host activity is not a LoginActivity.
     */
    private fun openPartnerAppStore() {
        (activity as? LoginActivity)?.openPlayStore(PARTNER_APP_PACKAGE)
    }

    private fun isPartnerAppInstalled(): Boolean {
        // No context (before attach or after detach) counts as not installed.
        val context = context ?: return false
        // getLaunchIntentForPackage returns null when the package has no launchable activity on
        // this device.
        return context.packageManager.getLaunchIntentForPackage(PARTNER_APP_PACKAGE) != null
    }

    /**
     * Every state not matched below, including any state added later, only hides the loading
     * indicator.
     */
    private fun handleLoginState(state: SsoLoginState) {
        when (state) {
            is SsoLoginState.Started -> showLoading()
            // autoLogin ends in Cancelled once the token has signed in: loading then runs the
            // account, terms and profile steps for the new session.
            is SsoLoginState.Cancelled -> {
                hideLoading()
                Logger.log("PreLogin: signed in with the one-time token")
                // A fresh bundle carries only the deeplink, if there is one, so the next screen
                // can still open it after sign-in.
                val bundle = Bundle()
                deeplink?.let { bundle.putSerializable("deeplink", it) }
                (activity as? BaseActivity)?.let { BaseActivity.navigate(it, bundle) }
            }
            is SsoLoginState.Error -> {
                hideLoading()
                handleError(state.errorInfo)
            }
            is SsoLoginState.AccountIsNonWowMember -> {
                hideLoading()
                handleError(state.errorInfo)
            }
            else -> hideLoading()
        }
    }

    /**
     * The companion is named FACTORY, so Java callers reach newInstance through that name.
     */
    companion object FACTORY {
        private const val PARTNER_APP_PACKAGE = "com.examplemall.mobile"

        /**
         * The token is always stored, even when empty; an empty value reads the same as a missing
         * one.
         */
        fun newInstance(deeplink: Deeplink?, ott: String): PreLoginFragment {
            val fragment = PreLoginFragment()
            val bundle = Bundle()
            deeplink?.let { bundle.putSerializable("deeplink", it) }
            bundle.putString("ott", ott)
            fragment.arguments = bundle
            return fragment
        }
    }
}
