/*
 * Loads a Glide URL over OkHttp and hands the body to Glide as an InputStream. loadData builds a
 * request with the URL's headers, creates a call and enqueues it with this object as the OkHttp
 * callback. onResponse passes a successful body to onDataReady or reports an HttpException, and
 * onFailure reports the IOException. cleanup closes the stream and body.
 */
package app.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

@Instrumented
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    private static final String TAG = "OkHttpFetcher";
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    private InputStream stream;
    private ResponseBody response;
    private DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile so cancel(), which may run on a thread other than the one in loadData, reads the
     * latest call.
     */
    private volatile Call call;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void cancel() {
        // Copying the field once makes the null check and cancel act on the same call; before
        // loadData it is null and nothing happens.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void cleanup() {
        // A close failure is ignored so the body and callback are still released below.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Closing the stream quietly.
        }
        if (response != null) {
            response.close();
        }
        callback = null;
    }
    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request;
        if( !  ((Object) requestBuilder instanceof Request.Builder) )
            request = requestBuilder.build();
        else
            request = OkHttp3Instrumentation.build(requestBuilder );

        // Stored before enqueueing so onResponse or onFailure can reach it.
        this.callback = callback;
        // Only an OkHttpClient factory goes through OkHttp3Instrumentation.newCall; other
        // factories create the call directly.
        if( ! (callFactory instanceof OkHttpClient ) )
            call = callFactory.newCall(request);
        else
            call = OkHttp3Instrumentation.newCall((OkHttpClient) callFactory, request);

        // Asynchronous: the result arrives later through onResponse or onFailure.
        FirebasePerfOkHttpClient.enqueue(call, this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {  
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is kept even for unsuccessful responses so cleanup can close it.
        this.response = response.body();
        if (response.isSuccessful()) {
            long contentLength = Preconditions.checkNotNull(this.response).contentLength();
            stream = ContentLengthInputStream.obtain(this.response.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // Statuses outside 200 to 299, such as 404, fail the load with the response message
            // and status code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
