/*
 * Holds the landing links for tv and android targets, parsed from JSON, and copies them through a
 * Parcel as two nullable strings.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentMarketingUrl(
  @SerializedName("tv")
  val tvUrl: String? = null,
  @SerializedName("android")
  val androidUrl: String? = null
) : Parcelable {
  /**
   * The write order tvUrl then androidUrl must equal the constructor order that createFromParcel
   * relies on.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(tvUrl)
      writeString(androidUrl)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ContentMarketingUrl> {
    override fun createFromParcel(parcel: Parcel) =
      ContentMarketingUrl(parcel.readString(), parcel.readString())

    override fun newArray(size: Int): Array<ContentMarketingUrl?> = arrayOfNulls(size)
  }
}
