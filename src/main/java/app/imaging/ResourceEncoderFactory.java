package app.imaging;

import androidx.annotation.NonNull;

import app.resource.Resource;

public interface ResourceEncoderFactory<T> extends Encoder<Resource<T>> {
    @NonNull
    EncodeStrategy createEncoder(@NonNull Options options);
}
