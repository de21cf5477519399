/*
 * Pairs each change operation with a string form and parses that string back without regard to
 * case.
 */
package app.message

enum class ChangeOperation(val value: String) {

    ADD("ADD"),
    DELETE("DELETE");

    companion object {

        fun fromValue(value: String?): ChangeOperation {
            ChangeOperation.values().forEach { i ->
                if (i.value.equals(value, ignoreCase = true)) return i
            }
            // Null or unrecognized text becomes DELETE rather than an error.
            return DELETE
        }
    }
}
