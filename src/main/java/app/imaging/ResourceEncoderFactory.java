/*
 * Glide resource encoder whose createEncoder picks an EncodeStrategy from the given Options.
 */
package app.imaging;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoderFactory<T> extends Encoder<Resource<T>> {
    @NonNull
    EncodeStrategy createEncoder(@NonNull Options options);
}
