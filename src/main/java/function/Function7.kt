/*
 * A seven-parameter function type with contravariant inputs and a covariant result, extending
 * Function<R>.
 */
package function

interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R>
