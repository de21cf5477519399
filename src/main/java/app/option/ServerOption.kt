/*
 * A serializable key and option pair that Gson fills from "key" and "option". It has value
 * equality and flags that test the option against fixed codes.
 */
package app.option

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServerOption(
    @field:SerializedName("key")
    val key: Int,
    @field:SerializedName("option")
    val option: String?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return when (other) {
            is ServerOption -> {
                // TextUtils.equals treats two null options as equal.
                key== other.key && TextUtils.equals(option, other.option)
            }

            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        // The hash shifts the key left 8 bits and ORs in the first character code of the option.
        // For example, key 3 with option "A" gives 768 | 65 = 833. A null or empty option adds
        // nothing. Equal objects share key and option, so their hashes match.
        return if (TextUtils.isEmpty(option)) {
            (key shl 8)
        } else {
            (key shl 8) or option!![0].code
        }
    }

    /**
     * Each flag is an exact, case-sensitive match, so a null option makes every flag false.
     */
    val isOptionA: Boolean
        get() = "A" == option

    val isOptionB: Boolean
        get() = "B" == option

    val isOptionC: Boolean
        get() = "C" == option

    val isOptionD: Boolean
        get() = "D" == option

    val isOptionE: Boolean
        get() = "E" == option

    val isOptionF: Boolean
        get() = "F" == option

    val isNotApplicable: Boolean
        get() = "NOT_APPLICABLE" == option
}
