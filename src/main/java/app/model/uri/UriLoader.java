package app.model.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.imaging.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 네트워크 이미지 로더. UrlModel 기반 사용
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
    private final ModelLoader<UrlModel, Data> modelLoader;

    public UriLoader(ModelLoader<UrlModel, Data> modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // The whole URI string is handed on unchanged, and width, height and options go to the
        // wrapped loader as given.
        UrlModel urlModel = new UrlModel(uri.toString());
        return modelLoader.buildLoadData(urlModel, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Only http and https are accepted. A URI with no scheme gives a null scheme, which a
        // HashSet does not contain, so that URI is declined.
        return supportedSchemes.contains(uri.getScheme());
    }

    public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new UriLoader<>(multiFactory.build(UrlModel.class, InputStream.class));
        }

        @Override
        public void release() {}
    }
}
