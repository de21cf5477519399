package app.config

interface ChatSessionStore {

    /** gets valid chat token **/
    val validChatToken: String?

    val chatProfileId: String

    fun setChatToken(token: String)

    fun setChatProfileId(newProfileId: String)

    /**
     * Epoch milliseconds. A value of 0 means no expiry is set, and the token then counts as
     * invalid.
     */
    fun setKeyExpiredAt(timeInMillis: Long)

    /** resets the service */
    fun clear()

}
