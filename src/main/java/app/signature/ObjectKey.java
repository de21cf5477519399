/*
 * Wraps any non-null object as a Glide cache key. equals and hashCode delegate to the wrapped
 * object, and the disk cache key is the bytes of its toString in Key.CHARSET.
 */
package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(@NonNull Object obj) {
        // checkNotNull throws on null, so the other methods can dereference object without checks.
        this.object = Preconditions.checkNotNull(obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.object.equals(((ObjectKey) obj).object);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two objects that are unequal but print the same string give the same disk cache key.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
