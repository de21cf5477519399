package app.imaging;

import android.content.Context;

import androidx.annotation.NonNull;

import app.resource.Resource;

public interface ResourceTransformer<T> extends Charsets {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
