/*
 * Loads coupon details by validating a coupon ID through the backend and publishes the outcome as
 * LiveData. Each request first emits Idle, then DetailLoaded or Error.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.BackendService
import app.base.BaseViewModel
import app.zenlevel.Result
import kotlinx.coroutines.launch

class CouponDetailViewModel(private val tvodRepository: BackendService) : BaseViewModel() {

  private val mutableState = MutableLiveData<DetailState>()
  val state: LiveData<DetailState> = mutableState

  /**
   * These three fields are only stored here. Nothing in this class reads or writes them.
   */
  var contentId: String = ""
  var isLoaded: Boolean = false
  var isRefreshing: Boolean = false

  fun getCouponDetails(couponId: String) {
    // Requests are neither cancelled nor deduplicated, so when calls overlap, the last one to
    // finish sets the state.
    viewModelScope.launch {
      mutableState.value = DetailState.Idle

      val response = tvodRepository.validateCoupon(couponId)
      // A Result that is neither Success nor Error leaves the state at Idle.
      if (response is Result.Success) {
        mutableState.value = DetailState.DetailLoaded(response.data)
      }
      if (response is Result.Error) {
        mutableState.value = DetailState.Error(response.errorInfo)
      }
    }
  }
}
