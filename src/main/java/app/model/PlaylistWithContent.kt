/*
 * Pairs an optional playlist with optional content and parcels each behind an int flag, 0 for null
 * and 1 for present. The nested objects write themselves inline after their flag, so the reader
 * must take the playlist flag and body before the content flag. createFromParcel keeps that order
 * because Kotlin evaluates constructor arguments left to right.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class PlaylistWithContent(
        val playlist: Playlist?,
        val content: Content? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With a playlist and no content, the parcel holds 1, then the playlist's fields, then 0.
        if (playlist == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playlist.writeToParcel(dest, flags)
        }
        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            content.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistWithContent) return false
        if (playlist != other.playlist) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = playlist?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlaylistWithContent(playlist=$playlist, content=$content)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistWithContent> = object : Parcelable.Creator<PlaylistWithContent> {
            override fun createFromParcel(source: Parcel): PlaylistWithContent {
                return PlaylistWithContent(
                        if (source.readInt() == 0) null else Playlist.CREATOR.createFromParcel(source), if (source.readInt() == 0) null else Content.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<PlaylistWithContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
