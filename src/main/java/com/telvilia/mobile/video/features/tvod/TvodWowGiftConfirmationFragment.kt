/*
 * Shows a screen for claiming a gift coupon on a paid title. It reads the title and coupon from
 * the fragment arguments, draws the title details and prices, lists coupons matched to the title's
 * SKUs, and sends a claim when the confirm button is tapped. Two LiveData streams drive it. The
 * content detail state can open the gift dialog and request the coupon list. The coupon list state
 * fills the adapter, shows errors, or reports a finished claim. fromPurchase picks where SKUs come
 * from: it is set when no coupon-and-SKU argument was passed but a title coupon was.
 * selectedCoupon connects the list selection, the confirm button and the success callback.
 */
package com.telvilia.mobile.video.features.tvod

import app.content3.PageName
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.AnimationHelper
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentTvodPaymentConfirmationBinding
import com.telvilia.mobile.video.features.contentdetail.ContentDetailViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.coupon2.TitleCoupon
import app.coupon2.TitleCouponAndSku
import app.room.summary.CouponSelectAdapter
import app.tornetro.dialog.ConfirmDialog
import app.tornetro.dialog.WowGiftDialog
import app.formatting.CouponTitleFormatter
import app.model.Content
import app.model.TVODSkuDetail
import app.model.isTvod
import app.contentdetail.PersonalizeState
import app.analytics.event4.ViewingEvent
import app.util.formatFloat
import app.util.isPast
import app.util.loadImageWithPlaceholder
import app.util.makeTextViewResizableColored
import app.util.show
import app.util.toKoreanOrEnglishDateWeekday
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import app.util.hide
import viewbinding.ViewBindingUtils

import com.jakewharton.rxbinding.view.RxView
/**
 * Confirmation screen for claiming a WOW gift coupon on a TVOD title.
 */
class TvodWowGiftConfirmationFragment(

    private val onSuccessListener: (TitleCouponAndSku) -> Unit,
    private val onFailedListener: () -> Unit,
    private val onCancelListener: () -> Unit,
) : TvodFragmentWithFragmentInjector(R.layout.fragment_tvod_payment_confirmation),
    CouponSelectAdapter.OnTitleSelectedListener {

    /**
     * The fragment manager makes the fragment again with this on restore; the callbacks given to
     * newInstance are not kept, so none of them runs then.
     */
    constructor() : this({}, {}, {})

    /**
     * Argument keys. Which of ARG_COUPON or ARG_TITLE_COUPON is present decides which flow
     * onViewCreated follows.
     */
    companion object {
        private const val ARG_CONTENT = "X_CONTENT"
        private const val ARG_COUPON = "X_COUPON"
        private const val ARG_TITLE_COUPON = "X_TITLE_COUPON"
        private const val ARG_SHOW_DIALOG = "X_SHOW_DIALOG"

        fun newInstance(
            content: Content,
            titleCoupon: TitleCoupon?,
            showDialog: Boolean,
            onSuccessListener: (TitleCouponAndSku) -> Unit,
            onFailedListener: () -> Unit,
            onCancelListener: () -> Unit,
        ): TvodWowGiftConfirmationFragment {
            // The three callbacks live only in the constructor, while everything that must be read
            // back later goes into the arguments bundle.
            return TvodWowGiftConfirmationFragment(
                onSuccessListener = onSuccessListener,
                onFailedListener = onFailedListener,
                onCancelListener = onCancelListener,
            ).apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CONTENT, content)
                    putParcelable(ARG_TITLE_COUPON, titleCoupon)
                    putBoolean(ARG_SHOW_DIALOG, showDialog)
                }
            }
        }

        // Leaves out ARG_SHOW_DIALOG and ARG_TITLE_COUPON, so showWowDialog reads false and
        // titleCoupon reads null for fragments built here.
        fun newInstanceWithCoupon(
            content: Content,
            coupon: TitleCouponAndSku?,
            onSuccessListener: (TitleCouponAndSku) -> Unit,
            onFailedListener: () -> Unit,
            onCancelListener: () -> Unit,
        ): TvodWowGiftConfirmationFragment {
            return TvodWowGiftConfirmationFragment(
                onSuccessListener = onSuccessListener,
                onFailedListener = onFailedListener,
                onCancelListener = onCancelListener,
            ).apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CONTENT, content)
                    putParcelable(ARG_COUPON, coupon)
                }
            }
        }
    }

    /**
     * Each lazy argument is read once, on first access, and then cached. A missing key yields null
     * through the safe cast.
     */
    private val contentArgument: Content? by lazy {
        arguments?.getParcelable<Content>(ARG_CONTENT) as? Content
    }
    private val couponArgument: TitleCouponAndSku? by lazy {
        arguments?.getParcelable<TitleCouponAndSku>(ARG_COUPON) as? TitleCouponAndSku
    }

    /**
     * The adapter calls back into onTitleSelected on this fragment when the user picks a coupon
     * row.
     */
    private val adapter by lazy { CouponSelectAdapter(titleListener = this) }

    private val titleCoupon: TitleCoupon? by lazy {
        arguments?.getParcelable<TitleCoupon>(ARG_TITLE_COUPON) as? TitleCoupon
    }
    /**
     * Reads false when the arguments are null or the key is missing.
     */
    private val showWowDialog: Boolean by lazy {
        arguments?.getBoolean(ARG_SHOW_DIALOG, false) ?: false
    }
    /**
     * A non-null value means the dialog is already showing. showWowDialog and showErrorDialog
     * check it to avoid opening a second copy, and the dialog callbacks clear it.
     */
    private var wowDialog: WowGiftDialog? = null

    private var errorDialog: ConfirmDialog? = null

    private val binding by viewBinding(
        FragmentTvodPaymentConfirmationBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * These three view models are scoped to this fragment, while trackViewModel is shared with the
     * hosting activity.
     */
    private val viewModel: PaymentConfirmationViewModel by viewModels()

    private val videoViewModel: TVODContentViewModel by viewModels()

    private val contentViewModel: ContentDetailViewModel by viewModels()

    private val trackViewModel: TrackViewModel by activityViewModels()

    override val screenName: PageName get() = PageName.TVOD_WOW_GIFT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopBar()
        setupRecyclerView()

        // The observers are registered before the arguments are examined, so state changes caused
        // by the calls below are delivered to them.
        contentViewModel.getContentStateLive().observe(viewLifecycleOwner) { state ->
            state?.let {
                handlePurchaseState(it)
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            state?.let {
                handleTvodState(it)
            }
        }

        // An already expired coupon opens the error dialog at once. The screen still goes on
        // binding the content behind it.
        val coupon = couponArgument
        if (coupon != null) {
            if (coupon.coupon.endAt?.isPast() == true) {
                showErrorDialog()
            }
        } else {
            // Only the title-coupon flow sets fromPurchase. This makes the steps below load
            // content by id instead of asking for the coupon list straight away.
            titleCoupon?.apply {
                if (endAt?.isPast() == true) {
                    showErrorDialog()
                }
                fromPurchase = true
            }
        }

        // In the title-coupon flow, content is loaded by backgroundId without forcing a refresh.
        // Its Idle state then reaches handlePurchaseState, which requests the coupon list. The
        // argument content is drawn in both flows.
        contentArgument?.apply {
            if (fromPurchase) {
                contentViewModel.setContentId(backgroundId)
                contentViewModel.refreshContent(forceRefresh = false)
            }
            bindContent(this)
        }

        // The coupon-and-SKU flow asks for the coupon list directly, using the argument's
        // backgroundId. Nothing is requested if that id is null.
        if (!fromPurchase) {
            contentArgument?.backgroundId?.apply {
                viewModel.getCouponList(this)
            }
        }

        with(binding) {
            priceDetails.layoutPriceDropDown.run {
                textDiscountTitle.setOnClickListener(::onPriceHeaderClick)
                textDiscountValue.setOnClickListener(::onPriceIconClick)
            }

            // The claim result does not come back here. It arrives through viewModel.state in
            // handleTvodState.
            AnimationHelper.setOnClick(confirmButton) {
                // With no coupon selected, the safe call yields null rather than true, so the
                // claim branch runs.
                if (selectedCoupon?.coupon?.endAt?.isPast() == true) {
                    showErrorDialog()
                } else {
                    // If the user picked nothing, the coupon argument is paired with its own SKU.
                    // Any missing code, title id or SKU id is sent as an empty string.
                    if (selectedCoupon == null) {
                        couponArgument?.apply {
                            selectedCoupon = TitleCouponAndSku(this.coupon, skuDetail)
                        }
                    }
                    viewModel.claimCoupon(
                        selectedCoupon?.coupon?.couponCode ?: "",
                        contentArgument?.backgroundId ?: "",
                        selectedCoupon?.skuDetail?.id ?: ""
                    )
                }
            }
        }
    }

    /**
     * Set by the adapter selection or by the confirm fallback, and read when the claim completes
     * to pass to onSuccessListener.
     */
    private var selectedCoupon: TitleCouponAndSku? = null

    private var fromPurchase: Boolean = false

    /**
     * Only Idle is handled; every other personalize state is ignored.
     */
    private fun handlePurchaseState(state: PersonalizeState) {
        when (state) {
            is PersonalizeState.Idle -> {
                // Matches the loaded content's SKUs against a one-item coupon list. The dialog
                // opens only when a SKU is found and the title coupon exists.
                if (showWowDialog) {
                    val coupons = titleCoupon?.let { listOf(it) } ?: listOf()
                    CouponMatcher.findBestMatch(
                        contentViewModel.getCurrentContent()?.tvodDetail?.skus ?: listOf(),
                        coupons,
                    )?.first
                        ?.let { sku ->
                            titleCoupon?.let {
                                showWowDialog(TitleCouponAndSku(it, sku))
                            }
                        }
                }

                // Requested on every Idle whatever the dialog flag is, using the id given to
                // contentViewModel in onViewCreated.
                viewModel.getCouponList(contentViewModel.getContentId())
            }
            else -> {
            }
        }
    }

    /**
     * Maps each coupon list state to the screen. Initial is treated as the end of a successful
     * claim.
     */
    private fun handleTvodState(state: CouponListState) {
        when (state) {
            is CouponListState.CouponListLoadedState -> {
                // A null list is ignored. SKUs come from the loaded content in the title-coupon
                // flow and from the argument content otherwise, and the best coupon per SKU goes
                // to the adapter.
                state.couponList?.let { coupons ->
                    (if (fromPurchase) {
                        contentViewModel.getCurrentContent()?.tvodDetail?.skus
                    } else {
                        contentArgument?.tvodDetail?.skus
                    })?.let { skus ->
                        adapter.submitList(CouponMatcher.selectBestCoupons(skus, coupons))
                    }
                }

            }
            is CouponListState.ErrorState -> {
                // After a list error the price falls back to the best SKU with no coupon applied.
                showError(state.errorInfo)
                bindPrice(contentArgument)
            }
            CouponListState.Loading -> {
                // no-op
            }
            // Logs the claim event with the argument title's id and value, using empty strings
            // when they are missing.
            CouponListState.Initial -> {
                trackViewModel.logTvodAction(
                    ViewingEvent.CLAIM_WOW_GIFT.eventName,
                    titleId = contentArgument?.backgroundId ?: "",
                    pageName = screenName.pageName,
                    titleName = contentArgument?.backgroundIdValue ?: "",
                )

                // Success is reported and the screen closed only when a coupon is selected.
                // Otherwise only the log above happens.
                selectedCoupon?.apply {
                    onSuccessListener.invoke(this)
                    requireActivity().onBackPressed()
                }

            }
            is CouponListState.FailedClaimState -> {
                // The error dialog's button then calls onFailedListener and navigates back.
                showError(state.errorInfo)
                showErrorDialog()
            }
            else -> {
            }
        }
    }

    /**
     * Runs the cancel callback. The fragment base has no dismissal of its own to pass on to.
     */
    fun onDismissed() {
        onCancelListener.invoke()
    }

    /**
     * Stores the pick for the confirm button and redraws the price breakdown and the rent or buy
     * line from its SKU.
     */
    override fun onTitleSelected(item: TitleCouponAndSku) {
        selectedCoupon = item
        bindCoupon(item)
        bindCouponPurchaseInfo(item)
    }

    /**
     * Worked example: original 10000, content discount 2000, coupon 3000 give totalDiscount 5000,
     * which is above 0, so the total is 5000. With a 9000 coupon, totalDiscount is -1000 and the
     * total shows 0.
     */
    private fun bindCoupon(coupon: TitleCouponAndSku) {
        val skuDetail = coupon.skuDetail
        // Currency falls back from currency to currencyUnitName to an empty string.
        val currencyUnit = skuDetail?.currency ?: skuDetail?.currencyUnitName ?: ""
        val originalPrice = skuDetail.finalSalesPrice ?: 0f
        val couponPrice = coupon.coupon.promoValue?.toFloat() ?: 0f
        val discountPrice = skuDetail.discountPrice?.toFloat() ?: 0f
        val totalDiscount = originalPrice - discountPrice - couponPrice
        val totalPrice = if (totalDiscount > 0) {
            originalPrice - couponPrice - (skuDetail.discountPrice ?: 0).toFloat()
        } else {
            0f
        }

        binding.priceDetails.originalPriceValue.text = (originalPrice).formatFloat() + currencyUnit

        // Chooses between the single discount row and the expandable breakdown. The coupon amount
        // is passed in as couponDiscount.
        updatePriceLayout(
            originalPrice,
            currencyUnit,
            discountPrice,
            couponPrice
        )

        binding.priceDetails.totalPriceValue.text = (totalPrice).formatFloat() + currencyUnit
    }

    /**
     * Prices the best-matching SKU with no coupon. For example, original 8000 and discount 1000
     * show a total of 7000, and a discount at or above the price shows 0.
     */
    private fun bindPrice(content: Content?) {
        content ?: return
        content.tvodDetail?.skus?.apply {
            // Passing null instead of a coupon list matches on SKUs alone. The first item of the
            // returned pair is the SKU.
            CouponMatcher.findBestMatch(this, null)
                ?.apply {
                    first?.run {
                        bindPurchaseInfo(this)
                    }

                    val currencyUnit =
                        first?.currency ?: first?.currencyUnitName ?: ""
                    val originalPrice =
                        first?.finalSalesPrice ?: 0f
                    val discountPrice =
                        first?.discountPrice?.toFloat() ?: 0f
                    val totalDiscount = originalPrice - discountPrice
                    val totalPrice = if (totalDiscount > 0) {
                        totalDiscount
                    } else {
                        0f
                    }

                    binding.priceDetails.originalPriceValue.text =
                        (originalPrice).formatFloat() + currencyUnit

                    // A coupon amount of 0 sends this to the breakdown when there is a content
                    // discount, and to the single row otherwise.
                    updatePriceLayout(originalPrice, currencyUnit, discountPrice, 0f)

                    binding.priceDetails.totalPriceValue.text =
                        (totalPrice).formatFloat() + currencyUnit

                }
        }

    }

    private fun bindContent(content: Content) {
        val _title = getString(R.string.weekly_promotion_coupon_title_01)
        val _wow = getString(R.string.weekly_promotion_coupon_title_02)
        val _discount = getString(R.string.weekly_promotion_coupon_title_02)
        // Highlights the second string inside the combined title.
        binding.couponTitle.text = CouponTitleFormatter.highlight("$_title $_discount", _wow)

        // Uses slug when present, otherwise backgroundIdValue.
        binding.contentInfo.titleText.text = content.slug ?: content.backgroundIdValue

        // Prefers the horizontal poster and falls back to the mobile background image.
        val thumbnail = content.run {
            images?.horizontalPoster?.url ?: images?.backgroundMobile?.url
        }

        binding.contentInfo.posterImage.loadImageWithPlaceholder(
            requireContext(),
            thumbnail,
            resources.getDimension(R.dimen.tvod_img_poster_info_width).toInt()
        )

        bindContentInfo(content)

        // Draws a placeholder price from the first SKU. bindCoupon or bindPrice overwrite it
        // later.
        bindDefaultPrice(content)

        // Collapses the terms text to 4 lines, with see more and see less toggles.
        binding.termsValue.makeTextViewResizableColored(
            maxLine = 4,
            expanded = false,
            expandText = getString(R.string.button_see_more),
            collapseText = getString(R.string.button_see_less),
            color = ContextCompat.getColor(requireContext(), R.color.overlay_light_51)
        )
    }

    /**
     * The toolbar background is fully transparent while the title text stays fully opaque.
     */
    private fun setupTopBar() {
        binding.topActionBar.textTitle.text = getString(R.string.weekly_promotion_page_title)
        binding.topActionBar.textTitle.show()
        // The navigation colour is set but hidden by alpha 0.
        with(binding.toolbar) {
            setBackgroundResource(R.color.navigation_color)
            alpha = 0f
        }
        binding.topActionBar.textTitle.alpha = 1f

        with(binding.topActionBar.buttonLeft) {
            visibility = View.VISIBLE
            // throttled so that repeated taps navigate back only once
            RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    requireActivity().onBackPressed()
                }
        }

    }

    /**
     * Shows the coupon rows in a single vertical, non-reversed list.
     */
    private fun setupRecyclerView() {
        binding.couponList.adapter = adapter
        binding.couponList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    /**
     * Shows the expiry or failure dialog once. Its button clears the reference, logs a failed
     * claim, calls onFailedListener and navigates back.
     */
    private fun showErrorDialog() {
        if (null == errorDialog) {
            errorDialog = ConfirmDialog.newInstance(
                getString(R.string.weekly_promotion_unavaiable_popup_title),
                getString(R.string.weekly_promotion_unavailable_popup_msg),
                getString(R.string.weekly_promotion_unavailable_popup_cta)
            ) {
                errorDialog = null
                trackViewModel.logTvodAction(ViewingEvent.CLAIM_WOW_GIFT_FAILED.eventName,
                    titleId = contentArgument?.backgroundId ?: "",
                    pageName = screenName.pageName,
                    titleName = contentArgument?.backgroundIdValue ?: ""
                )
                onFailedListener()
                requireActivity().onBackPressed()
            }
            errorDialog?.show(childFragmentManager, "SHOW_TVOD_ERROR_DIALOG")
        }
    }

    /**
     * The flag is passed to the dialog as newFlow. The dialog opens only when argument content
     * exists, and the title is added to the gift logs before it is shown.
     */
    private fun showWowDialog(coupon: TitleCouponAndSku, showWowDialog: Boolean = true) {
        if (null == wowDialog) {
            contentArgument?.apply {
                wowDialog = WowGiftDialog.newInstance(
                    content = this,
                    titleCoupon = coupon.coupon,
                    newFlow = showWowDialog,
                    artWorkUrl = images?.horizontalPoster?.url.orEmpty(),
                    {
                        // The first and third callbacks clear the reference, so a later Idle state
                        // can open the dialog again.
                        wowDialog = null
                    },
                    {
                    },
                    {
                        wowDialog = null
                    }
                )
                videoViewModel.addTitleToWowGiftLogs(backgroundId)
                wowDialog?.show(childFragmentManager, "SHOW_WOW_DIALOG")
            }
        }
    }

    /**
     * The header and the value both toggle the same breakdown.
     */
    private fun onPriceHeaderClick(view: View) {
        togglePriceDetails()
    }

    private fun onPriceIconClick(view: View) {
        togglePriceDetails()
    }

    /**
     * Puts the chevron at the end side of the header text, pointing up when the breakdown is
     * expanded.
     */
    private fun updateChevron(isExpanded: Boolean) {
        val drawable = if (isExpanded) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_up)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_down)
        }

        binding.priceDetails.layoutPriceDropDown.textDiscountTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * On expand, the notice shows only when bindCouponPrices tagged it with 1. Collapsing always
     * hides it.
     */
    private fun togglePriceDetails() {
        if (binding.priceDetails.layoutPriceDropDown.collapsedView.visibility == View.VISIBLE) {
            binding.priceDetails.layoutPriceDropDown.collapsedView.hide()
            binding.priceDetails.couponNoticeText.hide()
            updateChevron(false)
        } else {
            updateChevron(true)
            binding.priceDetails.layoutPriceDropDown.collapsedView.show()
            if (binding.priceDetails.couponNoticeText.tag == 1) {
                binding.priceDetails.couponNoticeText.show()
            }
        }
    }

    /**
     * Any content discount leads to the breakdown. Without one, a single row shows the coupon,
     * capped at the original price. For example, original 5000 and coupon 7000 show -5000 with the
     * notice visible.
     */
    private fun updatePriceLayout(
        originalPrice: Float,
        currencyUnit: String,
        discountPrice: Float,
        couponDiscount: Float
    ) {
        when {
            discountPrice > 0f && couponDiscount > 0f -> {
                bindCouponPrices(discountPrice, couponDiscount, originalPrice, currencyUnit)
            }
            discountPrice > 0f && couponDiscount == 0f -> {
                bindCouponPrices(discountPrice, couponDiscount, originalPrice, currencyUnit)
            }
            else -> {
                // Keeps the shown discount from exceeding the price.
                val effectiveDiscount = if (couponDiscount > originalPrice) originalPrice else couponDiscount
                binding.priceDetails.run {
                    couponNoticeText.visibility = if (couponDiscount > originalPrice || discountPrice > originalPrice) View.VISIBLE else View.GONE

                    discountPriceValue.text = "-" + (effectiveDiscount).formatFloat() + currencyUnit
                    discountPriceValue.show()
                    discountPriceTitle.show()
                    layoutPriceDropDown.root.hide()
                }
            }
        }
    }

    /**
     * Worked example: original 10000, content discount 4000, coupon 8000. The total 12000 exceeds
     * the price, so the shown total is 10000, the coupon part is abs(10000 - 4000) = 6000, and the
     * notice tag is 1.
     */
    private fun bindCouponPrices(discountPrice: Float, couponDiscount: Float, originalPrice: Float, currencyUnit: String) {
        val totalDiscount = discountPrice + couponDiscount
        val effectiveTotalDiscount = if (totalDiscount > originalPrice) originalPrice else totalDiscount
        val effectiveCouponDiscount = if (totalDiscount > originalPrice) abs(originalPrice - discountPrice) else couponDiscount

        binding.priceDetails.layoutPriceDropDown.run {
            this.textDiscountValue.text = "-" + (effectiveTotalDiscount).formatFloat() + currencyUnit
            this.textContentDiscountValue.text = "-" + (discountPrice).formatFloat() + currencyUnit
            this.textCouponDiscountValue.text = "-" + (effectiveCouponDiscount).formatFloat() + currencyUnit
        }

        binding.priceDetails.discountPriceValue.hide()
        binding.priceDetails.discountPriceTitle.hide()
        // The bitwise or of two 0/1 flags yields 1 when either the combined or the content
        // discount exceeds the price. togglePriceDetails reads this tag.
        binding.priceDetails.couponNoticeText.tag = (if (totalDiscount > originalPrice) 1 else 0) or (if (discountPrice > originalPrice) 1 else 0)
        binding.priceDetails.layoutPriceDropDown.root.show()
    }

    /**
     * Draws the rent or buy line from the SKU paired with the chosen coupon.
     */
    private fun bindCouponPurchaseInfo(coupon: TitleCouponAndSku) {
        bindPurchaseInfo(coupon.skuDetail)
    }

    /**
     * Uses the first SKU with a fixed zero discount text, so the total equals the original price.
     */
    private fun bindDefaultPrice(content: Content) {

        val sku = content.tvodDetail?.skus?.let {
            it.firstOrNull()
        }
        val currencyUnit = sku?.currency ?: (sku?.currencyUnitName ?: "")
        binding.priceDetails.originalPriceValue.text = (sku?.finalSalesPrice).formatFloat() + currencyUnit

        // Places the currency after a space here, unlike the other price texts.
        binding.priceDetails.discountPriceValue.text =  "(0%) -0 $currencyUnit"

        binding.priceDetails.totalPriceValue.text = (sku?.finalSalesPrice).formatFloat() + currencyUnit
    }

    /**
     * Joins view count, subcategory and release year with " • ". Each part is added only when it
     * is non-null.
     */
    private fun bindContentInfo(content: Content) {

        val info = SpannableStringBuilder("")

        content.viewCount?.apply {
            info.append(this + " • ")
        }

        content.subCategory?.apply {
            info.append(this.toString())
        }

        content.meta?.releaseYear?.apply {
            info.append(" • " + content.meta?.releaseYear)
        }

        binding.contentInfo.metadataText.text = info
    }

    /**
     * Any purchase type other than RENT, including an empty one, is shown as buy.
     */
    private fun bindPurchaseInfo(sku: TVODSkuDetail) {
        val purchaseType = PurchaseType.fromValue(sku.purchaseType ?: "")

        val purchaseTypeTitle = SpannableStringBuilder("")

        purchaseTypeTitle.append(
            if (purchaseType == PurchaseType.RENT) {
                getString(R.string.tvod_purchasepage_rent)
            } else {
                getString(R.string.tvod_purchasepage_buy)
            }
        )

        // For example, 2 rental days give now plus 172,800,000 ms. A missing value counts as 1
        // day. Titles that are bought show the no-expiry text instead.
        val expiryDate = if (purchaseType == PurchaseType.RENT) {
                // rental period in days converted to milliseconds
                val end = Date(Date().time + (sku.rentExpiryInDays ?: 1) * 86400000L)
                val formattedDate = DateTextFormatter.format2(
                    context = context,
                    type = DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD_DAY,
                    date = end
                )
                // Inserts the formatted end date into the localized date format string.
                String.format(getString(R.string.weekly_promotion_date_format), formattedDate)
            } else {
                getString(R.string.tvod_expiry_banner_noexpiry)
            }

        purchaseTypeTitle.append(" • ${expiryDate}")

        binding.contentInfo.rentalInfoText.text = purchaseTypeTitle
    }

}
