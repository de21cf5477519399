package database

/**
 * Hears the stages of opening the chat SDK's local cache database, in the order onStarted,
 * onCreate or onUpgrade, onOpened, onCompleted.
 */
interface DatabaseListener {
    fun onStarted()

    fun onCreate()

    fun onUpgrade(oldVersion: Int, newVersion: Int)

    fun onOpened()

    fun onCompleted()
}
