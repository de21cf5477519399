/*
 * A two-argument callable; invoke lets instances be called as f(a, b).
 */
package function

interface Function2<in P1, in P2, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
