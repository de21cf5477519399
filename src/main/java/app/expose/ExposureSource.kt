/*
 * Records where a batch of impressions came from: the row kind plus optional category, row id and
 * row type strings. Equality and hashing both cover all four fields, so sources built from the
 * same values compare equal and share one key in hash-based collections.
 */
package app.expose

class ExposureSource(
    val from: RowType,
    val feedCategory: String? = null,
    val rowId: String? = null,
    val rowType: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExposureSource) return false

        if (from != other.from) return false
        if (feedCategory != other.feedCategory) return false
        if (rowId != other.rowId) return false
        if (rowType != other.rowType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + (feedCategory?.hashCode() ?: 0)
        result = 31 * result + (rowId?.hashCode() ?: 0)
        result = 31 * result + (rowType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExposureSourceWrapper(from=$from, feedCategory=$feedCategory, rowId=$rowId, rowType=$rowType)"
    }


}
