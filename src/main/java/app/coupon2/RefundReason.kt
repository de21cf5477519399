/*
 * Holds one refund reason as an id and a display text, filled from JSON, with value equality over
 * both fields.
 */
package app.coupon2

import com.google.gson.annotations.SerializedName

/**
 * The fields have no setters, so values arrive only through Gson's reflective field access.
 */
class RefundReason {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("text")
    private var text: String? = null

    fun getId(): String? {
        return this.id
    }

    fun getText(): String? {
        return this.text
    }

    override fun toString(): String {
        return "RefundReason(id=" + this.id + ", text=" + this.text + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefundReason) return false
        if (this.id != other.id) {
            return false
        } else if (this.text != other.text) {
            return false
        } else {
            return true
        }
    }

    /**
     * Both fields null gives 0; a null text adds nothing beyond id's hash times 31.
     */
    override fun hashCode(): Int {
        val result = this.id?.hashCode() ?: 0
        return result * 31 + (this.text?.hashCode() ?: 0)
    }
}
