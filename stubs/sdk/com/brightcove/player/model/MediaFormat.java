// Stand-in for the Brightcove Player SDK (com.brightcove.player.model): a rendition offered for download (language, bitrate, size).
package com.brightcove.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MediaFormat implements Parcelable {
    public final String language;
    public final int bitrate;
    public final int width;
    public final int height;

    public MediaFormat(String language, int bitrate, int width, int height) {
        this.language = language;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaFormat && Objects.equals(language, ((MediaFormat) o).language)
                && bitrate == ((MediaFormat) o).bitrate && width == ((MediaFormat) o).width && height == ((MediaFormat) o).height;
    }

    @Override
    public int hashCode() {
        return Objects.hash(language, bitrate, width, height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeInt(bitrate);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<MediaFormat> CREATOR = new Creator<MediaFormat>() {
        @Override
        public MediaFormat createFromParcel(Parcel in) {
            return new MediaFormat(in.readString(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public MediaFormat[] newArray(int size) {
            return new MediaFormat[size];
        }
    };
}
