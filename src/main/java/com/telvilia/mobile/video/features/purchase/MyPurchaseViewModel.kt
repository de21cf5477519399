/*
 * Backs a purchase history screen with a movies tab and a tickets tab, and publishes menu, badge,
 * refund, delete and eligibility states through read-only LiveData. The paged list is built from a
 * factory that remembers the last data source it created, so tab switches and invalidation reach
 * the source currently feeding the list. For a refund, set selectedItem and refundReason before
 * calling createRefundRequest. Refund, eligibility and delete requests first post an idle state
 * and then a result state, so observers can tell a request is in flight.
 */
package com.telvilia.mobile.video.features.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api2.BackendService
import app.auth.AccountApi
import app.auth.RemoteConfigRepository
import app.base.BaseViewModel
import com.telvilia.mobile.video.features.tvod.RefundReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mapping.toBookingVisitItem
import mapping.toSearchVisitItem
import app.mypurchase.CheckRefundState
import app.mypurchase.ContentType
import app.mypurchase.DeleteRequestState
import app.mypurchase.ListLoadState
import app.mypurchase.MyPurchaseDataSource
import app.mypurchase.PageState
import app.mypurchase.RefundState
import app.purchase.PurchaseData
import purchase.MyPurchaseRepository
import app.requests.DeleteTvodOrderIds
import app.requests.DeleteOrdersRequest
import app.zenlevel.Result
import app.selection.ui.SelectionItem
import app.config.ProfileSettings

class MyPurchaseViewModel(
    private val movieRepository: BackendService,
    private val eventRepository: AccountApi,
    private val myPurchaseRepository: MyPurchaseRepository,
    private val settingsManager: ProfileSettings,
    remoteConfigRepository: RemoteConfigRepository
) : BaseViewModel() {

    /**
     * Sorts selection items in ascending order of their order value, using compareValues.
     */
    class OrderComparator : Comparator<SelectionItem> {
        override fun compare(first: SelectionItem, second: SelectionItem): Int {
            return compareValues(first.order, second.order)
        }
    }

    private val mutableMenuState = MutableLiveData<PageState>()
    val menuState: LiveData<PageState> = mutableMenuState

    private val mutableBadgeState = MutableLiveData<ListLoadState>()
    val badgeState: LiveData<ListLoadState> = mutableBadgeState

    private val mutableRefundState = MutableLiveData<RefundState>()
    val refundState: LiveData<RefundState> = mutableRefundState

    private val mutableDeleteState = MutableLiveData<DeleteRequestState>()
    val deleteState: LiveData<DeleteRequestState> = mutableDeleteState

    private val mutableEligibilityState = MutableLiveData<CheckRefundState>()
    val eligibilityState: LiveData<CheckRefundState> = mutableEligibilityState

    /**
     * Starts on MOVIES. The factory reads it each time it creates a source, so a recreated source
     * picks up the tab that was current at that moment.
     */
    private var selectedTab: ContentType = ContentType.MOVIES

    /**
     * Stays null until the paging factory first runs, so calls that use it before then do nothing.
     */
    private var currentDataSource: MyPurchaseDataSource? = null

    var scheduleId = ""

    /**
     * Together with refundReason, this is read by createRefundRequest, so both must be set before
     * that call.
     */
    var selectedItem: PurchaseData? = null

    var refundReason: String? = null

    /**
     * Indicates the menu options.
     */
    val menuOptions = mutableListOf<SelectionItem>()

    /**
     * Configuring paginated list via data source and necessary parameters.
     */
    val pagedPurchases: LiveData<PagedList<PurchaseData>> = createPagedList()

    val supportUrl = remoteConfigRepository.getCustomerServiceNumber()

    /**
     * Computed once, at construction, from the device id.
     */
    val settingsKeyValue: String = remoteConfigRepository.getAppleSupportForRefundUrl(settingsManager.getDeviceId())

    /**
     * Blocks until the last visited ticket entries are loaded.
     */
    private fun loadTicketVisitNames(): List<String> {

        // runBlocking on the IO dispatcher holds the calling thread until the repository returns.
        // The transaction ids of the last visits for the tickets content type come back as a plain
        // list.
        return runBlocking(Dispatchers.IO) {
            myPurchaseRepository.fetchLastVisit(ContentType.TICKETS.ordinal).map {
                it.transactionId
            }
        }
    }

    /**
     * Blocks until the last visited movie entries are loaded.
     */
    private fun loadMovieVisitNames(): List<String> {

        return runBlocking(Dispatchers.IO) {
            myPurchaseRepository.fetchLastVisit(ContentType.MOVIES.ordinal).map {
                it.transactionId
            }
        }
    }

    private fun createPagedList(): LiveData<PagedList<PurchaseData>> {

        // Pages hold 20 items and the first load asks for 20. The next page is requested once
        // reading comes within 10 items of the end. With no placeholders, the list size equals the
        // number of items loaded.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        val dataSourceFactory = object : DataSource.Factory<Int, PurchaseData>() {

            override fun create(): DataSource<Int, PurchaseData> {

                // The source gets the menu state so it can publish page state itself, along with
                // the tab selected when it is created.
                val dataSource = MyPurchaseDataSource(
                    viewModelScope,
                    movieRepository,
                    eventRepository,
                    myPurchaseRepository,
                    mutableMenuState,
                    selectedTab
                )

                // Keeping this reference lets setSelectedTab and invalidateDataSource act on the
                // live source. After an invalidation, Paging calls create again and this field
                // moves to the new source.
                currentDataSource = dataSource

                return dataSource
            }
        }

        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun setSelectedTab(historyTab: ContentType, force: Boolean = false) {

        // An unchanged tab is ignored unless force is true. selectTicketsTab and selectMoviesTab
        // always force, so they reach the data source even when that tab is already selected.
        if (selectedTab != historyTab || force) {

            this.selectedTab = historyTab

            currentDataSource?.setHistoryTab(historyTab)
        }
    }

    /**
     * Sets the menu options from the given selection items.
     */
    fun setMenuOptions(menuOptions: HashMap<String, SelectionItem>) {

        // The list is rebuilt from scratch on each call. HashMap iteration order is unspecified,
        // which is why the items are sorted afterwards.
        this.menuOptions.clear()

        menuOptions.forEach {

            // Only the keys refund and delete produce enabled items. For example, the keys refund,
            // delete and share give share as a disabled item. Every item starts unselected.
            val selectionItem = SelectionItem(
                label = it.value.label,
                selected = false,
                enabled = it.key == "refund" || it.key == "delete",
                order = it.value.order
            )
            this.menuOptions.add(selectionItem)
        }

        if (this.menuOptions.size > 1) {
            this.menuOptions.sortWith(OrderComparator())
        }
    }

    /**
     * Creates a refund request for the selected item.
     */
    fun createRefundRequest() {

        // Local copies give a stable snapshot of both fields for the null checks and for the
        // coroutine started below.
        val refundReason = refundReason
        val selectedItem = selectedItem

        // Returns with no state change when the reason is null or empty, or when the item or its
        // id is null or empty.
        if (refundReason.isNullOrEmpty() || selectedItem?.id.isNullOrEmpty()) {
            return
        }

        // Idle is posted at once on the caller's thread, before the network call begins.
        mutableRefundState.value = RefundState.RefundIdle

        viewModelScope.launch {

            val refundRequestResult = movieRepository.cancelOrder(
                orderId = selectedItem!!.id,
                reason = refundReason
            )

            if (refundRequestResult is Result.Success) {
                mutableRefundState.value = RefundState.RefundEmpty
            }

            if (refundRequestResult is Result.Error) {
                mutableRefundState.value = RefundState.RefundError(refundRequestResult.errorInfo)
            }
        }
    }

    /**
     * Returns true if movie tab is active.
     */
    fun isMoviesTab(): Boolean {
        return selectedTab == ContentType.MOVIES
    }

    /**
     * Returns true if refund reason is ineligible.
     */
    fun isIneligibleForRefund(): Boolean {
        // Compares the stored reason text with the value string of the ineligible refund reason.
        return refundReason == RefundReason.INELIGIBLE_REFUND.value
    }

    fun selectTicketsTab() {
        setSelectedTab(ContentType.TICKETS, true)
    }

    fun selectMoviesTab() {
        setSelectedTab(ContentType.MOVIES, true)
    }

    /**
     * Makes Paging discard the current source and create a new one through the factory.
     */
    fun invalidateDataSource() {
        currentDataSource?.invalidate()
    }

    /**
     * Calls clearSession on the backend service in the view model scope and ignores its result.
     */
    fun markTooltipShown() {
        viewModelScope.launch {
            movieRepository.clearSession()
        }
    }

    /**
     * Check new badge on movies.
     */
    fun checkNewBadgeOnMovies() {

        viewModelScope.launch {

            // Looks at only the first 5 entries of history page 1 to decide the badge.
            when (val moviesResult = movieRepository.getHistoryPage(1, 5)) {
                is Result.Success -> {

                    val results = moviesResult.data.data

                    // A null data list leaves the badge state unchanged.
                    if (results != null) {

                        // The visit list is loaded again for each result, blocking each time, and
                        // the result is mapped against the stored visit ids.
                        val purchasedItems = results.map {
                            it.toSearchVisitItem(loadMovieVisitNames())
                        }

                        // MoviesDataLoaded(true) is posted when any of the mapped items is new. An
                        // empty list gives ListIdle. An error leaves the badge state as it was.
                        mutableBadgeState.value = if (results.isNotEmpty()) {
                            ListLoadState.MoviesDataLoaded(purchasedItems.any { it.isNew })
                        } else {
                            ListLoadState.ListIdle
                        }
                    }
                }
                is Result.Error -> moviesResult.errorInfo
            }
        }
    }

    /**
     * Check new badge on tickets.
     */
    fun checkNewBadgeOnTickets() {

        viewModelScope.launch {

            // Does the same as the movie check, but for tickets, using the first 5 entries of
            // ticket page 1.
            when (val ticketsResult = eventRepository.getMyTicket(1, 5)) {
                is Result.Success -> {

                    val results = ticketsResult.data.data

                    val purchasedItems = results.map {
                        it.toBookingVisitItem(loadTicketVisitNames())
                    }

                    mutableBadgeState.value = if (results.isNotEmpty()) {
                        ListLoadState.EventDataLoaded(purchasedItems.any { it.isNew })
                    } else {
                        ListLoadState.ListIdle
                    }
                }
                is Result.Error -> ticketsResult.errorInfo
            }
        }
    }

    /**
     * Check refund eligibility on movies.
     */
    fun checkRefundEligibility(orderId: String) {

        viewModelScope.launch {

            // Unlike the refund request, the idle state here is posted inside the coroutine.
            mutableEligibilityState.value = CheckRefundState.CheckRefundIdle

            when (val orderResult = movieRepository.fetchOrder(orderId)) {
                is Result.Success -> {
                    val data = orderResult.data
                    // An order counts as eligible only when getEligible() is exactly true. Any
                    // other value is reported as not eligible, along with the reason text.
                    mutableEligibilityState.value =
                        CheckRefundState.CheckRefundFinished(data.getEligible() == true, data.getReason().toString())
                }
                is Result.Error -> {
                    mutableEligibilityState.value = CheckRefundState.CheckRefundError(orderResult.errorInfo)
                }
            }
        }
    }

    /**
     * Requests movie deletion.
     */
    fun requestMovieDelete(orderId: String?) {

        // A null id returns at once and leaves the delete state untouched.
        orderId ?: return

        viewModelScope.launch {

            mutableDeleteState.value = DeleteRequestState.DeleteRequestIdle

            // Wraps the single id in a one-element list, as the request takes a list of order ids.
            val deleteTvodRequest = DeleteOrdersRequest(
                DeleteTvodOrderIds(
                    orderIds = listOf(orderId)
                )
            )

            // Success posts the order ids returned in the response. Failure posts the error info.
            when (val deleteResult = movieRepository.startCheckout(deleteTvodRequest)) {
                is Result.Success -> {
                    val data = deleteResult.data
                    mutableDeleteState.value = DeleteRequestState.DeleteRequestSuccess(data.orderIds)
                }
                is Result.Error -> {
                    mutableDeleteState.value = DeleteRequestState.DeleteRequestError(deleteResult.errorInfo)
                }
            }
        }
    }
}
