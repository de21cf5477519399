/*
 * Loads coupon pages for Android paging, calling getPagedItems on the AVAILABLE tab and
 * getSearchPage on any other tab. loadInitial always requests page 1, while loadAfter requests the
 * key it is given. Each load runs in a coroutine on scope under a private child job, which
 * invalidate cancels. Each page marks claimedCoupon and moves it to the top before the list goes
 * to the paging callback. The result is then published as a CouponPageState to the shared state
 * LiveData. Keys are page numbers starting at 1, and paging only runs forward.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api2.BackendService
import app.coupon2.TitleCoupon
import app.zenlevel.Result
import app.util.isPast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyCouponDataSource(
    private val scope: CoroutineScope,
    private val repository: BackendService,
    private val tabType: TabType,
    private val claimedCoupon: TitleCoupon?,
    private val state: MutableLiveData<CouponPageState>
) : PageKeyedDataSource<Int, TitleCoupon>() {

    /**
     * Child of the scope's Job, so cancelling the scope also stops these loads, while invalidate
     * cancels only this source's launches.
     */
    private var job = Job(scope.coroutineContext[Job])

    /**
     * Total page count from the latest successful response; 0 when pagination is absent, which
     * makes nextKey null.
     */
    private var pageNumber: Int = 0

    /**
     * Cancels this source's in-flight loads, so they stop at their next suspension point after
     * invalidation.
     */
    override fun invalidate() {
        super.invalidate()
        job.cancel()
    }

    /**
     * Left empty: keys only grow from 1, so there is no earlier page to fetch.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, TitleCoupon>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, TitleCoupon>
    ) {
        val page = params.key
        val pageSize = params.requestedLoadSize
        // Runs under job so invalidate cancels it; the page == 1 branches below only apply when
        // the given key is 1.
        scope.launch(job) {
            // 페이징 로딩 UI 처리
            if (page == 1) {
                delay(100L)
                // After a 100 ms pause, resets state to Idle before the first page is fetched.
                state.value = CouponPageState.Idle
            }
            val result = if (tabType == TabType.AVAILABLE) repository.getPagedItems(page, pageSize) else repository.getSearchPage(page, pageSize)
            when (result) {
                is Result.Success -> {
                    val json = result.data
                    pageNumber = json.pagination?.totalPages ?: 0
                    val total = json.pagination?.totalCount ?: 0
                    // Example: with totalPages 3, page 2 yields key 3 and page 3 yields null,
                    // which ends paging.
                    val nextKey = if (page < pageNumber) page + 1 else null
                    if (json.data != null) {
                        val coupons = json.data ?: emptyList()
                        val displayItems = if (page == 1) {
                            //1페이지인 경우 구매/대여한 쿠폰이 전달되면 쿠폰코드와 사용기한을 비교해서 선택상태 설정
                            val hasCouponValue = claimedCoupon?.couponCode
                            val newList = coupons.map { coupon ->
                                val isPast = coupon.endAt?.isPast() ?: true
                                // A coupon is selected only when its code matches claimedCoupon's
                                // and its endAt is not past; a missing endAt counts as past here.
                                val isSelected = coupon.couponCode == hasCouponValue && !isPast
                                // apply changes isSelected on the fetched objects themselves, so
                                // the mapped list holds the same instances.
                                coupon.apply { this.isSelected = isSelected }
                            }
                            newList
                        } else {
                            coupons
                        }
                        if(displayItems.isNotEmpty()) {
                            val mutItems = displayItems.toMutableList()
                            // 전달된 쿠폰이 만료되지 않았으면 가장 위에 배치
                            claimedCoupon?.let { changedCoupon ->
                                mutItems.find { it.couponCode == changedCoupon.couponCode }?.also { coupon ->
                                    val isPast = coupon.endAt?.isPast() ?: false
                                    // Here a missing endAt counts as not past, so such a coupon
                                    // still moves up. Example: [A, B, C] with C claimed becomes
                                    // [C, A, B]. This runs on every page, not just page 1.
                                    if (!isPast) {
                                        mutItems.removeAt(mutItems.indexOf(coupon))
                                        mutItems.add(0, coupon)
                                    }
                                }
                            }
                            // Items reach the paging callback before state is updated.
                            callback.onResult(mutItems, nextKey)
                            // The second argument is true only for the first page.
                            state.value = CouponPageState.Loaded(mutItems, page == 1, total)
                        }else{
                            // An empty page 1 publishes Loading and makes no callback here; a
                            // later empty page publishes an empty Loaded.
                            if (page == 1) state.value = CouponPageState.Loading else state.value = CouponPageState.Loaded(displayItems, false, total)
                        }
                    } else {
                        if (page == 1) callback.onResult(emptyList(), nextKey).also { state.value = CouponPageState.Loading }
                    }
                }
                is Result.Error -> {
                    val error = result.errorInfo
                    // Errors only change state for page 1; other pages keep their state and do not
                    // call the callback.
                    if (page == 1) state.value = CouponPageState.Error(error)
                }
            }
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TitleCoupon>) {
        // Always starts from page 1, so every page == 1 check below holds.
        val page = 1
        val pageSize = params.requestedLoadSize
        scope.launch(job) {
            // 페이징 로딩 UI 처리
            if (page == 1) {
                delay(100L)
                state.value = CouponPageState.Idle
            }
            val result = if (tabType == TabType.AVAILABLE) repository.getPagedItems(page, pageSize) else repository.getSearchPage(page, pageSize)
            when (result) {
                is Result.Success -> {
                    val json = result.data
                    pageNumber = json.pagination?.totalPages ?: 0
                    val total = json.pagination?.totalCount ?: 0
                    val nextKey = if (page < pageNumber) page + 1 else null
                    if (json.data != null) {
                        val coupons = json.data ?: emptyList()
                        val displayItems = if (page == 1) {
                            //1페이지인 경우 구매/대여한 쿠폰이 전달되면 쿠폰코드와 사용기한을 비교해서 선택상태 설정
                            val hasCouponValue = claimedCoupon?.couponCode
                            val newList = coupons.map { coupon ->
                                val isPast = coupon.endAt?.isPast() ?: true
                                val isSelected = coupon.couponCode == hasCouponValue && !isPast
                                coupon.apply { this.isSelected = isSelected }
                            }
                            newList
                        } else {
                            coupons
                        }
                        if(displayItems.isNotEmpty()) {
                            val mutItems = displayItems.toMutableList()
                            // 전달된 쿠폰이 만료되지 않았으면 가장 위에 배치
                            claimedCoupon?.let { changedCoupon ->
                                mutItems.find { it.couponCode == changedCoupon.couponCode }?.also { coupon ->
                                    val isPast = coupon.endAt?.isPast() ?: false
                                    if (!isPast) {
                                        mutItems.removeAt(mutItems.indexOf(coupon))
                                        mutItems.add(0, coupon)
                                    }
                                }
                            }
                            // Previous key is null because loadBefore never loads anything.
                            callback.onResult(mutItems, null, nextKey)
                            state.value = CouponPageState.Loaded(mutItems, page == 1, total)
                        }else{
                            // Unlike loadAfter, an empty first page is still handed to the
                            // callback, with Loading as the state.
                            if (page == 1) callback.onResult(displayItems, null, nextKey).also { state.value = CouponPageState.Loading } else state.value = CouponPageState.Loaded(displayItems, false, total)
                        }
                    } else {
                        // A null data field is passed on as an empty first page, with state set to
                        // Loading.
                        if (page == 1) callback.onResult(emptyList(), null,nextKey).also { state.value = CouponPageState.Loading }
                    }
                }
                is Result.Error -> {
                    val error = result.errorInfo
                    if (page == 1) state.value = CouponPageState.Error(error)
                }
            }
        }
    }
}
