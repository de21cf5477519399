/*
 * Shows a paged list of tickets backed by MyTicketViewModel. onCreate subscribes to the view
 * model's card LiveData, and onViewCreated sets up the toolbar and list before it requests the
 * first page. Each emitted TicketListState goes through handleState, which hands loaded pages to
 * the adapter and sets the refresh indicator. A scroll listener asks the view model for the next
 * page when the list crosses its load threshold, and pull-to-refresh calls refresh. Tapping a
 * ticket routes by content type to a title or event detail screen.
 */
package ticket.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content3.PageName
import app.contentdetail.ContentDetailFragment
import app.lantetor.model.Ticket
import app.flags.SlowFrameFlags
import app.ticket3.TicketListState
import app.util.startActivityWithNoAnim
import androidx.fragment.app.Fragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentMyTicketsBinding
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.ticket.MyTicketViewModel
import live.detail.LiveDetailFragment
import ticket.list.TicketCardAdapter
import ticketcard.TicketCardListener
import ui.clicks.ViewClickObservable
import video.support.isTablet
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

/**
 * 내 성사/예매 내역 UI
 */
class MyTicketsFragment : TicketBaseFragment(R.layout.fragment_my_tickets),
    TicketCardListener {
    override val screenName: PageName get() = PageName.MY_TICKETS

    companion object {
        fun create(): Fragment {
            return MyTicketsFragment()
        }
    }

    private val binding by viewBinding(
        FragmentMyTicketsBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private val viewModel by viewModels<MyTicketViewModel>()
    /**
     * Stays null until setupRecyclerView runs. Because handleState uses a safe call, a loaded page
     * that arrives earlier is not appended.
     */
    private var adapter: TicketCardAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment, not its view, is the lifecycle owner, so this subscription spans the whole
        // fragment lifecycle. Null emissions are ignored.
        viewModel.getCardsLiveData().observe(this, Observer {
            it?.let { cards -> handleState(cards) }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view)
        setupRecyclerView()

        // This runs after setupRecyclerView, so the adapter field is already set when results come
        // back.
        loadTickets()
    }

    private fun loadTickets() {
        viewModel.getMyTicketList()
    }

    private fun refreshTickets() {
        viewModel.refresh()
    }

    private fun handleState(state: TicketListState) {
        // The refresh indicator is shown only while the list is loading
        binding.swipeRefreshLayout.isRefreshing = state is TicketListState.Empty
        // Only a loaded state changes the list. Every other state affects only the refresh
        // indicator set above.
        if (state is TicketListState.TicketListLoaded) {
            adapter?.appendPage(state.ticketList, state.isFirstPage)
            binding.listMyTicket.apply {
                visibility = View.VISIBLE
                // Later pages keep the current scroll position. Only a first page jumps back to
                // the top.
                if (state.isFirstPage) {
                    scrollToPosition(0)
                }
            }
        }
    }

    private fun setupToolbar(view: View) = with(binding) {
        topActionBar.textTitle.text = resources.getString(R.string.profile_menu_purchase_history)

        topActionBar.buttonLeft.apply {
            visibility = View.VISIBLE
            // throttleFirst passes the first click and drops any others within the next 500 ms, so
            // a double tap gives a single back press.
            ViewClickObservable.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    requireActivity().onBackPressed()
                }
        }

        setupCastButton(topActionBar.iconCast)
    }

    private fun setupRecyclerView() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshTickets()
        }
        adapter = TicketCardAdapter(this)
        val scrollListener = object : RecyclerView.OnScrollListener() {
            // Holds the last visible position from the previous scroll event, so the code can tell
            // the moment the threshold is first crossed.
            private var previousLastVisible = -1

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val layoutManager: LinearLayoutManager =
                    binding.listMyTicket.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition =
                    layoutManager.findLastVisibleItemPosition()
                // The next page is requested once when the last visible position reaches or
                // passes loadThreshold.
                val threshold = viewModel.getLoadThreshold()
                // With a threshold of 15, scrolling from 14 to 16 loads the next page. Moving on
                // to 17, or back to 15, does not, because the previous position is already 15 or
                // more. Scrolling up to 10 and then down past 15 again asks for another page.
                if (lastVisibleItemPosition >= threshold && previousLastVisible < threshold) {
                    viewModel.loadNextPage()
                }
                previousLastVisible = lastVisibleItemPosition
            }
        }
        // With no context, the list gets no layout manager, adapter or scroll listener, even
        // though the refresh listener and the adapter field are already set.
        val context = context ?: return
        val layoutManager = LinearLayoutManager(context)
        binding.listMyTicket.apply {
            this.layoutManager = layoutManager
            // Inside apply, adapter refers to the RecyclerView's own property, so the fragment's
            // field needs the qualified this.
            adapter = this@MyTicketsFragment.adapter
            // Keeps a repeated setup on the same RecyclerView from stacking a second spacing
            // decoration.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingItemDecoration(
                        this.context,
                        R.dimen.spacing_super_tiny,
                        SpacingItemDecoration.Companion.OffsetType.VERTICAL_BEGIN
                    )
                )
            }
            addOnScrollListener(scrollListener)
        }
    }

    override fun onTicketClicked(ticket: Ticket) {
        val screenName = screenName.pageName
        // Only TITLE and EVENT are handled. A tap on any other content type does nothing.
        when (ticket.contentType) {
            "TITLE" -> {
                openTitleDetail(ticket.content.contentId, screenName)
            }
            "EVENT" -> {
                openEventDetail(ticket.content.contentId, screenName)
            }
        }
    }

    private fun openTitleDetail(contentId: String, source: String?) {
        // A null or false flag takes the addFragment branch.
        if (SlowFrameFlags.totalSlow == true) {
            navigateTo(
                ContentDetailFragment.newInstance(
                    contentId,
                    pageSource = source
                ), (context?.isTablet()?.not() ?: false), true
            )
        } else {
            addFragment(
                ContentDetailFragment.newInstance(
                    contentId,
                    pageSource = source
                )
            )
        }
    }

    private fun openEventDetail(eventId: String, source: String?) {
        // Phones start EventDetailActivity. Tablets, or a fragment with no context, add
        // LiveDetailFragment instead.
        if (context?.isTablet()?.not() ?: false) {
            startActivityWithNoAnim(
                EventDetailActivity.buildIntent(
                    this.context,
                    eventId,
                    "EVENT",
                    source.orEmpty(),
                    screenName.pageName,
                    sourcePage = screenName.pageName,
                    sourceTab = "",
                    sourceModule = ""
                )
            )
        } else {
            addFragment(
                LiveDetailFragment.newInstance(
                    eventId,
                    pageSource = source.orEmpty()
                )
            )
        }
    }
}
