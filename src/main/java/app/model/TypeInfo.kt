/*
 * Open Gson-mapped base holding a single mutable type string.
 */
package app.model

import com.google.gson.annotations.SerializedName

open class TypeInfo(
    @SerializedName("type")
    var type: String
)
