/*
 * Data-less ClubAction; as an object, every reference is the same instance.
 */
package app.club.action

object ClubBackAction: ClubAction()
