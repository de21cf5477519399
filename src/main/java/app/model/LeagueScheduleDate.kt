/*
 * A schedule entry tagged with TabType2.DATE.id that holds a nullable date and is parceled through
 * Java serialization.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.model.TabType2
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LeagueScheduleDate(
    @SerializedName("date")
    val date: Date?
) : TypeInfo(TabType2.DATE.id), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Date is Serializable, so writeSerializable stores it, including null, and
            // createFromParcel casts readSerializable back to Date?.
            writeSerializable(date)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LeagueScheduleDate?> {
        override fun createFromParcel(parcel: Parcel): LeagueScheduleDate {
            return LeagueScheduleDate(
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<LeagueScheduleDate?> {
            return arrayOfNulls(size)
        }
    }
}
