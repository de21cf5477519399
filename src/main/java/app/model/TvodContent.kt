package app.model

import android.os.Parcel
import android.os.Parcelable
import app.model.TVODDetail
import com.google.gson.annotations.SerializedName

data class TvodContent constructor(
    @SerializedName("data")
    val data: Content,
    @SerializedName("tvod")
    val tvod: TVODDetail?
) : ContentItem(
    data.kind,
    data.backgroundId,
    data.backgroundIdValue,
    data.player
), Parcelable {
    /**
     * Order: Content's fields, then a 0/1 presence flag, then TVODDetail only if the flag is 1.
     * createFromParcel reads in this exact order, so changing the order misreads every later
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        if (tvod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tvod.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TvodContent?> {
        override fun createFromParcel(parcel: Parcel): TvodContent {
            return TvodContent(
                Content.CREATOR.createFromParcel(parcel),
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> TVODDetail.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<TvodContent?> {
            return arrayOfNulls(size)
        }
    }
}
