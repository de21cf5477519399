/*
 * Loads the coupons for a content item and claims one, reporting both through a single
 * CouponListState LiveData. getCouponList turns the fetched title items into a loaded or error
 * state, and claimCoupon posts a one-item order that yields Initial on success or FailedClaimState
 * on error. Both run in viewModelScope, so they stop when the view model is cleared, and whichever
 * finishes last sets the state.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.BackendService
import app.base.BaseViewModel
import app.zenlevel.Result
import app.requests.ClaimRequestParams
import app.requests.OrderData
import app.requests.OrderItem
import kotlinx.coroutines.launch

internal class PaymentConfirmationViewModel(private val tvodRepository: BackendService) : BaseViewModel() {

    // State
    private val mutableState = MutableLiveData<CouponListState>()
    val state: LiveData<CouponListState> = mutableState

    fun claimCoupon(couponCode: String, contentId: String, selectedSku: String) {
        viewModelScope.launch {
            // Each claim sends exactly one order item, with the same fixed source type every
            // time.
            val orderData = OrderData(
                orderItems = listOf(OrderItem(contentId, selectedSku, couponCode)),
                sourceType = "ANDROID_WOW_GIFT"
            )
            val claimRequestParams = ClaimRequestParams(orderData)

            // submitRequest suspends, and the state is then set through value directly, which
            // relies on viewModelScope resuming on the main thread.
            when (val result = tvodRepository.submitRequest(claimRequestParams)) {
                is Result.Success -> {
                    // A successful claim keeps none of the response, so the move back to Initial
                    // is the only sign of success.
                    mutableState.value = CouponListState.Initial
                }
                is Result.Error -> mutableState.value = CouponListState.FailedClaimState(result.errorInfo)
            }
        }

    }

    fun getCouponList(contentId: String) {
        viewModelScope.launch {
            when (val result = tvodRepository.getTitleItems(contentId)) {
                is Result.Success -> {
                    mutableState.value = CouponListState.CouponListLoadedState(result.data)
                }
                is Result.Error -> mutableState.value = CouponListState.ErrorState(result.errorInfo)
            }
        }
    }
}
