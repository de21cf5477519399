/*
 * Holds a Gson-mapped record with a title, optional meta and cta, a list of name/value info rows
 * and a list of tabs, and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens each field in a fixed order, and the private Parcel constructor reads them back in that
 * same order, handing nested objects to their own CREATORs. Each nullable object or list is
 * preceded by an int flag, 0 for null and 1 for present.
 */
package app.lantetor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class LanteTor(
    @SerializedName("title")
    val title: String?,
    @SerializedName("meta")
    val meta: LanteTorMeta?,
    @SerializedName("info")
    val info: List<LanteTorInfo>?,
    @SerializedName("cta")
    val cta: LanteTorCta?,
    @SerializedName("tabs")
    val tabs: List<LanteTorTab>?
) : Parcelable {
    /**
     * Read order must match writeToParcel exactly (title, meta, info, cta, tabs); any mismatch
     * shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        meta = if (0 == parcel.readInt()) null else LanteTorMeta.CREATOR.createFromParcel(parcel),
        info = if (0 == parcel.readInt()) {
            null
        } else {
            // After a 1 flag the list size follows, so info [a, b] is stored as 1, 2, then a's two
            // strings and b's two strings.
            val _size = parcel.readInt()
            ArrayList<LanteTorInfo>(_size).apply {
                repeat(_size) {
                    val e = LanteTorInfo.CREATOR.createFromParcel(parcel)
                    this.add(e)
                }
            }
        },
        cta = if (0 == parcel.readInt()) null else LanteTorCta.CREATOR.createFromParcel(parcel),
        tabs = if (0 == parcel.readInt()) {
            null
        } else {
            val _size = parcel.readInt()
            ArrayList<LanteTorTab>(_size).apply {
                repeat(_size) {
                    val e = LanteTorTab.CREATOR.createFromParcel(parcel)
                    this.add(e)
                }
            }
        }
    )

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings need no presence flag because writeString encodes null itself.
        out.writeString(title)
        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta.writeToParcel(out, flags)
        }
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(info.size)
            info.forEach { e ->
                e.writeToParcel(out, flags)
            }
        }
        if (cta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cta.writeToParcel(out, flags)
        }
        if (tabs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tabs.size)
            tabs.forEach { e ->
                e.writeToParcel(out, flags)
            }
        }
    }

    public companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<LanteTor> = object :
            Parcelable.Creator<LanteTor> {
            public override fun createFromParcel(parcel: Parcel): LanteTor =
                LanteTor(parcel)

            public override fun newArray(size: Int): Array<LanteTor?> = arrayOfNulls(size)
        }
    }
}
