/*
 * Ties the wallet screen to MyCouponViewModel through three LiveData streams: tabType rebuilds the
 * adapter, pagedList feeds pages into whichever adapter is current, and state switches between the
 * loading, empty, list and error views. User input flows back into the view model through two
 * calls. The chips change the tab. Refresh and a successful redemption invalidate the paged list
 * so the data is fetched again. The adapter lives in a field so that the pagedList observer can
 * reach the one built by the latest tab emission.
 */
package com.telvilia.mobile.video.features.tvod

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.coupon2.TitleCoupon
import app.room.summary.CouponAdapter
import app.util.hide
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentMyCouponBinding
import com.telvilia.mobile.video.features.purchase.view.BadgedChipView
import coupon.details.CouponDetailFragment
import coupon.details.InputCouponDialogFragment
import viewbinding.ViewBindingUtils

/**
 * The coupon wallet: the available or expired coupons, one page of 20 at a time from
 * MyCouponViewModel. A coupon opens its detail sheet; "add coupon" opens the code dialog, and a
 * redeemed coupon is selected and the list reloaded.
 */
class MyCouponFragment : TvodFragmentBase(R.layout.fragment_my_coupon),
    CouponAdapter.OnCouponClickListener,
    InputCouponDialogFragment.InputCouponListener {

    private val binding: FragmentMyCouponBinding by viewBinding(
        FragmentMyCouponBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private val myCouponViewModel: MyCouponViewModel by viewModels()

    /**
     * Null until the first tabType emission builds it; a page list delivered while it is still
     * null is not shown.
     */
    private var couponAdapter: CouponAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.couponList.layoutManager = LinearLayoutManager(requireContext())
        binding.chipAvailable.setListener(object : BadgedChipView.ChipClickListener {
            override fun onChipClick() = myCouponViewModel.setTabType(TabType.AVAILABLE)
        })
        binding.chipExpired.setListener(object : BadgedChipView.ChipClickListener {
            override fun onChipClick() = myCouponViewModel.setTabType(TabType.EXPIRED)
        })
        binding.textAddCoupon.setOnClickListener { openInputCoupon() }
        binding.buttonRefresh.setOnClickListener { myCouponViewModel.invalidatePagedList() }

        // The adapter's colours and texts are fixed per tab, so a tab change builds a new adapter
        // and reloads the list for that tab.
        myCouponViewModel.tabType.observe(viewLifecycleOwner) { tabType ->
            binding.chipAvailable.setChipChecked(tabType == TabType.AVAILABLE)
            binding.chipExpired.setChipChecked(tabType == TabType.EXPIRED)
            // Only the first tabType emission just creates the adapter. A later switch, for
            // example from AVAILABLE to EXPIRED, finds an adapter already set and also asks for a
            // fresh paged list.
            val reload = couponAdapter != null
            couponAdapter = CouponAdapter(this, tabType).also { binding.couponList.adapter = it }
            if (reload) myCouponViewModel.invalidatePagedList()
        }
        myCouponViewModel.pagedList.observe(viewLifecycleOwner) { couponAdapter?.submitList(it) }
        // Null states are skipped, so the views keep whatever the previous state left.
        myCouponViewModel.state.observe(viewLifecycleOwner) { it?.let { state -> renderState(state) } }
    }

    /**
     * MyCouponDataSource reports Idle while the first page loads and Loading when the first page
     * came back empty.
     */
    private fun renderState(state: CouponPageState) {
        when (state) {
            CouponPageState.Idle -> {
                binding.viewLoading.show()
                // Returning to Idle, as after a refresh, hides the error text and button that an
                // Error state showed.
                binding.textErrorMessage.hide()
                binding.buttonRefresh.hide()
            }
            CouponPageState.Loading -> {
                binding.viewLoading.hide()
                binding.couponList.hide()
                // The count is written as 0 here rather than taken from data, since this state
                // means the first page came back empty.
                binding.textCouponCount.text = "0"
                binding.scrollViewEmptyStateContainer.show()
            }
            is CouponPageState.Loaded -> {
                binding.viewLoading.hide()
                binding.scrollViewEmptyStateContainer.hide()
                binding.couponList.show()
                // The badge shows the total reported with the page, not the number of rows loaded
                // so far.
                binding.textCouponCount.text = state.totalCoupon.toString()
            }
            is CouponPageState.Error -> {
                binding.viewLoading.hide()
                // Error leaves the list and empty-state views as they were and only adds the
                // message and the refresh button, whose tap invalidates the list.
                binding.textErrorMessage.show()
                binding.buttonRefresh.show()
            }
        }
    }

    private fun openInputCoupon() {
        InputCouponDialogFragment.newInstance().apply {
            // Registering this fragment is what routes onRedeemed back here.
            setDialogListener(this@MyCouponFragment)
        }.show(childFragmentManager, InputCouponDialogFragment::class.java.simpleName)
    }

    override fun onCouponClick(coupon: TitleCoupon) {
        CouponDetailFragment.create(coupon).show(childFragmentManager, CouponDetailFragment::class.java.simpleName)
    }

    /**
     * Nothing has to happen when the dialog is ready.
     */
    override fun onReady() {}

    override fun onRedeemed(result: Boolean, couponOpened: TitleCoupon?) {
        // A failed redemption, or a success that reports no coupon, changes nothing. On success,
        // the coupon is selected before the reload is requested.
        if (result && couponOpened != null) {
            myCouponViewModel.selectCoupon(couponOpened)
            myCouponViewModel.invalidatePagedList()
        }
    }
}
