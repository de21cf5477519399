/*
 * Shows a bottom sheet that offers a subscription for either a content item or a channel. Which
 * one it offers depends on the fragment arguments set by the factory methods. onViewCreated calls
 * setupUi, which binds the logo, poster and intro text. An A/B flag then decides between two
 * layouts: a plan list filled from channelViewModel's observed state, or a single subscribe
 * button. Every choice dismisses the sheet, logs a tracking click and passes the ids to the
 * DialogListener. That listener must be set through setDialogListener before the sheet attaches.
 */
package app.channel.subscription

import event.ticket.BaseBottomSheetDialogFragment
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentChannelSubscriptionEntryBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.channels.ChannelViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.channel.ContentResult
import app.content3.PageName
import app.model.Channel2
import app.model.Content
import app.model.MediaItem2
import app.plan.adapter.PlanListAdapter
import app.purchase2.SubscriptionSkuDetail
import app.util.hide
import app.util.isTablet
import app.util.loadImageWithTag
import app.util.runWithContextIfAttached
import app.util.setTopCornersRadius
import app.util.show
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

class ChannelSubscriptionSheet : BaseBottomSheetDialogFragment() {

    /**
     * onShown and onDismiss have empty default bodies, so implementers need only the two selection
     * callbacks. They fire from onAttach and onDetach, not from the dialog's own show and dismiss.
     */
    interface DialogListener {
        fun onChannelSelected(contentId: String, channelId: String)
        fun onPlanSelected(contentId: String, channelId: String, skuId: String)

        fun onShown(){}
        fun onDismiss(){}
    }

    private val channelViewModel: ChannelViewModel by viewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()


    private val binding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentChannelSubscriptionEntryBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * The pre-Tiramisu branch casts with as?, so a stored object that is not a Content yields null
     * rather than throwing.
     */
    private val content: Content? by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelable(X_CONTENT, Content::class.java)
            else
                getParcelable<android.os.Parcelable>(X_CONTENT) as? Content
        }
    }

    private val channel: Channel2? by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelable(X_CHANNEL, Channel2::class.java)
            else
                getParcelable<android.os.Parcelable>(X_CHANNEL) as? Channel2
        }
    }

    /**
     * If the flag is missing, or there are no arguments at all, the sheet behaves as not eligible
     * for a free trial.
     */
    private val freeTrial: Boolean by lazy { arguments?.getBoolean(X_FREE_TRIAL) ?: false }

    private val planAdapter: PlanListAdapter by lazy {
        PlanListAdapter(PlanSelectListener())
    }

    /**
     * rootView and layoutListener are kept so onDestroyView can unregister the layout listener if
     * it never fired.
     */
    private var rootView: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var dialogListener: DialogListener? = null
    /**
     * Mirrors the onAttach/onDetach pair and is read only through isAttached.
     */
    private var attached: Boolean = false

    companion object Factory {
        private const val X_CONTENT = "X_CONTENT"
        private const val X_CHANNEL = "X_CHANNEL"
        private const val X_FREE_TRIAL = "X_FREE_TRIAL"

        /**
         * Each factory fills only one of X_CHANNEL or X_CONTENT. A null channel is stored as-is,
         * and the binders then leave the logo and poster untouched.
         */
        fun createForChannel(channel: Channel2?, isEligibleFreeTrial: Boolean): ChannelSubscriptionSheet {
            return ChannelSubscriptionSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(X_CHANNEL, channel)
                    putBoolean(X_FREE_TRIAL, isEligibleFreeTrial)
                }
            }
        }

        fun createForContent(content: MediaItem2? = null, isEligibleFreeTrial: Boolean = false): ChannelSubscriptionSheet {
            return ChannelSubscriptionSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(X_CONTENT, content)
                    putBoolean(X_FREE_TRIAL, isEligibleFreeTrial)
                }
            }
        }
    }

    /**
     * A Success result feeds the plan list. An Empty result reruns setupUi, which in plan mode
     * calls setupPlanList and so requests prices again. Any other result is ignored.
     */
    private fun handleState(state: ContentResult) {
        when (state) {
            ContentResult.Empty -> setupUi()
            is ContentResult.Success -> {
                planAdapter.submitList(state.data)
            }
            else -> {}
        }
    }

    private fun setupUi() {
        bindTitleImage()
        bindPoster()
        channelViewModel.priceShown = freeTrial
        bindTitleText()
        if (abTestViewModel.isShowChannelPricePlanEnabled()) {
            showPlanList()
            setupPlanList()
            setSubtextLabel()
        } else {
            showSubscribeButton()
            showPaymentBody()
        }

        // throttleFirst passes the first tap and drops any further taps within the next 500 ms.
        ViewClickObservable.clicks(binding.buttonClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { dismiss() }

        binding.buttonStartTrial.setOnActionClickListener {
            dismiss()

            val pageName = if (abTestViewModel.isShowChannelPricePlanEnabled()) {
                PageName.CHANNEL_SUBSCRIPTION_PLAN
            } else {
                PageName.CHANNEL_SUBSCRIPTION_ENTRY
            }

            trackViewModel.logScreenButtonClick(
                pageName,
                "subscription_start"
            )
            // Content takes priority over channel. contentId comes from backgroundId and channelId
            // from the first episode, with empty strings when either is missing. Nothing is sent
            // if content exists but no listener is set.
            content?.let {
                if (dialogListener != null) {
                    it.backgroundId.orEmpty().let { contentId ->
                        it.episodes?.firstOrNull()?.channelId.orEmpty().let { channelId ->
                            dialogListener?.onChannelSelected(contentId, channelId)
                        }
                    }
                }
            }

            // The channel-only path has no content id, so it sends an empty string in its place.
            if (content == null) {
                channel?.let {
                    dialogListener?.onChannelSelected("", it.channelId.orEmpty())
                }
            }
        }
    }

    /**
     * The plan list and the start button are mutually exclusive; showSubscribeButton applies the
     * opposite visibilities.
     */
    private fun showPlanList() {
        binding.planList.visibility = View.VISIBLE
        binding.buttonStartTrial.visibility = View.GONE
    }

    private fun showSubscribeButton() {
        binding.planList.visibility = View.GONE
        binding.buttonStartTrial.visibility = View.VISIBLE
        // The button label depends only on free-trial eligibility, since this mode shows no
        // prices.
        binding.buttonStartTrial.text = when (freeTrial) {
            true -> getString(R.string.channel_alt_payment_cta)
            false -> getString(R.string.channel_plans_aos_cta_subscribe)
        }
    }

    private fun bindTitleImage() {
        val content = content
        if (content != null) {
            runWithContextIfAttached { ctx ->
                val episode = content.episodes?.firstOrNull() ?: return@runWithContextIfAttached
                // The horizontal white logo is preferred, and the vertical one is the fallback.
                val url = episode.images?.whiteLogoUrl ?: episode.images?.whiteLogoVerticalUrl
                // Only the vertical logo is available, so the image view takes its proportions
                val shouldUpdateDimension = episode.images?.whiteLogoUrl == null && episode.images?.whiteLogoVerticalUrl != null

                if (url != null) {
                    binding.titleImage.let {
                        if (shouldUpdateDimension) {
                            (it.layoutParams as ConstraintLayout.LayoutParams).let { layoutParams ->
                                layoutParams.dimensionRatio = "122:40"
                                layoutParams.height = resources.getDimensionPixelSize(R.dimen.vertical_logo_height)
                                layoutParams.width = resources.getDimensionPixelSize(R.dimen.spacing_zero)
                                it.layoutParams = layoutParams
                            }
                        }
                        it.loadImageWithTag(ctx, url, it.width)
                    }
                    // A non-null URL always hides the text title. An empty URL also hides the
                    // image and falls back to the episode title, if it has one. A null URL only
                    // hides the image and leaves the text view as it was.
                    binding.titleText.hide()
                    binding.titleImage.visibility = if (url.isEmpty()) View.GONE else View.VISIBLE
                    if (url.isEmpty()) {
                        val text = episode.title
                        if (!text.isNullOrEmpty()) {
                            binding.titleText.text = text
                            binding.titleText.show()
                        }
                    }
                } else {
                    binding.titleImage.hide()
                }
            }
        } else {
            channel?.let {
                runWithContextIfAttached { ctx ->
                    val url = it.images?.whiteLogoUrl ?: it.images?.whiteLogoVerticalUrl
                    if (url != null) {
                        // Unlike the content path, no vertical-logo resizing is applied here, and
                        // 0 is passed instead of the view's width.
                        binding.titleImage.let { imageView -> imageView.loadImageWithTag(ctx, url, 0) }
                        binding.titleText.hide()
                        binding.titleImage.visibility = if (url.isEmpty()) View.GONE else View.VISIBLE
                        if (url.isEmpty()) {
                            val channelTitle = it.title
                            if (!channelTitle.isNullOrEmpty()) {
                                binding.titleText.text = channelTitle
                                binding.titleText.show()
                            }
                        }
                    } else {
                        binding.titleImage.hide()
                    }
                }
            }
        }
    }

    private fun bindTitleText() {
        // The lambda's channel is the content's first episode. The chain falls back to the channel
        // argument when there is no episode or the chosen introduction is null, and to an empty
        // string after that.
        binding.textSubPlansTitle.text = content?.episodes?.firstOrNull()?.let { channel ->
            when (freeTrial) {
                true -> { channel.introductionWithFreeTrial }
                false -> { channel.introduction }
            }
        } ?: run {
            channel?.let {
                when (freeTrial) {
                    true -> { it.introductionWithFreeTrial }
                    false -> { it.introduction }
                }
            }
        } ?: ""
        // Caps the intro at three lines whichever source supplied it.
        binding.textSubPlansTitle.maxLines = 3
    }

    private fun bindPoster() {
        val content = content
        if (content != null) {
            runWithContextIfAttached { ctx ->
                val channel = content.episodes?.firstOrNull() ?: return@runWithContextIfAttached
                // The background image is preferred, with the logo as fallback. The URL may still
                // be null when it reaches loadImageWithTag.
                val url = channel.images?.backgroundUrl ?: channel.images?.logoUrl
                binding.posterImage.loadImageWithTag(ctx, url, 0)
                binding.posterImage.setTopCornersRadius(ctx.resources.getDimensionPixelSize(R.dimen.spacing_sm))
            }
        } else {
            channel?.let {
                runWithContextIfAttached { ctx ->
                    val url = it.images?.backgroundUrl ?: it.images?.logoUrl
                    binding.posterImage.loadImageWithTag(ctx, url, 0)
                    binding.posterImage.setTopCornersRadius(ctx.resources.getDimensionPixelSize(R.dimen.spacing_sm))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding delegate inflates the layout itself, so the inflater and container
        // parameters go unused.
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onShown reaches the listener only if setDialogListener was called before the fragment
        // attached.
        dialogListener?.onShown()
        attached = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered with the fragment as its owner, so it is set up once per
        // fragment instance rather than per view. Null results are skipped.
        channelViewModel.state.observe(this) { result ->
            result?.let {
                handleState(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener waits for the first layout pass with a non-zero size and then removes
        // itself, so it runs once. It expands the sheet fully and makes the design_bottom_sheet
        // container transparent, so only this layout's own background shows.
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val bottomSheetDialog = dialog as BottomSheetDialog
                    bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.also {
                        val bottomSheetBehavior = BottomSheetBehavior.from(it)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        it.setBackgroundResource(android.R.color.transparent)
                    }
                }
            }
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        layoutListener = globalLayoutListener
        rootView = view
        setupUi()
    }

    override fun onResume() {
        super.onResume()
        // Only landscape is handled; in portrait the window keeps its theme size. Tablets use a
        // fixed maximum width, and other devices a third of the screen. For example, a 2400 px
        // wide screen gives an 800 px sheet. Height wraps its content.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                val (defaultWidth, defaultHeight) = Pair(resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
                val width = context?.run {
                    when(isTablet()) {
                        true -> resources.getDimensionPixelSize(R.dimen.bottom_sheet_tablet_max_width)
                        false -> defaultWidth / 3
                    }
                } ?: (defaultWidth / 3)
                val height = defaultHeight
                dialog?.window?.setLayout(width, height)
            }
        }
    }

    override fun onDestroyView() {
        // This covers the case where the sheet was never laid out with a non-zero size, so the
        // listener would otherwise stay registered.
        layoutListener?.let { rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroyView()
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetNoFloatingDialogTheme
    }

    override fun onDetach() {
        super.onDetach()
        // onDismiss fires on detach, which covers dismissal by the close button, by a selection or
        // by the system.
        dialogListener?.onDismiss()
        attached = false
    }

    private fun setupPlanList() {
        // The content call runs when content is present. The channel call runs when content is
        // null or the content call yields null. Results come back through the state observer into
        // handleState.
        binding.planList.layoutManager = LinearLayoutManager(context)
        binding.planList.adapter = planAdapter
        content?.run {
            channelViewModel.getChannelPricePlan(this)
        } ?: channel?.run {
            channelViewModel.getChannelPricePlan(this)
        }
    }

    private fun setSubtextLabel() {
        val text = when (freeTrial) {
            true -> getString(R.string.channel_plans_subtext_aos_freetrial)
            false -> getString(R.string.channel_plans_subtext_aos_subscribe)
        }
        binding.textSubPlansSubtitle.text = text
    }

    private inner class PlanSelectListener: PlanListAdapter.OnPlanClickListener {
        /**
         * The sheet is dismissed first. The tracking tag is then chosen from duration and
         * durationUnit: 1 and 1 map to the one-month tag, 3 and 1 to the three-month tag, and
         * anything else (for example a duration of 12) also logs the one-month tag. Each tag has a
         * free-trial variant.
         */
        override fun onPlanClick(item: SubscriptionSkuDetail) {
            dismiss()

            val pageName = if (abTestViewModel.isShowChannelPricePlanEnabled()) {
                PageName.CHANNEL_SUBSCRIPTION_PLAN
            } else {
                PageName.CHANNEL_SUBSCRIPTION_ENTRY
            }

            val hashtag: String = when {
                item.duration == 1 && item.durationUnit == 1 -> if (freeTrial) "subscription_1_month_7day_free" else "subscription_1_month"
                item.duration == 3 && item.durationUnit == 1 -> if (freeTrial) "subscription_3_month_7day_free" else "subscription_3_month"
                else -> if (freeTrial) "subscription_1_month_7day_free" else "subscription_1_month"
            }

            trackViewModel.logScreenButtonClick(pageName, hashtag)

            val listener = dialogListener
            val content = content
            val contentId = content?.backgroundId.orEmpty()
            val channelId = content?.episodes?.firstOrNull()?.channelId.orEmpty()
            val skuId = item.id.orEmpty()

            // This keeps the same priority as the start button. If content exists but no listener
            // is set, control falls to the channel branch, where the null listener makes the call
            // a no-op.
            if (content != null && listener != null) {
                listener.onPlanSelected(contentId, channelId, skuId)
            } else {
                channel?.let {
                    listener?.onPlanSelected("", it.channelId.orEmpty(), skuId)
                }
            }
        }
    }

    /**
     * Returns true only between onAttach and onDetach.
     */
    fun isAttached(): Boolean {
        return attached
    }

    /**
     * The listener lives only in this field, not in the arguments, so a sheet recreated by the
     * system has no listener until one is set again.
     */
    fun setDialogListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }

    private fun showPaymentBody() {
        // Used in button mode in place of setSubtextLabel, so the subtitle holds payment text
        // instead of plan-list text.
        binding.textSubPlansSubtitle.text = getString(R.string.channel_alt_payment_body)
    }
}
