/*
 * Holds banner image URLs for large, mobile and tablet layouts, parsed from the JSON keys large,
 * mobile and tablet, and writes and reads them through a Parcel.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentMarketingImage(
  @SerializedName("large") val largeBannerUrl: String? = null,
  @SerializedName("mobile") val mobileBannerUrl: String? = null,
  @SerializedName("tablet") val tabletBannerUrl: String? = null
) : Parcelable {
  /**
   * Writes the three strings in constructor order; createFromParcel reads them back by position,
   * so reordering either side swaps the URLs.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(largeBannerUrl)
      writeString(mobileBannerUrl)
      writeString(tabletBannerUrl)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ContentMarketingImage> {
    override fun createFromParcel(parcel: Parcel) =
      ContentMarketingImage(parcel.readString(), parcel.readString(), parcel.readString())

    override fun newArray(size: Int): Array<ContentMarketingImage?> = arrayOfNulls(size)
  }
}
