/*
 * Shows one coupon card: an image, a title, a formatted coupon code, and a collect control that
 * gives way to a success or error icon. A tap on the collect text only reports to the registered
 * listener. The owner must then call setCollectionState, and refreshState decides whether
 * collectText or statusIcon is shown. The coupon and its code are kept as read-only properties
 * that only the setters change. Image, title and code text go straight to the inflated binding
 * without touching the collection state.
 */
package com.telvilia.mobile.video.features.tvod.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.coupon2.TitleCoupon
import app.util.loadImageWithTag
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ViewCouponCollectBinding
import video.support.hasHingeAngleSensor
import app.util.hide
import app.util.show

class CouponCollectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    interface CollectListener {
        fun onCollect()
    }

    enum class CollectionState {
        UNCOLLECTED, SUCCESS, ERROR
    }

    private var collectListener: CollectListener? = null
    /**
     * Starts as UNCOLLECTED, so the refreshState call at the end of init shows the collect text
     * and hides the status icon.
     */
    private var collectionState: CollectionState? = CollectionState.UNCOLLECTED
    private val binding: ViewCouponCollectBinding
    private val successDrawable: Drawable?
    var couponCode: String = ""
        private set

    var coupon: TitleCoupon? = null
        private set

    init {
        binding = ViewCouponCollectBinding.inflate(LayoutInflater.from(context), this)
        // Captures the layout's own icon before any ERROR drawable can replace it. Reading it
        // later could capture the error image instead.
        successDrawable = binding.statusIcon.drawable
        // The view never changes its own state on a tap. The listener's owner has to report the
        // outcome through setCollectionState.
        binding.collectText.setOnClickListener { collectListener?.onCollect() }
        setBackgroundResource(R.drawable.ic_bg_coupon_collect)
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_s)
        setPadding(padding, padding, padding, padding)
        binding.couponTitleText.layoutParams =  (
                binding.couponTitleText.layoutParams as LayoutParams
                ).apply {
            // Devices reporting a hinge angle sensor get their own end margin for the title. All
            // others use the regular end margin.
            marginEnd = if (context.hasHingeAngleSensor()) {
                resources.getDimensionPixelSize(R.dimen.tvod_coupon_title_margin_foldable)
            } else {
                resources.getDimensionPixelSize(R.dimen.tvod_coupon_title_margin_end)
            }
        }
        refreshState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collectionState = null
    }

    private fun refreshState() {
        // Any state other than SUCCESS or ERROR, including null, falls to the else branch. That
        // branch restores the uncollected look.
        when (collectionState) {
            CollectionState.SUCCESS, CollectionState.ERROR -> setCollectionIcon(collectionState)
            else -> {
                binding.statusIcon.hide()
                binding.collectText.show()
            }
        }
    }

    private fun setCollectionIcon(state: CollectionState?) {
        // The parameter is nullable because refreshState passes the property directly. In that
        // call, the when branch guarantees a non-null value.
        if (state == null) return
        binding.statusIcon.show()
        binding.collectText.hide()
        // ERROR sets the error drawable; SUCCESS restores the image the layout gave statusIcon.
        if (state == CollectionState.ERROR) {
            binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error_input_text))
        } else {
            binding.statusIcon.setImageDrawable(successDrawable)
        }
    }

    fun setCollectListener(listener: CollectListener) {
        collectListener = listener
    }

    fun setCoupon(coupon: TitleCoupon) {
        this.coupon = coupon
    }

    fun setCollectionState(state: CollectionState) {
        collectionState = state
        refreshState()
    }

    fun setCouponCode(code: String) {
        couponCode = code
        // Only the visible text uses the localized template. couponCode keeps the raw value.
        binding.couponCodeText.text = String.format(
            context.getString(R.string.coupon_cdp_code), code
        )
    }

    fun setCouponIcon(@DrawableRes resId: Int) {
        binding.couponImage.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    fun setCouponIcon(url: String) {
        // Passes the image view's current width, which is 0 until that view has been laid out.
        binding.couponImage.loadImageWithTag(context, url, binding.couponImage.width)
    }

    fun setCouponTitle(title: String) {
        binding.couponTitleText.text = title
    }
}
