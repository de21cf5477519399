/*
 * Describes a ranking as a tree. Each dimension has an id, an optional name, optional column
 * headers and optional child dimensions of the same type. Gson fills it from JSON, and a Parcel
 * carries it using one layout shared by writeToParcel and RankingDimensionCreator. Each list is
 * sent as a presence int, a size and its elements, and children are written and read recursively,
 * so nesting depth sets the recursion depth.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class RankingDimension(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("header") val headers: List<Header>?,
    @SerializedName("dimensions") val dimensions: List<RankingDimension>?
) : Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RankingDimension> = RankingDimensionCreator()
  }

  /**
   * One column descriptor: a key, a display name and a maximum width counted in characters. Its
   * parcel form is two strings and then an int.
   */
  class Header(
      @SerializedName("key") val key: String,
      @SerializedName("name") val name: String,
      @SerializedName("maxWidthInChars") val maxWidthInChars: Int
  ) : Parcelable {
    companion object {
      @JvmField val CREATOR: Parcelable.Creator<Header> = HeaderCreator()
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Header) return false
      if (key != other.key) return false
      if (name != other.name) return false
      return maxWidthInChars == other.maxWidthInChars
    }

    override fun hashCode(): Int {
      var result = key.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + maxWidthInChars
      return result
    }

    override fun toString(): String {
      return "Header(key=$key, name=$name, maxWidthInChars=$maxWidthInChars)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(key)
      dest.writeString(name)
      dest.writeInt(maxWidthInChars)
    }

    class HeaderCreator : Parcelable.Creator<Header> {
      override fun createFromParcel(parcel: Parcel): Header {
        // Arguments are read left to right in the order they were written. The !! throws
        // NullPointerException if a key or name was parcelled as null.
        return Header(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
      }

      override fun newArray(size: Int): kotlin.Array<Header?> {
        return arrayOfNulls<Header>(size)
      }
    }
  }

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RankingDimension) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (headers != other.headers) return false
    return dimensions == other.dimensions
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (headers?.hashCode() ?: 0)
    result = 31 * result + (dimensions?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "RankingDimension(id=$id, name=$name, headers=$headers, dimensions=$dimensions)"
  }

  class RankingDimensionCreator : Parcelable.Creator<RankingDimension> {
    override fun createFromParcel(parcel: Parcel): RankingDimension {
      // id must have been written non-null, or the !! throws. name may come back null.
      val id = parcel.readString()!!
      val name: String? = parcel.readString()

      // Each list is preceded by a presence flag and then its size
      val headers: ArrayList<Header>?
      if (parcel.readInt() == 0) {
        headers = null
      } else {
        val headersLength = parcel.readInt()
        headers = ArrayList<Header>(headersLength)
        for (i in 0 until headersLength) {
          val header = Header.CREATOR.createFromParcel(parcel)
          headers.add(header)
        }
      }

      val dimensions: ArrayList<RankingDimension>?
      if (parcel.readInt() == 0) {
        dimensions = null
      } else {
        val dimensionsLength = parcel.readInt()
        dimensions = ArrayList<RankingDimension>(dimensionsLength)
        for (i in 0 until dimensionsLength) {
          // Recurses into this same creator, so each child consumes its full subtree before the
          // next sibling is read.
          val dimension = RankingDimension.CREATOR.createFromParcel(parcel)
          dimensions.add(dimension)
        }
      }

      return RankingDimension(id, name, headers, dimensions)
    }

    override fun newArray(size: Int): kotlin.Array<RankingDimension?> {
      return arrayOfNulls<RankingDimension>(size)
    }
  }

  /**
   * Example layout with two headers and no children: id, name, 1, 2, then key, name and width for
   * each header, then 0. Changing this order requires the same change in createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(name)
    if (headers == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(headers.size)
      headers.forEach { header -> header.writeToParcel(dest, flags) }
    }
    if (dimensions == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(dimensions.size)
      dimensions.forEach { dimension -> dimension.writeToParcel(dest, flags) }
    }
  }
}
