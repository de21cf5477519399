/*
 * A custom ConstraintLayout that shows three legal text blocks with tappable links and opens each
 * link in-app as a fragment. Callers assign noticeText, tncText and kftcText and then call
 * bindLinkText. Changes to those fields show only after that call. Every link tap goes to
 * openLegalPage. It builds a web view intent only to reuse its extras as fragment arguments, then
 * adds the fragment to the hosting fragment or activity.
 */
package app.feed.rail

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.BaseActivity
import app.base.BaseFragment
import app.bindingadapters.ActivityLauncher
import app.legal.TermsConditionsFragment
import app.util.setHtmlTextWithLinks
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutFeedGroupLegalInfoBinding
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import com.telvilia.mobile.video.features.web.views.WebViewFragment

class LegalInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * The layout is inflated with this view as parent, so its child views are attached as soon as
     * the constructor runs.
     */
    private var binding: LayoutFeedGroupLegalInfoBinding =
        LayoutFeedGroupLegalInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These are exposed as plain fields, so Java code can assign them directly.
     */
    @JvmField
    var noticeText: CharSequence? = null

    @JvmField
    var tncText: CharSequence = ""

    @JvmField
    var kftcText: CharSequence = ""

    fun bindLinkText() {
        binding.textLegalInfo.setHtmlTextWithLinks(tncText.toString(), false) { url ->
            openLegalPage(url)
        }
        binding.textLegalInfo.setLinkTextColor(ContextCompat.getColor(binding.textLegalInfo.context, R.color.light_blue_500))

        binding.textLegalContactInfo.setHtmlTextWithLinks(kftcText.toString(), false) { url ->
            openLegalPage(url)
        }
        binding.textLegalContactInfo.setLinkTextColor(ContextCompat.getColor(binding.textLegalContactInfo.context, R.color.light_blue_500))

        binding.textTvodTncInfo.setLinkTextColor(ContextCompat.getColor(binding.textTvodTncInfo.context, R.color.light_blue_500))
        binding.textTvodTncInfo.setHtmlTextWithLinks(noticeText.toString(), false) { url ->
            openLegalPage(url)
        }
        // The notice block is hidden when noticeText is null or empty, though its link handling is
        // still set up.
        binding.textTvodTncInfo.isVisible = (!noticeText.isNullOrEmpty())
    }

    private fun openLegalPage(url: String) {
        val fragment: BaseFragment

        // Any url containing "tnc/tvod/" gets the TVOD terms title, and every other url, including
        // "#term_condition", gets the kftc title.
        val title = if (url.contains("tnc/tvod/")) {
            resources.getString(R.string.discover_legal_tvod_tnc)
        } else {
            resources.getString(R.string.discover_legal_kftc)
        }

        val builder = WebViewActivity.builder()
            .setDisplayTitle(title)
            .setEncodeUrl(url)
            .setShowBackButton(true)
            .setActionbarBackgroundColor(ContextCompat.getColor(context, R.color.navigation_color))
            .setTitleColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
            .setTitleGravity(Gravity.START)

        val webViewActivity = builder.createIntent(context)
        // Without extras no fragment arguments exist, so the tap does nothing.
        val fragmentArguments = webViewActivity.extras ?: return

        if (url == "#term_condition") {
            // This fragment is created without the prepared arguments.
            fragment = TermsConditionsFragment()
        } else {
            fragment = WebViewFragment.newInstance(fragmentArguments)
        }

        // Prefer the hosting fragment; fall back to the activity only when no fragment hosts this view
        ActivityLauncher.findFragment(context)?.let {
            // If the found fragment is not a BaseFragment, the let block still returns a non-null
            // Unit, so the activity fallback is skipped and nothing opens.
            if (it is BaseFragment) {
                it.addFragment(fragment)
            }
        } ?: run {
            ActivityLauncher.findActivity(context)?.let {
                if (it is BaseActivity) {
                    it.addFragment(fragment)
                }
            }
        }
    }
}
