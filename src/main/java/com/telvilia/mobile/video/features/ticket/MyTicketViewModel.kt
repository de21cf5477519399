/*
 * Loads the user's tickets page by page, 20 per page, and publishes each batch as card items
 * through a TicketListState LiveData. getMyTicketList fetches a page in a coroutine parented by
 * loadJob, turns tickets into cards and appends them to the cards list. loadNextPage asks for the
 * following page unless a load is running or the last page is reached. refresh cancels the job and
 * starts again from page 1. An empty or failed first page yields a single empty-state card.
 */
package com.telvilia.mobile.video.features.ticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import cards.CardItem
import cards.CardType
import cards.EmptyCardItem
import cards.TicketCardData
import cards.TicketCardItem
import app.zenlevel.Result
import app.lantetor.model.Ticket
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.auth.AccountApi
import app.ticket3.TicketListState
import java.util.concurrent.CancellationException

class MyTicketViewModel(private val umsRepository: AccountApi) :
    BaseViewModel() {

    private var page = 1
    /**
     * Stores the total page count from the first page's pagination; 0 means unknown and blocks
     * loadNextPage.
     */
    private var totalCount = 0
    private var loading = false
    private val cardsLiveData = MutableLiveData<TicketListState>()
    /**
     * Parent of every load coroutine, so cancelling it in refresh stops requests that are still
     * running.
     */
    private var loadJob = Job()
    /**
     * Accumulates cards across pages; here it is only read for getLoadThreshold.
     */
    private val cards: MutableList<CardItem> = mutableListOf()

    private fun addEmptyCard(cards: MutableList<CardItem>) {
        cards.add(
            EmptyCardItem().also {
                it.data = Unit
                it.viewType = CardType.MY_TICKET_EMPTY_CARD.viewType
            }
        )
    }

    private fun createTicketCard(ticket: Ticket): CardItem {
        val data = TicketCardData(ticket)

        return TicketCardItem().also {
            it.data = data
            it.viewType = CardType.TICKET_CARD.viewType
        }
    }

    fun loadNextPage() {
        // For example, with totalCount 3, page 2 loads page 3, and at page 3 paging stops.
        if (loading || totalCount == 0 || page == totalCount) {
            return
        }

        getMyTicketList(page + 1)
    }

    fun refresh() {
        page = 1
        totalCount = 0
        loading = false

        loadJob.cancel(CancellationException("Refresh [$loadJob] list"))
        // A cancelled Job cannot run new children, so it is replaced before the reload.
        loadJob = Job()
        getMyTicketList()
    }

    fun getLoadThreshold(): Int {
        // For example, 20 cards give 17; the result is negative with fewer than 3 cards.
        return cards.size - 3
    }

    fun getMyTicketList(newPage: Int = 1) {
        viewModelScope.launch(loadJob) {
            if (newPage == 1)
                cardsLiveData.value = TicketListState.Empty

            loading = true
            val response = umsRepository.getMyTicket(newPage, perPage = 20)
            when (response) {
                is Result.Success -> {
                    val result = response.data
                    val data = result.data
                    val pagination = result.pagination
                    // This local list shadows the field and holds only this page's cards, which
                    // are what gets emitted.
                    val cards: MutableList<CardItem> = mutableListOf()
                    page = newPage
                    if (newPage == 1) {
                        // Only the first page sets the page count; missing pagination gives 0,
                        // which stops further paging.
                        totalCount = pagination?.totalPages ?: 0
                        this@MyTicketViewModel.cards.clear()
                        if (data.isEmpty())
                            addEmptyCard(cards)
                    }
                    if (data.isNotEmpty()) {
                        data.forEach {
                            cards.add(createTicketCard(it))
                        }
                    }
                    this@MyTicketViewModel.cards.addAll(cards)
                    // The flag is true only for page 1, marking a fresh list rather than an
                    // appended page.
                    cardsLiveData.value = TicketListState.TicketListLoaded(cards, newPage == 1)
                    loading = false
                }
                else -> {}
            }
            when (response) {
                is Result.Error -> {
                    // A failed later page leaves the shown cards unchanged and only clears
                    // loading, so the next scroll can retry.
                    if (newPage == 1) {
                        val cards: MutableList<CardItem> = mutableListOf()
                        addEmptyCard(cards)
                        cardsLiveData.value = TicketListState.TicketListLoaded(cards, true)
                    }
                    loading = false
                }
                else -> {}
            }
        }
    }

    fun getCardsLiveData(): LiveData<TicketListState> {
        return cardsLiveData
    }
}
