/*
 * Gson-mapped list response where the item list itself may be absent, with optional pagination and
 * sort order.
 */
package app.content

import app.model.Pagination
import com.google.gson.annotations.SerializedName

data class ResponseListNullable<T>(@SerializedName("data") val data:List<T>?,@SerializedName("pagination") val pagination:Pagination?,@SerializedName("sortOrder") val sortOrder:String?)
