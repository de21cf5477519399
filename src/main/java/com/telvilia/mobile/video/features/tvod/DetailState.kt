/*
 * Models the detail screen as idle, loaded with a TitleCoupon, or failed with ErrorInfo.
 */
package com.telvilia.mobile.video.features.tvod

import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.coupon2.TitleCoupon

sealed class DetailState {
  object Idle : DetailState()
  data class DetailLoaded(val coupon: TitleCoupon) : DetailState()
  data class Error(val error: ErrorInfo) : DetailState()
}
