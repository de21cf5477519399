/*
 * Pairs a PersonalizeData with an optional Content and flattens both into one Parcel.
 * writeToParcel writes the personalize payload first, then a presence int, then the content
 * payload when it exists. The private constructor consumes them in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class PersonalizeDataWithContent(
    val personalize: PersonalizeData = PersonalizeData(),
    val content: Content? = null
) : Parcelable {
    /**
     * Returns the same object as the personalize property.
     */
    fun getPersonalizeData() = personalize

    companion object CREATOR : Parcelable.Creator<PersonalizeDataWithContent> {
        override fun createFromParcel(parcel: Parcel): PersonalizeDataWithContent {
            return PersonalizeDataWithContent(parcel)
        }

        override fun newArray(size: Int): Array<PersonalizeDataWithContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalizeDataWithContent) return false

        if (personalize != other.personalize) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = personalize.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PersonalizeDataWithContent(personalize=$personalize, content=$content)"
    }

    /**
     * personalize has no presence marker because it is non-null. For content, a marker of 0 means
     * null, and any other value means a Content payload follows.
     */
    private constructor(parcel: Parcel) : this(
        personalize = PersonalizeData.CREATOR.createFromParcel(parcel),
        content = parcel.readInt().let {
            if (it == 0) null else Content.createFromParcel(parcel)
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both nested objects write into the same Parcel, one after the other, with the caller's
     * flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        personalize.writeToParcel(out, flags)
        if (content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            content.writeToParcel(out, flags)
        }
    }
}
