package listener

/**
 * Told when the player control view switches the content it plays (the next episode or a
 * recommendation), so the host can follow the new content.
 */
interface ContentSwitchListener {
    fun onContentSwitched()
}
