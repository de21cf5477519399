/*
 * Loads refund reasons and publishes them as RefundState: Loading first, then Empty when the
 * successful list has no entries, ResultLoaded with the list otherwise, or ErrorState carrying the
 * failure's ErrorInfo.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.BackendService
import app.base.BaseViewModel
import kotlinx.coroutines.launch
import app.zenlevel.Result

class TVODRefundReasonViewModel constructor(
  private val repository: BackendService
) : BaseViewModel() {

  private val stateMutable = MutableLiveData<RefundState>()
  val state: LiveData<RefundState> get() = stateMutable

  fun getRefundReason() {
    viewModelScope.launch {
      stateMutable.value = RefundState.Loading
      val result = repository.getRefundReason()
      if (result is Result.Success) {
        // Example: an empty success yields Empty, not ResultLoaded with an empty list.
        stateMutable.value =
          if (result.data.isEmpty()) RefundState.Empty else RefundState.ResultLoaded(result.data)
      }
      if (result is Result.Error) {
        stateMutable.value = RefundState.ErrorState(result.errorInfo)
      }
    }
  }
}
