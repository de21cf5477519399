/*
 * Named, prioritised dump section holding frames; each subclass supplies its code.
 */
package threaddump

abstract class Section(
        val name: String,
        val priority: Int,
        val stackTrace: List<Frame>) {

    abstract val code: Int

}
