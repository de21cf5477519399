/*
 * Declares one shared instance that holds no state and no members.
 */
package app.model

object EmptySingleton {

}
