package database

/**
 * Names and versions a local database and hears the stages of opening it: onStarted before the
 * open, onCreate or onUpgrade while the schema is made, onOpened once it is open, and onCompleted
 * when the database is ready for use.
 */
interface DatabaseHandler {
    fun getDbName(): String

    fun getDbVersion(): Int

    fun onStarted()

    fun onCreate()

    fun onUpgrade(oldVersion: Int, newVersion: Int)

    fun onOpened()

    fun onCompleted()
}
