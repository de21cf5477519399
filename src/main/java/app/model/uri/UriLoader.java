/*
 * Lets Glide load android Uri models by delegating to its GlideUrl loader. handles accepts only
 * http and https schemes. buildLoadData turns the Uri into a GlideUrl and forwards the size and
 * options to the wrapped loader. The nested factory builds that wrapped loader for InputStream
 * data from Glide's multi-factory.
 */
package app.model.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 네트워크 이미지 로더. GlideUrl 기반 사용
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
    // 처리 가능한 스키마
    private static final Set<String> supportedSchemes =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    "http",
                                    "https"
                            )
                    )
            );
    private final ModelLoader<GlideUrl, Data> modelLoader;

    public UriLoader(ModelLoader<GlideUrl, Data> modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // The whole Uri string is kept, so a query such as ?w=200 stays part of the GlideUrl.
        GlideUrl urlModel = new GlideUrl(uri.toString());
        return modelLoader.buildLoadData(urlModel, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Matching is exact and case-sensitive. A Uri without a scheme gives null, which the set
        // does not contain, so that Uri is declined.
        return supportedSchemes.contains(uri.getScheme());
    }

    public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {}
    }
}
