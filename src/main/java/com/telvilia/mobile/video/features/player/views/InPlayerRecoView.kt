/*
 * An overlay that shows recommended content inside the player, either as a horizontal list or as a
 * single title card with a play button. bind() must run first: it gets the view models, observes
 * both of the reco view model's LiveData streams and wires the list. requestShow() then sets the
 * rail state, marks the view active and reloads. Each emitted ContentsState passes through
 * handleRelatedState, which fills and fades in the UI. Clicks, the countdown and scroll gestures
 * then end in requestPlay() or navigation, and in hideRecoRails(), which resets the state to 0 so
 * that later emissions are dropped.
 */
package com.telvilia.mobile.video.features.player.views

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.list.PlayContentAdapter
import app.bindingadapters.ActivityLauncher
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.LayoutInplayerRecoRailBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.ContentsState
import com.telvilia.mobile.video.features.player.InPlayerRecoRailViewModel
import com.telvilia.mobile.video.features.player.PlayerRequest
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.content3.ClickEvent
import app.content3.ContentTypes
import app.content3.ItemClickListener
import app.content3.PageName
import app.content3.StreamableState
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.impression2.ImpressionScrollListener
import logging.Logger
import app.metadata.Metadata2
import app.model.Deeplink
import app.model.MediaItem2
import video.support.getDisplayWidthPixels
import video.support.isTablet
import app.util.loadImageWithTransition
import app.util.fromHtml
import viewbinding.ViewBindingUtils

/**
 *
 * In-Player 추천 레일이 표시되는 영역.
 *
 * In-Player 내부 재생 화면 종료후 `지금 본 영상과 함께 보면 좋은 컨텐츠 목록` 을 표시 함.
 * 다음화 전용 화면으로 쓰임.
 */
class InPlayerRecoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Page-name keys are built by appending a suffix to the player page name. Click tracking and
     * the deeplink use playTogetherKey; play requests use watchNextKey when the view model state
     * is 2 and playTogetherKey otherwise.
     */
    companion object {
        // Track page name keys
        private val playTogetherKey = PageName.PLAYER.pageName+":play_together"
        private val watchNextKey = PageName.PLAYER.pageName+":watch_next"
    }

    /**
     * Both view models are assigned in bind() and nulled in release(). Every use goes through ?.,
     * so after release the calls silently do nothing.
     */
    private var recoViewModel: InPlayerRecoRailViewModel? = null
    private var trackViewModel: TrackViewModel? = null
    /**
     * Assigned in bind() and read only there, to set the view model's restricted flag.
     */
    private lateinit var abTestViewModel: ABTestViewModel
    /**
     * Receives the built PlayerRequest, the reco view model's state at request time (passed as
     * trackId) and the autoPlay flag. release() clears it.
     */
    var onRequestToPlayCallback: ((playerRequest: PlayerRequest,
                                   trackId: Int,
                                   autoPlay: Boolean) -> Unit)? = null
    /**
     * Invoked only from onItemClicked, when the view model reports isGarneRel.
     */
    var onGarneRelCallback: ((MediaItem2) -> Unit)? = null

    /**
     * Created in bind() as a scroll listener on titleList. It is reset when a multi-item rail
     * finishes fading in, and flushed with sendImpressions() on an item click.
     */
    private var visibilityRange: ImpressionScrollListener? = null

    /**
     * Gate for handleRelatedState: requestShow() sets it to true and hideRecoRails() sets it to
     * false, so emissions arriving while hidden are ignored.
     */
    private var relatedActive = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * True between startCountdown() and cancelCountdown(). Together with isShown it feeds
     * isRecoActive().
     */
    private var isCountingDown = false

    /**
     * 추천 레일 표시 여부
     */
    private var isShown: Boolean = false

    /**
     * Read only inside bind(), where it is forwarded to the view model.
     */
    var garneRelMode: Boolean = false

    /**
     * The adapter's listener turns play taps and item taps into play requests, tracking and
     * navigation.
     */
    private val recoAdapter = PlayContentAdapter(object : ItemClickListener {
        override fun onPlayClicked(
            item: MediaItem2,
            source: String,
            parentId: String?,
            index: Int,
            streamableState: StreamableState?,
            isByUserInteraction: Boolean
        ) {
            // A play request is sent only when the rail has a category id, but the rail closes in
            // either case.
            val railCategoryId = recoViewModel?.getCategoryId()
            if (railCategoryId != null) {
                requestPlay(item, railCategoryId, true, false)
            }
            hideRecoRails()
        }

        // Logs the click, flushes pending impressions, then either stays in the player (group
        // watch) or leaves for MainActivity.
        override fun onItemClicked(
            item: MediaItem2,
            source: String,
            clickEvent: ClickEvent?,
            referrer: String?,
            isPlayClicked: Boolean
        ) {
            // 클릭 Log
            val reStart: HashMap<String, String> = HashMap()
            // Only VOD kinds get a title_id parameter; any other kind produces a deeplink with an
            // empty parameter map.
            if(ContentTypes.isVodType(item.kind)) {
                reStart["title_id"] = item.backgroundId
            }

            val playTogetherPageSource = playTogetherKey
            val reStartDeeplink = Deeplink("cdp", reStart, playTogetherPageSource)
            // Falls back to -1 when the click event is not a RecoTitleClickEvent.
            val horizontalOrder = (clickEvent as? ClickEvent.RecoTitleClickEvent)?.horizontalOrder ?: -1
            recoViewModel?.getCategoryId()?.let { railCategoryId ->
                trackViewModel?.logContentClick(pageName = playTogetherPageSource, assetId = item.backgroundId,
                    assetType = if (ContentTypes.isVodType(item.kind)) "title" else "event",
                        horizontalOrder = horizontalOrder, contentSection = railCategoryId)
            }

            // Sends the impressions gathered so far before the rail closes or the activity
            // finishes.
            reportVisibilityRange()

            // 그룹 와치 모드에서 일때.
            if (recoViewModel?.isGarneRel == true) {
                // Group watch stays in the player: it requests play, notifies onGarneRelCallback
                // and closes the rail.
                recoViewModel?.getCategoryId()?.let { requestPlay(item, it, true, true) }
                onGarneRelCallback?.invoke(item)
                hideRecoRails()
            } else {
                // Opens MainActivity with a "cdp" deeplink, then finishes the host. This requires
                // the view's context to be an Activity.
                val intent = MainActivity.createIntent(context, reStartDeeplink)
                ActivityLauncher.startActivitySafely(context, intent)
                (context as Activity).finish()
            }
        }
    })

    /**
     * ExposureListener
     */
    private val impressionListener = object : ExposureListener {

        // In state 2 the titles impression is logged. Otherwise a reco impression is logged under
        // the category id, using the first entry's asset type. Ids are joined with the default ",
        // " separator, so ids A and B become "A, B".
        override fun reportImpressions(
            impressedData: List<ImpressionData>,
            relatedIndex: Int,
            source: ExposureSource
        ) {
            val isWatchNext = recoViewModel?.state == 2

            if(isWatchNext) {
                trackViewModel?.logTitlesImpression(impressedData.joinToString { it.impressedTitleId })
            } else {
                recoViewModel?.getCategoryId()?.let {
                    trackViewModel?.logRecoImpression(it, impressedData.joinToString { it.impressedTitleId }, impressedData[0].assetType)
                }
            }
        }

        // Stops any running scroll of the title list when the exposure tracker flushes.
        override fun onVisibilityFlush() {
            binding.titleList.stopScroll()
        }
    }

    private val binding: LayoutInplayerRecoRailBinding by viewBinding(
        this,
        LayoutInplayerRecoRailBinding::class.java,
        ViewBindingMode.BIND,
        false,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * The view starts fully transparent, so showRecoRails() fades it in from 0. The root is
     * clickable, so a tap on empty space closes the rail.
     */
    init {
        inflate(context, R.layout.layout_inplayer_reco_rail, this)
        isClickable = true
        alpha = 0f
        setOnClickListener(::onRootClick)
    }

    /**
     * Clears the scroll-based impression tracker and recomputes it for the newly shown list.
     */
    private fun initVisibilityRange() {
        Logger.log("Initialize Visibility Range")
        visibilityRange?.resetAndRefresh()
    }

    /**
     * Both LiveData streams feed this method. An emission is dropped unless its type equals the
     * view model's current state and the rail is active. For example, after hideRecoRails() sets
     * the state to 0, a late emission of type 1 is ignored.
     */
    private fun handleRelatedState(state: ContentsState) {
        if (state.type != recoViewModel?.state || relatedActive == false) {
            Logger.log("[Ignored] in-player reco state: ${state.type}<>${recoViewModel?.state}, $relatedActive")
            return
        }

        Logger.log("Related content state: $state")

        when (state) {
            is ContentsState.ContentsLoaded -> {
                val relatedTitle = state.singleContent
                Logger.log("Related content loaded. Related title: ${relatedTitle?.backgroundId}")

                // Multi-rail: the list is submitted with the watch-next flags set when the type is
                // 2, then scrolled to the default item, inset by spacing_lg.
                if (state.isMultiRailMode) {
                    val isWatchNextMode = state.type == 2
                    recoAdapter.submitContent(state.contents, state.trackId, isWatchNextMode, isWatchNextMode)
                    (binding.titleList.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(
                            state.defaultScrollItemPosition,
                            resources.getDimensionPixelOffset(R.dimen.spacing_lg)
                        )
                } else {
                    // Single mode fills the title, description and poster; the poster prefers
                    // storyArt and falls back to background.
                    val singleTitle = state.singleContent
                    Logger.log("Related title: ${singleTitle?.backgroundId}")
                    binding.apply {
                        titleText.text = singleTitle?.backgroundIdValue
                        descriptionText.text = singleTitle?.displayName
                        posterImage.loadImageWithTransition(
                            context = rootView.context,
                            url = (singleTitle?.player?.storyArt ?: singleTitle?.player?.background)?.url,
                            width = binding.posterImage.width
                        )
                    }
                }

                // Reached after both branches, so any loaded content triggers the fade-in.
                showRecoRails()
            }
            is ContentsState.ContentsIsEmpty -> {
                // Hiding also resets the state to 0 and deactivates the rail.
                hideRecoRails()
            }
            // A load in flight or failed leaves the rail as it is.
            is ContentsState.Loading, is ContentsState.Error -> Unit
        }
    }

    private fun reportVisibilityRange() {
        Logger.log("Report Visibility Range")
        visibilityRange?.sendImpressions()
    }

    /**
     * Only items whose isLive is true are forwarded; all others are dropped without a callback.
     * Both branches pass the view model's state as the rail type.
     */
    private fun requestPlay(item: MediaItem2, categoryId: String, autoPlay: Boolean, isGarneRelReco: Boolean) {
        if(item.isLive.not()) {
            return
        }

        // 그룹 와치 타이틀 이동.
        if(isGarneRelReco) {
            // The group-watch request carries the whole item plus the category and page key.
            recoViewModel?.let { model ->
                val railType = model.state
                onRequestToPlayCallback?.invoke(
                    PlayerRequest.RequestGarneRelReco(item, categoryId,
                        if (recoViewModel?.state == 2) watchNextKey else playTogetherKey),
                    railType, autoPlay)
            }
        }
        // 일반 타이틀 이동.
        else {
            // The normal request carries the item's id, kind, category, page key and the item
            // itself.
            recoViewModel?.let { model ->
                val railType = model.state
                onRequestToPlayCallback?.invoke(
                    PlayerRequest.RequestOtherContentIdAndPlay(
                        item.backgroundId, item.kind, categoryId,
                        if (recoViewModel?.state == 2) watchNextKey else {
                            playTogetherKey
                        }, playContent = item
                    ), railType, autoPlay
                )
            }
        }
    }

    /**
     * The countdown is cancelled first, so its onFinish cannot also request play. The loaded
     * content is then played with autoPlay set to true.
     */
    private fun onPlayTimerClick(view: View) {
        cancelCountdown()

        val categoryId = recoViewModel?.getCategoryId()
        if (categoryId != null) {
            recoViewModel?.getLoadedContent()?.let { item ->
                requestPlay(item, categoryId, true, false)
            }
        }
        hideRecoRails()
    }

    /**
     * isMultiRail is captured before the animation, so the end action uses the state at show time.
     * When the 200 ms fade completes, a multi-item rail resets the impression tracker; a single
     * card logs one impression for the loaded content.
     */
    private fun showRecoRails() {
        val isMultiRail = recoViewModel?.state == 1
        visibility = View.VISIBLE
        isShown = true
        animate()
            .alpha(1f)
            .setDuration(200)
            .withEndAction {
                Logger.log("Show reco rails [done]")
                if (isMultiRail) {
                    initVisibilityRange()
                } else {
                    val contentId = recoViewModel?.getLoadedContent()?.backgroundId ?: ""
                    if(recoViewModel?.state == 2)  {
                        trackViewModel?.logTitlesImpression(contentId)
                    } else {
                        recoViewModel?.getCategoryId()?.let {trackViewModel?.logRecoImpression(it, contentId, "title")}
                    }
                }
            }
            .start()

        // After the fade is started, the static texts are set. A single card also starts the
        // countdown when the view model reports isWatchNext.
        val model = recoViewModel
        if (model == null) {
            Logger.log("shouldn't be called. ")
        } else if (isMultiRail == false) {
            // 1 아이템 전용 UI
            binding.playButton.setText(if (model.state == 2) {
                resources.getString(R.string.play_next_episode)
            } else {
                resources.getString(R.string.cta_player_recommendation)
            })

            // The countdown text is shown only when isWatchNext is true and the state is 1.
            binding.countdownInfoText.visibility = if (model.isWatchNext() && model.state == 1)
                        View.VISIBLE else View.GONE

            if (model.isWatchNext()) {
                // The countdown always starts here with autoPlay false. In state 2 that means the
                // play button's progress animates and the header text is left alone.
                startCountdown(model.state, false)
            }
        } else {
            // 다중 UI
            binding.labelText1.text = if (model.state == 2) {
                resources.getString(R.string.play_next_episode_multi_rail_header_autoplay_off)
            } else {
                resources.getString(R.string.header_player_recommendation)
            }
        }
    }

    /**
     * 타이머 동작 시작.
     * 다음 편이 타이머/버튼 모드 둘다 동작.
     */
    private fun startCountdown(type: Int, autoPlay: Boolean) {
        // Cancels any running timer first, so only one Countdown updates the UI.
        cancelCountdown()

        // For type 2 with autoPlay false, ticks come every 1 ms for 5 s. Any other type ticks
        // every second for 10 s. A further 1000 ms is added to the total, giving 6000 or 11000 ms.
        var interval = 1000L
        val totalTime = if (type == 2) {
            if (!autoPlay) {
                interval = 1L
            }
            5 * 1000L
        } else {
            10 * 1000L
        }
        countDownTimer = Countdown(type, autoPlay, this, totalTime + 1000, interval).apply { start() }
        isCountingDown = true
    }

    /**
     * 타이머 취소
     */
    private fun cancelCountdown() {
        countDownTimer?.cancel()
        isCountingDown = false
    }

    /**
     * 화면 닫기
     * @see hideView
     */
    fun hideRecoRails() {
        // Resetting the state and relatedActive makes pending LiveData emissions be ignored.
        // isShown becomes false at once, while visibility becomes GONE only after the 200 ms
        // fade-out. The adapter is emptied.
        recoViewModel?.state = 0
        relatedActive = false
        cancelCountdown()
        animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction(::hideView)

        isShown = false
        recoAdapter.submitContent(emptyList(), "", false, false)
    }

    /**
     * Called at the end of the fade-out, so the view stops taking touches only after it is
     * invisible.
     */
    private fun hideView() {
        visibility = View.GONE
    }

    /**
     * PlayMetadata 로 부터 추천 정보 획득
     */
    fun loadPlayMetadata(isGarneRelMode: Boolean, playMetadata: Metadata2, isLive: Boolean, isRestricted: Boolean, disableTracking: Boolean) {
        // Any visible rail is closed before the view model prepares data for the new metadata.
        hideRecoRails()
        recoViewModel?.prepareData(isGarneRelMode, playMetadata, isRestricted, disableTracking)
    }

    /**
     * bind() must run before requestShow() or loadPlayMetadata(); until then the view model fields
     * are null and those calls do nothing. View models passed in are used in place of the ones
     * from the provider.
     */
    fun bind(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        recoRailViewModel: InPlayerRecoRailViewModel? = null,
        abTestViewModel: ABTestViewModel? = null
    ) {
        recoViewModel = recoRailViewModel ?: ViewModelProvider(viewModelStoreOwner).get(InPlayerRecoRailViewModel::class.java)
        trackViewModel = ViewModelProvider(viewModelStoreOwner).get(TrackViewModel::class.java)
        this.abTestViewModel = abTestViewModel ?: ViewModelProvider(viewModelStoreOwner).get(ABTestViewModel::class.java)

        recoViewModel?.recoRailsLiveData?.observe(lifecycleOwner, Observer {
           it?.apply { handleRelatedState(this) }
        })
        recoViewModel?.nextEpisodesLiveData?.observe(lifecycleOwner, Observer {
            it?.apply { handleRelatedState(this) }
        })

        // garneRelMode is forwarded to the view model only here, so it must be set before bind.
        recoViewModel?.setGarneRel(garneRelMode)
        recoViewModel?.setRestricted(this.abTestViewModel.isGarneRelAgeVerificationEnabled())

        binding.apply {
            closeButton.setOnClickListener(::onRecoClick)
            // Both containers start hidden; requestShow() decides which one becomes visible.
            multiRecoContainer.visibility = View.GONE
            singleRecoContainer.visibility = View.GONE
            tabletDescriptionSpacingView.visibility = if (context.isTablet()) View.VISIBLE else View.GONE

            playButton.isFocusableInTouchMode = false
            // The 5000 ms duration matches the range that Countdown.onTick writes to the play
            // button's progress in state 2.
            playButton.setDuration(5000)
            playButton.setOnClickListener(::onPlayTimerClick)

            titleList.apply {
                adapter = recoAdapter

                // The start inset is spacing_lg. The end inset is the display width minus (poster
                // width + spacing_lg), so the last poster can scroll to the start position. For
                // example, 1080 − (600 + 32) gives 448 px. spacing_sm is added to the right of
                // each item.
                with (this.resources.getDimensionPixelSize(R.dimen.spacing_lg)) {
                    this@apply.addItemDecoration(SpacingItemDecoration(context, offsetType = OffsetType.HORIZONTAL_BEGIN, itemOffsetSize = this))
                    this@apply.addItemDecoration(SpacingItemDecoration(context, offsetType = OffsetType.HORIZONTAL_END, itemOffsetSize = context.getDisplayWidthPixels() - (resources.getDimensionPixelSize(R.dimen.default_poster_landscape_width) + this)))
                }
                addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_sm, OffsetType.EACH_RIGHT))
            }
            (binding.titleList.layoutManager as LinearLayoutManager).let {
                // This cast requires titleList's layout manager to be a LinearLayoutManager.
                visibilityRange = ImpressionScrollListener(it, recoAdapter, impressionListener)
                binding.titleList.addOnScrollListener(visibilityRange as ImpressionScrollListener)
            }

            binding.titleList.addOnScrollListener(scrollListener)
        }
    }

    /**
     * Clears the view models and the play callback; onGarneRelCallback is left as it is.
     */
    fun release() {
        trackViewModel = null
        recoViewModel = null
        onRequestToPlayCallback = null
    }

    /**
     * 타이틀을 가지고 추천 레일 표시 결정
     *
     */
    fun requestShow(isLiveContent: Boolean, type: Int, isWatchNext: Boolean = true, isAutoReloadWhenFailed: Boolean = false) {
        // Nothing happens for live content, for auto-reload requests, or when isWatchNext is
        // false. Otherwise the state is set to type, the rail is marked active and the view model
        // reloads; the result arrives through handleRelatedState.
        if (isLiveContent == false && isAutoReloadWhenFailed == false && isWatchNext) {
            recoViewModel?.state = type
            relatedActive = true

            val isMultiRail = recoViewModel?.state == 1
            // State 1 shows the multi-item container; every other state shows the single card.
            binding.multiRecoContainer.visibility = if (isMultiRail) View.VISIBLE else View.GONE
            binding.singleRecoContainer.visibility =
                    if (binding.multiRecoContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            // 단일 레일 타이머 모드일때 , 타이머 강제 기동
            binding.playButton.setProgress(
                if (type == 2 && recoViewModel?.isWatchNext() == true) {
                    0
                } else {
                    10000
                }
            )
            Logger.log("Request to show reco rails")
            recoViewModel?.reload()
        }
    }

    private fun onRecoClick(view: View) {
        hideRecoRails()
    }

    private fun onRootClick(view: View) {
        hideRecoRails()
    }

    /**
     * In-Player 추천 영상 활성화 여부
     *
     */
    fun isRecoActive(): Boolean = isShown && isCountingDown

    /**
     * In state 2, a scroll that follows a user drag cancels the countdown and switches the header
     * to the autoplay-off text. The flag is cleared after that first scroll event.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        var isUserInteractionScroll = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if(recoViewModel?.state == 2 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isUserInteractionScroll = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if(recoViewModel?.state == 2
                    && isUserInteractionScroll) {
                isUserInteractionScroll = false // reset invalid scroll
                cancelCountdown()
                binding.labelText1.text = resources.getString(R.string.play_next_episode_multi_rail_header_autoplay_off)
            }
        }
    }

    /**
     * Holds a strong reference to the view, so cancelCountdown() is the only thing that stops it
     * from acting on the view later.
     */
    private class Countdown(val type: Int, val autoPlay: Boolean, val view: InPlayerRecoView, totalTime: Long, interval: Long) : CountDownTimer(totalTime, interval) {
        /**
         * When the timer runs out, the loaded content is played with autoPlay false if both it and
         * the category id exist; the rail then closes either way.
         */
        override fun onFinish() {
            // 타이머 종료 시점에 값이 있으면.
            view.recoViewModel?.getLoadedContent()?.let { item ->
                view.recoViewModel?.getCategoryId()?.let { categoryId ->
                    view.requestPlay(item, categoryId, false, false)
                }
            }
            view.hideRecoRails()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (type == 2) {
                // With autoPlay, the header shows the whole seconds left as HTML. Without it,
                // progress is 5000 minus the ms left. For example, 6000 ms left gives −1000 and 0
                // ms left gives 5000.
                if (autoPlay == true) {
                    val remainingTime = (millisUntilFinished / 1000).toInt()
                    val text = view.resources.getString(R.string.play_next_episode_multi_rail_header_autoplay_on, remainingTime)
                    view.binding.labelText1.run {
                        this.text = text.fromHtml()
                    }
                } else {
                    view.binding.playButton.setProgress((5000L - millisUntilFinished).toInt())
                }
            } else {
                // Seconds are truncated by integer division. For example, 10998 ms left shows 10.
                val remainingTime = (millisUntilFinished / 1000).toInt()
                view.binding.countdownInfoText.text = view.resources.getString(R.string.player_recommendation_countdown, remainingTime)
            }
        }
    }
}
