/*
 * A callable with no parameters whose invoke operator returns R.
 */
package function

interface Function0<out R> : Function<R> {
    operator fun invoke(): R
}
