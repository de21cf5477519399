/*
 * Displays a legal page in a WebView, loading a view-model string as its URL. onViewCreated
 * installs the web view client first, then applies ContextConfigurator when a context is present,
 * builds the toolbar and only then calls loadContent, so the client is in place before the first
 * page starts. The client shows a progress indicator from page start to page finish and sends
 * clicked links to outside apps instead of navigating in place. loadContent and setupToolbar are
 * open and binding and viewModel are protected, so a subclass can swap the page and the title.
 */
package app.legal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.config.AppConfig
import app.config.ContextConfigurator
import app.content3.PageName
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentPrivacyPolicyBinding
import com.telvilia.mobile.video.features.legalprivacy.LegalPrivacyViewModel
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

import com.jakewharton.rxbinding.view.RxView
open class PrivacyPolicyFragment : BaseLegalFragment(R.layout.fragment_privacy_policy) {

    protected val binding by ViewBindingDelegates.viewBinding(
        this,
        FragmentPrivacyPolicyBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    protected val viewModel by viewModels<LegalPrivacyViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWebView()
        context?.let {
            ContextConfigurator.getInstance().configure(it, AppConfig.current())
        }
        setupToolbar()
        loadContent()
    }

    protected open fun loadContent() {
        // policyText is passed to loadUrl as an address, so it is used as a URL rather than shown
        // as text.
        binding.webView.loadUrl(viewModel.policyText)
    }

    override val screenName: PageName get() = PageName.PRIVACY_POLICY

    private fun setupWebView() {
        binding.webView.apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // Page callbacks can arrive after the fragment's view is gone; the progress
                    // update is skipped unless isViewReady() is true.
                    if (!isViewReady()) return
                    binding.progress.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                    if (!isViewReady()) return
                    binding.progress.visibility = View.VISIBLE
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // Returning true stops the WebView from loading the link itself and hands it
                    // to whichever app handles ACTION_VIEW for it; with a null view or URL, false
                    // lets the WebView load it as usual.
                    return if (view != null && url != null) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles this link; stay on the current page.
                        }
                        true
                    } else false
                }
            }
            // With multiple windows turned off, links that ask for a new window do not open one.
            settings.setSupportMultipleWindows(false)
        }
    }

    protected open fun setupToolbar() {
        binding.topActionBar.textTitle.text = resources.getString(R.string.menu_privacy_policy)
        binding.topActionBar.buttonLeft.apply {
            visibility = View.VISIBLE
            // Only the first tap in any 500 ms window goes back, so rapid taps pop the screen
            // once.
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                requireActivity().onBackPressed()
            }
        }
    }
}
