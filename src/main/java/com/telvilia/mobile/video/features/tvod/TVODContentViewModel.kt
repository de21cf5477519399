/*
 * Publishes a title's coupon items, its claimable options and promo-code claim progress through
 * read-only LiveData backed by private mutable copies. Each fetch method launches in
 * viewModelScope, posts a starting state, awaits one BackendService call and maps Result.Success
 * or Result.Error to a loaded or error state. The wow-gift popup check instead blocks the calling
 * thread on the repository and may write back before it returns.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.BackendService
import app.base.BaseViewModel
import app.auth.RemoteConfigRepository
import app.coupon2.TitleCoupon
import app.coupon2.TitleCouponAndSku
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.zenlevel.Result
import app.util.daysSinceNow
import app.download.WowGiftTitleEntity

class TVODContentViewModel constructor(
  private val repository: BackendService,
  private val remoteConfigRepository: RemoteConfigRepository
) : BaseViewModel() {

  private val titleCouponMutable = MutableLiveData<CouponListState3>()
  val titleCouponState: LiveData<CouponListState3> get() = titleCouponMutable

  private val claimableCouponsMutable =
    MutableLiveData<CouponListState2>()
  val claimableCoupons: LiveData<CouponListState2> get() = claimableCouponsMutable
  /**
   * Set while a getTitleOptions request runs, so overlapping calls for any title are dropped
   * without posting; cleared on either outcome.
   */
  private var claimableLoading = false

  private val claimStateMutable = MutableLiveData<CouponLoadState>()
  val claimState: LiveData<CouponLoadState> get() = claimStateMutable

  /**
   * Not read or written by any method here.
   */
  var titleCoupon: TitleCouponAndSku? = null
  var coupons: List<TitleCoupon> = emptyList()

  /**
   * Read from the repository on every access, not cached.
   */
  val remoteConfigValue: String
    get() = remoteConfigRepository.getWowGiftAnimationFile()

  fun getClaimableCouponList(titleId: String) {
    if (claimableLoading) return
    claimableLoading = true
    viewModelScope.launch {
      claimableCouponsMutable.value = CouponListState2.Loading
      val result = repository.getTitleOptions(titleId)
      if (result is Result.Success) {
        claimableLoading = false
        // The titleId travels with the state so observers can tell which title the list belongs
        // to.
        claimableCouponsMutable.value = CouponListState2.CouponListLoaded(result.data, titleId)
      }
      if (result is Result.Error) {
        claimableLoading = false
        claimableCouponsMutable.value = CouponListState2.CouponListError(result.errorInfo, titleId)
      }
    }
  }

  /**
   * Examples: no stored entry returns true; an entry shown three days ago returns false; one shown
   * eight days ago calls addToWatchlist and returns true. An entry without showingAt counts as
   * zero days and returns false.
   */
  fun shouldShowWowGiftPopup(contentId: String): Boolean {

    // runBlocking holds the caller until the lookup finishes, so the Boolean is ready on return.
    val item: WowGiftTitleEntity? = runBlocking {
      repository.getContentAvailability(contentId)
    }
    val step = item?.showingAt
    val countOfDays = if (item != null && step != null) step.daysSinceNow() else 0
    // The popup shows again only once the stored entry is older than seven days
    if (countOfDays >= 7) {
      runBlocking(Dispatchers.IO) { repository.addToWatchlist(contentId) }
    }
    return !(item != null && countOfDays <= 7)
  }

  /**
   * Like addToCart, fire-and-forget: the call's result is not used and no LiveData changes.
   */
  fun addTitleToWowGiftLogs(contentId: String) {
    viewModelScope.launch {
      repository.removeFromWatchlist(contentId)
    }
  }

  fun addToCart(titleId: String) {
    viewModelScope.launch {
      repository.dismissTitle(titleId)
    }
  }

  fun claimCoupon(code: String) {
    viewModelScope.launch {
      // Resets to Idle before the request, clearing any earlier Error for observers.
      claimStateMutable.value = CouponLoadState.Idle
      val result = repository.applyPromoCode(code)
      if (result is Result.Success) {
        claimStateMutable.value = CouponLoadState.Loading
      }
      if (result is Result.Error) {
        claimStateMutable.value = CouponLoadState.Error(result.errorInfo)
      }
    }
  }

  fun getTitleCoupon(titleId: String) {
    viewModelScope.launch {
      titleCouponMutable.value = CouponListState3.CouponListIdle
      val result = repository.getTitleItems(titleId)
      if (result is Result.Success) {
        titleCouponMutable.value =
          CouponListState3.CouponListLoaded(result.data, titleId)
      }
      if (result is Result.Error) {
        titleCouponMutable.value =
          CouponListState3.CouponListError(result.errorInfo, titleId)
      }
    }
  }
}
