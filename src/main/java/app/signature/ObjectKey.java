package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

/**
 * Equality, hash and digest bytes all come from the one wrapped object.
 */
public final class ObjectKey implements Key {
    private final Object b;

    public ObjectKey(@NonNull Object obj) {
        this.b = Preconditions.checkNotNull(obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.b.equals(((ObjectKey) obj).b);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The digest bytes are the object's toString text, so equal objects need matching text.
        messageDigest.update(this.b.toString().getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return this.b.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.b + '}';
    }
}
