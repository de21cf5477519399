/*
 * Pairs a coupon with its SKU detail and parcels them back to back. The coupon's full layout comes
 * first, then the SKU's, and each type's CREATOR reads them back in that order.
 */
package app.coupon2

import android.os.Parcel
import android.os.Parcelable
import app.model.TVODSkuDetail

data class TitleCouponAndSku(
		val coupon: TitleCoupon,
		val skuDetail: TVODSkuDetail
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The creator reads the coupon before the SKU detail, so swapping these writes would
		// corrupt both.
		coupon.writeToParcel(dest, flags)
		skuDetail.writeToParcel(dest, flags)
	}

	class TitleCouponAndSkuCreator : Parcelable.Creator<TitleCouponAndSku> {
		override fun createFromParcel(`in`: Parcel): TitleCouponAndSku {
			return TitleCouponAndSku(
				coupon = TitleCoupon.CREATOR.createFromParcel(`in`),
				skuDetail = TVODSkuDetail.CREATOR.createFromParcel(`in`)
			)
		}

		override fun newArray(size: Int): Array<TitleCouponAndSku?> {
			return arrayOfNulls(size)
		}
	}

	companion object CREATOR : Parcelable.Creator<TitleCouponAndSku> by TitleCouponAndSkuCreator()
}
