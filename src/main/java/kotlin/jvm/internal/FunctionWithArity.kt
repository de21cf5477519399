package kotlin.jvm.internal

/**
 * A function that reports how many parameters it takes.
 */
internal interface FunctionWithArity<out R> : Function<R> {
    /**
     * Parameter count, e.g. 2 for a function of type (A, B) -> R.
     */
    fun getArity(): Int
}
