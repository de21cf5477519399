/*
 * Declares a singleton object named Defaults that holds no members.
 */
package app.model

object Defaults {

}
