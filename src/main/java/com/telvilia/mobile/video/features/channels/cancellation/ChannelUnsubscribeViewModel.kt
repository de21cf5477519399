/*
 * Keeps the refund reasons the user ticks and loads the reasons to offer from the backend.
 * getRefundReasonFromApi posts every returned reason as an unselected RefundReasonDataView on
 * success; any other result posts nothing, so observers keep whatever value they had.
 */
package com.telvilia.mobile.video.features.channels.cancellation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.BackendService
import app.base.BaseViewModel
import app.zenlevel.Result
import app.room.result.ListResult
import app.room.summary.RefundReasonDataView
import kotlinx.coroutines.launch

public class ChannelUnsubscribeViewModel(private val tvodRepository: BackendService) : BaseViewModel() {

    /**
     * A set, so each reason is held once, whatever order it was added in.
     */
    val reasons = mutableSetOf<String>()

    fun addReason(reason: String) {
        if (reasons.contains(reason)) return
        reasons.add(reason)
    }


    fun removeReason(reason: String) {
        if (reasons.contains(reason)) reasons.remove(reason)
    }


    private val _result: MutableLiveData<ListResult> = MutableLiveData()
    val result: LiveData<ListResult> = _result

    fun getRefundReasonFromApi() {
        viewModelScope.launch {
            // The true argument is passed through to the backend as is.
            when (val response = tvodRepository.getRefundReason(true)) {
                is Result.Success -> {
                    _result.value = ListResult.Success(response.data.map { RefundReasonDataView(it.getId(), it.getText(), false) })
                }
                else -> {}
            }
        }
    }

}
