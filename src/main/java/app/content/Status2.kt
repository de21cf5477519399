/*
 * Gson-mapped status holder whose toString prints it as Status(status=...).
 */
package app.content

import com.google.gson.annotations.SerializedName

data class Status2(@SerializedName("status") val status:String) {
    override fun toString(): String = "Status(status=$status)"
}
