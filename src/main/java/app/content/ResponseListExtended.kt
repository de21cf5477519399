/*
 * Gson-mapped response whose data is an optional ListData wrapper, with optional pagination and
 * sort order.
 */
package app.content

import app.model.Pagination
import com.google.gson.annotations.SerializedName

data class ResponseListExtended<T>(@SerializedName("data") val data:ListData<T>?,@SerializedName("pagination") val pagination:Pagination?,@SerializedName("sortOrder") val sortOrder:String?)
