package app.brightcove.convert;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * An image source described by a URI, an index, a size and a padding.
 *
 */
@SuppressWarnings("unused")
public class ImageSource implements Serializable {

    /**
     * An empty image source.
     */
    public static final ImageSource EMPTY = new ImageSource();

    /**
     * Transient: the Uri is not written by Java serialization, while index, size and padding are.
     */
    @NonNull private transient Uri uri;
    private int index;
    private int size;
    private int padding;

    /**
     * Used only for EMPTY: Uri.EMPTY and -1 for all three ints.
     */
    private ImageSource() {
        uri = Uri.EMPTY;
        index = -1;
        size = -1;
        padding = -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a plain ImageSource.
        if (o == null || getClass() != o.getClass()) return false;

        ImageSource source = (ImageSource) o;

        if (getIndex() != source.getIndex()) return false;
        if (getSize() != source.getSize()) return false;
        if (getPadding() != source.getPadding()) return false;
        return getUri().equals(source.getUri());

    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal sources hash alike.
        int result = getUri().hashCode();
        result = 31 * result + getIndex();
        result = 31 * result + getSize();
        result = 31 * result + getPadding();
        return result;
    }

    /**
     * Create a new {@link ImageSource}
     *
     * @param uri     image source
     * @param index   index of the image
     * @param size    size of the image
     * @param padding padding on the image
     */
    public ImageSource(@NonNull Uri uri, int index, int size, int padding) {
        // A null uri is rejected here with NullPointerException.
        this.uri = Objects.requireNonNull(uri, "Uri cannot be null");
        this.index = index;
        this.size = size;
        this.padding = padding;
    }

    /**
     * Get image padding.
     *
     * @return padding on the image
     */
    public int getPadding() {
        return padding;
    }

    /**
     * Gets the image size.
     *
     * @return The size.
     */
    public int getSize() {
        return size;
    }

    /**
     * Gets the Image URI.
     *
     * @return Uri to the image.
     */
    @NonNull
    public Uri getUri() {
        return uri;
    }

    /**
     * Gets the image index.
     *
     * @return index
     */
    public int getIndex() {
        return index;
    }
}
