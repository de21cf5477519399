/*
 * Shows a web page in a WebView and acts on callbacks that the page's script sends through
 * WebCallbackBridge. When the view is created, the fragment registers a back handler and observes
 * player effects. It then configures the WebView and toolbar and loads the URL from its arguments.
 * The clip URL and content ID from the arguments are stored on TelneLiaViewModel as pollUrl and
 * voteUrl. Script callbacks are posted to the main looper, where they play media, reload pollUrl,
 * copy text or close the screen. Closing either opens a detail page for voteUrl or goes back,
 * depending on the page source.
 */
package app.telnelia

import app.base.handlePlayerEffect
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentTelneLiaBinding
import com.telvilia.mobile.video.features.telnelia.TelneLiaViewModel
import com.telvilia.mobile.video.features.player.PlayerViewModel
import app.contentdetail.ContentDetailFragment
import app.flags.SlowFrameFlags
import java.util.concurrent.TimeUnit
import logging.Logger
import app.model.MediaItem2
import app.model.VoteCallbackJs
import app.telvavan.WebViewCallback
import ui.clicks.clicks
import app.content3.PageName
import app.config.AppConfig
import app.config.ContextConfigurator
import video.support.isTablet
import app.util.putSourceType
import app.util.runDelayed
import app.webbridge.WebCallbackBridge
import viewbinding.ViewBindingUtils

class TelneLiaFragment : HiltBaseFragment(R.layout.fragment_live_competition), WebCallbackBridge.CallbackListener {

    private val binding by viewBinding(
        FragmentTelneLiaBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback(),
    )
    private var toolbarBackgroundView: View? = null
    private var titleView: AppCompatTextView? = null
    private val playerViewModel: PlayerViewModel by viewModels()
    private val telneLiaViewModel: TelneLiaViewModel by viewModels()
    /**
     * Starts enabled, so while the view is alive a back press goes to exitWebView instead of the
     * activity's default handling.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(
            true,
        ) {
            override fun handleOnBackPressed() {
                exitWebView()
            }
        }

    companion object {
        /**
         * Every key is written, with empty strings as defaults, so for a fragment built here the
         * getString calls in loadArguments return non-null values even when nothing was passed.
         */
        fun newInstance(
            webUrl: String = "",
            pageSource: String? = null,
            clipUrl: String = "",
            contentId: String = "",
            title: String = "",
            trackingSource: String = ""
        ): TelneLiaFragment {
            val fragment = TelneLiaFragment()
            fragment.arguments = Bundle().putSourceType(pageSource).apply {
                putString("live_competition_web_url", webUrl)
                putString("live_competition_clip_url", clipUrl)
                putString("live_competition_content_id", contentId)
                putString("webview_title_text", title)
                putString("webview_tracking_source", trackingSource)
            }
            return fragment
        }
    }


    /**
     * Puts plain text on the system clipboard, and does nothing when the fragment has no context
     * or the service lookup yields null.
     */
    private fun copyToClipboard(textToCopy: String) {
        context?.let {
            val clipboardManager =
                it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData = ClipData.newPlainText("sharing link", textToCopy)
            clipboardManager?.setPrimaryClip(clipData)
        }
    }

    /**
     * Called from page script, so playback is posted to the main looper with a 100 ms delay and
     * tagged with the clips-collection page name as its source.
     */
    override fun onPlayContent(content: MediaItem2) {
        Logger.log("PLAY CONTENT ${content.backgroundId} :: ${content.kind}")
        Handler(Looper.getMainLooper()).postDelayed(
            { playContent(content, PageName.CLIPS_COLLECTION.pageName) },
            100,
        )
    }
    /**
     * At most one branch runs, and the flags are checked in this order: closed-vote button,
     * successful submission, then copy request. A successful submission reloads the WebView with
     * pollUrl, the clip URL from the arguments, and does nothing if pollUrl is null.
     */
    override fun onVoteSubmitted(voteSubmitInfo: VoteCallbackJs) {
        Logger.log("voteSubmitInfo $voteSubmitInfo")
        if (voteSubmitInfo.voteClosedCTAClicked) {
            Handler(Looper.getMainLooper()).postDelayed(
                { closeWebView() },
                100,
            )
        } else if (voteSubmitInfo.submissionStatus) {
            val url = telneLiaViewModel.pollUrl

            Logger.log("try loading clip collection $url")
            url?.let {
                runDelayed(this, 100) {
                    Logger.log("webview loading ($it)")
                    binding.webView.loadUrl(it)
                }
            }
        }else if(voteSubmitInfo.copyToClipboard) {
            // A null message becomes empty, and an empty message is not copied.
            val textToCopy = voteSubmitInfo.message ?: ""
            if (textToCopy.isNotEmpty()) {
                Handler(Looper.getMainLooper()).post {
                    postCopyToClipboard(textToCopy)
                }
            }
        }
    }

    private fun postCopyToClipboard(textToCopy: String) {
        Logger.log("copy to clipboard ($textToCopy)")
        copyToClipboard(textToCopy)
    }

    private fun openLinkPage(
        voteUrl: String,
        source: String,
    ) {
        // Both branches build the same detail fragment with voteUrl as its content ID, and the
        // flag only decides whether it is added over this screen or navigated to.
        when (SlowFrameFlags.totalSlow) {
            true -> {
                val fragment = ContentDetailFragment.newInstance(
                    contentId = voteUrl,
                    pageSource = source,
                )
                addFragment(
                    fragment,
                    context?.isTablet() == false,
                    true
                )
            }
            else -> navigateTo(
                ContentDetailFragment.newInstance(
                    contentId = voteUrl,
                    pageSource = source,
                )
            )
        }
    }

    /**
     * The tracking source is always joined with an ampersand. For example, a web URL ending in
     * ?id=7 with source home loads ...?id=7&sourceType=home, and a null or empty source loads the
     * URL unchanged.
     */
    private fun loadArguments() {
        arguments?.getString("live_competition_web_url")?.let { webUrl ->
            Logger.log("Live Competition Web URL: $webUrl")
            val sourceType = arguments?.getString("webview_tracking_source")

            val tempUrl = if (sourceType.isNullOrEmpty()) {
                webUrl
            } else {
                "$webUrl&sourceType=$sourceType"
            }
            binding.webView.loadUrl(tempUrl)
        }
        // Kept so that onVoteSubmitted can reload it after a successful submission.
        arguments?.getString("live_competition_clip_url")?.let { clipUrl ->
            telneLiaViewModel.pollUrl = clipUrl
        }
        // The content ID is stored as voteUrl, and closeWebView later hands it to the detail page
        // as its content ID.
        arguments?.getString("live_competition_content_id")?.let { contentId ->
            telneLiaViewModel.voteUrl = contentId
        }
    }

    /**
     * The callback is disabled first so that the re-dispatched back press reaches the next handler
     * instead of looping back here. Nothing in this class enables it again.
     */
    private fun exitWebView() {
        Logger.log("Web view has page history: ${binding.webView.canGoBack()}")
        backPressedCallback.isEnabled = false
        requireActivity().onBackPressed()
    }
    /**
     * Opens the detail page only when the source type lacks the content-detail page name and
     * voteUrl is non-empty. For example, if the source contains that page name, the screen just
     * goes back even with a voteUrl set. A null source type counts as empty.
     */
    private fun closeWebView() {
        Logger.log("close webview sourceType=${getSourceType()}")
        val sourceType: String = getSourceType() ?: ""
        val voteUrl: String =  telneLiaViewModel.voteUrl ?: ""

        if (!sourceType.contains(PageName.CONTENT_DETAIL.pageName) && voteUrl.isNotEmpty()) {
            openLinkPage(voteUrl, PageName.LIVE_VOTE.pageName)
        } else {
            activity?.onBackPressed()
        }
    }

    /**
     * The toolbar background and title start fully transparent, and the scroll listener from
     * setupWebView fades them in. On phones the title also uses the header3 text size in pixels.
     */
    private fun setupToolbar(view: View) {
        toolbarBackgroundView = view.findViewById<View>(R.id.toolbarBackgroundView)
        toolbarBackgroundView?.alpha = 0f
        view.findViewById<AppCompatTextView>(R.id.textTitle).apply {
            alpha = 0f
            if (context?.isTablet() == false) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_header3))
            }
            titleView = this
        }
        // Taps go through throttleFirst, so any tap within 500 ms of an accepted one is dropped.
        view.findViewById<ImageView>(R.id.buttonLeft)
            .apply {
                visibility = View.VISIBLE
            }
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                requireActivity().onBackPressed()
            }

        // The title text is set only when the argument is present.
        arguments?.getString("webview_title_text")?.let { titleText ->
            titleView?.text = titleText
        }
    }

    private fun setupWebView() {
        binding.webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Page callbacks can come when the view is not ready, and the binding is left
                // untouched in that case.
                if (!isViewReady()) {
                    return
                }
                binding.progressBar.isGone = true
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!isViewReady()) {
                    return
                }
                binding.progressBar.isVisible = true
            }
        }
        // With multiple windows turned off, links that target a new window load in this same
        // WebView.
        binding.webView.settings.setSupportMultipleWindows(false)
        // Exposes WebCallbackBridge to page script under this name. Its callbacks reach this
        // fragment as CallbackListener methods on a thread other than the main one, which is why
        // those methods post their UI work.
        binding.webView.addJavascriptInterface(WebCallbackBridge(this), "CoupangPlay")
        // The fade runs from 64 px of scroll up to the poster height. For example, a 264 px poster
        // gives a fade span of 200 px.
        val posterHeight = resources.getDimensionPixelSize(R.dimen.default_poster_landscape_height)
        val fadeStartHeight = 64
        val fadeEndHeight = posterHeight - fadeStartHeight

        // The third lambda argument is the new vertical scroll position. With a 264 px poster, a
        // scroll of 164 gives an alpha of (164 - 64) / 200 = 0.5. Below 64 the alpha stays 0, and
        // from 264 on it is 1.
        binding.webView.setOnScrollChangeListener { _, _, verticalOffset, _, _ ->

            if (verticalOffset < fadeStartHeight) {
                toolbarBackgroundView?.alpha = 0f
                titleView?.alpha = 0f
            } else if (verticalOffset < posterHeight) {
                // Fading 시작
                val alphaFactor = (verticalOffset - fadeStartHeight).toFloat() / fadeEndHeight
                toolbarBackgroundView?.alpha = alphaFactor
                titleView?.alpha = alphaFactor
            } else if (verticalOffset >= posterHeight) {
                // 완전히 Fade-in 완료
                toolbarBackgroundView?.alpha = 1f
                titleView?.alpha = 1f
            }
        }
    }
    override val screenName: PageName get() = PageName.NO_NAME

    /**
     * setupWebView runs before loadArguments, so the client and script bridge are in place before
     * the first page load. The back callback and player observer are bound to viewLifecycleOwner,
     * so they go away with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // Null effects are ignored.
        playerViewModel.playerEffects().observe(viewLifecycleOwner){ it?.let { effect -> handlePlayerEffect(effect) } }
        setupWebView()
        context?.let {
            ContextConfigurator.getInstance().configure(it, AppConfig.current())
        }
        setupToolbar(view)
        loadArguments()

        Logger.log("TelneLiaShowFragment sourceType=${getSourceType()}  ${telneLiaViewModel.voteUrl}" + PageName.LIVE_VOTE.pageName)

    }

    override fun onWebViewContent(webViewCallback: WebViewCallback) {
    }

    /**
     * A null source is sent as an empty string.
     */
    private fun playContent(content: MediaItem2, source: String?) {
        playerViewModel?.playContent(content, source.orEmpty())
    }
}
