/*
 * A Glide cache Key made of option-to-value entries: get falls back to the option's default when
 * unset, set and putAll write entries, and updateDiskCacheKey lets each option's updater add its
 * value to the digest.
 */
package app.imaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {

    /**
     * Caches its own hash code so repeated hashCode calls while used as a key stay cheap.
     */
    private final ArrayMap<Option<?>, Object> entries = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        int size = entries.size();
        // Each entry is fed in index order; an empty Options leaves the digest untouched.
        for (int i = 0; i < size; ++i) {
            updateEntry(entries.keyAt(i), entries.valueAt(i), messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return entries.equals(other.entries);
        } else {
            return false;
        }
    }

    private static <T> void updateEntry(@NonNull Option<?> option, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        // Restores the type link between option and value that the wildcard map loses; set only
        // stores values of the option's own T.
        Option<T> tOption = (Option<T>) option;
        T tValue = (T) value;

        tOption.update(tValue, messageDigest);
    }

    @Nullable
    @SuppressWarnings({"unchecked", "MissingBraces"})
    public <T> T get(@NonNull Option<T> option) {
        // A stored entry wins over the default; an unset keyOnly option yields null.
        return entries.containsKey(option) ?
                (T) entries.get(option) :
                option.getValue() /*default value*/;
    }

    public void putAll(@NonNull Options other) {
        // Entries from other replace any here with an equal option key.
        entries.putAll((SimpleArrayMap<Option<?>, Object>) other.entries);
    }

    @NonNull
    public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
        entries.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + entries +
                '}';
    }
}
