/*
 * Contract for a view that a caller moves through loading, coupon, purchase and error states and
 * binds to a MediaItem2. It defines no order of calls, so that is left to the callers and
 * implementers.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import app.coupon2.TitleCoupon
import app.model.MediaItem2

interface TvodButtonView {
    val viewContext: Context
    fun showLoading()
    fun showCoupon(couponId: String?, data: TitleCoupon)
    fun showPurchase()
    fun showError()
    fun hidePurchase()
    fun hideLoading()
    fun bindMediaItem(item: MediaItem2?)
    fun showTvodButton(state: Boolean, label: String?)
    /**
     * isReset defaults to false for calls made through this interface.
     */
    fun resetButtonTvodState(isReset: Boolean = false)
}
