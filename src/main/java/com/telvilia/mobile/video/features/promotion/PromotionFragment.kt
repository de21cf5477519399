package com.telvilia.mobile.video.features.promotion

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentPromotionBinding
import app.play.web.WebViewClient
import app.play.web.WebViewListener
import app.util.hide
import app.util.show
import viewbinding.ViewBindingUtils

/**
 * Shows the promotion or event web page that PromotionActivity hands over in its arguments (the
 * keys written by buildExtras). The progress bar shows while a page loads. Back steps through the
 * page history first and then closes the screen.
 */
class PromotionFragment : PromotionFragmentBase(R.layout.fragment_promotion), WebViewListener {

    private val binding: FragmentPromotionBinding by viewBinding(
        FragmentPromotionBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private val webUrl: String
        get() = arguments?.getString(KEY_WEB_URL).orEmpty()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                activity?.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.webView.webViewClient = WebViewClient(requireActivity(), null, this)
        // An empty URL opens nothing, as PromotionViewModel.buildWebUrl leaves it empty.
        if (webUrl.isNotEmpty()) {
            binding.webView.loadUrl(webUrl)
        }
    }

    override fun onLoadStarted() {
        if (isAdded) binding.progress.show()
    }

    override fun onPageLoaded(url: String?) {
        if (isAdded) binding.progress.hide()
    }

    override fun onLoadFailed() {
        if (isAdded) binding.progress.hide()
    }

    override fun onDestroyView() {
        binding.webView.destroyWebView()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_WEB_URL = "promotion.webUrl"

        fun newInstance(extras: Bundle): PromotionFragment =
            PromotionFragment().apply { arguments = extras }
    }
}
