/*
 * Reads the title and an optional coupon from the intent and requests that title's coupons from
 * PaymentConfirmationViewModel, then renders each CouponListState it reports. The adapter reports
 * a pick through onTitleSelected, which stores it, enables confirm and fills the price breakdown.
 * Confirming sends the stored coupon's code, the title's backgroundId and the plan id to
 * claimCoupon. Without a Content extra the activity finishes before wiring any view.
 */
package com.telvilia.mobile.video.features.tvod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bindingadapters.AnimationHelper
import app.content3.PageName
import app.coupon2.TitleCoupon
import app.coupon2.TitleCouponAndSku
import app.model.Content
import app.room.summary.CouponSelectAdapter
import app.util.formatFloat
import app.util.hide
import app.util.loadImage
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.ActivityTvodPaymentConfirmationBinding
import viewbinding.ViewBindingUtils

/**
 * Phone screen for claiming a title with a coupon (the tablet uses
 * TvodWowGiftConfirmationFragment). Lists the title's coupons matched to its price plans, the
 * requested coupon first, and confirming claims the selected one. A successful claim finishes
 * with RESULT_OK.
 */
class PaymentConfirmationActivity : TvodInjectableActivity(),
    CouponSelectAdapter.OnTitleSelectedListener {

    private val binding: ActivityTvodPaymentConfirmationBinding by viewBinding(
        ActivityTvodPaymentConfirmationBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private val viewModel: PaymentConfirmationViewModel by viewModels()

    /**
     * Built on first use with this activity as its selection listener.
     */
    private val adapter by lazy { CouponSelectAdapter(this) }

    private val content: Content? by lazy {
        // A missing extra, or one of another type, yields null instead of throwing, and onCreate
        // then finishes.
        intent?.getParcelableExtra<Parcelable>(X_CONTENT) as? Content
    }

    /**
     * Optional; when null, the matched list keeps the matcher's order.
     */
    private val requestedCoupon: TitleCoupon? by lazy {
        intent?.getParcelableExtra<Parcelable>(X_COUPON) as? TitleCoupon
    }

    /**
     * Set only by onTitleSelected; while null a confirm tap does nothing.
     */
    private var selected: TitleCouponAndSku? = null

    override val screenName: PageName get() = PageName.TVOD_WOW_GIFT

    override fun getLayoutResId() = R.layout.activity_tvod_payment_confirmation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The return is needed so no views are bound and no coupon request is made once finish is
        // called.
        val content = content ?: run {
            finish()
            return
        }
        bindContent(content)
        binding.couponList.layoutManager = LinearLayoutManager(this)
        binding.couponList.adapter = adapter
        // Stays disabled until the adapter reports a selection.
        binding.btnConfirm.isEnabled = false
        AnimationHelper.setOnClick(binding.btnConfirm) { claimSelected(content) }

        viewModel.state.observe(this) { state -> state?.let { renderState(content, it) } }
        // The observer is registered before the request so the Loading and loaded states are seen.
        viewModel.getCouponList(content.backgroundId)
    }

    private fun bindContent(content: Content) {
        binding.viewContentInfo.titleText.text = content.title
        binding.viewContentInfo.posterImage.loadImage(
            this,
            content.images?.poster?.url,
            binding.viewContentInfo.posterImage.width
        )
    }

    private fun renderState(content: Content, state: CouponListState) {
        when (state) {
            CouponListState.Loading -> showLoading()
            // Set only by a successful claim.
            CouponListState.Initial -> {
                hideLoading()
                setResult(Activity.RESULT_OK)
                finish()
            }
            is CouponListState.CouponListLoadedState -> {
                hideLoading()
                // The coupon the detail screen asked for goes first, so the list selects it.
                val matched = CouponMatcher.selectBestCoupons(content.tvodDetail?.skus.orEmpty(), state.couponList)
                val code = requestedCoupon?.couponCode
                // Sorting by a Boolean puts true first, and the sort is stable, so the rest keep
                // the matcher's order. For example, codes A, B, C with B requested become B, A, C.
                // With no requested code every key is false and the order is unchanged.
                adapter.submitList(matched.sortedByDescending { it.coupon.couponCode == code && code != null })
            }
            is CouponListState.ErrorState -> handleError(state.errorInfo)
            is CouponListState.FailedClaimState -> handleError(state.errorInfo)
        }
    }

    private fun claimSelected(content: Content) {
        // Guards against a confirm before any selection.
        val coupon = selected ?: return
        showLoading()
        viewModel.claimCoupon(
            coupon.coupon.couponCode.orEmpty(),
            content.backgroundId,
            coupon.skuDetail.id.orEmpty()
        )
    }

    override fun onTitleSelected(titleCouponAndSku: TitleCouponAndSku) {
        selected = titleCouponAndSku
        binding.textCouponTitle.text = titleCouponAndSku.coupon.couponCode
        binding.btnConfirm.isEnabled = true
        bindPrices(titleCouponAndSku)
    }

    /**
     * The chosen coupon's price breakdown on its plan, each amount as the detail page's watch button
     * shows a price ("4,500 won"): the plan's price, the coupon's discount, at most the price (the
     * notice tells when the coupon is worth more), and what is left to pay.
     */
    private fun bindPrices(titleCouponAndSku: TitleCouponAndSku) {
        val sku = titleCouponAndSku.skuDetail
        // Prefers the display unit name, then the currency code, then nothing.
        val currencyName = sku.currencyUnitName ?: sku.currency ?: ""
        // A plan without a price counts as 0, so any positive coupon shows the notice and a total
        // of 0.
        val price = sku.finalSalesPrice ?: 0f
        val couponValue = (titleCouponAndSku.coupon.promoValue ?: 0).toFloat()
        // With price 4500 and coupon 5000, the discount is 4500, the total is 0 and the notice
        // shows. With coupon 1000, the discount is 1000, the total is 3500 and the notice stays
        // hidden.
        val discount = minOf(couponValue, price)
        with(binding.viewPriceDetails) {
            originalPriceValue.text = "${price.formatFloat()} $currencyName"
            discountPriceValue.text = "-${discount.formatFloat()} $currencyName"
            totalPriceValue.text = "${(price - discount).formatFloat()} $currencyName"
            couponNoticeText.visibility = if (couponValue > price) View.VISIBLE else View.GONE
            // Only one plan is shown here, so the plan drop-down is hidden.
            layoutPriceDropDown.root.hide()
        }
    }

    companion object {
        private const val X_CONTENT = "X_CONTENT"
        private const val X_COUPON = "X_COUPON"

        /**
         * The coupon may be null, which leaves no coupon to move to the top of the list.
         */
        fun newIntentWithCoupon(context: Context, content: Content, coupon: TitleCoupon?): Intent =
            Intent(context, PaymentConfirmationActivity::class.java).apply {
                putExtra(X_CONTENT, content)
                putExtra(X_COUPON, coupon)
            }
    }
}
