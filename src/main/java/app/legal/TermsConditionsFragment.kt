/*
 * Reuses the privacy policy screen for terms and conditions: it keeps the same web view, client
 * and back button, but replaces the title after the parent's toolbar setup and loads termsText
 * instead.
 */
package app.legal

import app.content3.PageName
import com.telvilia.mobile.play.R

class TermsConditionsFragment : PrivacyPolicyFragment() {

    override fun setupToolbar() {
        super.setupToolbar()

        binding.topActionBar.textTitle.text = getString(R.string.terms_and_conditions)
    }

    /**
     * An empty terms URL leaves the web view blank.
     */
    override fun loadContent() {
        viewModel.termsText.let {
            binding.webView.loadUrl(it)
        }
    }

    override val screenName: PageName get() = PageName.TERM_CONDITIONS

    companion object {
        fun create() = TermsConditionsFragment()
    }
}
