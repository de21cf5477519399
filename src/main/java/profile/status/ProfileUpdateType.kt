/*
 * Kinds of profile operation, each tagged with a private integer code.
 */
package profile.status

enum class ProfileUpdateType(
    private val value: Int
) {
    FETCH_PROFILE(1),
    CREATE_PROFILE(2),
    DELETE_PROFILE(3),
    UPDATE_PROFILE(4)
}
