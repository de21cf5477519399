package app.config

/**
 * Getters return non-null String, so implementations need a value for anything never stored.
 */
interface ProfileSettingsStore {
    fun setProfileId(value: String)

    fun getProfileId(): String

    fun setProfileName(value: String)

    fun clear()

    fun getProfileName(): String

    fun getProfileType(): String

    fun setProfileType(value: String)

    fun setAvatarId(value: String)

    fun setNickname(value: String)

    fun setSelectedProfileId(value: String)

    fun getSelectedProfileId(): String
}
