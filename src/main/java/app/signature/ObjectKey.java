package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import t1.k_2;

import app.imaging.e_2;

/**
 * Equality, hash and digest bytes all come from the one wrapped object.
 */
public final class ObjectKey implements e_2 {
    private final Object b;

    public ObjectKey(@NonNull Object obj) {
        this.b = k_2.d(obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.b.equals(((ObjectKey) obj).b);
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        // The digest bytes are the object's toString text, so equal objects need matching text.
        messageDigest.update(this.b.toString().getBytes(e_2.a));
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
