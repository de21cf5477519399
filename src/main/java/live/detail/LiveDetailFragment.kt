package live.detail

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.bindingadapters.ShareLinks
import app.content3.PageName
import app.flags.SlowFrameFlags
import app.model.LiveContent
import app.model.getDisplayTitle
import app.streamline2.StreamlineRelatedHighlightView
import app.util.formatWithPattern
import app.util.gone
import app.util.loadImageWithTag
import app.util.putSourceType
import app.util.putTrackId
import app.util.show
import app.util.startActivityWithNoAnim
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ShareHelper
import com.telvilia.mobile.video.commons.view.ReminderMyListButton
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentLiveDetailBinding
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.live.livedetail.LiveDetailViewModel

/**
 * Detail page of a live or news event: poster, title, live status, start time, description, a
 * watch button that opens the event in EventDetailActivity, and the related highlights, which page
 * in as the list is scrolled to its end. The view model comes from the host activity's factory and
 * lives as long as this fragment.
 */
class LiveDetailFragment : BaseFragment(R.layout.fragment_live_detail) {

    private val viewModel: LiveDetailViewModel by viewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val highlightsAdapter = HighlightsAdapter { openEvent(it.backgroundId, it.kind) }

    override val screenName: PageName
        get() = PageName.EVENT_DETAIL

    // The action row's buttons take the screen's reminder and my-list view models from this page, made by the host's factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: return
        val binding = FragmentLiveDetailBinding.bind(view)

        viewModel.liveId = args.getString(KEY_LIVE_EVENT_ID).orEmpty()
        viewModel.contentType = args.getString(KEY_LIVE_EVENT_TYPE).orEmpty()
        viewModel.filterKey = trackId.orEmpty()

        binding.highlightList.layoutManager = GridLayoutManager(requireContext(), viewModel.getColumnCount())
        binding.highlightList.adapter = highlightsAdapter
        binding.highlightList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The view model ignores the call while a page loads or when no page is left.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadMoreRelated()
                }
            }
        })
        binding.buttonWatchNow.setOnClickListener { openEvent(viewModel.liveId, viewModel.contentType) }

        viewModel.liveDetailData.observe(viewLifecycleOwner) { bindDetail(binding, it) }
        viewModel.relatedHighlights.observe(viewLifecycleOwner) { highlightsAdapter.setItems(it) }

        // The same view model survives a view rebuild, so the pages load only once.
        if (viewModel.isFirstLoad) {
            viewModel.isFirstLoad = false
            binding.shimmerContainer.root.show()
            viewModel.getLiveDetail()
            viewModel.getRecommendedHighlights()
        }
    }

    private fun bindDetail(binding: FragmentLiveDetailBinding, content: LiveContent) {
        binding.shimmerContainer.root.gone()
        binding.textTitle.text = content.title
        binding.textDescription.text = content.description.orEmpty()
        binding.textInfo.text = content.startAt?.formatWithPattern(START_TIME_PATTERN).orEmpty()
        // Story art is preferred, the background image is the fallback.
        val posterUrl = (content.player?.storyArt ?: content.player?.background)?.url
        binding.imagePoster.loadImageWithTag(requireContext(), posterUrl, binding.imagePoster.width)
        val upcoming = !content.isLive && content.endAt?.before(java.util.Date()) != true
        when {
            content.isLive -> binding.liveStatus.setStatusLive(false)
            !upcoming -> binding.liveStatus.showEnded()
            else -> binding.liveStatus.showUpcoming()
        }
        // The action row toggles the event in the profile's list and, until the event is live, its reminder.
        binding.includeActionContainer.buttonMyList.apply {
            actionType = ReminderMyListButton.ActionType.MY_LIST
            myListItemWrapper = ReminderMyListButton.MyListItemWrapper(content, content.personalizeData?.isWatchLater ?: false)
        }
        binding.includeActionContainer.buttonRemindMe.apply {
            actionType = ReminderMyListButton.ActionType.REMINDER
            reminderItem = ReminderItem.ReminderItemWrapper(content, content.personalizeData?.hasReminder ?: false)
            if (upcoming) show() else gone()
        }
        // Share offers the event's link to the apps that share, as the upcoming page shares an event.
        binding.includeActionContainer.buttonShare.setOnClickListener {
            val imageUrl = content.player?.poster?.url ?: content.player?.storyArt?.url ?: ""
            ShareLinks.shareChannel(requireContext(), content.backgroundId, content.slug
                ?: content.backgroundIdValue, content.getDisplayTitle(SlowFrameFlags.idleSlow) ?: "", imageUrl,
                onSuccess = { shareURL ->
                    ShareHelper.shareWithUri(
                        requireContext(),
                        "${getString(R.string.sharing_text_message_A)} $shareURL",
                        content.slug ?: content.backgroundIdValue, Uri.parse(imageUrl)
                    )
                }, onError = {
                    showError(ErrorInfo(code = it.errorCode.toString(), errorMessage = it.message))
                })
        }
        // News and channels are watched in place of an event page only when they can be played.
        if (viewModel.isLiveContent() || viewModel.isChannel()) {
            if (content.isPlayable) binding.buttonWatchNow.show() else binding.buttonWatchNow.gone()
        } else {
            binding.buttonWatchNow.show()
        }
    }

    private fun openEvent(eventId: String, eventType: String) {
        val args = arguments ?: return
        startActivityWithNoAnim(
            EventDetailActivity.buildIntent(
                context,
                eventId,
                eventType.ifEmpty { "LIVE" },
                trackId.orEmpty(),
                args.getString(KEY_PAGE_SOURCE).orEmpty(),
                args.getInt(KEY_ORDER),
                args.getString(KEY_SOURCE_PAGE).orEmpty(),
                args.getString(KEY_SOURCE_TAB).orEmpty(),
                args.getString(KEY_SOURCE_MODULE).orEmpty()
            )
        )
    }

    /**
     * Highlight cards, one StreamlineRelatedHighlightView each.
     */
    private class HighlightsAdapter(
        private val onClick: (LiveContent) -> Unit
    ) : RecyclerView.Adapter<HighlightsAdapter.HighlightHolder>() {
        private val items = ArrayList<LiveContent>()

        fun setItems(newItems: List<LiveContent>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightHolder {
            val view = StreamlineRelatedHighlightView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.onHighlightItemClicked = onClick
            return HighlightHolder(view)
        }

        override fun onBindViewHolder(holder: HighlightHolder, position: Int) {
            holder.view.bind(items[position], false)
        }

        override fun getItemCount(): Int = items.size

        class HighlightHolder(val view: StreamlineRelatedHighlightView) : RecyclerView.ViewHolder(view)
    }

    /**
     * Named so callers can write either LiveDetailFragment.newInstance or
     * LiveDetailFragment.factory.newInstance. The arguments mirror EventDetailActivity.buildIntent,
     * which the watch button opens with them.
     */
    companion object factory {
        private const val KEY_LIVE_EVENT_ID = "LIVE_EVENT_ID"
        private const val KEY_LIVE_EVENT_TYPE = "LIVE_EVENT_TYPE"
        private const val KEY_PAGE_SOURCE = "CONTENT_PAGE_SOURCE"
        private const val KEY_ORDER = "CONTENT_ORDER"
        private const val KEY_SOURCE_PAGE = "CONTENT_SOURCE_PAGE"
        private const val KEY_SOURCE_TAB = "CONTENT_SOURCE_TAB"
        private const val KEY_SOURCE_MODULE = "CONTENT_SOURCE_MODULE"
        private const val KEY_DEEP_LINK_DEALS = "DEEP_LINK_DEALS"
        private const val START_TIME_PATTERN = "yyyy.MM.dd HH:mm"

        fun newInstance(
            liveEventId: String,
            liveEventType: String = "LIVE",
            trackId: String = "",
            pageSource: String = "",
            order: Int = 0,
            sourcePage: String = "",
            sourceTab: String = "",
            sourceModule: String = "",
            deepLinkDeals: String? = null
        ): LiveDetailFragment = LiveDetailFragment().apply {
            arguments = Bundle()
                .putTrackId(trackId)
                .putSourceType(pageSource)
                .apply {
                    putString(KEY_LIVE_EVENT_ID, liveEventId)
                    putString(KEY_LIVE_EVENT_TYPE, liveEventType)
                    putString(KEY_PAGE_SOURCE, pageSource)
                    putInt(KEY_ORDER, order)
                    putString(KEY_SOURCE_PAGE, sourcePage)
                    putString(KEY_SOURCE_TAB, sourceTab)
                    putString(KEY_SOURCE_MODULE, sourceModule)
                    putString(KEY_DEEP_LINK_DEALS, deepLinkDeals)
                }
        }
    }
}
