/*
 * Holds a marketing banner's image set and landing links, read from JSON and passed between
 * Android components as a Parcel, nesting each child's own Parcelable form.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentMarketingBanner(
  @SerializedName("bannerImageUrl")
  val image: ContentMarketingImage? = null,
  @SerializedName("landingUrl")
  val landingUrl: ContentMarketingUrl? = null
) : Parcelable {
  /**
   * Each child is preceded by a 0 flag when null or 1 when present; the order image then
   * landingUrl must match createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (image == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      this.image.writeToParcel(parcel, flags)
    }
    if (landingUrl == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      this.landingUrl.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ContentMarketingBanner> {
    override fun createFromParcel(parcel: Parcel): ContentMarketingBanner {
      // Arguments are evaluated left to right, so with no image but a landing URL the parcel reads
      // 0, then 1 and the two URL strings.
      return ContentMarketingBanner(
        if (parcel.readInt() == 0) null else ContentMarketingImage.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContentMarketingUrl.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<ContentMarketingBanner?> = arrayOfNulls(size)
  }
}
