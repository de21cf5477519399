/*
 * Pages the user's coupons into a PagedList whose data source takes the current tab and selected
 * coupon when it is created. Changing the tab or selection has no effect until invalidatePagedList
 * invalidates the live source. The factory then builds a fresh MyCouponDataSource with the new
 * values. Each source also gets mutableState, so it can report page state.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api2.BackendService
import app.base.BaseViewModel
import app.coupon2.TitleCoupon

class MyCouponViewModel(private val tvodRepository: BackendService) : BaseViewModel() {

  private val mutableState = MutableLiveData<CouponPageState>()
  val state: LiveData<CouponPageState> = mutableState

  private val mutableTabType = MutableLiveData(TabType.AVAILABLE)
  val tabType: LiveData<TabType> = mutableTabType

  var pagedList: LiveData<PagedList<TitleCoupon>> = createPagedList()
    private set
  private var selectedCoupon: TitleCoupon? = null

  private var dataSource: MyCouponDataSource? = null

  private fun createPagedList(): LiveData<PagedList<TitleCoupon>> {
    // Pages hold 20 items, the first load asks for 20, and more loads when 10 items remain.
    // Without placeholders, the list holds only loaded items.
    val config = PagedList.Config.Builder()
        .setPageSize(20)
        .setInitialLoadSizeHint(20)
        .setPrefetchDistance(10)
        .setEnablePlaceholders(false)
        .build()

    val factory = object : DataSource.Factory<Int, TitleCoupon>() {
      override fun create(): DataSource<Int, TitleCoupon> {
        // Falls back to AVAILABLE when the tab value is null. The newest source is kept in
        // dataSource so that invalidatePagedList can reach it.
        return MyCouponDataSource(
          viewModelScope, tvodRepository, tabType.value ?: TabType.AVAILABLE, selectedCoupon, mutableState
        ).also { dataSource = it }
      }
    }
    return LivePagedListBuilder(factory, config).build()
  }

  fun setTabType(tabType: TabType) {
    if (mutableTabType.value != tabType) {
      // Equal tabs are ignored. postValue delivers asynchronously, so tabType.value changes only
      // once the main thread processes the update.
      mutableTabType.postValue(tabType)
    }
  }

  fun invalidatePagedList() {
    // Does nothing until the factory has created its first source.
    dataSource?.invalidate()
  }

  fun selectCoupon(coupon: TitleCoupon) {
    selectedCoupon = coupon
  }
}
