/*
 * Runs an OkHttp Request and returns its Response; network failures surface as IOException.
 */
package network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public
interface RequestExecutor {

    @NonNull
    Response execute(@NonNull Request request) throws IOException;

}
