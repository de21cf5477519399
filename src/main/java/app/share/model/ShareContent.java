/*
 * Holds the pieces of a share request (chooser title, text, links, subject, flags, attachments and
 * string extras) and passes them between components as a Parcelable. Values start with defaults,
 * extras are added through a chained method, and readers use the getters. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package app.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareContent implements Parcelable {

    /**
     * These defaults apply to instances made with the public constructor. A parcelled copy takes
     * whatever was written.
     */
    private String chooserTitle = "Share";
    private String text = "";
    private String url = "";
    private String imageUrl = "";
    private String subject = "";
    private int flags = 0;
    private final ArrayList<String> attachments = new ArrayList<>();
    private final HashMap<String, String> extras = new HashMap<>();

    public ShareContent addExtra(String key, String value) {
        extras.put(key, value);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chooserTitle);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(subject);
        // The parameter named flags shadows the field, so this.flags is required to write the
        // stored value.
        dest.writeInt(this.flags);
        dest.writeSerializable(attachments);
        // The extras map is written as a count followed by key and value pairs, which the
        // constructor reads back in the same sequence.
        dest.writeInt(extras.size());
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            return new ShareContent(in);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };

    private ShareContent(Parcel in) {
        this();
        chooserTitle = in.readString();
        text = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        subject = in.readString();
        flags = in.readInt();
        ArrayList<String> list = (ArrayList) in.readSerializable();
        attachments.addAll(list);
        // Each iteration reads the key before the value, because Java evaluates put's arguments
        // left to right, matching the write order.
        int size = in.readInt();
        for (int i = 0; i < size; ++i) {
            extras.put(in.readString(), in.readString());
        }
    }

    public ShareContent() {
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect what gets parcelled.
     */
    public HashMap<String, String> getExtras() {
        return extras;
    }

    public String getChooserTitle() {
        return chooserTitle;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubject() {
        return subject;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Returns the live list, so additions made by callers are included when the object is
     * parcelled.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }
}
