/*
 * A feed section that holds a list of QuickLink items under the JSON key "data". Its parcel form
 * is a single int, which CREATOR reads back before building a new default instance.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DataResponse() : FeedSection(), DataHolder<QuickLink> {

  @SerializedName("data")
  override val data: List<QuickLink> = emptyList()

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<DataResponse> = object : Parcelable.Creator<DataResponse> {

      override fun createFromParcel(parcel: Parcel): DataResponse {
        // This consumes the int written by writeToParcel so that later reads from the same parcel
        // stay aligned.
        parcel.readInt()
        return DataResponse()
      }

      override fun newArray(size: Int): Array<DataResponse?> {
        return arrayOfNulls(size)
      }
    }
  }

}
