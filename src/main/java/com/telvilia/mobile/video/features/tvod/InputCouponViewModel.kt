/*
 * Checks coupon codes locally and claims them through the backend, exposing claim progress as
 * LiveData. validateCode makes no network call. claimCoupon emits Pending, then either a success
 * carrying a selected copy of the coupon or an error.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.BackendService
import app.base.BaseViewModel
import app.coupon2.TitleCoupon
import app.zenlevel.Result
import kotlinx.coroutines.launch

class InputCouponViewModel(private val tvodRepository: BackendService) : BaseViewModel() {

  private val mutableState = MutableLiveData<ClaimResult>()
  val state: LiveData<ClaimResult> = mutableState

  /**
   * isClaimed is not changed anywhere in this class.
   */
  var isClaimed: Boolean = false
  var coupon: TitleCoupon? = null

  fun validateCode(code: String) = when {
    // Accepts 1 to 16 ASCII letters or digits, and matches needs the whole string to fit. ABC123
    // is VALID, while an empty code, 17 characters or AB-12 give ERROR_INVALID_CODE.
    code.isEmpty() || code.length > 16 || !Regex("^[a-zA-Z0-9]*").matches(code) ->
      CodeValidationResult.ERROR_INVALID_CODE
    else ->
      CodeValidationResult.VALID
  }

  fun claimCoupon(code: String) {
    viewModelScope.launch {
      mutableState.value = ClaimResult.Pending

      val response = tvodRepository.applyPromoCode(code)
      if (response is Result.Success) {
        // isSelected is set on a copy, so the response's own object keeps its original flag. The
        // copy is both stored and emitted.
        coupon = response.data.copy().apply { isSelected = true }
        mutableState.value = ClaimResult.SuccessClaim(coupon!!)
      }
      if (response is Result.Error) {
        mutableState.value = ClaimResult.ErrorClaim(response.errorInfo)
      }
    }
  }
}
