/*
 * Carries the outcome of a list action on one content item. Equality and hashing use all four
 * fields, including the private error info.
 */
package app.state

import com.telvilia.mobile.video.core.errors.ErrorInfo

class MyListState(
    val contentId: String,
    val action: String,
    val isSuccess: Boolean,
    private val errorInfo: ErrorInfo?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyListState) return false

        if (contentId != other.contentId) return false
        if (action != other.action) return false
        if (isSuccess != other.isSuccess) return false
        if (errorInfo != other.errorInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + action.hashCode()
        // Each field is folded in with the multiplier 31. A true isSuccess adds 1 and a false one
        // adds 0, and a null errorInfo also contributes 0.
        result = 31 * result + (if (isSuccess) 1 else 0)
        result = 31 * result + (errorInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyListState(contentId=$contentId, action=$action, isSuccess=$isSuccess, errorInfo=$errorInfo)"
    }
}
