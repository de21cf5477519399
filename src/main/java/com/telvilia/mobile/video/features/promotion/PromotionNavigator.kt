/*
 * Connects PromotionViewModel's state to the screen. observeState feeds each emitted state to
 * handleState, which toggles the fragment's loading indicator and then either launches
 * PromotionActivity with the fetched URL or shows an error dialog. A successful fetch is reset to
 * Idle before the launch. The dialog's action calls the view model's fetch again, which repeats
 * the same Loading-then-result cycle.
 */
package com.telvilia.mobile.video.features.promotion

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.base.BaseFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.features.abtest.ABTestViewModel

class PromotionNavigator(
    private val fragment: BaseFragment,
    private val promotionViewModel: PromotionViewModel,
    private val abTestViewModel: ABTestViewModel
) {
    /**
     * The owner (by default the fragment) decides when states are handled: only while it is started.
     */
    fun observeState(owner: LifecycleOwner = fragment) {
        promotionViewModel.uiState.observe(owner, Observer { state ->
            state?.let { handleState(it) }
        })
    }

    /**
     * Every state except Loading hides the indicator first, so a result or Idle clears the spinner
     * that Loading showed.
     */
    private fun handleState(state: PromotionState) {
        val isLoading = state is PromotionState.Loading
        if (!isLoading) {
            fragment.hideLoading()
        }
        when (state) {
            is PromotionState.PromotionWebInfoObtained -> openPromotionWebView(state.webUrl, state.trackingSource, state.isLanteTor)
            is PromotionState.Error -> showErrorDialog(state.eventId, state.destination, state.trackingSource, state.isLanteTor)
            PromotionState.Loading -> fragment.showLoading()
            PromotionState.Idle -> Unit
        }
    }

    /**
     * An empty URL, which the view model yields when the link has none, stops here without
     * launching or resetting the state. Otherwise the flag is added only when the A/B test is on.
     * A non-empty URL from the view model always holds a question mark, so the ampersand branch is
     * the usual one: page?locale=en becomes page?locale=en&ticketSalesEnabled=true, while a bare
     * page becomes page?ticketSalesEnabled=true.
     */
    private fun openPromotionWebView(webUrl: String, trackingSource: String, lanteTor: Boolean) {
        if (webUrl.isEmpty()) return

        var url = webUrl
        val ticketSalesEnabled = abTestViewModel.isBluebirdV2TicketSalesEnabled()
        if (ticketSalesEnabled) {
            val urlBuilder = StringBuilder(webUrl)
            if (webUrl.contains("?")) {
                urlBuilder.append("&").append("ticketSalesEnabled=").append(ticketSalesEnabled)
            } else {
                urlBuilder.append("?").append("ticketSalesEnabled=").append(ticketSalesEnabled)
            }
            url = urlBuilder.toString()
        }

        // Resetting before the launch means an observer that attaches later receives Idle rather
        // than this result, and does not open the page a second time.
        promotionViewModel.resetUiState()

        PromotionActivity.newBuilder()
            .setType(PromotionActivity.Companion.PromotionType.PROMOTION)
            .setWebUrl(url)
            .setTitle(promotionViewModel.title)
            .setEventId(promotionViewModel.eventId)
            .setSourceType(fragment.screenName.pageName)
            .setTrackingSource(trackingSource)
            .setLanteTor(lanteTor)
            .startFromFragment(fragment)
    }

    /**
     * The view model emits Loading again, so handleState shows the indicator during the retry.
     */
    private fun retryFetch(eventId: String, destination: String, trackingSource: String, lanteTor: Boolean) {
        promotionViewModel.getPromotionEventWebUrl(eventId, destination, trackingSource, lanteTor)
    }

    /**
     * Retry runs the same request again with the event, destination, tracking source and flag that
     * failed.
     */
    private fun showErrorDialog(eventId: String, destination: String, trackingSource: String, lanteTor: Boolean) {
        val context = fragment.activity
        val title = fragment.resources.getText(R.string.header_webview_vote_popover_error).toString()
        val content = fragment.resources.getText(R.string.body_webview_vote_popover_error1).toString()
        val action = fragment.resources.getText(R.string.cta_webview_vote_popover_error1).toString()
        val runnable: Runnable = Runnable { retryFetch(eventId, destination, trackingSource, lanteTor) }
        DialogHelper.createInfoDialog(
            DialogHelper.DialogInfo(
                context,
                title,
                content,
                action = action,
                actionRunnable = runnable
            )
        )
    }
}
