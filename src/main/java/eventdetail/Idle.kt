/*
 * Stateless singleton player action; as an object, it has exactly one instance.
 */
package eventdetail

object Idle : PlayerAction()
