/*
 * A generic wrapper that nests any body type T under a top-level data key.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class Request<T>(
    @SerializedName("data") val data: T
)
