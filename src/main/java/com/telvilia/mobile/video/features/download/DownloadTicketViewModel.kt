/*
 * Holds a selection of download tickets in memory and makes the repository calls that load, cancel
 * and re-sync downloaded tickets and schedules. addTicket fills the tickets list, and
 * removeAllTickets reads it, cancelling each selected ticket in turn and reporting it through a
 * callback. Load results go out through state and the re-sync result through ticketList, both set
 * inside viewModelScope coroutines. removeEventFromDb and the delete step of updateEventTicketList
 * hold their thread with runBlocking until the repository call returns.
 */
package com.telvilia.mobile.video.features.download

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import download.DownloadRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.ticket2.DownloadTicketResponse
import app.zenlevel.Result

class DownloadTicketViewModel(private val appContext: Context, private val downloadsRepository: DownloadRepository) : BaseViewModel() {

    /**
     * Public and mutable, and read by removeAllTickets; addTicket keeps it free of duplicates by
     * element equality.
     */
    val tickets = mutableListOf<DownloadTicketResponse>()

    private val mutableState = MutableLiveData<DownloadListState>()
    val state: MutableLiveData<DownloadListState> = mutableState

    private val mutableTicketList = MutableLiveData<ListState?>()
    val ticketList: MutableLiveData<ListState?> = mutableTicketList

    fun addTicket(item: DownloadTicketResponse) {

      // contains compares with equals, so two responses that compare equal count as the same
      // ticket.
      if(!tickets.contains(item)) {
          tickets.add(item)
      }

    }

    fun removeTicketById(itemId: String) {

       // Matching is by ticketNo, so every entry that shares that number is removed, not just the
       // first.
       if (tickets.any { it.ticketNo == itemId }) {
           tickets.removeIf { isSameTicket(itemId, it) }
       }
    }

    fun clearTickets() {

        tickets.clear()
    }

    fun loadDownloadedTickets(submissionId: String?) {

        viewModelScope.launch {

            // Set to Empty first, so a null or empty id, or a null repository result, leaves Empty
            // showing and not an older Loaded list.
            mutableState.value = DownloadListState.Empty

            if (submissionId.isNullOrEmpty()) {
                return@launch
            }

            val items = downloadsRepository.getTicketsBySubmission(submissionId) ?: return@launch

            mutableState.value = DownloadListState.Loaded(items)
        }
    }

    fun removeAllTickets(onItemCallback: (List<DownloadTicketResponse>, Boolean) -> Unit) {

        viewModelScope.launch {
            try {

                for (ticket in tickets) {

                    // A null id becomes an empty string, which is still passed on to cancelTicket.
                    val submissionId = ticket.submissionId ?: ""
                    val ticketNo = ticket.ticketNo ?: ""

                    removeDownloadedTicket(submissionId, ticketNo)

                    // Called once per ticket: three selected tickets give three calls, each with a
                    // one-element list and true.
                    onItemCallback(listOf(ticket), true)
                }

            } catch (e: Exception) {

                Logger.error("Failed to remove all selected tickets : ${e.message}")

                // On an exception the callback gets an empty list and false, and tickets already
                // reported stay reported.
                onItemCallback(listOf(), false)
            }
        }
    }

    fun removeDownloadedTicket(submissionId: String, ticketNo: String) {

        viewModelScope.launch {
            downloadsRepository.cancelTicket(submissionId, ticketNo)
        }
    }

    // Blocks the calling thread until the event has been removed.
    fun removeEventFromDb(submissionId: String?) {

       if(submissionId == null) {
           return
       }

        runBlocking {
            downloadsRepository.cancelSubmission(submissionId)
        }
    }

    // Re-syncs the stored schedules matching the first ticket's schedule and deletes their tickets.
    fun updateEventTicketList(list: List<DownloadTicketResponse>) {

        viewModelScope.launch {

            try {

                val offlineList = downloadsRepository.getSchedules()

                if (offlineList.isEmpty()) {
                    return@launch
                }

                val newList = downloadsRepository.fetchAllSchedules()

                if (newList is Result.Success) {

                    val newItem = newList.data

                    // Only the first ticket's scheduleId counts; for an empty list it is null, so
                    // the filter keeps no schedule.
                    val beingUpdated = list.firstOrNull()?.scheduleId

                    val filteredBeingUpdated = newItem.filter {
                        (it.ticketDetails?.scheduleId?.equals(beingUpdated) == true)
                    }

                    downloadsRepository.insertSchedules(filteredBeingUpdated)

                    for (filteredItem in filteredBeingUpdated) {
                        // Schedules without a tickets list are skipped.
                        val filteredTickets = filteredItem.tickets ?: continue
                        runBlocking {
                            downloadsRepository.deleteTickets(filteredTickets)
                        }
                    }

                    mutableTicketList.value = ListState.Failed;

                }

            } catch (e: Exception) {

                Logger.error("Failed to resync offline event ticket list data : ${e.message}")
            }
        }
    }

    private fun isSameTicket(ticketNo: String, item: DownloadTicketResponse): Boolean {

        return item.ticketNo == ticketNo;
    }

}
