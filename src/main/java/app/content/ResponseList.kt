/*
 * Gson-mapped list response with a non-null item list, plus optional pagination and sort order.
 */
package app.content

import app.model.Pagination
import com.google.gson.annotations.SerializedName

data class ResponseList<T>(@SerializedName("data") val data:List<T>,@SerializedName("pagination") val pagination:Pagination?,@SerializedName("sortOrder") val sortOrder:String?)
