/*
 * Singleton row entry of type LOADING that can travel in a Parcel. It carries no data, so the
 * creator always returns the same object.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

object LoadingRowState : TypedEntry(RowType.LOADING), Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<LoadingRowState> = LoadingRowStateCreator()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // One int is written here, and createFromParcel consumes exactly one. This keeps reads
        // aligned inside an enclosing parcel.
        out.writeInt(1)
    }

    class LoadingRowStateCreator : Parcelable.Creator<LoadingRowState> {
        override fun createFromParcel(`in`: Parcel): LoadingRowState {
            `in`.readInt()
            return LoadingRowState
        }

        override fun newArray(size: Int): Array<LoadingRowState?> {
            return arrayOfNulls(size)
        }
    }
}
